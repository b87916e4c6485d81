package unnamed;

/**
 * A rectangle (origin and size, stored with the multipliers its readers use) that can be moved,
 * resized and clipped against another, and linked between two others (previous, next).
 */
public class LinkNode {

	int originX;
	int originY;
	int width;
	int height;
	int primaryKey;
	int secondaryKey;
	LinkNode previous;
	LinkNode next;

	public LinkNode(int x, int y, int width, int height) {
		// Both setters store the values multiplied, as the readers expect.
		moveTo(x, y, (byte) 0);
		resize(this, width, height, 0);
	}

	public LinkNode(int width, int height) {
		this(0, 0, width, height);
	}

	public void moveTo(int x, int y, byte guard) {
		originX = x * -1647800483;
		originY = y * -2114728943;
	}

	public static void resize(LinkNode node, int width, int height, int guard) {
		node.width = width * -338177921;
		node.height = height * 1385462079;
	}

	/** Writes into out the part of this rectangle that lies inside bounds (size 0 when none). */
	public void clip(LinkNode bounds, LinkNode out, int guard) {
		// All inputs are read before out is written, so out may be this node or bounds.
		int x1 = Math.max(originX * -50774795, bounds.originX * -50774795);
		int y1 = Math.max(originY * -660429583, bounds.originY * -660429583);
		int x2 = Math.min(originX * -50774795 + width * -952635521, bounds.originX * -50774795 + bounds.width * -952635521);
		int y2 = Math.min(originY * -660429583 + height * 747239103, bounds.originY * -660429583 + bounds.height * 747239103);
		out.moveTo(x1, y1, (byte) 0);
		// Disjoint rectangles give size 0. For example, (0,0,10,10) clipped by (5,5,10,10) gives
		// (5,5,5,5).
		resize(out, Math.max(0, x2 - x1), Math.max(0, y2 - y1), 0);
	}

	/** Points this node back at previous and on at next. */
	public void attach(LinkNode previous, LinkNode next, byte guard) {
		// An insert is attach followed by relink. attach alone leaves the neighbours still
		// pointing at each other.
		this.previous = previous;
		this.next = next;
	}

	/** Points previous and next at this node, completing the insert between them. */
	public void relink(LinkNode previous, LinkNode next, int guard) {
		previous.next = this;
		next.previous = this;
	}

	/** Joins previous and next directly, leaving out whatever stood between them. */
	public void detach(LinkNode previous, LinkNode next) {
		// The removed node keeps its own previous and next; they are not cleared.
		previous.next = next;
		next.previous = previous;
	}
}
