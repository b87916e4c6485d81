package unnamed;

/**
 * A client-to-server packet type: its id and its size (a fixed byte count, or -1 when the
 * body starts with one byte of length, -2 when it starts with a short). Every packet the client
 * sends names one of the types below; RecyclableNode.acquireFrom builds the packet node for it.
 */
public class NativeBridge {

	/**
	 * Each type needs its own id; two types sharing one could not be told apart.
	 */
	public static final NativeBridge FRIEND_ADD = new NativeBridge(0, -1);
	public static final NativeBridge FRIEND_DELETE = new NativeBridge(1, -1);
	public static final NativeBridge FRIEND_SET_RANK = new NativeBridge(2, -1);
	public static final NativeBridge IGNORE_ADD = new NativeBridge(3, -1);
	public static final NativeBridge IGNORE_DELETE = new NativeBridge(4, -1);
	public static final NativeBridge IGNORE_DELETE_ALT = new NativeBridge(5, -1);
	public static final NativeBridge MESSAGE = new NativeBridge(6, -1);
	/**
	 * Fixed size: one body byte after the id.
	 */
	public static final NativeBridge PING = new NativeBridge(7, 1);
	public static final NativeBridge channelMemberAction = new NativeBridge(8, -1);
	public static final NativeBridge WALK = new NativeBridge(9, -1);
	public static final NativeBridge nameSetting = new NativeBridge(10, -1);
	public static final NativeBridge commandPacket = new NativeBridge(11, -1);
	public static final NativeBridge textInputPacket = new NativeBridge(12, -1);
	public static final NativeBridge CHANNEL_JOIN = new NativeBridge(25, -1);
	/**
	 * Size 0: the id alone, with no body.
	 */
	public static final NativeBridge CHANNEL_LEAVE = new NativeBridge(26, 0);
	/** A menu option on a location, a ground item, an NPC or a player (GameMenu.sendOption). */
	public static final NativeBridge OP_LOC = new NativeBridge(13, 7);
	public static final NativeBridge OP_OBJ = new NativeBridge(14, 7);
	/**
	 * The NPC and player options carry three fixed bytes, the location and object ones seven.
	 */
	public static final NativeBridge OP_NPC = new NativeBridge(15, 3);
	public static final NativeBridge OP_PLAYER = new NativeBridge(16, 3);

	/** The packet id, read as id * 1056112779. */
	public int id;
	/** The size code, read as sizeCode * -675787743 (RecyclableNode decodes it that way). */
	public int sizeCode;

	NativeBridge(int id, int size) {
		// Both are stored multiplied; read them back only as the field comments say.
		this.id = id * 1502439203;
		this.sizeCode = size * 694826977;
	}

	/**
	 * True when the point (startX, startY) on level lies on or next to the area of sizeX by sizeY
	 * tiles whose corner is (endX, endY).
	 */
	static boolean checkArea(int level, int startX, int startY, int endX, int endY, int sizeX, int sizeY, int guard) {
		// Bounds include one tile on every side: a 2 by 2 area at (10, 10) accepts x and y from 9
		// to 12.
		return startX >= endX - 1 && startX <= endX + sizeX && startY >= endY - 1 && startY <= endY + sizeY;
	}

	/** Starts a pass on state: it becomes the active state, with nothing collected yet. */
	static void dispatch(WorldState state, int width, int n, int offset, int stride, int radius, int guard) {
		state.init();
		state.reset();
	}
}
