/*
 * Defines five fixed layer levels, NONE through MAX, built once in the static initializer from
 * levels 0 to 4. It also holds a parser for an optional integer and a texture flag check. Each
 * instance stores its level in value as a scaled product, and both Identified getters multiply it
 * by the same constant, so they return the same number for a given instance.
 */
package unnamed;

public class LayerKind implements Identified {
	static final int MAX_LEVEL = 72;

	public static final LayerKind HIGH;

	static final LayerKind LOW;

	static final LayerKind MEDIUM;

	static final LayerKind MAX;

	static final LayerKind NONE;

	/**
	 * Level stored as a product with a fixed multiplier; the getters multiply it by another
	 * constant rather than returning it directly.
	 */
	final int value;

	// Reads a block of optional entries; at most one integer may be defined before the 255 terminator.
	static Integer readOptionalInteger(BitReader reader, int guard) {
		try {
			// value and defined carry across all entries, so a second integer anywhere in the
			// block is caught.
			int value = 0;
			boolean defined = false;
			while (true) {
				int v = reader.readUnsignedByte((byte) -96);
				if (v == 255) {
					if (guard <= 1689577039) {
						throw new IllegalStateException();
					}
					if (defined) {
						if (guard <= 1689577039) {
							throw new IllegalStateException();
						}
						return Integer.valueOf(value);
					}
					return null;
				}
				// Any byte other than 0 or the 255 terminator is rejected.
				if (0 != v) {
					if (guard <= 1689577039) {
						throw new IllegalStateException();
					}
					throw new IllegalStateException("");
				}
				// Inner list after a 0 byte: each non-255 byte starts an entry, and 255 closes the
				// list and goes back to the outer loop.
				while (true) {
					if (reader.readUnsignedByte((byte) -63) == 255) {
						if (guard <= 1689577039) {
							throw new IllegalStateException();
						}
						break;
					}
					reader.offset -= -290410379;
					// An entry must carry a zero flag before its integer; a set flag or a second
					// integer throws.
					if (reader.readFlag(-401025442) != 0) {
						if (guard <= 1689577039) {
							throw new IllegalStateException();
						}
						throw new IllegalStateException("");
					}
					if (defined) {
						if (guard <= 1689577039) {
							throw new IllegalStateException();
						}
						throw new IllegalStateException("");
					}
					value = reader.readInt(1358414633);
					defined = true;
				}
			}
		} catch (RuntimeException e) {
			// Failures are rethrown through ExceptionWrapper with a fixed method label.
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ok.af(").append(')').toString());
		}
	}

	LayerKind(int level) {
		this.value = 2118851173 * level;
	}

	static {
		NONE = new LayerKind(0);
		LOW = new LayerKind(1);
		MEDIUM = new LayerKind(2);
		HIGH = new LayerKind(3);
		MAX = new LayerKind(4);
	}

	@Override
	public int getValueFor(int guard) {
		try {
			return -137820307 * this.value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ok.af(").append(')').toString());
		}
	}

	@Override
	public int getValue() {
		return -137820307 * this.value;
	}

	/**
	 * Forwards to TextureDesc.evaluateFlags with desc.sizeZ scaled by a constant and the three
	 * flags unchanged.
	 */
	public static boolean matches(TextureDesc desc, boolean flag, boolean secondFlag, boolean thirdFlag) {
		return TextureDesc.evaluateFlags(desc, 166691455 * desc.sizeZ, flag, secondFlag, thirdFlag, (byte) -53);
	}

	public static final int MASK = 128;
}
