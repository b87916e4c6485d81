/*
 * Holds one curve key: an integer time, a value, in and out tangents and two slope fields, plus a
 * next link that the FloatCurve readers set. The read methods fill these from a BitReader in a
 * fixed order. applyTo and flushPending forward calls to WorldState and Dispatcher.
 */
package unnamed;

public class Keyframe {

	int frameTime;

	/**
	 * value, outTangent, maxSlope and minSlope start at Float.MAX_VALUE, and inTangent starts at
	 * zero, until a read fills them.
	 */
	float value = Float.MAX_VALUE;

	float inTangent;

	float outTangent = Float.MAX_VALUE;

	float maxSlope = Float.MAX_VALUE;

	float minSlope = Float.MAX_VALUE;

	Keyframe next;

	/**
	 * Reads a short time, then five floats in this order: inTangent, value, outTangent, maxSlope,
	 * minSlope. A FloatCurve reader calls this once for each key.
	 */
	void readKeyframe(BitReader stream, int p1, byte version) {
		try {
			frameTime = stream.readShortSubAlt((byte) -11) * -1666439139;
			inTangent = BitReader.readFloatStatic(stream, -1018946723);
			value = BitReader.readFloatStatic(stream, -2074096787);
			outTangent = BitReader.readFloatStatic(stream, -467784872);
			maxSlope = BitReader.readFloatStatic(stream, -2066120868);
			minSlope = BitReader.readFloatStatic(stream, -745225127);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "fd.af(" + ')');
		}
	}

	public static void readInto(Keyframe keyframe, BitReader stream, int p2) {
		if (keyframe == null) keyframe.readKeyframeFallback(stream, p2);
		keyframe.frameTime = stream.readShortSubAlt((byte) -21) * -1666439139;
		keyframe.inTangent = BitReader.readFloatStatic(stream, -137945592);
		keyframe.value = BitReader.readFloatStatic(stream, -1562282281);
		keyframe.outTangent = BitReader.readFloatStatic(stream, -1733723139);
		keyframe.maxSlope = BitReader.readFloatStatic(stream, 621768932);
		keyframe.minSlope = BitReader.readFloatStatic(stream, -475873402);
	}

	/**
	 * Reads the floats in the same order as readInto, but stores the time with a different
	 * multiplier from readKeyframe and readInto.
	 */
	public static void readIntoChecked(Keyframe k, BitReader s, int p3) {
		if (k == null) {
			k.readKeyframeFallback(s, p3);
			return;
		}
		k.frameTime = s.readShortSubAlt((byte) -4) * 981631969;
		k.inTangent = BitReader.readFloatStatic(s, -2137003024);
		k.value = BitReader.readFloatStatic(s, -1898547362);
		k.outTangent = BitReader.readFloatStatic(s, -997553958);
		k.maxSlope = BitReader.readFloatStatic(s, -1381837084);
		k.minSlope = BitReader.readFloatStatic(s, -408983134);
	}

	static final int LIMIT_64K = 65536;

	public static void applyTo(WorldState worldState, Encoding encoding) {
		if (worldState == null) worldState.init();
		worldState.apply(encoding, 1.0F, 1292410788);
	}

	public static final int DEFAULT_SIZE = 1024;

	static String label;

	public static Archive sharedPool;

	static final int CAPACITY = 1024;

	static final int DEFAULT_LEVEL = 9;

	static boolean debugEnabled;

	/**
	 * Reads a one-byte time and five floats. The first two floats both go to value, so only the
	 * second is kept. outTangent is left unchanged, and the remaining three fill minSlope,
	 * inTangent and maxSlope in that order.
	 */
	void readKeyframeFallback(BitReader stream, int p2) {
		frameTime = stream.readUnsignedByte((byte) -4) * 981631969;
		value = BitReader.readFloatStatic(stream, -2137003024);
		value = BitReader.readFloatStatic(stream, -1898547362);
		minSlope = BitReader.readFloatStatic(stream, -997553958);
		inTangent = BitReader.readFloatStatic(stream, -1381837084);
		maxSlope = BitReader.readFloatStatic(stream, -408983134);
	}

	/**
	 * Calls flush on the shared Dispatcher instance; the version argument is not used.
	 */
	public static void flushPending(byte version) {
		try {
			Dispatcher.instance.flush();
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "fd.ac(" + ')');
		}
	}

	Keyframe() {
	}
}
