package unnamed;

/**
 * The parameters of a proof-of-work challenge as the server sends them: the number of leading zero
 * bits the answer's hash must have, then the seed text.
 */
public class ParamHolder {

	final int difficulty;

	final String seed;

	public ParamHolder(BitReader input) {
		this.difficulty = input.readUnsignedByte((byte) 0);
		this.seed = input.readString((byte) 0);
	}

	public String getSeed() {
		return this.seed;
	}

	public int getTarget() {
		return this.difficulty;
	}
}
