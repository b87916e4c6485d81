package unnamed;

/**
 * Either a range [start, end) of a WrappedText, or a timed entry of a RangeList (a health bar
 * update: start cycle, two values, and the length it stays shown). start, end, low and length
 * are stored encoded as their readers expect (read with 876498697 and -1463772141).
 */
public class Span extends LinkedNode {

	WrappedText text;

	int start;

	int end;

	int low;

	int length;

	int value;

	int value2;

	Span(WrappedText text, int start, int end) {
		this.text = text;
		// Stored multiplied; reading with 876498697 gives the plain offsets.
		this.start = start * 1851780921;
		this.end = end * 1851780921;
	}

	Span(int key, int value, int value2, int length) {
		update(key, value, value2, length, (byte) 2);
	}

	/** Restarts the entry at key with the given values; the list matches keys by start, end or low. */
	void update(int key, int value, int value2, int length, byte guard) {
		this.start = key * 1851780921;
		// end and low copy the already encoded start, so all three decode to key.
		this.end = this.start;
		this.low = this.start;
		this.value = value;
		this.value2 = value2;
		// length uses its own multiplier, which differs from the one used for start.
		this.length = length * -401633765;
	}

	public boolean isEmpty(int guard) {
		// Compared raw: both fields carry the same multiplier, so equal raw values mean equal
		// offsets.
		return start == end;
	}

	/** The characters of the cells in the range. */
	public String getText(short guard) {
		int from = start * 876498697;
		int to = end * 876498697;
		// The capacity is the length of the range; if from is greater than to, the capacity is
		// negative and this throws.
		StringBuilder builder = new StringBuilder(to - from);
		for (int k = from; k < to; k++) {
			builder.append(text.getCell(k).ch);
		}
		return builder.toString();
	}

	/**
	 * The content position of the range's end as (x, y): the right edge and top of the cell before
	 * it, or (0, 0) at the start of the text.
	 */
	public ObjectPair getEndPoint(int guard) {
		int to = end * 876498697;
		// Offset 0 has no cell before it, so the start of the text maps to (0, 0).
		if (to == 0) {
			return new ObjectPair(0, 0);
		}
		Cell cell = text.getCell(to - 1);
		// The right edge is the last cell's left edge plus that cell's width.
		int x = cell.left * -1493270631 + WrappedText.cellWidthAt(text, to - 1, 0);
		return new ObjectPair(x, cell.top * -322934023);
	}
}
