package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * A stand-in for the game server's player-info encoder, one per connected client. It keeps the
 * state that the client's PlayerUpdater keeps for the 2047 player slots (which are active, each
 * slot's skip flags, the active and inactive index lists) and changes it exactly as the client's
 * readLocalPlayerInit and readPlayerFrame do, so the two stay in step frame after frame.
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
	 * One PLAYER_INFO frame: steps maps an active index to the direction (0-7, as the client's
	 * single step reads it) of a one-tile step, appearances an active index to its appearance
	 * block (WorkQueue.decodeAppearance's bytes), sent as the extended block 0x40; every other slot
	 * is skipped.
	 */
	byte[] frame(Map<Integer, Integer> steps, Map<Integer, byte[]> appearances) {
		Bits bits = new Bits();
		List<Integer> extended = new ArrayList<>();
		section(bits, activeIndices, activeCount, 0, steps, appearances, extended);
		section(bits, activeIndices, activeCount, 1, steps, appearances, extended);
		section(bits, inactiveIndices, inactiveCount, 1, Map.of(), Map.of(), extended);
		section(bits, inactiveIndices, inactiveCount, 0, Map.of(), Map.of(), extended);
		for (int index : extended) {
			byte[] block = appearances.get(index);
			bits.write(8, 0x40);
			bits.write(8, block.length);
			for (int i = block.length - 1; i >= 0; i--) { // the client reads the block's bytes reversed
				bits.write(8, block[i] & 0xff);
			}
		}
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
	 * The slots of the list whose "skipped last frame" bit equals skipped, each an update (a step,
	 * an appearance block to come, or both) or part of a skip run (a 0 bit and the run's length
	 * less one), then the byte boundary. The slots with a block go into extended in order.
	 */
	void section(Bits bits, int[] list, int count, int skipped, Map<Integer, Integer> steps, Map<Integer, byte[]> appearances,
			List<Integer> extended) {
		int run = 0;
		for (int i = 0; i < count; i++) {
			int index = list[i];
			if ((skipFlags[index] & 1) != skipped) {
				continue;
			}
			Integer direction = steps.get(index);
			boolean block = appearances.containsKey(index);
			if (direction == null && !block) {
				run++;
				skipFlags[index] |= 2;
				continue;
			}
			run = skipRun(bits, run);
			bits.write(1, 1); // an update
			bits.write(1, block ? 1 : 0); // an extended block follows the sections
			if (block) {
				extended.add(index);
			}
			if (direction == null) {
				bits.write(2, 0); // stays in place
			} else {
				bits.write(2, 1); // a single step
				bits.write(3, direction);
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
