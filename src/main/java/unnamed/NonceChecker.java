package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Checks a proof-of-work answer: the SHA-256 hash of the seed's UTF-8 bytes followed by the
 * counter's eight bytes (big-endian) must start with at least the target number of zero bits.
 */
public class NonceChecker {

	final MessageDigest digest;

	public NonceChecker(ParamHolder params) {
		try {
			this.digest = MessageDigest.getInstance("SHA-256");
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide SHA-256, so this is not expected to happen.
			throw new IllegalStateException(e);
		}
	}

	public boolean accepts(String seed, int target, long counter) {
		this.digest.update(seed.getBytes(StandardCharsets.UTF_8));
		// digest() also resets, so the next call starts without this seed.
		byte[] hash = this.digest.digest(java.nio.ByteBuffer.allocate(8).putLong(counter).array());
		int zeros = 0;
		for (byte b : hash) {
			if (b == 0) {
				zeros += 8;
				continue;
			}
			// & 0xff stops sign extension; byte 0x0f adds 4, so a hash starting 00 0f gives 12.
			zeros += Integer.numberOfLeadingZeros(b & 0xff) - 24;
			break;
		}
		// Target 0 accepts any counter.
		return zeros >= target;
	}
}
