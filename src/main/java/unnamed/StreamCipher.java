package unnamed;

/**
 * The packet stream cipher: a 64-bit xorshift generator seeded from the login keys. BitReader
 * adds nextInt() to each packet id it writes, and the server subtracts the same sequence.
 */
public class StreamCipher {

	long state = 0x9e3779b97f4a7c15L;

	public StreamCipher(int[] seed) {
		for (int key : seed) {
			// Each key is mixed in turn, so the order of the keys changes the sequence.
			state = (state ^ key) * 0x100000001b3L;
		}
		// Xorshift never leaves an all-zero state, so a zero seed becomes 1.
		if (state == 0) {
			state = 1;
		}
	}

	public int nextInt() {
		state ^= state << 13;
		state ^= state >>> 7;
		state ^= state << 17;
		return (int) (state >>> 32);
	}
}
