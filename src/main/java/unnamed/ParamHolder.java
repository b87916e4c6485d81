package unnamed;

/**
 * The parameters of a proof-of-work challenge as the server sends them: the seed text, then the
 * number of leading zero bits the answer's hash must have.
 */
public class ParamHolder {

	final int difficulty;

	final String seed;

	public ParamHolder(BitReader input) {
		// Read order must match the server's: the seed first, then one unsigned byte, so
		// difficulty is 0 to 255.
		this.seed = input.readString((byte) 0);
		this.difficulty = input.readUnsignedByte((byte) 0);
	}

	public String getSeed() {
		return this.seed;
	}

	public int getTarget() {
		return this.difficulty;
	}
}
