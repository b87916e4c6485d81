/*
 * Keeps LinkedNode objects in a circular doubly linked ring closed by a sentinel head, so splicing
 * and unlinking never special-case the ends and emptiness is just head.next == head. Nodes are
 * spliced either right after the sentinel, becoming first, or right before it, becoming last, and
 * a node with a non-null prev is unlinked before it is spliced. A shared cursor field drives
 * stepwise traversal: nextFrom and its twins return a node and park the cursor on its successor,
 * and pollFirst, nextElement or nextNode continue from there until the sentinel comes back. Sizes
 * and array snapshots come from walking the ring from head.next.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/**
 * Circular doubly linked list of LinkedNode with a permanent sentinel head; an empty list is one
 * whose head points to itself.
 */
public class LinkedNodeList implements Iterable,Collection
   {
       /**
        * Sentinel that holds no element; its next is the first node and its prev the last, and no
        * method here unlinks it, so both links stay non-null after construction.
        */
       LinkedNode head;
       /**
        * Traversal position shared by every stepping method: the next node to hand out, the
        * sentinel once the last node has been returned, or null before a walk starts and after it
        * ends; because all walks share it, only one walk per list can be in progress.
        */
       LinkedNode cursor;

       public LinkedNodeList()
       {
           super();
           // Pointing both links of a fresh sentinel at itself forms the empty ring that every
           // loop below relies on to stop.
           this.head = new LinkedNode();
           this.head.next = this.head;
           this.head.prev = this.head;
       }

       /**
        * Splices the node just before the sentinel, so it becomes the last element, not the first;
        * on a list A,B the result is A,B,node.
        */
       public void addHead(LinkedNode node)
       {
           // A non-null prev means the node still sits in some ring; unlinking it first keeps that
           // ring consistent instead of leaving its old neighbours pointing at a node now linked
           // here.
           if (node.prev != null)
           {
               node.unlink();
           }

           node.prev = this.head.prev;
           node.next = this.head;
           // The neighbours are reached through the node's freshly set prev and next, so these two
           // lines must come after them; on an empty list both neighbours are the sentinel, so
           // head.next and head.prev both become the node.
           node.prev.next = node;
           node.next.prev = node;
       }

       /**
        * Appends at the tail through addLastNode and always returns true, which is what add
        * reports back.
        */
       boolean offerNode(LinkedNode node)
       {
           addLastNode(node);
           return true;
       }

       /**
        * Same tail append as offerNode, routed through appendNode.
        */
       boolean insertTail(LinkedNode node)
       {
           appendNode(node);
           return true;
       }

       public void appendNode(LinkedNode node)
       {
           if (node.prev != null)
           {
               node.unlink();
           }

           node.prev = this.head.prev;
           node.next = this.head;
           node.prev.next = node;
           node.next.prev = node;
       }

       boolean offerTail(LinkedNode node)
       {
           addLastNode(node);
           return true;
       }

       public LinkedNode sentinel()
       {
           return this.head;
       }

       /**
        * Splices the node directly after the sentinel, making it the first element; addLast,
        * addTail and offerLast perform the same splice.
        */
       public void pushBack(LinkedNode node)
       {
           if (node.prev != null)
           {
               node.unlink();
           }

           node.prev = this.head;
           node.next = this.head.next;
           node.prev.next = node;
           node.next.prev = node;
       }

       /**
        * Starts a walk: returns the first node, or null on an empty list, and leaves the cursor on
        * that node's successor for pollFirst, nextElement or nextNode.
        */
       public LinkedNode peekFirst()
       {
           return this.nextFrom(null);
       }

       /**
        * Continues a walk begun by peekFirst or nextFrom by returning the node under the cursor
        * and advancing it; reaching the sentinel yields null and a null cursor, and since the
        * cursor must be non-null here, a new walk has to be started after that.
        */
       public LinkedNode pollFirst()
       {
           LinkedNode node = this.cursor;
           if (node == this.head)
           {
               this.cursor = null;
               return null;
           }
           else
           {
               this.cursor = node.next;
               return node;
           }
       }

       /**
        * With null it starts at the first node, otherwise current itself is the node returned;
        * either way the cursor is parked on its successor, e.g. for A,B nextFrom(null) returns A
        * with the cursor on B, the next nextNode returns B and moves the cursor to the sentinel,
        * and the one after returns null.
        */
       LinkedNode nextFrom(LinkedNode current)
       {
           LinkedNode next;

           if (null == current) {
               next = this.head.next;
           } else {
               next = current;
           }

           // Landing on the sentinel means the list is empty or current was the sentinel, so the
           // walk ends with a null cursor.
           if (next == this.head)
           {
               this.cursor = null;
               return null;
           }

           this.cursor = next.next;
           return next;
       }

       boolean offerHead(LinkedNode node)
       {
           addLastNode(node);
           return true;
       }

       /**
        * Returns the first node, not the last, because nextFromCursor(null) starts at head.next;
        * it also starts a walk from the front.
        */
       public LinkedNode pollLast()
       {
           return this.nextFromCursor(null);
       }

       public LinkedNode nextElement()
       {
           LinkedNode node = this.cursor;
           if (node == this.head)
           {
               this.cursor = null;
               return null;
           }
           else
           {
               this.cursor = node.next;
               return node;
           }
       }

       public static Iterator iteratorOf(LinkedNodeList list)
       {
           if (list == null)
           {
               list.toArray();
           }
           return new NodeListIterator(list);
       }

       /**
        * Constant-time emptiness test; isEmptyList, isEmptyFirst, emptyCheck and isEmptyOf make
        * the same sentinel comparison.
        */
       public boolean isEmptyNodes()
       {
           return this.head.next == this.head;
       }

       public static LinkedNode[] nodesOf(LinkedNodeList list)
       {
           if (list == null)
           {
               return list.nodesReversed();
           }
           // Sizes the array with a full count, then copies nodes front to back in a second walk,
           // so the result is in list order.
           LinkedNode[]
               result =
               new LinkedNode[list.countItems()];
           int index = 0;
           for (LinkedNode node = list.head.next; node != list.head; node = node.next)
           {
               result[index++] = node;
           }

           return result;
       }

       public static int lengthOf(ArrayHolder holder)
       {
           // A holder whose items array is null counts as length 0.
           return null == holder.items ? 0 : holder.items.length;
       }

       public static void setRange(TriColor color, int start, int stop, int step)
       {
           if (color == null)
           {
               color.setAll(start, start, start);
           }
           else
           {
               // Stores the three values as given, with no check on their order or on step.
               color.start = start;
               color.stop = stop;
               color.step = step;
           }
       }

       public LinkedNode nextNode()
       {
           LinkedNode node = this.cursor;
           if (node == this.head)
           {
               this.cursor = null;
               return null;
           }
           else
           {
               this.cursor = node.next;
               return node;
           }
       }

       /**
        * Object identity comparison without the exception wrapping done by the equals override.
        */
       public boolean equalsIdentity(Object other)
       {
           return super.equals(other);
       }

       /**
        * Splices node immediately after target in whatever ring target belongs to; with a list's
        * sentinel as target this matches pushBack.
        */
       public static void linkAfter(LinkedNode node, LinkedNode target)
       {
           if (node.prev != null)
           {
               node.unlink();
           }

           node.prev = target;
           node.next = target.next;
           node.prev.next = node;
           node.next.prev = node;
       }

       public void addLast(LinkedNode node)
       {
           if (node.prev != null)
           {
               node.unlink();
           }

           node.prev = this.head;
           node.next = this.head.next;
           node.prev.next = node;
           node.next.prev = node;
       }

       @Override
       public Iterator iterator()
       {
           return new NodeListIterator(this);
       }

       /**
        * Linear walk from the first node back to the sentinel, so size, count, countElements,
        * countNodes and countAll all cost O(n); an empty list returns 0 without entering the loop.
        */
       int countItems()
       {
           int
               count =
               0;

           for (LinkedNode node = this.head.next; node != this.head; node = node.next)
           {
               count++;
           }

           return count;
       }

       // Collects nodes starting at the cursor's predecessor.
       LinkedNode[] toNodeArray()
       {
           LinkedNode[]
               result =
               new LinkedNode[countItems()];
           int index = 0;
           for (LinkedNode node = this.cursor.prev; node != this.head; node = node.next)
           {
               result[index++] = node;
           }

           return result;
       }

       public boolean isEmptyList()
       {
           return this.head.next == this.head;
       }

       /**
        * Each pass unlinks whatever follows the sentinel, exposing the next node, until the ring
        * closes on itself; the cursor field is left as it was.
        */
       public void clearList()
       {
           while (this.head.next != this.head)
           {
               this.head.next.unlink();
           }
       }

       public boolean containsItem(Object item) {
           throw new RuntimeException();
       }

       public static LinkedNode[] snapshotOf(LinkedNodeList list)
       {
           if (list == null)
           {
               return list.toNodeArray();
           }
           LinkedNode[]
               result =
               new LinkedNode[list.countItems()];
           int index = 0;
           for (LinkedNode node = list.head.next; node != list.head; node = node.next)
           {
               result[index++] = node;
           }

           return result;
       }

       /**
        * Writes nodes from index 0 without resizing, so the array needs at least countItems()
        * slots; slots past the last node keep their old contents.
        */
       public Object[] fillArray(Object[] array)
       {
           int index = 0;
           for (LinkedNode node = this.head.next; node != this.head; node = node.next)
           {
               array[index++] = node;
           }

           return array;
       }

       public boolean containsNode(Object object) {
           throw new RuntimeException();
       }

       LinkedNode nextFromCursor(LinkedNode current)
       {
           LinkedNode next;

           if (null == current) {
               next = this.head.next;
           } else {
               next = current;
           }

           if (next == this.head)
           {
               this.cursor = null;
               return null;
           }

           this.cursor = next.next;
           return next;
       }

       @Override
       public boolean addAll(Collection collection) {
           throw new RuntimeException();
       }

       @Override
       public boolean remove(Object object) {
           throw new RuntimeException();
       }

       @Override
       public boolean retainAll(Collection collection) {
           throw new RuntimeException();
       }

       public void addTail(LinkedNode node)
       {
           if (node.prev != null)
           {
               node.unlink();
           }

           node.prev = this.head;
           node.next = this.head.next;
           node.prev.next = node;
           node.next.prev = node;
       }

       @Override
       public Object[] toArray(Object[] array) {
           // Grows the array with Arrays.copyOf only when it is too short, which keeps its
           // component type; a longer array is filled from the front and the slot after the last
           // node is not set to null.
           int size = countItems();
           if (array.length < size)
           {
               array = Arrays.copyOf(array, size);
           }
           int index = 0;
           for (LinkedNode node = this.head.next; node != this.head; node = node.next)
           {
               array[index++] = node;
           }

           return array;
       }

       public boolean isEmptyFirst()
       {
           return this.head.next == this.head;
       }

       @Override
       public boolean containsAll(Collection collection) {
           throw new RuntimeException();
       }

       @Override
       public boolean contains(Object object) {
           throw new RuntimeException();
       }

       public static int sizeOf(LinkedNodeList list)
       {
           if (list == null)
           {
               return list.count();
           }
           return list.count();
       }

       public void clearNodes()
       {
           while (this.head.next != this.head)
           {
               this.head.next.unlink();
           }
       }

       LinkedNode nextAfter(LinkedNode current)
       {
           LinkedNode next;

           if (null == current) {
               next = this.head.next;
           } else {
               next = current;
           }

           if (next == this.head)
           {
               this.cursor = null;
               return null;
           }

           this.cursor = next.next;
           return next;
       }

       /**
        * Static form of the clearNodes loop, applied to the given list.
        */
       public static void clearStatic(LinkedNodeList list)
       {
           while (list.head.next != list.head)
           {
               list.head.next.unlink();
           }
       }

       /**
        * Tail append used by offerNode, and through it by add and addObject: on A,B it yields
        * A,B,node.
        */
       public void addLastNode(LinkedNode node)
       {
           if (node.prev != null)
           {
               node.unlink();
           }

           node.prev = this.head.prev;
           node.next = this.head;
           node.prev.next = node;
           node.next.prev = node;
       }

       public static LinkedNode firstOf(LinkedNodeList list)
       {
           if (list == null)
           {
               list.countNodesInner();
           }
           // Starts a walk on the given list the same way peekFirst does.
           return list.nextFrom(null);
       }

       public static boolean isEmptyOf(LinkedNodeList list)
       {
           return list.head.next == list.head;
       }

       public static boolean removeAllOf(LinkedNodeList list, Collection collection)
       {
           if (list == null)
           {
               list.sentinel();
           }
           throw new RuntimeException();
       }

       public boolean hasItem(Object object) {
           throw new RuntimeException();
       }

       public static boolean hasItemIn(LinkedNodeList list, Object object)
       {
           if (list == null)
           {
               return list.hasItem(object);
           }
           throw new RuntimeException();
       }

       public static void clearOf(LinkedNodeList list)
       {
           while (list.head.next != list.head)
           {
               list.head.next.unlink();
           }
       }

       @Override
       public Object[] toArray() {
           // The array returned is a LinkedNode[], so storing anything other than a LinkedNode
           // into it fails with ArrayStoreException.
           return snapshotOf(this);
       }

       @Override
       public boolean add(Object object) {
           // Element type is not checked beforehand; an object that is not a LinkedNode fails with
           // ClassCastException.
           return offerNode((LinkedNode) object);
       }

       @Override
       public boolean isEmpty() {
           return isEmptyList();
       }

       public static LinkedNode nextInList(LinkedNodeList list, LinkedNode current)
       {
           if (list == null)
           {
               return list.wrapList();
           }
           // Same stepping as nextFrom, applied to the given list's sentinel and cursor.
           LinkedNode next;
           if (null == current)
           {
               next = list.head.next;
           } else {
               next = current;
           }

           if (next == list.head)
           {
               list.cursor = null;
               return null;
           }

           list.cursor = next.next;
           return next;
       }

       /**
        * Front-to-back snapshot like nodesCopy and snapshotOf; the array holds the nodes
        * themselves, so relinking them later changes what it refers to.
        */
       LinkedNode[] nodesArray()
       {
           LinkedNode[]
               result =
               new LinkedNode[countItems()];
           int index = 0;
           for (LinkedNode node = this.head.next; node != this.head; node = node.next)
           {
               result[index++] = node;
           }

           return result;
       }

       public Object[] toObjects() {
           return snapshotOf(this);
       }

       public Object[] toObjectArray() {
           return snapshotOf(this);
       }

       /**
        * Returns the first node and starts a walk, through firstOf.
        */
       public LinkedNode wrapList() {
           return firstOf(this);
       }

       public static boolean retainAllOf(LinkedNodeList list, Collection collection)
       {
           if (list == null)
           {
               list.wrapList();
           }
           throw new RuntimeException();
       }

       /**
        * Keeps Object's identity hash; a RuntimeException from it is rethrown through
        * ErrorReporter.wrap with a message naming this method.
        */
       @Override
       public int hashCode() {
           try {
               return super.hashCode();
           } catch (RuntimeException e) {
               throw ErrorReporter.wrap(e, new StringBuilder().append("qn.hashCode(").append(')').toString());
           }
       }

       public boolean emptyState() {
           return isEmptyList();
       }

       public boolean containsValue(Object object) {
           throw new RuntimeException();
       }

       public int countElements() {
           return countItems();
       }

       /**
        * Delegates to TextList.join with a comma and a fixed byte argument.
        */
       public static String joinWith(TextList text)
       {
           if (text == null)
           {
               text.hashCode();
           }
           return text.join(",", (byte) -60);
       }

       LinkedNode[] nodesCopy()
       {
           LinkedNode[]
               result =
               new LinkedNode[countItems()];
           int index = 0;
           for (LinkedNode node = this.head.next; node != this.head; node = node.next)
           {
               result[index++] = node;
           }

           return result;
       }

       // Walks backwards from the cursor's successor until the cursor is reached again.
       LinkedNode[] nodesReversed()
       {
           LinkedNode[]
               result =
               new LinkedNode[countNodesInner()];
           int index = 0;
           for (LinkedNode node = this.cursor.next; node != this.cursor; node = node.prev)
           {
               result[index++] = node;
           }

           return result;
       }

       public boolean containsKey(Object object) {
           throw new RuntimeException();
       }

       public void resetList()
       {
           clearNodes();
       }

       public static void linkBefore(LinkedNode node, LinkedNode target)
       {
           if (node.prev != null)
           {
               node.unlink();
           }

           node.prev = target;
           node.next = target.next;
           node.prev.next = node;
           node.next.prev = node;
       }

       public Object[] fillInto(Object[] array) {
           Object[] result = array;
           int
               index =
               0;

           for (LinkedNode node = this.head.next; node != this.head; node = node.next)
           {
               result[index++] = node;
           }

           return result;
       }

       public boolean containsOther(Object object) {
           throw new RuntimeException();
       }

       public int count() {
            return countItems();
        }

       public int hashIdentity() {
           return super.hashCode();
       }

       public boolean mergeFrom(Collection collection) {
           throw new RuntimeException();
       }

       public boolean unionAll(Collection collection) {
           throw new RuntimeException();
       }

       public int countNodes() {
            return countItems();
        }

       public boolean retainFrom(Collection collection) {
           throw new RuntimeException();
       }

       public static boolean clearWith(LinkedNodeList list, Collection collection)
       {
           if (list == null)
           {
               list.clearList();
           }
           throw new RuntimeException();
       }

       public boolean hasObject(Object object) {
           throw new RuntimeException();
       }

       /**
        * Separate copy of the countItems walk, used to size nodesReversed.
        */
       int countNodesInner() {
            int count = 0;
            for (LinkedNode node = head.next; node != head; node =
                     node.next) {
                count++;
            }
            return count;
        }

       @Override
       public int size() { return countItems(); }

       /**
        * Puts the node first, right after the sentinel, the same splice as pushBack.
        */
       public void offerLast(LinkedNode node) {
           if (node.prev != null) node.unlink();
           node.prev = head;
           node.next = head.next;
           node.prev.next = node;
           node.next.prev = node;
       }

        public boolean excludeAll(Collection collection) {
            throw new RuntimeException();
        }

        public void clearAllNodes() {
           clearNodes();
       }

        public boolean subtractAll(Collection collection) {
            throw new RuntimeException();
        }

        public int countAll() { return countItems(); }

        /**
         * Casts like add, so an argument that is not a LinkedNode fails with ClassCastException
         * before the list changes.
         */
        public boolean addObject(Object object) { return offerNode((LinkedNode) object); }

        public int identityHash() { return super.hashCode(); }

       @Override
       public boolean removeAll(Collection collection) { throw new RuntimeException();
           }

        public boolean removeFrom(Collection collection) { throw new RuntimeException();
           }

       public void resetAll() { clearNodes(); }

       public boolean containsAllOf(Collection collection) {
           throw new RuntimeException();
       }

       public static boolean containsAllIn(LinkedNodeList list, Collection collection)
       {
           if (list == null)
           {
               return list.containsAllOf(collection);
           }
           throw new RuntimeException();
       }

       /**
        * Collection.clear runs the clearNodes loop; clearList, resetList, resetAll, clearAllNodes,
        * clearCache, removeAllNodes and clearOf empty the list the same way.
        */
       @Override
       public void clear() { clearNodes(); }

        public boolean emptyCheck() { return head.next == head; }

        public boolean emptyFlag() { return isEmptyList(); }

        public void clearCache() { while (head.next != head) {
                head.next.unlink();
            } }

        public void removeAllNodes() { while (head.next != head) {
                head.next.unlink();
            } }

       /**
        * Identity equality, so two lists holding the same nodes are unequal unless they are the
        * same object; runtime failures are wrapped as in hashCode.
        */
       @Override
       public boolean equals(Object other) {
           try {
               return super.equals(other);
           } catch (RuntimeException e) {
               throw ErrorReporter.wrap(e, new StringBuilder().append("qn.equals(").append(')').toString());
           }
       }

       private int superHashCode() {
           return super.hashCode();
       }
   }
