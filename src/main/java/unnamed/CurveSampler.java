package unnamed;

/**
 * Evaluates a float curve from its keys at an integer time: a cubic between neighbouring keys
 * (out tangent of the first, in tangent of the second; an unset tangent means a straight line),
 * and the curve's wrap modes before the first key and after the last. A curve without keys is 0.
 */
public class CurveSampler {

	/**
	 * Keys must be in ascending time order; the segment search relies on it.
	 */
	public static float sample(FloatCurve curve, int time, byte guard) {
		Keyframe[] keys = curve.keys;
		if (keys == null || keys.length == 0) {
			return 0.0F;
		}
		int first = timeOf(keys[0]);
		int last = timeOf(keys[keys.length - 1]);
		if (keys.length == 1 || first == last) {
			return keys[0].value;
		}
		int span = last - first;
		float change = keys[keys.length - 1].value - keys[0].value;
		// Example for keys at 0 and 10: time 25 is offset 5 in cycle 2; with FIFTH, time 13
		// mirrors to offset 7.
		if (time < first || time > last) {
			boolean before = time < first;
			WrapMode mode = before ? curve.preInfinity : curve.postInfinity;
			Keyframe end = before ? keys[0] : keys[keys.length - 1];
			if (mode == WrapMode.SECOND) {
				float slope = before ? slopeIn(keys, 0) : slopeOut(keys, keys.length - 1);
				return end.value + slope * (time - timeOf(end));
			}
			if (mode == WrapMode.THIRD || mode == WrapMode.FOURTH || mode == WrapMode.FIFTH) {
				// floorMod and floorDiv keep the offset in 0..span-1 before the first key too:
				// time -3 is offset 7 in cycle -1.
				int offset = Math.floorMod(time - first, span);
				int cycles = Math.floorDiv(time - first, span);
				if (mode == WrapMode.FIFTH && (cycles & 1) != 0) {
					offset = span - offset;
				}
				float value = inside(keys, first + offset);
				// FOURTH adds the whole curve's change once per cycle, so the curve keeps rising
				// or falling.
				return mode == WrapMode.FOURTH ? value + change * cycles : value;
			}
			return end.value;
		}
		return inside(keys, time);
	}

	static int timeOf(Keyframe key) {
		return key.frameTime * 1720703541;
	}

	static float slopeOut(Keyframe[] keys, int i) {
		// Float.MAX_VALUE marks an unset tangent.
		if (keys[i].outTangent != Float.MAX_VALUE) {
			return keys[i].outTangent;
		}
		// The last key has no next segment, so its out slope is the final segment's.
		int j = i == keys.length - 1 ? i - 1 : i;
		// Math.max(1, ...) avoids dividing by zero when two keys share a time.
		return (keys[j + 1].value - keys[j].value) / Math.max(1, timeOf(keys[j + 1]) - timeOf(keys[j]));
	}

	static float slopeIn(Keyframe[] keys, int i) {
		if (keys[i].inTangent != Float.MAX_VALUE) {
			return keys[i].inTangent;
		}
		int j = i == 0 ? 1 : i;
		return (keys[j].value - keys[j - 1].value) / Math.max(1, timeOf(keys[j]) - timeOf(keys[j - 1]));
	}

	static float inside(Keyframe[] keys, int time) {
		int i = 0;
		// Stops at the last segment, so a time equal to the last key's stays in it.
		while (i < keys.length - 2 && timeOf(keys[i + 1]) <= time) {
			i++;
		}
		Keyframe a = keys[i];
		Keyframe b = keys[i + 1];
		float width = Math.max(1, timeOf(b) - timeOf(a));
		float t = (time - timeOf(a)) / width;
		// Slopes are per time unit; scaling by width makes them per segment, as the Hermite basis
		// takes them.
		float m0 = slopeOut(keys, i) * width;
		float m1 = slopeIn(keys, i + 1) * width;
		float t2 = t * t;
		float t3 = t2 * t;
		return (2 * t3 - 3 * t2 + 1) * a.value + (t3 - 2 * t2 + t) * m0 + (-2 * t3 + 3 * t2) * b.value + (t3 - t2) * m1;
	}
}
