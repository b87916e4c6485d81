/*
 * Supplies new BasicCacheEntry objects through four interchangeable factory methods and groups
 * several static client helpers. resetCaches resets the main cache, each registered cache, then
 * the secondary and tertiary caches. sendPlayerCommand frames a command string into a packet on
 * the client connection. computeSmoothedNoise blends nine Noise samples, and getTableValue reads
 * AngleTables with a wrapped index; the static rootWidget is read by ScriptStates.notifyListeners.
 */
package unnamed;

public class CacheReset implements CacheEntryFactory {

	static final int SIZE_SHIFT = 6;

	@Override
	public CacheEntry buildEntry() { return new BasicCacheEntry(); }

	static int count;

	@Override
	public CacheEntry createEntry(int i) {
		try {
			return new BasicCacheEntry();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ax.af(" + ')');
		}
	}

	@Override
	public CacheEntry newEntry() {
		return new BasicCacheEntry();
	}

	public static final int TIMEOUT_MS = 5000;

	static FriendsChat rootWidget;

	CacheReset() {
	}

	@Override
	public CacheEntry create() {
		return new BasicCacheEntry();
	}

	public static void resetCaches(int mode) {
		try {
			try {
				CacheRegistry.mainCache.reset(-365245121);
				// Any exception in this block, including the IllegalStateException from a mode
				// mismatch, is swallowed by the inner catch, so a failure stops the remaining
				// resets without being reported.
				for (int index = 0; index < CacheRegistry.cacheCount * -15820721; index++) {
					if (mode != -290410379) {
						throw new IllegalStateException();
					}
					CacheRegistry.caches[index].reset(2145073169);
				}
				CacheRegistry.secondaryCache.reset(526519793);
				CacheRegistry.tertiaryCache.reset(478791635);
			} catch (Exception e) {
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ax.as(" + ')');
		}
	}

	static final void sendPlayerCommand(String command, int mode) {
		try {
			// An empty command returns before a packet is acquired, so nothing is sent whatever
			// the mode.
			if (command.equals("")) {
				if (mode != 1658772962) {
					return;
				}
				return;
			}
			RecyclableNode packet = RecyclableNode.acquireFrom(
					NativeBridge.commandPacket,
					client.connection.cipher);
			// A length prefix from TextCodec.encodedLength is written before the string bytes.
			packet.buffer.writeByte(
					TextCodec.encodedLength(command, -1737129707),
					(byte) -123);
			packet.buffer.writeString(command, (byte) -21);
			PacketSender.send(client.connection,
					packet, (short) 31941);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ax.oo(" + ')');
		}
	}

	public static void openUrl2(String url, boolean newWindow, boolean focus, int mode) {
		try {
			GameClient.clientInstance.getCallbacks().openUrl(url);
		} catch (Exception e) {
			client.log.error("unable to open url {}", url, e);
		}
	}

	// weighted 3x3 average: corners 1/16, edges 1/8, centre 1/4
	static final int computeSmoothedNoise(int x, int y, int seed) {
		try {
			int sum = Noise.sample(x - 1, y - 1, -562433368) + Noise.sample(x + 1, y - 1, 1098993277) + Noise.sample(x - 1, y + 1, -2030348787)
					+ Noise.sample(1 + x, y + 1, -1749396379);
			int sum2 = Noise.sample(x - 1, y, 1065426449) + Noise.sample(1 + x, y, 167169255) + Noise.sample(x, y - 1, -1326308570) + Noise.sample(x, 1 + y, 9473703);
			int centre = Noise.sample(x, y, -61307354);
			// Each group is divided separately with integer truncation: nine samples of 64 give 16
			// + 32 + 16 = 64, but nine samples of 3 give 0 + 1 + 0 = 1.
			return sum / 16 + sum2 / 8 + centre / 4;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ax.ad(" + ')');
		}
	}

	public static int getTableValue(int index, int mode) {
		try {
			// Masking with 0x3fff wraps any index, negative ones included, into 0..16383: 16385
			// reads slot 1 and -1 reads slot 16383.
			return AngleTables.secondaryValues[index & 0x3fff];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ax.aw(" + ')');
		}
	}
}
