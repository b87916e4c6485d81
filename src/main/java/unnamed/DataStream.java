package unnamed;

import java.io.DataInputStream;
import java.io.InputStream;

/** A data input stream, as StreamHolder holds it. */
public class DataStream extends DataInputStream {
	/**
	 * Adds nothing to DataInputStream; every read goes to the wrapped stream.
	 */
	public DataStream(InputStream in) {
		super(in);
	}
}
