package unnamed;

/**
 * A friend's login (world above 0) or logout (world 0), queued on the friends list and shown by
 * SocialManager once it is five seconds old. Also holds the sprite decoder's sub-heights buffer.
 */
public class LoginNotice extends LinkedNode {

	/** time is stored multiplied by this and read back as -1759439157 * time (seconds). */
	static final int TIME_ENCODE = 1515658979;

	public static int[] subHeights;

	public String name;
	public int world;
	public int time;
}
