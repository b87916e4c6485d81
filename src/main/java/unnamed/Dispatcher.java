/*
 * Channel update record holding an id and a name: its read overrides fill both from a Buffer and
 * its apply overrides pass them to ChannelTarget.addEntry, differing only in the trailing byte.
 * Statics also build a length-prefixed MESSAGE packet and hold one shared queue where re-posting
 * under a key replaces the older event and moves it last, drained oldest first by flush.
 */
package unnamed;

public class Dispatcher extends ChannelUpdate
{
	static StateTarget pending;
	static ResourceCache cache;
	static int count;
	final ChannelUpdateList owner;
	String name;
	int id;

	static final int MAX_SIZE = 12;

	@Override
	void applyRecordTo(ChannelTarget target)
	{
		target.addEntry(967399037 * this.id, this.name, (byte) 4);
	}
	@Override
	void readRecord(Buffer buffer, int check)
	{
		try
		{
			this.id = buffer.readShort(1358414633) * -1145875755;
			this.name = buffer.readString((byte) -3);
		}
		catch (RuntimeException exception)
		{
			throw ClientUtil.wrapException(exception, "gr.af(" + ')');
		}
	}
	@Override
	void applyRecord(ChannelTarget target, int check)
	{
		try
		{
			target.addEntry(this.id * 967399037, this.name, (byte) 64);
		}
		catch (RuntimeException exception)
		{
			throw ClientUtil.wrapException(exception, "gr.aw(" + ')');
		}
	}
	Dispatcher(ChannelUpdateList owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	void readRecordData(Buffer buffer)
	{
		this.id = -1145875755 * buffer.readShort(1358414633);
		this.name = buffer.readString((byte) -16);

	}

	static final void sendMessage(String message, int ignored)
	{

		try
		{
			RecyclableNode packet = RecyclableNode.acquireFrom(NativeBridge.MESSAGE, client.connection.cipher);
			int length = TextUtil.encodedLength(message, -1656494654);
			// The body is the encoded length in one byte, followed by the string.
			packet.buffer.writeByte(length, (byte) -50);
			packet.buffer.writeString(message, (byte) -34);
			PacketSender.send(client.connection, packet, (short) 7673);

		}
		catch (RuntimeException exception)
		{
			throw ClientUtil.wrapException(exception, "gr.ap(" + ')');
		}


	}



	@Override
	void applyRecordValues(ChannelTarget target)
	{
		target.addEntry(967399037 * this.id, this.name, (byte) 116);
	}
	@Override
	void applyRecordData(ChannelTarget target)
	{
		target.addEntry(967399037 * this.id, this.name, (byte) 64);
	}
	@Override
	void applyRecordFields(ChannelTarget target)
	{
		target.addEntry(this.id * 967399037, this.name, (byte) 45);
	}

	public static NodeList getNodes(int check) {
		try {
			return client.activeNodes;
		} catch (RuntimeException exception) {
			throw ClientUtil.wrapException(exception, "gr.je(" + ')');
		}
	}
	@Override
	void readRecordFrom(Buffer buffer)
	{
		this.id = buffer.readShort(1358414633) * -1145875755;
		this.name = buffer.readString((byte) -104);

	}

	/** The queue of events posted to run on the next flush, keyed so a newer post replaces an older one. */
	static Dispatcher instance = new Dispatcher(null);
	final java.util.LinkedHashMap<Object, Object> queued = new java.util.LinkedHashMap<>();

	static Dispatcher getInstance(int check) {
		return instance;
	}

	void post(Object event) {
		// A fresh Object key equals no other key, so an event posted this way is never replaced.
		queued.put(new Object(), event);
	}

	void offer(Object event, long key) {
		post(event, key, 1);
	}

	void post(Object event, long key, int check) {
		// Removing first matters: LinkedHashMap keeps a re-put key in its old place, so remove
		// then put sends the new event to the back. Posting A then B under 5L leaves only B,
		// queued after anything posted between them.
		queued.remove(key);
		queued.put(key, event);
	}

	/** Runs every queued script event in posting order. */
	void flush() {
		while (!queued.isEmpty()) {
			// Each pass takes and removes the oldest entry before applying it, so events queued
			// during applyLimits are drained in the same loop; events that are not UpdateMessage
			// are removed without being applied.
			Object key = queued.keySet().iterator().next();
			Object event = queued.remove(key);
			if (event instanceof UpdateMessage) {
				RecyclableNode.applyLimits((UpdateMessage) event, (byte) 0);
			}
		}
	}
}
