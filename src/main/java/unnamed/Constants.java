package unnamed;

/**
 * The kinds of value a script array or a saved variable holds (int, long, string), each with the
 * tag that marks it in a buffer and its codec. The other static names are the same three kinds as
 * the files call them.
 */
public class Constants implements Identified {
	static final Constants INTEGER = new Constants(0, Integer.class);
	static final Constants LONG = new Constants(1, Long.class);
	static final Constants STRING = new Constants(2, String.class);

	/**
	 * All these names are the same three instances, so == against any alias agrees.
	 */
	static final Constants intType = INTEGER;
	static final Constants longType = LONG;
	static final Constants KIND_INT = INTEGER;
	static final Constants KIND_LONG = LONG;
	static final Constants KIND_STRING = STRING;
	static final Constants KIND_ONE = INTEGER;
	static final Constants KIND_TWO = LONG;
	static final Constants KIND_THREE = STRING;
	static final Constants PRIMARY = INTEGER;
	static final Constants SECONDARY = LONG;
	// The kind that int-array readers expect.
	static final Constants readerState = INTEGER;

	// The tag, read as typeId * -678886767.
	final int typeId;

	final Class valueClass;

	Constants(int tag, Class valueClass) {
		// Stored encoded; getValueAt multiplies it back to the plain tag 0, 1 or 2.
		this.typeId = tag * 895155825;
		this.valueClass = valueClass;
	}

	@Override
	public int getValueAt(int guard) {
		return this.typeId * -678886767;
	}

	@Override
	public int getCount() {
		return this.getValueAt(0);
	}

	/**
	 * A new array on each call, in tag order.
	 */
	static Constants[] all(int guard) {
		return new Constants[] { INTEGER, LONG, STRING };
	}

	// The kind of values of the given class; throws for a class no kind holds.
	static Constants forType(Class type, int guard) {
		for (Constants kind : all(guard)) {
			// Compares exact classes, so only Integer, Long and String match.
			if (kind.valueClass == type) {
				return kind;
			}
		}
		throw new IllegalArgumentException();
	}

	// Reads one value of this kind: 4 bytes, 8 bytes, or a terminated string.
	Object readValue(BitReader buffer, int guard) {
		if (this == INTEGER) {
			return buffer.readInt(0);
		}
		if (this == LONG) {
			return buffer.readLong((byte) 0);
		}
		return buffer.readString((byte) 0);
	}

	static void writeValue(Object value, BitReader buffer, byte guard) {
		// A null value throws here, before anything is written.
		Constants kind = forType(value.getClass(), 0);
		if (kind == INTEGER) {
			buffer.writeIntBigEndian((Integer) value, 0);
		} else if (kind == LONG) {
			buffer.writeLong((Long) value);
		} else {
			buffer.writeString((String) value, (byte) 0);
		}
	}
}
