package unnamed;

/**
 * The packet stream cipher: an ISAAC generator seeded from the login keys. OutBuffer adds
 * nextInt() to each packet id it writes, and the server subtracts the same sequence.
 */
public class StreamCipher {

	int[] results = new int[256];
	int[] memory = new int[256];
	int remaining;
	int accumulator;
	int last;
	int counter;

	public StreamCipher(int[] seed) {
		for (int index = 0; index < seed.length && index < 256; index++) {
			results[index] = seed[index];
		}
		init();
	}

	public int nextInt() {
		if (remaining == 0) {
			generate();
			remaining = 256;
		}
		return results[--remaining];
	}

	void generate() {
		last += ++counter;
		for (int index = 0; index < 256; index++) {
			int x = memory[index];
			switch (index & 3) {
				case 0: accumulator ^= accumulator << 13; break;
				case 1: accumulator ^= accumulator >>> 6; break;
				case 2: accumulator ^= accumulator << 2; break;
				default: accumulator ^= accumulator >>> 16; break;
			}
			accumulator += memory[index + 128 & 255];
			int y = memory[(x & 1020) >> 2] + accumulator + last;
			memory[index] = y;
			last = memory[(y >> 8 & 1020) >> 2] + x;
			results[index] = last;
		}
	}

	void init() {
		int[] m = new int[8];
		for (int index = 0; index < 8; index++) {
			m[index] = 0x9e3779b9;
		}
		for (int round = 0; round < 4; round++) {
			mix(m);
		}
		for (int pass = 0; pass < 2; pass++) {
			int[] source = pass == 0 ? results : memory;
			for (int index = 0; index < 256; index += 8) {
				for (int k = 0; k < 8; k++) {
					m[k] += source[index + k];
				}
				mix(m);
				System.arraycopy(m, 0, memory, index, 8);
			}
		}
		generate();
		remaining = 256;
	}

	static void mix(int[] m) {
		m[0] ^= m[1] << 11; m[3] += m[0]; m[1] += m[2];
		m[1] ^= m[2] >>> 2; m[4] += m[1]; m[2] += m[3];
		m[2] ^= m[3] << 8; m[5] += m[2]; m[3] += m[4];
		m[3] ^= m[4] >>> 16; m[6] += m[3]; m[4] += m[5];
		m[4] ^= m[5] << 10; m[7] += m[4]; m[5] += m[6];
		m[5] ^= m[6] >>> 4; m[0] += m[5]; m[6] += m[7];
		m[6] ^= m[7] << 8; m[1] += m[6]; m[7] += m[0];
		m[7] ^= m[0] >>> 9; m[2] += m[7]; m[0] += m[1];
	}
}
