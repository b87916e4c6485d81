package unnamed;

/**
 * Checks a script array before its values are read: the backing array must hold the array's kind
 * and its size must lie within it.
 */
public class ReaderUtils {
	static void prepare(Reader reader, int guard) {
		Object values = reader.values;
		int length;
		if (reader.kind == Constants.INTEGER) {
			length = ((int[]) values).length;
		} else if (reader.kind == Constants.LONG) {
			length = ((long[]) values).length;
		} else {
			// Any kind but INTEGER and LONG is taken to hold an Object[].
			length = ((Object[]) values).length;
		}
		int size = Reader.getSize(reader, guard);
		// A negative or too large size fails here, before any value is read.
		if (size < 0 || size > length) {
			throw new RuntimeException();
		}
	}
}
