package unnamed;

/**
 * Change notices of the friends and ignore lists: each stamps the client cycle of the change,
 * which the list interfaces compare against to redraw.
 */
public class ListEvents {

	static void notifyFriendsChanged(byte guard) {
		client.friendsChangeCycle = -1826952957 * client.cycle;
	}

	static void onIgnoresChanged(int guard) {
		client.ignoresChangeCycle = -1826952957 * client.cycle;
	}
}
