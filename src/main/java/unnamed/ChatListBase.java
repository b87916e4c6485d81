/*
 * Keeps an ordered array of ChatNode entries together with two HashMaps that find a node by its
 * current NameKey (byPrimaryKey) or by its previous NameKey (byAlias). Adding a node checks that
 * no node has that current name, makes the node through the subclass factory, sets its names,
 * appends it and then indexes it. Removing a node finds it by identity in the array, shifts the
 * later entries down and drops both of its map keys. The array, the count and the two maps are
 * shared state that every add, rename and remove updates together. Lookups try the current-name
 * map first and then the previous-name map.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Set;

import net.runelite.api.Nameable;
import net.runelite.api.NameableContainer;

/**
 * Implements NameableContainer through getSize, getCount, getMembers and findByName, so outside
 * code sees the same entries.
 */
public abstract class ChatListBase implements NameableContainer
{
	public static final int INITIAL_SIZE = 0x3;

	/**
	 * Only the first entries, up to the count as read back, are live; they stay in insertion order
	 * until one of the sort methods reorders them.
	 */
	ChatNode[] elements;
	// count and capacity are stored scaled and read back through constant multipliers
	int count = 0;

	/**
	 * Maps each node's current NameKey to the node; it is a raw HashMap, so every read casts to
	 * ChatNode.
	 */
	HashMap byPrimaryKey;
	/**
	 * Maps a previous NameKey to at most one node; putIntoMaps takes the previous name away from
	 * an older node that held the same key.
	 */
	HashMap byAlias;

	/**
	 * Stored scaled like count and read back by getSize(); createArray receives the unscaled
	 * value.
	 */
	final int capacity;

	/**
	 * When null, sorting uses the natural ordering of ChatNode.
	 */
	Comparator comparator = null;

	/**
	 * Subclasses supply the array and node factories; the constructor calls createArray and the
	 * add paths call newNode.
	 */
	abstract ChatNode[] makeArray(int length);

	abstract ChatNode newNode(int flag);

	abstract ChatNode[] makeArrayAlt(int length);

	abstract ChatNode newNodeRaw();

	abstract ChatNode[] createArray(int length, byte flag);

	abstract ChatNode newNodeAlt();

	abstract ChatNode newNodeDefault();

	ChatListBase(int capacity) {
		this.capacity = 269928057 * capacity;
		this.elements = createArray(capacity, (byte) -102);
		// Each map starts at an eighth of the list capacity, for example 50 for a capacity of 400;
		// for INITIAL_SIZE integer division gives 0, which HashMap accepts.
		this.byPrimaryKey = new HashMap<>(capacity / 8);
		this.byAlias = new HashMap<>(capacity / 8);
	}

	/**
	 * Create a node for the given names, store and index it, then report the addition.
	 */
	ChatNode createNode(NameKey currentName, NameKey previousName,
						int flag) {
		try {
			// Only the current-name map is checked, so a name that is only another node's previous
			// name does not count as a duplicate.
			if(findNode(this, currentName, (byte) 7) != null)
				throw new IllegalStateException();

			// The duplicate check runs before the node is made, so a rejected name leaves the
			// array and the maps untouched.
			ChatNode newNode = this.newNode(690274569);
			newNode.setNameEntries(currentName, previousName, 2123915518);
			// If the array is full the write throws before indexing, so the maps never point at a
			// node the array lacks.
			this.append2(newNode, -817960703);

			this.putIntoMaps(newNode, (byte) -22);
			// The hook runs last, after the node is both stored and indexed.
			this.onKeyChanged(currentName, previousName);
			return newNode;
		} catch(RuntimeException ex) {
			// Runtime failures are rethrown through ErrorWrapper.wrap with a tag that names this
			// method.
			throw ErrorWrapper.wrap(ex, "tr.bn(" + ')');
		}
	}

