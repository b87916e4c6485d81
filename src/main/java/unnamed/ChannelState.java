package unnamed;

import java.util.Arrays;

/**
 * A player's look: the kit or item in each of the seven channels (current), the defaults it falls
 * back to (base), the body type (mode, read as mode * -526446761) and an optional NPC it is shown
 * as. Kits are stored as kit id + 1, 0 being none. hash changes whenever the look does.
 */
public class ChannelState {

	public int[] base = new int[7];
	public int[] current = new int[7];
	public int mode;
	public int npcId = -1;
	public long hash;

	/** True while the player is shown as an NPC. */
	public boolean isOverridden(int guard) {
		return this.npcId != -1;
	}

	public void refresh(int guard) {
		// Call this after any change to current, mode or npcId; hash does not keep itself up to
		// date.
		this.hash = (long) Arrays.hashCode(this.current) << 8 ^ this.mode * -526446761 ^ (long) this.npcId << 40;
	}
}
