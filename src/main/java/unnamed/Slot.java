package unnamed;

/**
 * The seven body slots of a player's look (index read as index * -1908966999). channelIndices maps
 * a slot to its channel in the appearance array; Opcode builds it on first use.
 */
public class Slot {

	public static final Slot FIRST = new Slot(0);
	public static final Slot SECOND = new Slot(1);
	public static final Slot THIRD = new Slot(2);
	public static final Slot FOURTH = new Slot(3);
	public static final Slot FIFTH = new Slot(4);
	public static final Slot SIXTH = new Slot(5);
	public static final Slot SEVENTH = new Slot(6);

	/**
	 * Null until Opcode fills it on first use; it is indexed by the decoded slot index.
	 */
	static int[] channelIndices;

	final int index;

	Slot(int index) {
		// The index is stored multiplied; reading it with -1908966999 gives 0 to 6.
		this.index = index * -771212647;
	}
}
