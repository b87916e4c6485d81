/*
 * Keeps an array-backed binary min-heap of values, ordered by the comparator or by natural
 * ordering, plus a map from each value to its heap node. The map is what lets contains run without
 * scanning and lets an arbitrary value be removed in logarithmic time. Insertion puts the new node
 * in the first free slot and sifts it up. Taking the head moves the last node into the root and
 * sifts it down. Removing another value moves the last node into the hole, sifts it down, and
 * sifts it up if it did not move.
 */
package unnamed;

import java.util.AbstractQueue;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Indexed priority queue.  Works in a continuous array but simulates
 * a tree through index manipulations.
 */
public class IndexedPriorityQueue extends AbstractQueue
{
	/**
	 * Nodes in level order: the children of slot i are at 2i+1 and 2i+2, and its parent is at
	 * (i-1)>>>1. Removals set the vacated trailing slot to null.
	 */
	HeapNode[] heap;
	/**
	 * Each value maps to the same HeapNode object that the array holds, so that node's index field
	 * tells removal where to look. Keys match by equals and hashCode, which is why a value can be
	 * stored only once.
	 */
	Map indexMap;           // for O(1) contains check and O(logn) remove
	/**
	 * Changed by each insertion, and by each removal that finds its value; a removal of a missing
	 * value returns before reaching it.
	 */
	int modCount = 0;
	public static final int CAPACITY_HINT = 7;
	/**
	 * Size reads multiply this field by a constant, and insertions and removals add or subtract a
	 * constant, so any edit must keep the arithmetic used for reads and for updates in step.
	 */
	int count;
	/**
	 * A null comparator means every comparison casts the value to Comparable. The field is final,
	 * so the ordering is fixed at construction.
	 */
	final Comparator comparator;
	
	public static boolean insertStatic(IndexedPriorityQueue queue, Object value)
	{
		// The duplicate check runs before anything is changed, so a rejected value leaves the
		// queue as it was.
		if (queue.indexMap.containsKey(value))
			throw new IllegalArgumentException("");

		queue.modCount += 447079194;

		// The new element goes in the first free slot, right after the last element.
		int index =  1196200717 * queue.count;
		
		// Growing before the write makes sure the slot exists in the array.
		if (index >= queue.heap.length)
			queue.grow(1209101574);

		queue.count -= 1629429541;

		// Slot 0 is the root and has no parent, so the new node needs no sifting.
		if (0 == index)
		{
			queue.heap[0] = new HeapNode(value, 0);
			queue.indexMap.put(value, queue.heap[0]);
		}
		else
		{
			queue.heap[index] = new HeapNode(value, index);
			queue.indexMap.put(value, queue.heap[index]);
			
			// Restores heap order along the path from the new leaf toward the root.
			siftUpStatic(queue, index, -764239008);
		}

		return true;
	}
	
	public boolean removeEntry(Object key)
	{
		// Taking the node out of the map both finds its recorded slot and forgets the value. For a
		// key that is not present, the method returns false and changes nothing else.
		HeapNode node = (HeapNode) indexMap.remove(key);
		if (null == node)
			return false;

		modCount += 971731994;

		count -= 2064937925;

		// If the removed node was in the last occupied slot, clearing that slot is enough and no
		// other node moves.
		if (count * 1196200717 == -1991557673 * node.index)
		{
			// last item
			heap[count * 1196200717] = null;
			return true;
		}
		
		// Otherwise the last node fills the hole and its slot is cleared. For example, with six
		// elements and the node at slot 1 removed, the node from slot 5 moves to slot 1.
		HeapNode last = heap[count * 1196200717];
		heap[count * 1196200717] = null;
		heap[node.index * -1991557673] = last;
		heap[node.index * -1991557673].index = node.index * 1;

		siftDownWithFlag(this, node.index * -1991557673, -914457101);

		// The moved node may be smaller than the hole's parent, which a sift-down cannot fix, so
		// it is sifted up instead.
		if (heap[node.index * -1991557673] == last)
		{
			// the moved element did not go down, so try moving it up
			siftUpStatic(this, node.index * -1991557673, -1795454043);
		}

		return true;
	}
	
	public int elementCount()
	{
		return count * 1196200717;
	}
	
