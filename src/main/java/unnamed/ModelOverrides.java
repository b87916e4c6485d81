package unnamed;

/**
 * Per-item model customisation: two recolour slots (primary), two retexture slots (secondary), an
 * animation and two id pairs. primaryValues and primarySlots are the same array under the names
 * their callers use, and so are secondaryValues and secondarySlots. cachedModel is dropped
 * whenever a change needs the model rebuilt.
 */
public class ModelOverrides {

	final int itemId;
	public short[] primarySlots;
	public short[] primaryValues;
	public short[] secondarySlots;
	public short[] secondaryValues;
	public int animationId;
	public int pairOneFirst;
	public int pairOneSecond;
	public int pairTwoFirst;
	public int pairTwoSecond;
	public ModelData cachedModel;

	public ModelOverrides(int itemId) {
		this.itemId = itemId;
		// One array under two names, so writing a value also writes a slot. Both entries start at
		// -1.
		this.primarySlots = this.primaryValues = new short[] { -1, -1 };
		this.secondarySlots = this.secondaryValues = new short[] { -1, -1 };
		// An encoded value, not a plain animation id.
		this.animationId = 374287235;
	}

	public boolean hasPrimaryValues(byte guard) {
		return this.primaryValues != null;
	}

	public boolean hasSecondaryValues(byte guard) {
		return this.secondaryValues != null;
	}
}
