package unnamed;

/**
 * A script array: its value kind (int, long or string), its backing array, the number of values
 * in use (size, read as size * -1549457881) and the capacity (limit, read as limit * -187538165).
 * kind, type and valueType are the one kind under the names the files read it by.
 */
public class Reader {
	final Constants kind;
	final Constants type;
	final Constants valueType;

	// True when values wraps an array owned elsewhere.
	final boolean wrapped;

	Object values;
	int size;
	int limit;

	Reader(Constants kind, boolean wrapped) {
		this.kind = kind;
		this.type = kind;
		this.valueType = kind;
		this.wrapped = wrapped;
	}

	static int getSize(Reader reader, int guard) {
		// Unscales size; every count alias below returns this value, and ReaderUtils.prepare
		// checks it.
		return reader.size * -1549457881;
	}

	static int count(Reader reader, int guard) {
		return getSize(reader, guard);
	}

	static int getCount(Reader reader, int guard) {
		return getSize(reader, guard);
	}

	static int getLength(Reader reader, int guard) {
		return getSize(reader, guard);
	}

	static int sizeOf(Reader reader, int guard) {
		return getSize(reader, guard);
	}

	static int[] getIntArray(Reader reader, int guard) {
		// The cast fails unless kind is INTEGER; check kind before calling.
		return (int[]) reader.values;
	}

	static int[] getIntValues(Reader reader, int guard) {
		return getIntArray(reader, guard);
	}

	static int[] getValues(Reader reader, int guard) {
		return getIntArray(reader, guard);
	}

	static int[] getSizes(Reader reader, int guard) {
		return getIntArray(reader, guard);
	}

	static int[] primaryValues(Reader reader, int guard) {
		return getIntArray(reader, guard);
	}

	static int[] toIntArray(Reader reader, int guard) {
		return getIntArray(reader, guard);
	}

	long[] getLongArray(int guard) {
		// Only for the LONG kind; any other kind fails the cast.
		return (long[]) this.values;
	}

	long[] getLongValues(int guard) {
		return this.getLongArray(guard);
	}

	long[] secondaryValues(int guard) {
		return this.getLongArray(guard);
	}

	long[] toLongArray(int guard) {
		return this.getLongArray(guard);
	}

	Object[] getObjectArray(int guard) {
		// For kinds other than INTEGER and LONG; their arrays fail this cast.
		return (Object[]) this.values;
	}

	Object[] getObjectValues(int guard) {
		return this.getObjectArray(guard);
	}

	Object[] toObjectArray(int guard) {
		return this.getObjectArray(guard);
	}

	Object[] values(int guard) {
		return this.getObjectArray(guard);
	}
}
