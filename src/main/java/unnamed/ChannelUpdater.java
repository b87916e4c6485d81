package unnamed;

/**
 * Switches one body slot to the default kit of a body type. Kits are numbered slot + 7 × body
 * type and stored as kit id + 1.
 */
public class ChannelUpdater {

	public static void apply(int bodyType, int[] current, int slot, short guard) {
		// For example, body type 1 and slot 2 store 10 (kit 9), in the channel that channelIndices
		// gives for slot 2.
		current[Slot.channelIndices[slot]] = bodyType * 7 + slot + 1;
	}
}
