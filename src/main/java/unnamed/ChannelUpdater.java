package unnamed;

/**
 * Switches one body slot to the default kit of a body type. Kits are numbered slot + 7 × body
 * type and stored as 256 + kit id.
 */
public class ChannelUpdater {

	public static void apply(int bodyType, int[] current, int slot, short guard) {
		current[Slot.channelIndices[slot]] = 256 + bodyType * 7 + slot;
	}
}
