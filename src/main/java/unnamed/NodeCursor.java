/*
 * Collects the ids of items beneath a root item into a growable int stack and hands them back one
 * at a time, either as raw ids or as the root's child items looked up by id. A setRoot-style call
 * picks the root, clears the stack and fills it in one of three modes. Filter methods can then
 * narrow the ids by an attribute, and pop methods read them in push order through a separate read
 * position. Ids double as indexes into root.children, so every lookup assumes each pushed id is
 * within that array.
 */
package unnamed;

import java.util.Arrays;

public class NodeCursor {
	public static final int SIZE_HINT = 76;
	/**
	 * Second buffer for the filter passes: each pass moves the current ids here and refills the
	 * old spare array, so no new array is made unless push has to grow it.
	 */
	int[] spare = new int[32];
	/**
	 * Count of ids pushed since the last reset; every read multiplies it by the same constant
	 * before comparing or indexing.
	 */
	int size;
	/**
	 * Read position for the pop methods; ids before it have already been returned. Only the
	 * setRoot-style methods reset it, filtering does not.
	 */
	int popIndex = 0;
	int[] values = new int[32];
	/**
	 * Item whose children array is indexed by the pushed ids; set by setRoot, setRootAlt and
	 * initRoot.
	 */
	Item root;

	/**
	 * Returns the child of root whose id is next in push order, or null once every pushed id has
	 * been read; popChild, popFirstChild, peekChild, popLastChild and popChildChecked do the same
	 * through popIndexChecked, and each advances the read position.
	 */
	public Item popNextChild() {
		int index = this.popIndexChecked(234752730);
		return index >= 0 ? this.root.children[index] : null;
	}

	public int size() {
		return 465055831 * this.size;
	}

	/**
	 * Static form of addSubtree for the given cursor; deeper levels go through addChildren.
	 */
	public static void addSubtreeOf(NodeCursor cursor, Item item, boolean deep) {
		// For the root itself the whole children array is scanned; for any other item only its
		// firstChild to lastChild range, so a child outside that range is never found even if its
		// parentId matches.
		int start = cursor.root == item ? 0 : -143815995 * item.firstChild;
		int end = item == cursor.root ? item.children.length - 1 : -290949815 * item.lastChild;
		for (int i = start; i <= end; i++) {
			Item child = cursor.root.children[i];
			// Null slots, and items inside the range that belong to another parent, are skipped.
			if (child != null && child.parentId * -1993001915 == -217986249 * item.id) {
				cursor.push(-217986249 * child.id, -756542724);
				// Descends only when the child's range, read through the same multipliers, is
				// non-empty, e.g. 4 to 6; a range whose start is above its end has nothing to
				// scan.
				if (deep && child.firstChild * -143815995 <= -290949815 * child.lastChild) {
					cursor.addChildren(child, true, -1555097662);
				}
			}
		}
	}

