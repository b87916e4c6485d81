package unnamed;

/**
 * One record of a channel update: read from a buffer, then applied to the channel it targets.
 */
public abstract class ChannelUpdate extends LinkedNode {

	/**
	 * Apply methods change the target's members, so call one only after the record has been read.
	 */
	abstract void applyRecordTo(ChannelTarget target);

	abstract void readRecord(Buffer buffer, int check);

	abstract void applyRecord(ChannelTarget target, int check);

	abstract void readRecordData(Buffer buffer);

	abstract void applyRecordValues(ChannelTarget target);

	abstract void applyRecordData(ChannelTarget target);

	abstract void applyRecordFields(ChannelTarget target);

	abstract void readRecordFrom(Buffer buffer);
}
