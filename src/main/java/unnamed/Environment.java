package unnamed;

import java.util.Comparator;

/**
 * The Java runtime the client runs on (javaVersion, set by AsyncLoader), and an order of chat
 * players: by world, then by name.
 */
public class Environment implements Comparator {

	static String javaVersion;

	@Override
	public int compare(Object first, Object second) {
		return this.compareInfo((ChatPlayerInfo) first, (ChatPlayerInfo) second, 0);
	}

	int compareInfo(ChatPlayerInfo first, ChatPlayerInfo second, int guard) {
		// Worlds are compared decoded, because the raw scaled values do not sort in world order.
		int firstWorld = first.world * 584845755;
		int secondWorld = second.world * 584845755;
		if (firstWorld != secondWorld) {
			return firstWorld < secondWorld ? -1 : 1;
		}
		// Within one world, the name keys decide the order.
		return NameKey.compareKeys(first.getNameKey(guard), second.getNameKey(guard), 1591588445);
	}
}
