package unnamed;

import net.runelite.api.Ignore;

/**
 * The ignore list: names only, added and removed through SocialManager.
 */
public class IgnoreList extends ChatListBase {

	/** One ignored name. */
	static class Entry extends ChatNode implements Ignore {
	}

	final Encoding encoding;

	public IgnoreList(Encoding encoding) {
		super(400);
		this.encoding = encoding;
	}

	@Override
	ChatNode[] makeArray(int length) {
		return new Entry[length];
	}

	@Override
	ChatNode newNode(int flag) {
		return new Entry();
	}

	@Override
	ChatNode[] makeArrayAlt(int length) {
		return new Entry[length];
	}

	@Override
	ChatNode newNodeRaw() {
		return new Entry();
	}

	@Override
	ChatNode[] createArray(int length, byte flag) {
		return new Entry[length];
	}

	@Override
	ChatNode newNodeAlt() {
		return new Entry();
	}

	@Override
	ChatNode newNodeDefault() {
		return new Entry();
	}
}