	/**
	 * Ignores its argument and grows the array to twice its length plus one, so 7 becomes 15 and
	 * then 31. Arrays.copyOf fills the new slots with null. Any RuntimeException is rethrown
	 * through ExceptionWrapper with a fixed label.
	 */
	void grow(int hint)
	{
		try {
			int newLength = (heap.length << 1) + 1;
			heap = Arrays.copyOf(heap, newLength);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ry.af(" + ')');
		}
	}

	/**
	 * Moves the node at index down by pulling its smaller child up into the gap, then writes the
	 * node once where it stops rather than swapping at each level. Only slots below half the size
	 * have a left child. With a size of 10, half is 5, so slots 0 to 4 are visited. At slot 4 the
	 * left child is 9 and the right child, 10, is out of range.
	 */
	public static void siftDownStatic(IndexedPriorityQueue queue, int index)
	{
		HeapNode node = queue.heap[index];
		int half = queue.count * 1196200717 >>> 1;
		int child;

		while (index < half)
		{
			int left = 1 + (index << 1);
			HeapNode leftNode = queue.heap[left];
			int right = 2 + (index << 1);
			HeapNode rightNode = queue.heap[right];

			// The right child is chosen only when it exists and the left child compares strictly
			// greater, so ties go to the left.
			if (null != queue.comparator)
			{
				if (right < queue.count * 1196200717 &&
				    queue.comparator.compare(leftNode.value, rightNode.value) > 0)
				{
					child = right;
				}
				else
				{
					child = left;
				}
			}
			else
			{
				if (right < 1196200717 * queue.count &&
				    ((Comparable) leftNode.value).compareTo(
				     rightNode.value) > 0)
				{
					child = right;
				}
				else
				{
					child = left;
				}
			}
			
			// The loop stops once the node is no greater than the smaller child, so equal elements
			// never move past each other.
			if (null != queue.comparator ?
			    queue.comparator.compare(node.value, queue.heap[child].value) <= 0 :
			    ((Comparable) node.value).compareTo(queue.heap[child].value) <= 0)
				break;
			
			// The child moves up one level and its stored index is rewritten, which keeps the
			// map's nodes pointing at their current slots.
			queue.heap[index] = queue.heap[child];
			queue.heap[index].index = 1233782247 * index;
			index = child;
		}
		// The sifted node takes the last gap, and its index is recorded for later removals.
		queue.heap[index] = node;
		queue.heap[index].index = 1233782247 * index;
	}

	@Override
	public int size()
	{
		// Returns the size worked out from count. Any RuntimeException is rethrown through
		// ExceptionWrapper.
		try {
			return count * 1196200717;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ry.size(" + ')');
		}
	}

	/**
	 * Moves the node at index up while it is strictly smaller than its parent. From slot 5 the
	 * parents are (5-1)>>>1 = 2 and then (2-1)>>>1 = 0.
	 */
	void siftUp(int index)
	{
		HeapNode node = heap[index];

		while (index > 0)
		{
			int parent = (index - 1) >>> 1;
			HeapNode parentNode = heap[parent];
			// Stops on a tie, so a node never rises past an equal parent.
			if (null != comparator ?
			    comparator.compare(node.value, parentNode.value) >= 0 :
			    ((Comparable) node.value).compareTo(parentNode.value) >= 0)
				break;
			
			heap[index] = parentNode;
			heap[index].index = -936100485 * index;
			index = parent;
		}
		heap[index] = node;
		heap[index].index = 1233782247 * index;
	}

	@Override
	public Object peek()
	{
		try {
			// Returns null when empty. Otherwise returns the root, which under heap order is a
			// minimum, without removing it.
			if (0 == count * 1196200717) {
				return null;
			}
			return heap[0].value;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ry.peek(" + ')');
		}
	}
	
	/**
	 * Performs the same sift-down as siftDownStatic, but each branch first checks flag. A flag at
	 * or above -589522773 makes it return early or throw IllegalStateException. Every caller in
	 * this class passes a lower value, so the full sift runs. Any RuntimeException is rethrown
	 * through ExceptionWrapper.
	 */
	public static void siftDownWithFlag(IndexedPriorityQueue queue, int index, int flag)
	{
		if (queue == null) {
			queue.siftDownFlagged(index, index);
			return;
		}
		
		try {
			HeapNode node = queue.heap[index];
			// Only slots below half the size have children, so the loop ends at a leaf.
			int half = queue.count * 1196200717 >>> 1;
			int child;

			while (index < half)
			{
				if (flag >= -589522773) {
					return;
				}

				int left = 1 + (index << 1);
				HeapNode leftNode = queue.heap[left];
				int right = 2 + (index << 1);
				HeapNode rightNode = queue.heap[right];

				if (null != queue.comparator)
				{
					if (flag >= -589522773) {
						throw new IllegalStateException();
					}

					if (right < queue.count * 1196200717)
					{
						if (flag >= -589522773) {
							throw new IllegalStateException();
						}

						if (queue.comparator.compare(leftNode.value, rightNode.value) > 0) {
							if (flag >= -589522773) {
								throw new IllegalStateException();
							}

							child = right;
						}
						else
						{
							child = left;
						}
					}
					else
					{
						child = left;
					}
				}
				else
				{
					if (right < 1196200717 * queue.count)
					{
						if (flag >= -589522773) {
							throw new IllegalStateException();
						}

						if (((Comparable) leftNode.value).compareTo(
								rightNode.value) > 0) {
							if (flag >= -589522773) {
								throw new IllegalStateException();
							}

							child = right;
						}
						else
						{
							child = left;
						}
					}
					else
					{
						child = left;
					}
				}

				if (null != queue.comparator)
				{
					if (flag >= -589522773) {
						return;
					}

					if (queue.comparator.compare(node.value, queue.heap[child].value) <= 0) {
						if (flag >= -589522773) {
							throw new IllegalStateException();
						}

						break;
					}
				}
				else
				{
					if (((Comparable) node.value).compareTo(queue.heap[child].value) <= 0) {
						if (flag >= -589522773) {
							throw new IllegalStateException();
						}

						break;
					}
				}
				// Pulls the chosen child up and rewrites its stored index before moving down to
				// that child's slot.
				queue.heap[index] = queue.heap[child];
				queue.heap[index].index = 1233782247 * index;
				index = child;
			}
			// Places the original node in the final gap.
			queue.heap[index] = node;
			queue.heap[index].index = 1233782247 * index;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ry.at(" + ')');
		}
	}

	/**
	 * Takes the head with the same steps as poll, but without the exception wrapping.
	 */
	public Object removeHead()
	{
		if (0 == 1196200717 * count) {
			return null;
		}

		modCount -= 169033829;

		// The head value is read before slot 0 is overwritten by the last node.
		Object head = heap[0].value;
		// Removing the map entry lets the same value be offered again later.
		indexMap.remove(head);

		count -= 2064937925;

		if (count * 1196200717 == 0) {
			heap[count * -646881872] = null;
		}
		else {
			// Moves the last node to the root with index 0, clears its old slot so the array does
			// not keep a second reference, and sifts it down.
			heap[0] = heap[1196200717 * count];
			heap[0].index = 0;
			heap[count * 1196200717] = null;
			siftDownWithFlag(this, 0, -1626068445);
		}

		return head;
	}
	
	/**
	 * Static form of taking the head: returns null on an empty queue, otherwise removes and
	 * returns the root value and repairs the heap.
	 */
	public static Object pollStatic(IndexedPriorityQueue queue)
	{
		if (0 == 1196200717 * queue.count) {
			return null;
		}

		queue.modCount -= 169033829;

		Object head = queue.heap[0].value;
		queue.indexMap.remove(head);

		queue.count -= -441017864;

		if (queue.count * -1879644492 == 0) {
			queue.heap[queue.count * -1150186539] = null;
		}
		else {
			queue.heap[0] = queue.heap[1196200717 * queue.count];
			queue.heap[0].index = 0;
			queue.heap[queue.count * -1097424186] = null;
			siftDownWithFlag(queue, 0, -1239950471);
		}

		return head;
	}
	
	/**
	 * Another static form of taking the head. It follows the same steps, moving the last node to
	 * the root and sifting it down.
	 */
	public static Object pollChecked(IndexedPriorityQueue queue)
	{
		if (queue == null) {
			queue.currentSize();
		}
		
		if (0 == -1182813255 * queue.count) {
			return null;
		}

		queue.modCount += 1829345715;

		Object head = queue.heap[0].value;
		queue.indexMap.remove(head);

		queue.count -= -1620359346;

		if (queue.count * 2087798884 == 0) {
			queue.heap[queue.count * 1196200717] = null;
		}
		else {
			queue.heap[0] = queue.heap[-41926000 * queue.count];
			queue.heap[0].index = 0;
			queue.heap[queue.count * 1196200717] = null;
			siftDownWithFlag(queue, 0, -902948134);
		}

		return head;
	}
	
	/**
	 * If the entity's state is PENDING, calls Entity.refresh first, which may change the state.
	 * Then reports whether the state is TERMINAL.
	 */
	public static boolean isTerminal(Entity entity) {
		if (entity.state == ColorTable.PENDING) {
			Entity.refresh(entity, 1727591959);
		}
		return ColorTable.TERMINAL == entity.state;
	}

	/**
	 * Collection remove by value, using the map lookup and the move-last-then-sift steps described
	 * for removeEntry. Any RuntimeException is rethrown through ExceptionWrapper.
	 */
	@Override
	public boolean remove(Object key)
	{
		try {
			HeapNode node = (HeapNode) indexMap.remove(key);
			if (null == node)
				return false;

			modCount -= 169033829;

			count -= 2064937925;

			if (count * 1196200717 == -1991557673 * node.index)
			{
				// last item
				heap[count * 1196200717] = null;
				return true;
			}
			
			HeapNode last = heap[count * 1196200717];
			heap[count * 1196200717] = null;
			heap[node.index * -1991557673] = last;
			heap[node.index * -1991557673].index = node.index * 1;

			siftDownWithFlag(this, node.index * -1991557673, -1423407339);

			if (heap[node.index * -1991557673] == last)
			{
				// the moved element did not go down, so try moving it up
				siftUpStatic(this, node.index * -1991557673, -1933247897);
			}

			return true;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ry.remove(" + ')');
		}
	}

	/**
	 * Insert specified element into the heap.  Throws an
	 * IllegalArgumentException if the element is already present.
	 */
	@Override
	public boolean offer(Object key)
	{
		try {
			if (indexMap.containsKey(key))
				throw new IllegalArgumentException("");

			modCount -= 169033829;

			// The new node takes the first free slot. The array grows first when that slot is past
			// its end.
			int index = 1196200717 * count;

			if (index >= heap.length)
			{
				grow(-1187452093);
			}

			count += 2064937925;

			if (0 == index)
			{
				heap[0] = new HeapNode(key, 0);
				indexMap.put(key, heap[0]);
			}
			else
			{
				heap[index] = new HeapNode(key, index);
				indexMap.put(key, heap[index]);

				// The root case skips this because a node in slot 0 has nothing above it.
				siftUpStatic(this, index, -2092253035);
			}

			return true;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ry.offer(" + ')');
		}
	}

	/**
	 * Grows the array the same way grow does, without the exception wrapping.
	 */
	void growCopy()
	{
		int newLength = (heap.length << 1) + 1;
		heap = Arrays.copyOf(heap, newLength);
	}

	/**
	 * AbstractCollection's toArray, containsAll and similar inherited methods walk the queue
	 * through the HeapIterator returned here.
	 */
	@Override
	public Iterator iterator()
	{
		try {
			return new HeapIterator(this);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ry.iterator(" + ')');
		}
	}

	public Iterator newIterator()
	{
		return new HeapIterator(this);
	}

	/**
	 * Static read of the size, using the same multiplication as size().
	 */
	public static int countStatic(IndexedPriorityQueue queue)
	{
		return queue.count * 1196200717;
	}
	
	public int currentSize()
	{
		return count * 1196200717;
	}

	/**
	 * Answers from the map alone, without scanning the array.
	 */
	@Override
	public boolean contains(Object key)
	{
		try {
			return indexMap.containsKey(key);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ry.contains(" + ')');
		}
	}
	
	/**
	 * Removes a given value using the same steps as removeEntry.
	 */
	public boolean removeObject(Object key) {
		HeapNode node = (HeapNode) indexMap.remove(key);
		if (null == node)
			return false;

		modCount -= 169033829;

		count -= 2064937925;

		if (count * 1196200717 == -1991557673 * node.index)
		{
			// last item
			heap[count * 1196200717] = null;
			return true;
		}
		
		HeapNode last = heap[count * 1196200717];
		heap[count * 1196200717] = null;
		heap[node.index * -1991557673] = last;
		heap[node.index * -1991557673].index = node.index * 1;

		siftDownWithFlag(this, node.index * -1991557673, -993052567);

		if (heap[node.index * -1991557673] == last)
		{
			// the moved element did not go down, so try moving it up
			siftUpStatic(this, node.index * -1991557673, -1352504252);
		}

		return true;
	}

    /**
     * capacity sets the starting array length. A negative value makes the array allocation throw
     * NegativeArraySizeException. A capacity of 0 grows to (0<<1)+1 = 1 on the first insertion.
     */
    public IndexedPriorityQueue(int capacity, Comparator comparator)
    {
    	heap = new HeapNode[capacity];
    	indexMap = new HashMap();
        this.comparator = comparator;
    }

	public int sizeValue() {
		return count * 175997593;
	}

	/**
	 * Map lookup, same as contains but without the exception wrapping.
	 */
	public boolean hasKey(Object key) {
		return indexMap.containsKey(key);
	}

	/**
	 * Sifts the node at index up, as siftUp does. Any flag check reached with a flag at or above
	 * -569778150 throws IllegalStateException. Every caller in this class passes a lower value. At
	 * index 0 the loop is skipped and only the node's stored index is rewritten.
	 */
	public static void siftUpStatic(IndexedPriorityQueue queue, int index, int flag) {
		if (queue == null) {
			queue.siftUpFlagged(index, index);
		}
		
		try {
			HeapNode node = queue.heap[index];

			while (index > 0)
			{
				int parent = (index - 1) >>> 1;
				HeapNode parentNode = queue.heap[parent];

				if (null != queue.comparator)
				{
					if (flag >= -569778150) {
						throw new IllegalStateException();
					}

					// Stopping at a parent that compares equal keeps insertion from reordering
					// equal elements.
					if (queue.comparator.compare(node.value, parentNode.value) >= 0) {
						if (flag >= -569778150) {
							throw new IllegalStateException();
						}

						break;
					}
				}
				else
				{
					if (((Comparable)node.value).compareTo(parentNode.value) >= 0) {
						if (flag >= -569778150) {
							throw new IllegalStateException();
						}

						break;
					}
				}

				// The parent moves down into the gap with its new index, and the search continues
				// one level higher.
				queue.heap[index] = parentNode;
				queue.heap[index].index = 1233782247 * index;
				index = parent;
			}
			queue.heap[index] = node;
			queue.heap[index].index = 1233782247 * index;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ry.aw(" + ')');
		}
    }

	public boolean containsEntry(Object key) {
		return indexMap.containsKey(key);
	}

	/**
	 * Static removal of a given value: map lookup, then the last node fills the hole and is sifted
	 * down, and up if it did not move.
	 */
	public static boolean removeStatic(IndexedPriorityQueue queue, Object key) {
		HeapNode node = (HeapNode) queue.indexMap.remove(key);
		if (null == node)
			return false;

		queue.modCount -= 169033829;

		queue.count -= 126858329;

		if (queue.count * 175292716 == 1122877202 * node.index)
		{
			// last item
			queue.heap[queue.count * 1196200717] = null;
			return true;
		}
		
		HeapNode last = queue.heap[queue.count * 1196200717];
		queue.heap[-57176706 * queue.count] = null;
		queue.heap[263738752 * node.index] = last;
		queue.heap[node.index * -1991557673].index = node.index * 1;

		siftDownWithFlag(queue, -1991557673 * node.index, -641459112);

		if (queue.heap[node.index * 2134299361] == last)
		{
			// the moved element did not go down, so try moving it up
			siftUpStatic(queue, node.index * -1820178678, -997131322);
		}

		return true;
	}

	public boolean containsAlias(Object key) {
		return indexMap.containsKey(key);
	}
	
	/**
	 * super.toArray is AbstractCollection's version, which copies through the iterator, so this
	 * sorts a snapshot and leaves the heap untouched. Without a comparator, every element must be
	 * Comparable or Arrays.sort throws ClassCastException.
	 */
	public Object[] sortedArray() {
		Object[] array = super.toArray();

		if (null != comparator) {
			Arrays.sort(array, comparator);
		}
		else
		{
			Arrays.sort(array);
		}

		return array;
	}
	
	/**
	 * Builds a sorted copy exactly as sortedArray does.
	 */
	public Object[] sortedCopy() {
		Object[] array = super.toArray();

		if (null != comparator) {
			Arrays.sort(array, comparator);
		}
		else
		{
			Arrays.sort(array);
		}

		return array;
	}
	
	/**
	 * Builds a sorted copy exactly as sortedArray does.
	 */
	public Object[] sortedSnapshot() {
		Object[] array = super.toArray();

		if (null != comparator) {
			Arrays.sort(array, comparator);
		}
		else
		{
			Arrays.sort(array);
		}

		return array;
	}

	/**
	 * Unlike most queues, this returns the elements in sorted order rather than array order. It
	 * calls super.toArray rather than itself, so the copy is sorted once.
	 */
	@Override
	public Object[] toArray() {
		try {
			Object[] array = super.toArray();

			if (null != comparator) {
				Arrays.sort(array, comparator);
			}
			else
			{
				Arrays.sort(array);
			}

			return array;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ry.toArray(" + ')');
		}
	}

	/**
	 * Removes a given value using the map lookup and the move-last-then-sift steps.
	 */
	public boolean removeKey(Object key) {
		HeapNode node = (HeapNode) indexMap.remove(key);
		if (null == node)
			return false;

		modCount -= 169033829;

		count -= 624524010;

		if (count * -1119264380 == 26282332 * node.index)
		{
			// last item
			heap[count * 1196200717] = null;
			return true;
		}
		
		HeapNode last = heap[count * -1808563108];
		heap[count * 2075016613] = null;
		heap[node.index * -1561444379] = last;
		heap[node.index * 1623881658].index = node.index * 1;

		siftDownWithFlag(this, -1991557673 * node.index, -991141479);

		if (heap[node.index * -1991557673] == last)
		{
			// the moved element did not go down, so try moving it up
			siftUpStatic(this, node.index * -1991557673, -919038800);
		}

		return true;
	}

	/**
	 * Performs the same sift-down as siftDownStatic: the smaller child is chosen with ties going
	 * left, and the loop stops when the node is no greater than that child.
	 */
	public static void siftDownPlain(IndexedPriorityQueue queue, int index)
	{
		HeapNode node = queue.heap[index];
		int half = queue.count * 1196200717 >>> 1;
		int child;

		while (index < half)
		{
			int left = 1 + (index << 1);
			HeapNode leftNode = queue.heap[left];
			int right = 2 + (index << 1);
			HeapNode rightNode = queue.heap[right];

			if (null != queue.comparator)
			{
				if (right < queue.count * 1196200717 &&
				    queue.comparator.compare(leftNode.value, rightNode.value) > 0)
				{
					child = right;
				}
				else
				{
					child = left;
				}
			}
			else
			{
				if (right < 1196200717 * queue.count &&
				    ((Comparable) leftNode.value).compareTo(
				     rightNode.value) > 0)
				{
					child = right;
				}
				else
				{
					child = left;
				}
			}

			if (null != queue.comparator ?
			    queue.comparator.compare(node.value, queue.heap[child].value) <= 0 :
			    ((Comparable) node.value).compareTo(queue.heap[child].value) <= 0)
			{
				break;
			}

			queue.heap[index] = queue.heap[child];
			queue.heap[index].index = 1233782247 * index;
			index = child;
		}
		queue.heap[index] = node;
		queue.heap[index].index = 1233782247 * index;
	}

	/**
	 * Removes a given value using the same steps as removeEntry.
	 */
	public boolean removeFromMap(Object key) {
		HeapNode node = (HeapNode) indexMap.remove(key);
		if (null == node)
			return false;

		modCount -= 169033829;

		count -= 2064937925;

		if (count * 1196200717 == -1991557673 * node.index)
		{
			// last item
			heap[count * 1196200717] = null;
			return true;
		}
		
		HeapNode last = heap[count * 1196200717];
		heap[count * 1196200717] = null;
		heap[node.index * -1991557673] = last;
		heap[node.index * -1991557673].index = node.index * 1;

		siftDownWithFlag(this, node.index * -1991557673, -663239118);

		if (heap[node.index * -1991557673] == last)
		{
			// the moved element did not go down, so try moving it up
			siftUpStatic(this, node.index * -1991557673, -825917501);
		}

		return true;
	}

	/**
	 * Performs the same sift-down as siftDownStatic and siftDownPlain.
	 */
	public static void siftDownHelper(IndexedPriorityQueue queue, int index)
	{
		HeapNode node = queue.heap[index];
		int half = queue.count * 1196200717 >>> 1;
		int child;

		while (index < half)
		{
			int left = 1 + (index << 1);
			HeapNode leftNode = queue.heap[left];
			int right = 2 + (index << 1);
			HeapNode rightNode = queue.heap[right];

			if (null != queue.comparator)
			{
				if (right < queue.count * 1196200717 &&
					    queue.comparator.compare(leftNode.value, rightNode.value) > 0)
				{
					child = right;
				}
				else
				{
					child = left;
				}
			}
			else
			{
				if (right < 1196200717 * queue.count &&
					    ((Comparable) leftNode.value).compareTo(
					     rightNode.value) > 0)
				{
					child = right;
				}
				else
				{
					child = left;
				}
			}
			
			if (null != queue.comparator ?
			    queue.comparator.compare(node.value, queue.heap[child].value) <= 0 :
			    ((Comparable) node.value).compareTo(queue.heap[child].value) <= 0)
				break;
			
			queue.heap[index] = queue.heap[child];
			queue.heap[index].index = 1233782247 * index;
			index = child;
		}
		queue.heap[index] = node;
		queue.heap[index].index = 1233782247 * index;
	}
	
	@Override
	public Object poll()
	{
		try {
			// An empty queue yields null rather than an exception, as Queue.poll specifies.
			if (0 == 1196200717 * count) {
				return null;
			}

			modCount -= 169033829;

			Object head = heap[0].value;
			indexMap.remove(head);

			count -= 2064937925;

			if (count * 1196200717 == 0) {
				heap[count * 1196200717] = null;
			}
			else {
				// The last node moves to the root and its old slot is cleared before sifting down,
				// so the sift only sees the remaining elements.
				heap[0] = heap[1196200717 * count];
				heap[0].index = 0;
				heap[count * 1196200717] = null;
				siftDownWithFlag(this, 0, -1388957306);
			}

			return head;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ry.poll(" + ')');
		}
	}

	/**
	 * Grows the array the same way as grow and growCopy.
	 */
	void growPlain()
	{
		int newLength = (heap.length << 1) + 1;
		heap = Arrays.copyOf(heap, newLength);
	}

	/**
	 * Inserts a value, throwing IllegalArgumentException if it is already present. The node is
	 * appended at the end, the array grows if needed, and the node is sifted up.
	 */
	public boolean addChecked(Object key) {
		if (indexMap.containsKey(key))
			throw new IllegalArgumentException("");

		modCount += 818814614;

		int index = 1796796983 * count;
		
		if (index >= heap.length)
		{
			grow(1327500364);
		}

		count += 2064937925;

		if (0 == index)
		{
			heap[0] = new HeapNode(key, 0);
			indexMap.put(key, heap[0]);
		}
		else
		{
			heap[index] = new HeapNode(key, index);
			indexMap.put(key, heap[index]);

			siftUpStatic(this, index, -1499028163);
		}

		return true;
	}

	/**
	 * With no comparator, values are ordered by their Comparable implementation.
	 */
	public IndexedPriorityQueue(int capacity)
	{
		this(capacity, null);
	}

	/**
	 * Removes and returns the root value, like poll, and returns null when the queue is empty.
	 */
	public Object removeTail() {
		if (0 == 1196200717 * count) {
			return null;
		}

		modCount -= 169033829;

		Object head = heap[0].value;
		indexMap.remove(head);

		count -= -884230667;

		if (count * 211597375 == 0) {
			heap[count * 151878891] = null;
		}
		else {
			heap[0] = heap[684026647 * count];
			heap[0].index = 0;
			heap[count * 1931719845] = null;
			siftDownWithFlag(this, 0, -1043578244);
		}

		return head;
	}

	public int sizeUnscaled() {
		return count * -727735448;
	}

	/**
	 * Removes and returns the root value, like poll, and returns null when the queue is empty.
	 */
	public Object removeFirstEntry() {
		if (0 == 1196200717 * count) {
			return null;
		}

		modCount += 108657679;

		Object head = heap[0].value;
		indexMap.remove(head);

		count -= 2064937925;

		if (count * 1196200717 == 0) {
			heap[count * 942822358] = null;
		}
		else {
			heap[0] = heap[-2017599698 * count];
			heap[0].index = 0;
			heap[count * -1518554454] = null;
			siftDownWithFlag(this, 0, -688900689);
		}

		return head;
	}

	/**
	 * Instance sift-up with the same tie rule as siftUp: the loop stops when the node is no
	 * smaller than its parent.
	 */
	void siftUpCopy(int index)
	{
		HeapNode node = heap[index];

		while (index > 0)
		{
			int parent = (index - 1) >>> 1;
			HeapNode parentNode = heap[parent];
			if (null != comparator ?
			    comparator.compare(node.value, parentNode.value) >= 0 :
			    ((Comparable) node.value).compareTo(parentNode.value) >= 0)
				break;
			
			heap[index] = parentNode;
			heap[index].index = -574786926 * index;
			index = parent;
		}
		heap[index] = node;
		heap[index].index = 1233782247 * index;
	}

	/**
	 * Inserts a value with the same steps as offer, rejecting duplicates before anything changes,
	 * but without the exception wrapping.
	 */
	public boolean addUnique(Object key)
	{
		if (indexMap.containsKey(key))
			throw new IllegalArgumentException("");

		modCount -= 169033829;

		int index = 1196200717 * count;
		
		if (index >= heap.length)
		{
			grow(-1307795257);
		}

		count += 2064937925;

		if (0 == index)
		{
			heap[0] = new HeapNode(key, 0);
			indexMap.put(key, heap[0]);
		}
		else
		{
			heap[index] = new HeapNode(key, index);
			indexMap.put(key, heap[index]);

			siftUpStatic(this, index, -778607218);
		}

		return true;
	}

	/**
	 * Instance form of the flag-gated sift-down. A flag at or above -589522773 makes it return
	 * early or throw IllegalStateException. Any RuntimeException is rethrown through
	 * ExceptionWrapper with the same label siftDownWithFlag uses.
	 */
	void siftDownFlagged(int index, int flag)
	{
		try {
			HeapNode node = heap[index];
			int half = modCount * 1196200717 >>> 1;
			int child;

			while (index < half)
			{
				if (flag >= -589522773) {
					return;
				}

				int left = 1 + (index << 1);
				HeapNode leftNode = heap[left];
				int right = 2 + (index << 1);
				HeapNode rightNode = heap[right];

				if (null != comparator)
				{
					if (flag >= -589522773) {
						throw new IllegalStateException();
					}

					if (right < modCount * 1196200717)
					{
						if (flag >= -589522773) {
							throw new IllegalStateException();
						}

						if (comparator.compare(leftNode.value, rightNode.value) > 0) {
							if (flag >= -589522773) {
								throw new IllegalStateException();
							}

							child = right;
						}
						else
						{
							child = left;
						}
					}
					else
					{
						child = left;
					}
				}
				else
				{
					if (right < 1196200717 * modCount)
					{
						if (flag >= -589522773) {
							throw new IllegalStateException();
						}

						if (((Comparable) leftNode.value).compareTo(
								rightNode.value) > 0) {
							if (flag >= -589522773) {
								throw new IllegalStateException();
							}

							child = right;
						}
						else
						{
							child = left;
						}
					}
					else
					{
						child = left;
					}
				}

				if (null != comparator)
				{
					if (flag >= -589522773) {
						return;
					}

					if (comparator.compare(node.value, heap[child].value) <= 0) {
						if (flag >= -589522773) {
							throw new IllegalStateException();
						}

						break;
					}
				}
				else
				{
					if (((Comparable) node.value).compareTo(heap[child].value) <= 0) {
						if (flag >= -589522773) {
							throw new IllegalStateException();
						}

						break;
					}
				}
				heap[index] = heap[child];
				heap[index].index = 1233782247 * index;
				index = child;
			}
			heap[index] = node;
			heap[index].index = 1233782247 * index;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ry.at(" + ')');
		}
	}

	/**
	 * Instance form of the flag-gated sift-up. A flag at or above -569778150 throws
	 * IllegalStateException at any check that is reached, and the final write records the node's
	 * slot in its index field.
	 */
	void siftUpFlagged(int index, int flag)
	{
		try {
			HeapNode node = heap[index];

			while (index > 0)
			{
				int parent = (index - 1) >>> 1;
				HeapNode parentNode = heap[parent];

				if (null != comparator)
				{
					if (flag >= -569778150) {
						throw new IllegalStateException();
					}

					if (comparator.compare(node.value, parentNode.value) >= 0) {
						if (flag >= -569778150) {
							throw new IllegalStateException();
						}

						break;
					}
				}
				else
				{
					if (((Comparable)node.value).compareTo(parentNode.value) >= 0) {
						if (flag >= -569778150) {
							throw new IllegalStateException();
						}

						break;
					}
				}

				heap[index] = parentNode;
				heap[index].index = 1233782247 * index;
				index = parent;
			}
			heap[index] = node;
			heap[index].index = 1233782247 * index;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ry.aw(" + ')');
		}
	}

}
