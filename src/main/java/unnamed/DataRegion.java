package unnamed;

/** The bytes and position last marked as changed. */
public class DataRegion {
	static byte[] data;
	static int position;

	/**
	 * Keeps the array itself, so later writes to it show here.
	 */
	static void update(byte[] bytes, int at, byte guard) {
		data = bytes;
		position = at;
	}
}
