package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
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
	/** The flags of a player's extended blocks in the order the client reads them (PlayerUpdater.readPlayerExtendedFlags). */
	static final int[] ORDER = {1, 0x800, 0x20, 0x100, 0x40, 0x10000, 0x1000, 4, 0x80, 0x400, 8, 0x2000, 0x10, 0x200};
	/** The extended blocks for the next frame, by player index, then by flag; a player out of view drops its own. */
	final Map<Integer, Map<Integer, byte[]>> blocks = new HashMap<>();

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
		extend(local, 0x40, appearanceBlock(new CacheBuilder.Buf().u8(0).u8(1).u16(ViewContent.FIGURE).u8(0).str(name).toByteArray()));
	}

	/** An appearance's extended block (flag 0x40): its length, then its bytes reversed, as the client reads them. */
	static byte[] appearanceBlock(byte[] appearance) {
		byte[] block = new byte[appearance.length + 1];
		block[0] = (byte) appearance.length;
		for (int k = 0; k < appearance.length; k++) {
			block[block.length - 1 - k] = appearance[k];
		}
		return block;
	}

	/** An extended block of the player at index for the next frame that updates it (a flag of ORDER and its bytes). */
	synchronized void extend(int index, int flag, byte[] block) {
		blocks.computeIfAbsent(index, key -> new HashMap<>()).put(flag, block);
	}

	/** A player that comes into the client's view: its tile and its appearance (WorkQueue.decodeAppearance's layout). */
	record Placement(int x, int y, byte[] appearance) {
	}

	/**
	 * One PLAYER_INFO frame: steps maps an active index to the direction (0-7, as the client's
	 * single step reads it) of a one-tile step, placements an inactive index to where it comes in
	 * (the client's readPlayerMovement, type 0); every other slot is skipped. The extended blocks
	 * that follow (the placed players' appearances among them) are those of the players in view,
	 * in the order the client lists them.
	 */
	synchronized byte[] frame(Map<Integer, Integer> steps, Map<Integer, Placement> placements) {
		Bits bits = new Bits();
		List<Integer> extended = new ArrayList<>();
		section(bits, activeIndices, activeCount, 0, steps, extended);
		section(bits, activeIndices, activeCount, 1, steps, extended);
		section(bits, inactiveIndices, inactiveCount, 1, placements, extended);
		section(bits, inactiveIndices, inactiveCount, 0, placements, extended);
		for (int index : extended) {
			writeBlocks(bits, blocks.get(index), ORDER, 0x4000);
		}
		blocks.clear();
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
	 * client counts it; one with extended blocks joins extended, in the order the client lists them.
	 */
	void section(Bits bits, int[] list, int count, int skipped, Map<Integer, ?> updates, List<Integer> extended) {
		int run = 0;
		for (int i = 0; i < count; i++) {
			int index = list[i];
			if ((skipFlags[index] & 1) != skipped) {
				continue;
			}
			Object update = updates.get(index);
			boolean hasBlocks = active[index] && blocks.containsKey(index);
			if (update == null && !hasBlocks) {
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
				if (placement.appearance != null) {
					extend(index, 0x40, appearanceBlock(placement.appearance));
				}
				bits.write(1, blocks.containsKey(index) ? 1 : 0);
				active[index] = true;
				skipFlags[index] |= 2;
				if (blocks.containsKey(index)) {
					extended.add(index);
				}
				continue;
			}
			bits.write(1, 1); // an update
			bits.write(1, hasBlocks ? 1 : 0); // an extended block after the sections
			if (update == null) {
				bits.write(2, 0); // stays
			} else {
				bits.write(2, 1); // a single step
				bits.write(3, (Integer) update);
			}
			if (hasBlocks) {
				extended.add(index);
			}
		}
		skipRun(bits, run);
		bits.align();
	}

	/**
	 * An actor's extended block as the client reads it: the mask of the flags (a second byte
	 * flagged by 2, a third by the flag third), then each flag's bytes in the client's order.
	 */
	static void writeBlocks(Bits bits, Map<Integer, byte[]> blocks, int[] order, int third) {
		int mask = 0;
		for (int flag : blocks.keySet()) {
			mask |= flag;
		}
		mask |= mask > 0xffff ? third : 0;
		mask |= mask > 0xff ? 2 : 0;
		bits.write(8, mask & 0xff);
		if ((mask & 2) != 0) {
			bits.write(8, mask >> 8 & 0xff);
		}
		if ((mask & third) != 0) {
			bits.write(8, mask >> 16 & 0xff);
		}
		for (int flag : order) {
			for (byte b : blocks.getOrDefault(flag, new byte[0])) {
				bits.write(8, b);
			}
		}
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
