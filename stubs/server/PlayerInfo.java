package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * A stand-in for the game server's player-info encoder, one per connected client. It keeps the
 * state that the client's PlayerUpdater keeps for the 2047 player slots (which are active, each
 * slot's skip flags, the active and inactive index lists) and changes it exactly as the client's
 * readLocalPlayerInit and readPlayerFrame do, so the two stay in step frame after frame. Other
 * players come into a client's view through a placement, then step like the local one.
 */
final class PlayerInfo {

	final int local;
	final boolean[] active = new boolean[2048];
	/** Bit 1: skipped in the last frame; bit 2: skipped in this one (shifted down after each frame). */
	final int[] skipFlags = new int[2048];
	final int[] activeIndices = new int[2048];
	final int[] inactiveIndices = new int[2048];
	int activeCount;
	int inactiveCount;
	/** The local player's appearance block, sent once with the next frame. */
	byte[] appearance;

	PlayerInfo(int local) {
		this.local = local;
	}

	/**
	 * The PLAYER_INIT block: the local player's position (30 bits) and, for every other index,
	 * its region (18 bits, all 0 here). Afterwards only the local player is active.
	 */
	byte[] init(int plane, int x, int y) {
		Bits bits = new Bits();
		bits.write(30, plane << 28 | x << 14 | y);
		Arrays.fill(active, false);
		Arrays.fill(skipFlags, 0);
		active[local] = true;
		activeIndices[0] = local;
		activeCount = 1;
		inactiveCount = 0;
		for (int index = 1; index < 2048; index++) {
			if (index != local) {
				bits.write(18, 0);
				inactiveIndices[inactiveCount++] = index;
			}
		}
		return bits.bytes();
	}

	/**
	 * The local player's appearance for the next frame, as WorkQueue.decodeAppearance reads it:
	 * body type 0, one look (the standing figure's model), no colours, then the name.
	 */
	void appearance(String name) {
		appearance = new CacheBuilder.Buf().u8(0).u8(1).u16(ViewContent.FIGURE).u8(0).str(name).toByteArray();
	}

	/** A player that comes into the client's view: its tile and its appearance (WorkQueue.decodeAppearance's layout). */
	record Placement(int x, int y, byte[] appearance) {
	}

	/**
	 * One PLAYER_INFO frame: steps maps an active index to the direction (0-7, as the client's
	 * single step reads it) of a one-tile step, placements an inactive index to where it comes in
	 * (the client's readPlayerMovement, type 0); every other slot is skipped. The extended blocks
	 * that follow are the appearances (flag 0x40) of the placed players and, once, of the local
	 * player, in the order the client lists them.
	 */
	byte[] frame(Map<Integer, Integer> steps, Map<Integer, Placement> placements) {
		Bits bits = new Bits();
		List<Placement> blocks = new ArrayList<>();
		section(bits, activeIndices, activeCount, 0, steps, blocks);
		section(bits, activeIndices, activeCount, 1, steps, blocks);
		section(bits, inactiveIndices, inactiveCount, 1, placements, blocks);
		section(bits, inactiveIndices, inactiveCount, 0, placements, blocks);
		for (Placement placement : blocks) {
			bits.write(8, 0x40);
			bits.write(8, placement.appearance.length);
			for (int k = placement.appearance.length - 1; k >= 0; k--) { // the client reads the block reversed
				bits.write(8, placement.appearance[k]);
			}
		}
		appearance = null;
		activeCount = 0;
		inactiveCount = 0;
		for (int index = 1; index < 2048; index++) {
			skipFlags[index] >>= 1;
			if (active[index]) {
				activeIndices[activeCount++] = index;
			} else {
				inactiveIndices[inactiveCount++] = index;
			}
		}
		return bits.bytes();
	}

	/**
	 * The slots of the list whose "skipped last frame" bit equals skipped, each a step, a
	 * placement or part of a skip run (a 0 bit and the run's length less one), then the byte
	 * boundary. A placed player is active from now on, and counts as skipped in this frame as the
	 * client counts it; one with an appearance joins blocks, in the order the client lists them.
	 */
	void section(Bits bits, int[] list, int count, int skipped, Map<Integer, ?> updates, List<Placement> blocks) {
		int run = 0;
		for (int i = 0; i < count; i++) {
			int index = list[i];
			if ((skipFlags[index] & 1) != skipped) {
				continue;
			}
			Object update = updates.get(index);
			boolean extended = index == local && appearance != null;
			if (update == null && !extended) {
				run++;
				skipFlags[index] |= 2;
				continue;
			}
			run = skipRun(bits, run);
			if (update instanceof Placement placement) {
				bits.write(1, 1); // an update
				bits.write(2, 0); // placed
				bits.write(1, 0); // no region change first
				bits.write(13, placement.x);
				bits.write(13, placement.y);
				bits.write(1, placement.appearance == null ? 0 : 1);
				active[index] = true;
				skipFlags[index] |= 2;
				if (placement.appearance != null) {
					blocks.add(placement);
				}
				continue;
			}
			bits.write(1, 1); // an update
			bits.write(1, extended ? 1 : 0); // an extended block after the sections
			if (update == null) {
				bits.write(2, 0); // stays
			} else {
				bits.write(2, 1); // a single step
				bits.write(3, (Integer) update);
			}
			if (extended) {
				blocks.add(new Placement(0, 0, appearance));
			}
		}
		skipRun(bits, run);
		bits.align();
	}

	/** Writes a skip run of the given length (if any) as readSizedChecked reads it; returns 0. */
	static int skipRun(Bits bits, int run) {
		if (run > 0) {
			int more = run - 1;
			bits.write(1, 0);
			int mode = more == 0 ? 0 : more < 32 ? 1 : more < 256 ? 2 : 3;
			bits.write(2, mode);
			bits.write(new int[] {0, 5, 8, 11}[mode], more);
		}
		return 0;
	}

	/** Bits written most significant first, as the client's readBits reads them. */
	static final class Bits {
		byte[] data = new byte[8192];
		int position;

		void write(int count, int value) {
			for (int i = count - 1; i >= 0; i--, position++) {
				if ((value >> i & 1) != 0) {
					data[position >> 3] |= (byte) (0x80 >> (position & 7));
				}
			}
		}

		void align() {
			position = position + 7 & ~7;
		}

		byte[] bytes() {
			return Arrays.copyOf(data, position + 7 >> 3);
		}
	}
}
