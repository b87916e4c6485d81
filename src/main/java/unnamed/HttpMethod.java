/*
 * Defines five fixed request methods as static constants, each holding a name, a safe flag and a
 * body flag, and returns those same fields through many accessors. The constructor stores id
 * multiplied by a constant, and getValueAt and getCount derive their ValueSource values from that
 * stored form. The class also carries static helpers: an AngleTables lookup, a sort-key
 * difference, cubic coefficient computation, character validation, a file write probe and an
 * argument setter.
 */
package unnamed;

import java.io.File;
import java.io.RandomAccessFile;

public class HttpMethod implements ValueSource {

	public static final HttpMethod POST;

	int id;

	public static int lookupFlags(int index, byte mode) {
		try {
			// Same 0x3fff wrap as CacheReset.getTableValue, applied to primaryValues.
			return AngleTables.primaryValues[index & 0x3fff];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "au.at(" + ')');
		}
	}

	static final HttpMethod PATCH;

	static final HttpMethod PUT;

	static final HttpMethod DELETE;

	public static int compareBySortKey(SortKeyComparator sorter, SortEntry nb1, SortEntry nb2) {
		if (sorter == null) {
			sorter.compareEntries(nb1, nb1);
		}
		// The result is the difference of the two sortKey values after each is scaled by the same
		// constant.
		return nb1.sortKey * -334449371 - -334449371 * nb2.sortKey;
	}

	static final int MAX_CODE = 38;

	boolean hasBody;

	public static final HttpMethod GET;

	static final int FLAG_BITS = 21;

	static {
		// Argument order is id, name, isSafe, hasBody: POST and GET are marked safe, and GET is
		// the only one without a body.
		POST = new HttpMethod(0, "POST", true, true);
		GET = new HttpMethod(1, "GET", true, false);
		PUT = new HttpMethod(2, "PUT", false, true);
		PATCH = new HttpMethod(3, "PATCH", false, true);
		DELETE = new HttpMethod(4, "DELETE", false, true);
	}

	boolean isSafe() {
		return safe;
	}

	public String getNameAt(int index) {
		try {
			return method;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "au.ac(" + ')');
		}
	}

	public static boolean isSafeMethod(HttpMethod method) {
		return method.safe;
	}

	String method;

	boolean safe;

	@Override
	public int getValueAt(int index) {
		try {
			return 562401379 * id;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "au.af(" + ')');
		}
	}

	HttpMethod(int id, String method, boolean isSafe, boolean hasBody) {
		// The stored id is the argument times a constant, so the raw field does not equal the id
		// passed in.
		this.id = id * 809595211;
		this.method = method;
		this.safe = isSafe;
		this.hasBody = hasBody;
	}

	@Override
	public int getCount() {
		return 685269448 * id;
	}

	boolean isSafeCheck() {
		return safe;
	}

	public static final int BUFFER_SIZE = 524288;

	public String getMethodName() {
		return method;
	}

	public String getLabel() {
		return method;
	}

	boolean hasBodyCheck() {
		return hasBody;
	}

	public String getDisplayName() {
		return method;
	}

	boolean isSafeByte(byte mode) {
		try {
			return safe;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "au.at(" + ')');
		}
	}

	public static boolean hasBodyFor(HttpMethod method, int index) {
		if (method == null) {
			method.isAltBody(index);
		}
		try {
			return method.hasBody;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "au.ap(" + ')');
		}
	}

	static void computeCubicCoefficients(float start, float a, float b, float c, FloatCurve curve, byte mode) {
		try {
			float d1 = a - start;
			float d2 = b - a;
			float d3 = c - b;
			float d4 = d2 - d1;
			// These are the power-basis coefficients of a cubic Bezier curve with control values
			// start, a, b, c: for 0, 1, 2, 3 every difference is 1, giving cubic 0, quadratic 0,
			// linear 3 and constant 0, a straight ramp.
			curve.cubic = d3 - d2 - d4;
			curve.quadratic = d4 + d4 + d4;
			curve.linear = d1 + d1 + d1;
			curve.constant = start;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "au.ap(" + ')');
		}
	}

	boolean hasPayloadFlag() {
		return hasBody;
	}

	static boolean isValidChar(char c, byte mode) {
		try {
			// Linear scan of validChars; if validChars is empty, every character is rejected.
			for (int index = 0; index < GameState.validChars.length(); index++) {
				if (c == GameState.validChars.charAt(index)) {
					return true;
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "au.ar(" + ')');
		}
	}

	static boolean isWritable(File file, boolean deleteAfter, byte mode) {
		try {
			try {
				// rewrites the first byte in place to test write access
				RandomAccessFile raf = new RandomAccessFile(file, "rw");
				// On an empty file read returns -1 and write(-1) stores its low byte 0xFF, so the
				// probe leaves one byte behind; any exception, such as a missing file or denied
				// access, makes the method return false.
				int read = raf.read();
				raf.seek(0L);
				raf.write(read);
				raf.seek(0L);
				raf.close();
				if (deleteAfter) {
					if (mode >= 8) {
						throw new IllegalStateException();
					}
					// Deletion happens only after the probe succeeded; the result of delete is not
					// checked, so true is returned even when deletion fails.
					file.delete();
				}
				return true;
			} catch (Exception e) {
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "au.at(" + ')');
		}
	}

	public static void setArguments(AudioOutputRate rate, Object[] arguments) {
		if (rate == null) {
			rate.getArguments();
		}
		rate.arguments = arguments;
	}

	boolean isAltBody(int index) {
		try {
			return hasBody;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "au.ap(" + ')');
		}
	}
}
