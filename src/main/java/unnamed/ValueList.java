package unnamed;

/**
 * A list of typed values (int, long or string), written as a count byte, then each value's kind
 * tag and the value in that kind's codec (Constants).
 */
public class ValueList {
	final Object[] values;

	ValueList(Object[] values) {
		this.values = values;
	}

	static void write(ValueList list, Buffer buffer, int guard) {
		// The count takes one byte and is read back unsigned, so the count runs 0 to 255.
		buffer.writeByte(list.values.length, (byte) 0);
		for (Object value : list.values) {
			// A null entry throws NullPointerException at getClass. The tag comes before the value
			// so the decoder can pick the codec.
			buffer.writeByte(Constants.forType(value.getClass(), 0).typeId * -678886767, (byte) 0);
			Constants.writeValue(value, buffer, (byte) 0);
		}
	}
}
