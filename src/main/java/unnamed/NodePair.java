/*
 * NodePair holds two TextList references and an int key set by its constructor. Its static helpers
 * do not touch that state. copyState builds an item definition's appearance from one definition
 * and its name and params from another. packBits ORs a shifted mask into a value. scaleComponent
 * rescales the low seven bits of a value and keeps the bits above them.
 */
package unnamed;

public class NodePair {

	public TextList first;
	public TextList second;
	public int key;
	static final int slotCount = 11;
	public static final int flagBits = 9;

	/**
	 * Model, zoom, rotations, offsets, the recolor and retexture arrays and stackable come from
	 * source, while name and params come from defaults. Price is reset to 0, and members and
	 * tradeable are set to false. The arrays are assigned by reference, so target shares them with
	 * source.
	 */
	public static void copyState(ItemDefinition target, ItemDefinition source, ItemDefinition defaults) {
		if (null != target) {
			target.model = 1 * source.model;
			target.zoom = 1 * source.zoom;
			target.rotationX = 1 * source.rotationX;
			target.rotationY = 1 * source.rotationY;
			target.rotationZ = source.rotationZ * 1;
			target.offsetX = source.offsetX * 1;
			target.offsetY = source.offsetY * 1;
			target.recolorFrom = source.recolorFrom;
			target.recolorTo = source.recolorTo;
			target.retextureFrom = source.retextureFrom;
			target.retextureTo = source.retextureTo;
			target.stackable = 1 * source.stackable;
			target.name = defaults.name;
			target.params = defaults.params;
			target.price = 0;
			target.members = false;
			target.tradeable = false;
		} else {
			target.checkState();
		}
	}

	/**
	 * Asks client.bitMask for a mask sized by the span lo - hi + 1, shifts it left by hi and ORs
	 * it into value; for example, hi 4 and lo 7 give a span of 4 placed from bit 4.
	 */
	public static int packBits(int value, int hi, int lo, int param_ignored) {
		try {
			int mask = client.bitMask(1 + lo - hi, (byte) -34);
			return value | mask << hi;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "mv.ap(" + ')');
		}
	}

	/**
	 * Each branch compares param_ignored with one constant and throws IllegalStateException on any
	 * other value, so callers must pass exactly that constant.
	 */
	static final int scaleComponent(int value, int scale, int param_ignored) {
		try {
			if (value == -2) {
				if (param_ignored != -2088249437) {
					throw new IllegalStateException();
				} else {
					value = 12345678;
				}
			} else if (-1 == value) {
				if (param_ignored != -2088249437) {
					throw new IllegalStateException();
				} else if (scale < 2) {
					if (param_ignored == -2088249437) {
						scale = 2;
					} else {
						throw new IllegalStateException();
					}
				} else if (scale > 126) {
					if (param_ignored != -2088249437) {
						throw new IllegalStateException();
					}

					scale = 126;
				}
                return scale;
			} else {
				// Example: value 0x0140 and scale 100 keep 0x0100 and scale the low part 64 to
				// 100*64/128 = 50, giving 306.
				int scaled = scale * (value & 127) / 128;
				if (scaled < 2) {
					if (param_ignored == -2088249437) {
						scaled = 2;
					} else {
						throw new IllegalStateException();
					}
				} else if (scaled > 126) {
					if (param_ignored != -2088249437) {
						throw new IllegalStateException();
					}

					scaled = 126;
				}

				// The 0xff80 mask keeps only bits 7 to 15 of the original, and the clamped part,
				// at most 126, stays within the low seven bits.
				value = scaled + (value & 0xff80);
			}

			return value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "mv.ah(" + ')');
		}
	}

	public static int getValue(ModelBuffer buffer, int index) {
		if (null == buffer)
			buffer.validateIndex(index);

		return buffer.valueAt(index);
	}

	public NodePair(int keyValue, TextList first, TextList second) {
		key = keyValue * -911566509;
		this.first = first;
		this.second = second;
	}

}
