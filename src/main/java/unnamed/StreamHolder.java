package unnamed;

/** An object holding a DataStream. */
public class StreamHolder {
	/**
	 * Null until assigned; nothing here opens or closes the stream.
	 */
	DataStream stream;
}
