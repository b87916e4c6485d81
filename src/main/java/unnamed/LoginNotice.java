package unnamed;

/**
 * A friend's login (world above 0) or logout (world 0): a PendingLoginEntry (the host's
 * PendingLogin) as the friends list queues it. SocialManager.pruneExpiredFriends shows it once its
 * time, which the entry sets 5 seconds ahead, is 5 seconds past. Also holds the sprite decoder's
 * sub-heights buffer.
 */
public class LoginNotice extends PendingLoginEntry {

	/**
	 * Shared buffer for the sprite decoder, not part of the notice.
	 */
	public static int[] subHeights;

	LoginNotice(NameKey name, int world) {
		super(name, world);
	}
}
