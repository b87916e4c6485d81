package unnamed;

/** The seven body-part channels of the appearance array (id read as id * -2114137589). */
public class Channel {

	public static final Channel FIRST = new Channel(0);
	public static final Channel SECOND = new Channel(1);
	public static final Channel THIRD = new Channel(2);
	public static final Channel FOURTH = new Channel(3);
	public static final Channel FIFTH = new Channel(4);
	public static final Channel SIXTH = new Channel(5);
	public static final Channel SEVENTH = new Channel(6);

	final int id;

	Channel(int id) {
		// Holds only the multiplied form, so never compare id with a raw channel number.
		this.id = id * -1086871133;
	}
}
