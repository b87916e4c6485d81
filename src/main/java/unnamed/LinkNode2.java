/*
 * A node for a doubly linked list threaded through prev3 and next3 and keyed by a long, with three
 * identical ways to splice itself out. It also carries two static helpers, one for a collision map
 * and one for a text buffer.
 */
package unnamed;

public class LinkNode2 extends Definition {

    public LinkNode2 prev3;
    public long key;
    public LinkNode2 next3;

    public static int getIndex(CollisionMap map) {
        return map.sizeX * 117010599;
    }

    /**
     * A null prev3 marks the node as unlinked, and it is left alone. Otherwise next3 must also be
     * set or the splice throws NullPointerException, and clearing both links makes a second call
     * do nothing.
     */
    public static void unlink(LinkNode2 node) {
        if (node.prev3 == null) {
            return;
        }
        node.prev3.next3 = node.next3;
        node.next3.prev3 = node.prev3;
        node.next3 = null;
        node.prev3 = null;
    }

    public void detach3() {
        if (this.prev3 == null) {
            return;
        }
        this.prev3.next3 = this.next3;
        this.next3.prev3 = this.prev3;
        this.next3 = null;
        this.prev3 = null;
    }
    public static void flushPending(RenderBuffer buffer) {
        // Dereferences null on purpose so a null buffer throws
        if (buffer == null) {
            buffer.hasCaretMovedAlt();
        }

        // Acts only when removeSelection returns false and the scaled caret lies before the text
        // length.
        if (!RenderBuffer.removeSelection(buffer, 462068765) && 2100154115 * buffer.caretPos < buffer.textBuffer.getCellCountAlt((byte) 65)) {
            // deleteCharAt returns the new caret position, and the caret collapses to it as an
            // empty range.
            int position = buffer.textBuffer.deleteCharAt(buffer.caretPos * 2100154115, -361978560);
            buffer.notifyChange(-1393169801);
            RenderBuffer.setCaretRange(buffer, position, position, 830348565);
        }

    }

    public void removeSelf() {
        if (this.prev3 == null) {
            return;
        }
        this.prev3.next3 = this.next3;
        this.next3.prev3 = this.prev3;
        this.next3 = null;
        this.prev3 = null;
    }
}
