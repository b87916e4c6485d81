package unnamed;

import net.runelite.api.Friend;

/**
 * An entry of the friends list: name, world (0 when offline) and rank, as ChatPlayerInfo keeps
 * them. Also holds the sprites archive that the start-up opens.
 */
public class Buddy extends ChatPlayerInfo implements Friend {

	/**
	 * Set by the start-up, not by friend entries.
	 */
	public static Archive spritesArchive;
}