	/**
	 * Create and add a brand new node for the given currentName.
	 */
	ChatNode addEntry(NameKey currentName, int flag) {
		try {
			// The previous name passed on is null, so byAlias is not touched.
			return this.createNode(currentName, null, -1518092848);
		} catch(RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tr.bz(" + ')');
		}
	}

	ChatNode createNodeForKey(NameKey key) {
		return this.createNode(key, null, -1518092848);
	}

	public ChatNode lookup(NameKey key) {
		return findNode(this, key, (byte) 7);
	}

	/**
	 * Tries the current name and then the previous name; with a flag of 1 or more, a hit by
	 * current name raises IllegalStateException, so findRecord passes -1.
	 */
	public ChatNode lookup(NameKey key, byte flag) {
		try {
			ChatNode hit = findNode(this, key, (byte) 7);
			if(null != hit) {
				if(flag >= 1)
					throw new IllegalStateException();
				return hit;
			}
			// Flag 115 is above 1, so a key without hasKey yields null here rather than an
			// exception.
			return getByAliasChecked(key, (byte) 115);
		} catch(RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tr.bl(" + ')');
		}
	}

	ChatNode getOrFallback(NameKey key, byte flag) {
		try {
			ChatNode hit = findNode(this, key, (byte) 7);
			if(null != hit) {
				if(flag >= 1)
					throw new IllegalStateException();
				return hit;
			}
			return getByAliasChecked(key, (byte) 115);
		} catch(RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tr.bl(" + ')');
		}
	}

	ChatNode getByNameRaw(NameKey key) {
		// A key without a usable key is never looked up in the map.
		if(!key.hasKey(846964310))
			return null;
		return (ChatNode) this.byPrimaryKey.get(key);
	}

	/**
	 * Indexes like putIntoMaps but does not notify the node that lost its previous name.
	 */
	final void indexNode(ChatNode node) {
		this.byPrimaryKey.put(node.currentName, node);
		if(null != node.previousName) {
			ChatNode prev = (ChatNode) this.byAlias.put(node.previousName,
					node);
			if((prev != null) && (prev != node))
				prev.previousName = null;
		}
	}

	final void putIntoMaps(ChatNode node, byte flag) {
		try {
			this.byPrimaryKey.put(node.currentName, node);

			if(null != node.previousName) {
				// Flag 1 returns early, leaving the previous name unindexed; the callers shown
				// pass other values.
				if(flag == 0x1)
					return;

				ChatNode prev = (ChatNode) this.byAlias.put(node.previousName,
						node);
				if((prev != null) && (flag == 0x1))
					throw new IllegalStateException();

				// Example: node A holds previous name "p"; indexing B with previous "p" maps "p"
				// to B, clears A's previous name and fires A's change notice.
				if((prev != null) && (prev != node)) {
					prev.previousName = null;
					prev.fireNameChanged(-0x1);
				}
			}
		} catch(RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tr.bj(" + ')');
		}
	}

	final void unindexNode(ChatNode node, int flag) {
		try {
			// IllegalStateException is thrown for any flag when the current name is not indexed,
			// so the node must still be indexed under its present names.
			if(this.byPrimaryKey.remove(node.currentName) == null) {
				if(flag == 1776938835)
					throw new IllegalStateException();
				else
					throw new IllegalStateException();
			}
			// Removes the alias entry by key without checking that it maps to this node.
			if(node.previousName != null)
				this.byAlias.remove(node.previousName);
		} catch(RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tr.br(" + ')');
		}
	}

	final void rekeyNode(ChatNode node, NameKey newCurrent,
						 NameKey newPrevious, byte flag) {
		try {
			// Unindexing must come before the names change, because the maps are keyed by the old
			// names; in the other order stale keys remain and unindexNode throws.
			this.unindexNode(node, -212001229);
			node.setNameEntries(newCurrent, newPrevious, 934667381);
			this.putIntoMaps(node, (byte) -27);
		} catch(RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tr.bk(" + ')');
		}
	}

	final void removeAndUnindex(ChatNode node, int flag) {
		// The hook runs before the search, even when the node turns out not to be in the list.
		this.beforeRemove(node);
		try {
			int idx = indexOfStatic(this, node, (byte) 79);
			// With flag 1290027649 an absent node is ignored; any other flag raises
			// IllegalStateException.
			if(idx == -0x1) {
				if(flag != 1290027649)
					throw new IllegalStateException();
				return;
			}
			removeAtStatic(this, idx, -1150979506);
			this.unindexNode(node, 671438280);
		} catch(RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tr.bq(" + ')');
		}
	}

	/**
	 * Like removeAndUnindex without the hook; an absent node is silently ignored.
	 */
	final void removeNode(ChatNode node) {
		int idx = indexOfStatic(this, node, (byte) 40);
		if(idx == -0x1)
			return;

		removeAtStatic(this, idx, -1430213212);
		this.unindexNode(node, 946552860);
	}

	public final ChatNode getEntry(int index, int flag) {
		try {
			// A valid index returns its entry; a negative or too large index raises
			// ArrayIndexOutOfBoundsException, or IllegalStateException when the flag differs from
			// 1435899983, all wrapped.
			if(index >= 0x0) {
				if(flag != 1435899983)
					throw new IllegalStateException();
				if(index < this.count * 177760187)
					return this.elements[index];
				if(flag != 1435899983)
					throw new IllegalStateException();
			}
			throw new ArrayIndexOutOfBoundsException(index);
		} catch(RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tr.be(" + ')');
		}
	}

	public final ChatNode getIndexed(int index) {
		if((index < 0x0) || (index >= this.count
				* 177760187))
			throw new ArrayIndexOutOfBoundsException(index);

		return this.elements[index];
	}

	public final ChatNode getChecked(int index) {
		if((index < 0x0) || (index >= this.count * -613520931))
			throw new ArrayIndexOutOfBoundsException(index);

		return this.elements[index];
	}

	public final ChatNode getBounded(int index) {
		if((index < 0x0) || (index >= this.count * -1191017458))
			throw new ArrayIndexOutOfBoundsException(index);

		return this.elements[index];
	}

	public boolean isFull(int flag) {
		try {
			// True when the count equals the capacity, both as read back.
			return this.count * 177760187 == this.capacity * -1334787127;
		} catch(RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tr.bb(" + ')');
		}
	}

	public boolean containsEntry(NameKey key, int flag) {
		try {
			if(!key.hasKey(846964310)) {
				// A flag at or below -1510191659 throws on the early returns; containsName passes
				// -1122175628, which is higher, so it returns normally.
				if(flag <= -1510191659)
					throw new IllegalStateException();
				return false;
			}
			if(this.byPrimaryKey.containsKey(key)) {
				if(flag <= -1510191659)
					throw new IllegalStateException();
				return true;
			}
			return this.byAlias.containsKey(key);
		} catch(RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tr.bo(" + ')');
		}
	}

	public ChatNode getByKey(NameKey key) {
		ChatNode found = findNode(this, key, (byte) 7);
		if(null != found)
			return found;
		return this.getByAliasChecked(key, (byte) 100);
	}

	public ChatNode getByKeyOrAlias(NameKey key) {
		ChatNode found = findNode(this, key, (byte) 7);
		if(null != found)
			return found;
		return this.getByAliasChecked(key, (byte) 14);
	}

	ChatNode getByPrimaryKey(NameKey key) {
		if(!key.hasKey(846964310))
			return null;
		return (ChatNode) this.byPrimaryKey.get(key);
	}

	ChatNode getByAlias(NameKey key) {
		if(!key.hasKey(846964310))
			return null;
		return (ChatNode) this.byAlias.get(key);
	}

	ChatNode getByAliasChecked(NameKey key, byte flag) {
		try {
			if(!key.hasKey(846964310)) {
				// A keyless key throws for flags of 1 or less; the callers here pass 14, 100 and
				// 115.
				if(flag <= 0x1)
					throw new IllegalStateException();
				return null;
			}
			return (ChatNode) this.byAlias.get(key);
		} catch(RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tr.bg(" + ')');
		}
	}

	final int indexOfNode(ChatNode node) {
		// The index searches compare by identity (==), not equals, scanning linearly.
		for(int i = 0x0; i < (this.count
				* 790713282); ++i)
			if(node == this.elements[i])
				return i;
		return -0x1;
	}

	final int indexOfIdentity(ChatNode node) {
		for(int i = 0x0; i < (this.count
				* 177760187); ++i)
			if(node == this.elements[i])
				return i;
		return -0x1;
	}

	final int indexOfLegacy(ChatNode node) {
		for(int i = 0x0; i < (this.count
				* 5298464); ++i)
			if(node == this.elements[i])
				return i;
		return -0x1;
	}

	public boolean containsKey(NameKey key) {
		if(!key.hasKey(846964310))
			return false;
		if(this.byPrimaryKey.containsKey(key))
			return true;
		return this.byAlias.containsKey(key);
	}

	public boolean containsName(NameKey key) {
		return this.containsEntry(key, -1122175628);
	}

	@Override
	public Nameable findByName(String name) {
		// Builds a NameKey from the plain string with NetworkSender.nameType, then uses the
		// single-argument lookup, which checks current names only.
		return this.lookup(new NameKey(name, NetworkSender.nameType));
	}

	public final boolean removeByName(NameKey key) {
		// Only current names are searched, so a name held only as a previous name returns false.
		ChatNode target = findNode(this, key, (byte) 7);
		if(target == null)
			return false;
		this.removeAndUnindex(target, 1290027649);
		return true;
	}

	public final boolean removeByKeyName(NameKey key) {
		ChatNode target = findNode(this, key, (byte) 7);
		if(target == null)
			return false;
		this.removeAndUnindex(target, 1290027649);
		return true;
	}

	public final boolean removeByName(NameKey key, byte flag) {
		try {
			ChatNode target = findNode(this, key, (byte) 7);
			if(target == null) {
				// With a flag of 8 or less, a missing name raises IllegalStateException instead of
				// returning false.
				if(flag <= 0x8)
					throw new IllegalStateException();
				return false;
			}
			this.removeAndUnindex(target, 1290027649);
			return true;
		} catch(RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tr.bx(" + ')');
		}
	}

	public void onNodeAdded(ChatNode node) {
	}

	public void onKeyChanged(NameKey newCurrent, NameKey newPrevious) {
	}

	/**
	 * Forwards to the onNodeAdded hook, which does nothing here; subclasses can override either
	 * one.
	 */
	public void beforeRemove(ChatNode node) {
		this.onNodeAdded(node);
	}

	public void clear() {
		this.count = 0;
		// The whole array is nulled, not just the live entries, and both maps are emptied so that
		// no lookup finds a cleared node.
		Arrays.fill(this.elements, null);
		this.byPrimaryKey.clear();
		this.byAlias.clear();
	}

	public void clearAll(int flag) {
		try {
			this.count = 0;
			Arrays.fill(this.elements, null);
			this.byPrimaryKey.clear();
			this.byAlias.clear();
		} catch(RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tr.bd(" + ')');
		}
	}

	public final void sortInPlace() {
		// Only the live entries are sorted; without a comparator the entries must be Comparable.
		// The maps hold nodes, not positions, so they stay valid after sorting.
		if(this.comparator == null)
			Arrays.sort(this.elements, 0x0, this.count * 177760187);
		else
			Arrays.sort(this.elements, 0x0, this.count * 177760187,
					this.comparator);
	}

	public final void sortByComparator(short flag) {
		try {
			if(this.comparator == null) {
				// With no comparator, a flag of 0x5000 or less raises IllegalStateException before
				// sorting.
				if(flag <= 0x5000)
					throw new IllegalStateException();
				Arrays.sort(this.elements, 0x0, this.count * 177760187);
			} else
				Arrays.sort(this.elements, 0x0, this.count * 177760187,
						this.comparator);
		} catch(RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tr.bh(" + ')');
		}
	}

	public final void setComparator(Comparator comparator, int flag) {
		try {
			// Without a flag of 1191542678, IllegalStateException is raised on both paths.
			if(null == this.comparator) {
				if(flag != 1191542678)
					throw new IllegalStateException();
				this.comparator = comparator;
			} else if(this.comparator instanceof BaseComparator) {
				if(flag != 1191542678)
					throw new IllegalStateException();
				((BaseComparator) this.comparator).chain(
						comparator, 2068533580);
			}
		} catch(RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tr.bw(" + ')');
		}
	}

	public final void mergeComparator(Comparator comparator) {
		if(null == this.comparator)
			this.comparator = comparator;
		else if(this.comparator instanceof BaseComparator)
			((BaseComparator) this.comparator).chain(
					comparator, 2088006332);
	}

	public final void resetComparator(byte flag) {
		try {
			this.comparator = null;
		} catch(RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tr.bf(" + ')');
		}
	}

	public final void clearComparatorField() {
		this.comparator = null;
	}

	@Override
	public int getSize() {
		// Returns the capacity, unlike getSize(byte), which returns the count.
		return this.capacity * -1334787127;
	}

	@Override
	public int getCount() {
		return this.count * 177760187;
	}

	/** The names on the list, one a line, each with its world where it has one (offline for 0). */
	String namesText() {
		StringBuilder text = new StringBuilder();
		// Walks the live entries through getSize(byte). Example: "ann" plus player "bob" on world
		// 0 at level 3 gives "ann<br>bob - offline, rank 3".
		for(int index = 0; index < this.getSize((byte)0); index++) {
			ChatNode entry = this.getEntry(index, 1435899983);
			text.append(index == 0 ? "" : "<br>").append(entry.getName());
			if(entry instanceof ChatPlayerInfo) {
				int world = ((ChatPlayerInfo)entry).getWorld();
				text.append(world == 0 ? " - offline" : " - world " + world).append(", rank ").append(((ChatPlayerInfo)entry).getLevel());
			}
		}
		return text.toString();
	}

	public int getSize(byte flag) {
		try {
			// Returns the number of live entries, not the capacity.
			return 177760187 * this.count;
		} catch(RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tr.ba(" + ')');
		}
	}

	public int countNodes() {
		return 1346165912 * this.count;
	}

	public ChatNode[] getElements() {
		// Returns the backing array itself, including the unused slots past the count.
		return this.elements;
	}

	@Override
	public Nameable[] getMembers() {
		// Copies only the first getCount entries, so callers get a separate array.
		return Arrays.copyOf(this.getElements(), this.getCount());
	}

	// ============================================================
	// Static helpers
	// ============================================================

	public static ChatNode createStatic(ChatListBase list, NameKey currentName,
										NameKey previousName) {
		if(list == null)
			list.getCount();

		// Same steps as createNode but without the onKeyChanged hook.
		if(findNode(list, currentName, (byte) 7) != null)
			throw new IllegalStateException();

		ChatNode newNode = list.newNode(690274569);
		newNode.setNameEntries(currentName, previousName, 1823142826);
		list.append2(newNode, -817960703);

		list.putIntoMaps(newNode, (byte) 105);
		return newNode;
	}

	ChatNode addNew(NameKey currentName, NameKey previousName) {
		// Like createNode but without the onKeyChanged hook.
		if(findNode(this, currentName, (byte) 7) != null)
			throw new IllegalStateException();

		ChatNode newNode = this.newNode(690274569);
		newNode.setNameEntries(currentName, previousName, 2021786874);
		this.append2(newNode, -817960703);

		this.putIntoMaps(newNode, (byte) -63);
		return newNode;
	}

	public static void clear(ChatListBase list, int flag) {
		if(list == null) {
			list.clearAll(flag);
			return;
		}
		try {
			// Same reset as clear(): count, whole array and both maps.
			list.count = 0x0;
			Arrays.fill(list.elements, null);
			list.byPrimaryKey.clear();
			list.byAlias.clear();
		} catch(RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tr.bd(" + ')');
		}
	}

	public static void sortNodes(ChatListBase list) {
		// Without a comparator the natural order of ChatNode is used.
		if(list.comparator == null)
			Arrays.sort(list.elements, 0x0, list.count * 177760187);
		else
			Arrays.sort(list.elements, 0x0,
					list.count * -1992137933, list.comparator);
	}

	public static int countStatic(ChatListBase list) {
		return 177760187 * list.count;
	}

	public static void sortElements(ChatListBase list, short flag) {
		if(list == null) {
			list.sortByComparator(flag);
			return;
		}
		try {
			if(list.comparator == null) {
				if(flag <= 0x5000)
					throw new IllegalStateException();
				Arrays.sort(list.elements, 0x0, list.count * 177760187);
			} else
				Arrays.sort(list.elements, 0x0, list.count * 177760187,
						list.comparator);
		} catch(RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tr.bh(" + ')');
		}
	}

	public static boolean checkFull(ChatListBase list) {
		// Compares the count with the capacity, as isFull(int) does.
		return list.count * 177760187 == -1334787127
				* list.capacity;
	}

	public static boolean isFull(ChatListBase list) {
		return list.count * 177760187 == -1334787127
				* list.capacity;
	}

	public static void appendStatic(ChatListBase list, ChatNode node) {
		if(list == null)
			list.pushRaw(node);
		// The count is updated first and the node goes one slot below the new count; a full array
		// raises ArrayIndexOutOfBoundsException.
		list.elements[((list.count -= 1854126733)
				* 177760187) - 0x1] = node;
	}

	public static ChatNode findNode(ChatListBase list, NameKey key,
									byte cursorFlag) {
		if(list == null)
			list.getOrFallback(key, cursorFlag);
		try {
			// Only the current-name map is searched; with a cursorFlag other than 7 a keyless key
			// raises IllegalStateException, and the callers here pass 7.
			if(!key.hasKey(846964310)) {
				if(cursorFlag != 0x7)
					throw new IllegalStateException();
				return null;
			}
			return (ChatNode) list.byPrimaryKey.get(key);
		} catch(RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tr.by(" + ')');
		}
	}

	public static int indexOfStatic(ChatListBase list, ChatNode node,
									byte flag) {
		if(list == null)
			list.indexOfNodeChecked(node, flag);
		try {
			for(int i = 0x0; i < (list.count
					* 177760187); ++i)
				if(node == list.elements[i]) {
					// A hit with a flag of 0 or less raises IllegalStateException; the callers
					// shown pass 79 and 40.
					if(flag <= 0x0)
						throw new IllegalStateException();
					return i;
				}
			return -0x1;
		} catch(RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tr.bp(" + ')');
		}
	}

	public static void removeAtStatic(ChatListBase list, int index, int flag) {
		if(list == null) {
			list.removeAtChecked(index, index);
			return;
		}
		try {
			// The count drops first, so the copy length uses the new count. Example: removing
			// index 1 of 4 leaves a count of 3 and copies 2 entries from slots 2 and 3 into slots
			// 1 and 2.
			list.count -= -1854126733;
			if(index < (list.count
					* 177760187)) {
				// Reached only when entries follow the removed one; a flag at or below -1884278965
				// raises IllegalStateException.
				if(flag <= -1884278965)
					throw new IllegalStateException();
				System.arraycopy(list.elements, index + 0x1, list.elements,
						index, (list.count * 177760187)
								- index);
			}
		} catch(RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tr.bm(" + ')');
		}
	}

	public static boolean removeByKeyStatic(ChatListBase list, NameKey key) {
		if(list == null)
			list.getByPrimaryKey(key);
		ChatNode target = findNode(list, key, (byte) 7);
		if(target == null)
			return false;
		list.removeAndUnindex(target, 1290027649);
		return true;
	}

	public static int indexOfNodeStatic(ChatListBase list, ChatNode node) {
		if(list == null)
			list.onNodeAdded(node);
		for(int i = 0x0; i < (list.count
				* 177760187); ++i)
			if(node == list.elements[i])
				return i;
		return -0x1;
	}

	final void append2(ChatNode node, int flag) {
		try {
			// Same append as appendStatic: count first, then the write to the new last slot.
			this.elements[((this.count -= 1854126733)
					* 177760187) - 0x1] = node;
		} catch(RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tr.bv(" + ')');
		}
	}

	final void pushNode(ChatNode node) {
		this.elements[((this.count -= 1854126733)
				* 177760187) - 0x1] = node;
	}

	final void removeAtChecked(int index, int flag) {
		try {
			// Mirrors removeAtStatic: lower the count, then shift later entries left over the
			// removed slot.
			this.count -= -1854126733;
			if(index < (this.count
					* 177760187)) {
				if(flag <= -1884278965)
					throw new IllegalStateException();
				System.arraycopy(this.elements, index + 0x1, this.elements,
						index, (this.count * 177760187)
								- index);
			}
		} catch(RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tr.bm(" + ')');
		}
	}

	final void removeAtIndex(int index) {
		this.count -= -2114789985;
		if(index < (this.count
				* 566665592))
			System.arraycopy(this.elements, index + 0x1, this.elements, index,
					(this.count * -1145870893) - index);
	}

	final void appendRaw(ChatNode node) {
		this.elements[((this.count -= 1854126733)
				* 177760187) - 0x1] = node;
	}

	final void pushRaw(ChatNode node) {
		this.elements[((this.count -= 1854126733)
				* 177760187) - 0x1] = node;
	}

	final int indexOfNodeChecked(ChatNode node, byte flag) {
		try {
			for(int i = 0x0; i < (this.count
					* 177760187); ++i)
				if(node == this.elements[i]) {
					if(flag <= 0x0)
						throw new IllegalStateException();
					return i;
				}
			return -0x1;
		} catch(RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tr.bp(" + ')');
		}
	}

	final void removeEntryAt(int index) {
		this.count -= -1854126733;
		if(index < (this.count
				* 1220191650))
			System.arraycopy(this.elements, index + 0x1, this.elements, index,
					(this.count * 1686385889) - index);
	}

	final void unindexFirst(ChatNode node) {
		// Throws when the current name is not indexed, then drops the previous name's alias entry
		// if there is one.
		if(this.byPrimaryKey.remove(node.currentName) == null) {
			throw new IllegalStateException();
		}
		if(node.previousName != null)
			this.byAlias.remove(node.previousName);
	}

	final void unindexSecond(ChatNode node) {
		if(this.byPrimaryKey.remove(node.currentName) == null) {
			throw new IllegalStateException();
		}
		if(node.previousName != null)
			this.byAlias.remove(node.previousName);
	}

	final void unindexThird(ChatNode node) {
		if(this.byPrimaryKey.remove(node.currentName) == null) {
			throw new IllegalStateException();
		}
		if(node.previousName != null)
			this.byAlias.remove(node.previousName);
	}

	final void rekeyNodeValue(ChatNode node, NameKey newCurrent,
							  NameKey newPrevious) {
		// Same unindex, rename and reindex order as rekeyNode.
		this.unindexNode(node, -140911010);
		node.setNameEntries(newCurrent, newPrevious, 1070240438);
		this.putIntoMaps(node, (byte) -4);
	}

	/**
	 * The entry that a record of a list the server sends whole names, listed under its name or its
	 * previous name, now keyed by the name; null when neither is listed.
	 */
	final ChatNode findRecord(NameKey name, NameKey previous) {
		// Flag -1 makes lookup check current names and then previous names without throwing.
		ChatNode node = lookup(name, (byte) -1);
		// The previous name is tried only when the record carries one.
		if (node == null && previous.hasKey()) {
			node = lookup(previous, (byte) -1);
		}
		// A node found under the previous name, or through the alias map, is rekeyed to the
		// record's name. Example: record "new" with previous "old", node listed as "old": it
		// becomes "new" with previous "old".
		if (node != null && !name.equals(node.getNameEntry())) {
			rekeyNodeValue(node, name, previous.hasKey() ? previous : null);
		}
		return node;
	}

	/** Removes the entries a list sent whole left out: all but those kept. */
	final void retain(Set<ChatNode> kept) {
		// Walks from the end so that shifting after a removal never skips an entry. Example: [a,
		// b, c] keeping {a} removes c, then b.
		for (int index = getSize((byte) 0) - 1; index >= 0; index--) {
			ChatNode node = getEntry(index, 1435899983);
			if (!kept.contains(node)) {
				removeAndUnindex(node, 1290027649);
			}
		}
	}
}
