package unnamed;

/** What a float curve gives outside its keyed span, by id 0 to 4. */
public class WrapMode implements Identified {

	/** hold the end value. */
	public static final WrapMode FIRST = new WrapMode(0);
	/** continue along the end slope. */
	public static final WrapMode SECOND = new WrapMode(1);
	/** repeat the keyed span. */
	public static final WrapMode THIRD = new WrapMode(2);
	/** repeat the span, each repeat offset by its change. */
	public static final WrapMode FOURTH = new WrapMode(3);
	/** repeat the span forwards then backwards. */
	public static final WrapMode FIFTH = new WrapMode(4);

	final int id;

	WrapMode(int id) {
		this.id = id;
	}

	public int getValueFor(int guard) {
		return this.id;
	}

	public int getValue() {
		return this.id;
	}
}
