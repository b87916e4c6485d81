package unnamed;

/**
 * A world coordinate: plane, x and y, packed as plane << 28 | x << 14 | y. The fields are kept in
 * the scaled form its callers use: x is read as x * 1526442279, y as y * 1470369101 and plane as
 * plane * -1110557383.
 */
public class TextList {

	public int plane;
	public int x;
	public int y;

	public TextList(int packed) {
		this.setPacked(packed, 2019438893);
	}

	/**
	 * Copies the stored, multiplied forms as they are.
	 */
	public TextList(TextList other) {
		this.plane = other.plane;
		this.x = other.x;
		this.y = other.y;
	}

	public void setPacked(int packed, int guard) {
		// Stored with these multipliers; read back with the ones in the class comment.
		this.plane = planeOf(packed, guard) * 943169801;
		this.x = xOf(packed, guard) * 599209623;
		this.y = yOf(packed, (byte) 0) * 1832514437;
	}

	public static int pack(int plane, int x, int y, int guard) {
		// Plane takes bits 28-29, x bits 14-27 and y bits 0-13; an x or y of 16384 or more spills
		// into the next field.
		return plane << 28 | x << 14 | y;
	}

	public static int planeOf(int packed, int guard) {
		// "& 3" keeps two bits, so only planes 0 to 3 come back.
		return packed >> 28 & 3;
	}

	public static int xOf(int packed, int guard) {
		return packed >> 14 & 0x3fff;
	}

	public static int yOf(int packed, byte guard) {
		return packed & 0x3fff;
	}

	public String join(String separator, byte guard) {
		// Prints the read-back values, such as "0,3200,3200" with "," as the separator.
		return this.plane * -1110557383 + separator + this.x * 1526442279 + separator + this.y * 1470369101;
	}
}
