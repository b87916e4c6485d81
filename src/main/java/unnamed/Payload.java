package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * The body of an HTTP request: its bytes and the content kind that names its media type.
 */
public interface Payload {

	/**
	 * Each conversion may throw when the needed charset is not supported.
	 */
	byte[] toPayload() throws UnsupportedEncodingException;

	Encoding getKind();

	Encoding getEncoding(byte guard);

	byte[] toBytes() throws UnsupportedEncodingException;

	byte[] toRawBytes() throws UnsupportedEncodingException;

	byte[] toBodyBytes(int check) throws UnsupportedEncodingException;
}
