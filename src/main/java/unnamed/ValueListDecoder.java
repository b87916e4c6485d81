/*
 * Rebuilds a ValueList from a buffer: a count byte, then for each value a kind tag that picks the
 * Constants codec reading it.
 */
package unnamed;

/**
 * Reads a ValueList as ValueList.write writes it.
 */
public class ValueListDecoder {
	static ValueList decode(Buffer buffer, int guard) {
		// A count byte of 0 yields an empty list.
		int count = buffer.readUnsignedByte((byte) 0);
		Object[] values = new Object[count];
		for (int i = 0; i < count; i++) {
			int tag = buffer.readUnsignedByte((byte) 0);
			values[i] = ((Constants) ArrayUtil.findById(Constants.all(0), tag, 0)).readValue(buffer, 0);
		}
		return new ValueList(values);
	}
}