	/**
	 * Appends an id, doubling the array when it is full: the thirty-third push grows values from
	 * 32 to 64 slots. With guard at or below -2105622257 a full array makes it return without
	 * storing.
	 */
	final void push(int value, int guard) {
		try {
			if (this.values.length == 465055831 * this.size) {
				if (guard <= -2105622257) {
					return;
				}
				this.values = Arrays.copyOf(this.values, this.values.length * 2);
			}
			// size is bumped first and the id is written one slot below the new size, so the
			// newest id sits at index size minus one.
			this.values[(this.size += 234077031) * 465055831 - 1] = value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("on.aw(").append(')').toString());
		}
	}

	public int sizeChecked(int guard) {
		try {
			return 465055831 * this.size;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("on.ac(").append(')').toString());
		}
	}

	public int length() {
		return 465055831 * this.size;
	}

	public Item popChild() {
		int index = this.popIndexChecked(302440731);
		return index >= 0 ? this.root.children[index] : null;
	}

	static final int EMPTY = 0;

	public static int popValue(NodeCursor cursor) {
		if (cursor == null) {
			cursor.popNextChild();
		}
		if (cursor.popIndex * 1734592813 >= cursor.size * 465055831) {
			return -1;
		}
		return cursor.values[(cursor.popIndex -= 1208586587) * 1734592813 - 1];
	}

	/**
	 * Returns a new array of all pushed ids, including ones already popped; later pushes or
	 * filters do not change it.
	 */
	public int[] toIntArray(int guard) {
		try {
			return Arrays.copyOf(this.values, 465055831 * this.size);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("on.ao(").append(')').toString());
		}
	}

	/**
	 * Static form of removeMatchingChecked that keeps only ids whose item attribute matches
	 * expected; with guard at or below 268501264 it returns before keeping anything, leaving the
	 * cursor empty.
	 */
	public static void rehashIds(NodeCursor cursor, int key, Object expected, Object fallback, int guard) {
		if (cursor == null) {
			cursor.removeMatchingChecked(key, expected, expected, key);
		}
		try {
			int[] values = cursor.values;
			int count = cursor.size * 465055831;
			// Swapping before the loop lets the old ids be read from the local array while matches
			// are pushed into the reused spare array from index zero.
			cursor.values = cursor.spare;
			cursor.size = 0;
			cursor.spare = values;
			for (int i = 0; i < count; i++) {
				if (guard <= 268501264) {
					return;
				}
				// Ids index root.children; a slot that has since become null drops the id.
				Item item = cursor.root.children[values[i]];
				if (item != null) {
					if (guard <= 268501264) {
						throw new IllegalStateException();
					}
					Object value = item.getAttribute(key, fallback, 1465774422);
					if (expected != value) {
						if (guard <= 268501264) {
							throw new IllegalStateException();
						}
						if (value == null) {
							continue;
						}
						if (guard <= 268501264) {
							throw new IllegalStateException();
						}
						if (!value.equals(expected)) {
							continue;
						}
						if (guard <= 268501264) {
							return;
						}
					}
					// Reached when the attribute is the same object as expected or equals it; a
					// null attribute only survives when expected is also null.
					cursor.push(values[i], -1359889907);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("on.as(").append(')').toString());
		}
	}

	static final int MODE_COUNT = 3;

	/**
	 * Returns the next id in push order, or -1 once the read position has caught up with size; a
	 * guard of exactly 1545783917 turns the exhausted case into an IllegalStateException.
	 */
	public int popIndexChecked(int guard) {
		try {
			if (this.popIndex * 1734592813 >= this.size * 465055831) {
				if (guard == 1545783917) {
					throw new IllegalStateException();
				}
				return -1;
			}
			// popIndex is advanced first and the id just behind its new value is returned, so the
			// first call after a reset reads index 0.
			return this.values[(this.popIndex -= 1208586587) * 1734592813 - 1];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("on.aq(").append(')').toString());
		}
	}

	/**
	 * Same append as push, without the guard check or exception wrapping.
	 */
	final void pushFast(int value) {
		if (this.values.length == 465055831 * this.size) {
			this.values = Arrays.copyOf(this.values, this.values.length * 2);
		}
		this.values[(this.size += 234077031) * 465055831 - 1] = value;
	}

	public Item popFirstChild() {
		int index = this.popIndexChecked(1367062077);
		return index >= 0 ? this.root.children[index] : null;
	}

	public Item peekChild() {
		int index = this.popIndexChecked(-1426296007);
		return index >= 0 ? this.root.children[index] : null;
	}

	/**
	 * Same copy as toIntArray, without the exception wrapping; toArrayTrimmed and copyStack match
	 * it too.
	 */
	public int[] copyValues() {
		return Arrays.copyOf(this.values, 465055831 * this.size);
	}

	public int[] toArrayTrimmed() {
		return Arrays.copyOf(this.values, 465055831 * this.size);
	}

	public int[] copyStack() {
		return Arrays.copyOf(this.values, 465055831 * this.size);
	}

	/**
	 * Pushes the ids of item's direct children, and with deep set their descendants too, depth
	 * first, so each child's id comes right before its own subtree's ids. Guard values of
	 * -717643213 or more throw or return before anything is pushed.
	 */
	final void addChildren(Item item, boolean deep, int guard) {
		try {
			int start;
			if (this.root == item) {
				if (guard >= -717643213) {
					throw new IllegalStateException();
				}
				start = 0;
			} else {
				start = -143815995 * item.firstChild;
			}
			int end;
			if (item == this.root) {
				if (guard >= -717643213) {
					throw new IllegalStateException();
				}
				end = item.children.length - 1;
			} else {
				end = -290949815 * item.lastChild;
			}
			for (int i = start; i <= end; i++) {
				if (guard >= -717643213) {
					throw new IllegalStateException();
				}
				Item child = this.root.children[i];
				if (null != child) {
					if (guard >= -717643213) {
						return;
					}
					// root.children holds items of every depth, as the recursion shows, so the
					// parentId check decides which ones belong to item.
					if (child.parentId * -1993001915 == -217986249 * item.id) {
						if (guard >= -717643213) {
							throw new IllegalStateException();
						}
						this.push(-217986249 * child.id, 6072666);
						if (deep && child.firstChild * -143815995 <= -290949815 * child.lastChild) {
							if (guard >= -717643213) {
								throw new IllegalStateException();
							}
							this.addChildren(child, true, -1646530737);
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("on.at(").append(')').toString());
		}
	}

	/**
	 * Static filter that behaves as removeMatching: it keeps ids whose item attribute for key,
	 * looked up with fallback, matches expected.
	 */
	public static void refreshIds(NodeCursor cursor, int key, Object expected, Object fallback) {
		if (cursor == null) {
			cursor.removeMatchingAlt(key, expected, expected);
			return;
		}
		int[] values = cursor.values;
		int count = cursor.size * 465055831;
		cursor.values = cursor.spare;
		cursor.size = 0;
		cursor.spare = values;
		for (int i = 0; i < count; i++) {
			Item item;
			if (null != (item = cursor.root.children[values[i]])) {
				Object value = item.getAttribute(key, fallback, 1465774422);
				// The identity test covers a null expected value; equals is only called on a
				// non-null attribute.
				if (value == expected || value != null && value.equals(expected)) {
					cursor.push(values[i], -979858333);
				}
			}
		}
	}

	/**
	 * Records the reader's current offset in slots[slot], scaled by a constant.
	 */
	public static void resetSlot(ModelBuffer buffer, int slot) {
		if (buffer == null) {
			buffer.clearSlot(slot);
			return;
		}
		buffer.slots[slot] = 1216585693 * buffer.reader.offset;
	}

	/**
	 * Resets the cursor onto root and fills it: mode 0 pushes every non-null child in array order,
	 * mode 1 the direct children of root or of root.children[index], mode 2 the same with all
	 * descendants. A null root, or one without children, leaves the cursor empty.
	 */
	public void setRoot(int mode, Item root, int index) {
		this.root = root;
		this.size = 0 * 1797352063;
		this.popIndex = 0 * -438818883;
		// root, size and popIndex are already reset when an out-of-range mode throws below, so the
		// cursor is left empty.
		if (mode >= 0 && mode < 3) {
			// Only a top-level root is accepted: its id must read as -1 and its depth as 0.
			if (root != null && (-217986249 * root.id != -1 || root.depth * 1795407049 != 0)) {
				throw new RuntimeException("");
			}
			if (root != null && root.children != null) {
				if (0 == mode) {
					Item[] children = root.children;
					for (int i = 0; i < children.length; i++) {
						Item child = children[i];
						if (null != child) {
							this.push(-217986249 * child.id, 2065657321);
						}
					}
				} else {
					boolean deep = mode == 1 ? false : true;
					if (index == -1) {
						this.addChildren(root, deep, -1334284655);
					} else if (index >= 0 && (index < root.children.length && null != root.children[index])) {
						this.addChildren(root.children[index], deep, -846958760);
					}
				}
			}
		} else {
			throw new RuntimeException("");
		}
	}

	/**
	 * Returns the next id in push order, or -1 when all have been read.
	 */
	public static int popValueOrNeg(NodeCursor cursor) {
		return cursor == null ? cursor.count() : (cursor.popIndex * 1734592813 >= cursor.size * 465055831 ? -1 : cursor.values[(cursor.popIndex -= 1208586587) * 1734592813 - 1]);
	}

	/**
	 * Same behaviour as setRoot.
	 */
	public void setRootAlt(int mode, Item root, int index) {
		this.root = root;
		this.size = 0 * 1797352063;
		this.popIndex = 0 * -438818883;
		if (mode >= 0 && mode < 3) {
			if (root != null && (-217986249 * root.id != -1 || root.depth * 1795407049 != 0)) {
				throw new RuntimeException("");
			}
			if (root != null && root.children != null) {
				if (0 == mode) {
					Item[] children = root.children;
					for (int i = 0; i < children.length; i++) {
						Item child = children[i];
						if (null != child) {
							this.push(-217986249 * child.id, -434898916);
						}
					}
				} else {
					boolean deep = mode == 1 ? false : true;
					if (index == -1) {
						this.addChildren(root, deep, -1361433508);
					} else if (index >= 0 && index < root.children.length && null != root.children[index]) {
						this.addChildren(root.children[index], deep, -1553769870);
					}
				}
			}
		} else {
			throw new RuntimeException("");
		}
	}

	/**
	 * Scales the raster origin by 8 (shift by 3) and the tile position by 16 (shift by 4), so x 2
	 * becomes 32, then draws with width and height unchanged.
	 */
	public static void drawTile(Raster raster, int x, int y, int width, int height) {
		raster.draw(raster.originX << 3, raster.originY << 3, x << 4, y << 4, width, height);
	}

	/**
	 * Narrows the ids in place to those whose item attribute for key matches expected; survivors
	 * keep their order, and popIndex is not reset.
	 */
	public void removeMatching(int key, Object expected, Object fallback) {
		int[] values = this.values;
		int count = 465055831 * this.size;
		this.values = this.spare;
		this.size = 0;
		this.spare = values;
		for (int i = 0; i < count; i++) {
			Item item;
			if (null != (item = this.root.children[values[i]])) {
				Object value = item.getAttribute(key, fallback, 1465774422);
				if (value == expected || value != null && value.equals(expected)) {
					this.push(values[i], 1771946134);
				}
			}
		}
	}

	/**
	 * Instance form of addChildren without the guard.
	 */
	final void addSubtree(Item item, boolean deep) {
		int start = this.root == item ? 0 : -143815995 * item.firstChild;
		int end = item == this.root ? item.children.length - 1 : -290949815 * item.lastChild;
		for (int i = start; i <= end; i++) {
			Item child = this.root.children[i];
			if (child != null && child.parentId * -1993001915 == -217986249 * item.id) {
				this.push(-217986249 * child.id, -826918563);
				if (deep && child.firstChild * -143815995 <= -290949815 * child.lastChild) {
					this.addChildren(child, true, -1241605089);
				}
			}
		}
	}

	/**
	 * Same filter as removeMatching.
	 */
	public void removeMatchingAlt(int key, Object expected, Object fallback) {
		int[] values = this.values;
		int count = 465055831 * this.size;
		this.values = this.spare;
		this.size = 0;
		this.spare = values;
		for (int i = 0; i < count; i++) {
			Item item;
			if (null != (item = this.root.children[values[i]])) {
				Object value = item.getAttribute(key, fallback, 1465774422);
				if (value == expected || value != null && value.equals(expected)) {
					this.push(values[i], -928926524);
				}
			}
		}
	}

	/**
	 * Reads the next id in push order, not the most recent one, or -1 when none remain.
	 */
	public int popLast() {
		if (this.popIndex * 1734592813 >= this.size * 465055831) {
			return -1;
		}
		return this.values[(this.popIndex -= 1208586587) * 1734592813 - 1];
	}

	/**
	 * Fills the cursor as setRoot does, with mask in place of index. A bad mode or root is wrapped
	 * by ExceptionWrapper, and a guard of exactly 1537551025 returns or throws before any id is
	 * pushed.
	 */
	public void initRoot(int mode, Item root, int mask, int guard) {
		try {
			this.root = root;
			this.size = 0;
			this.popIndex = 0;
			if (mode >= 0) {
				if (mode < 3) {
					// The labelled block lets a valid root skip the throw at its end; a null root
					// passes straight through.
					validate: {
						if (root != null) {
							if (guard == 1537551025) {
								return;
							}
							if (-217986249 * root.id == -1) {
								if (root.depth * 1795407049 == 0) {
									break validate;
								}
								if (guard == 1537551025) {
									throw new IllegalStateException();
								}
							}
							throw new RuntimeException("");
						}
					}
					if (root != null) {
						if (guard == 1537551025) {
							throw new IllegalStateException();
						}
						if (root.children != null) {
							if (0 == mode) {
								Item[] children = root.children;
								for (int i = 0; i < children.length; i++) {
									if (guard == 1537551025) {
										throw new IllegalStateException();
									}
									Item child = children[i];
									if (null != child) {
										if (guard == 1537551025) {
											throw new IllegalStateException();
										}
										this.push(-217986249 * child.id, 1152605675);
									}
								}
							} else {
								boolean deep;
								if (mode != 1) {
									if (guard == 1537551025) {
										throw new IllegalStateException();
									}
									deep = true;
								} else {
									deep = false;
								}
								// mask -1 means root itself; otherwise it must index a non-null
								// slot of root.children.
								if (mask == -1) {
									if (guard == 1537551025) {
										throw new IllegalStateException();
									}
									this.addChildren(root, deep, -852068930);
								} else if (mask >= 0) {
									if (guard == 1537551025) {
										throw new IllegalStateException();
									}
									if (mask < root.children.length) {
										if (guard == 1537551025) {
											throw new IllegalStateException();
										}
										if (null != root.children[mask]) {
											if (guard == 1537551025) {
												throw new IllegalStateException();
											}
											this.addChildren(root.children[mask], deep, -1578563360);
										}
									}
								}
							}
							return;
						}
						if (guard == 1537551025) {
							throw new IllegalStateException();
						}
					}
					return;
				}
				if (guard == 1537551025) {
					throw new IllegalStateException();
				}
			}
			throw new RuntimeException("");
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("on.af(").append(')').toString());
		}
	}

	public Item popLastChild() {
		int index = this.popIndexChecked(-800120691);
		return index >= 0 ? this.root.children[index] : null;
	}

	/**
	 * Static copy of addSubtree, working on the given cursor.
	 */
	public static void updateSubtreeFor(NodeCursor cursor, Item item, boolean deep) {
		int start = cursor.root == item ? 0 : -143815995 * item.firstChild;
		int end = item == cursor.root ? item.children.length - 1 : -290949815 * item.lastChild;
		for (int i = start; i <= end; i++) {
			Item child = cursor.root.children[i];
			if (child != null && child.parentId * -1993001915 == -217986249 * item.id) {
				cursor.push(-217986249 * child.id, -216865508);
				if (deep && child.firstChild * -143815995 <= -290949815 * child.lastChild) {
					cursor.addChildren(child, true, -1656767587);
				}
			}
		}
	}

	/**
	 * Same result as popChild, with failures labelled through ExceptionWrapper.
	 */
	public Item popChildChecked(int guard) {
		try {
			int index = this.popIndexChecked(-1836713860);
			return index >= 0 ? this.root.children[index] : null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("on.ap(").append(')').toString());
		}
	}

	/**
	 * Guarded form of removeMatching; rehashIds runs the same steps on a passed cursor.
	 */
	public void removeMatchingChecked(int key, Object expected, Object fallback, int guard) {
		try {
			int[] values = this.values;
			int count = this.size * 465055831;
			this.values = this.spare;
			this.size = 0;
			this.spare = values;
			for (int i = 0; i < count; i++) {
				if (guard <= 268501264) {
					return;
				}
				Item item = this.root.children[values[i]];
				if (item != null) {
					if (guard <= 268501264) {
						throw new IllegalStateException();
					}
					Object value = item.getAttribute(key, fallback, 1465774422);
					if (expected != value) {
						if (guard <= 268501264) {
							throw new IllegalStateException();
						}
						if (value == null) {
							continue;
						}
						if (guard <= 268501264) {
							throw new IllegalStateException();
						}
						if (!value.equals(expected)) {
							continue;
						}
						if (guard <= 268501264) {
							return;
						}
					}
					this.push(values[i], -1359889907);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("on.as(").append(')').toString());
		}
	}

	/**
	 * Same count as size, length and sizeChecked: all pushed ids, whether read or not.
	 */
	public int count() {
		return 465055831 * this.size;
	}
}
