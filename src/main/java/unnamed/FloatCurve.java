/*
 * Loads a keyed float curve from a BitReader and turns it into a lookup table indexed by integer
 * time. A read method fills the two wrap modes, a flag and a chain of Keyframe objects. A build
 * method then records the first and last key times, asks CurveSampler for one value per integer
 * time between them, clears the keys, and samples one step past each end for the edge values. The
 * sample methods then answer any time from the table or from those edge values. The key-search
 * methods index the key array, so they must run before a build; they share a cursor that remembers
 * the last key found.
 */
package unnamed;

public class FloatCurve {

	static final int KEY_STRIDE = 2;

	/**
	 * Filled in stream order, with each key linked to the next. The build methods set it to null,
	 * so key searches and keyAt must run before a build.
	 */
	Keyframe[] keys;

	/**
	 * One entry for each integer time from the first to the last key time inclusive, stored at
	 * index time minus the first time.
	 */
	float[] samples;

	float minTime;

	float spanEnd;

	float spanStart;

	float maxSample;

	/**
	 * Set by the build methods from the first key's time and read back through firstTimeOf.
	 * lastTime is set the same way from the last key and read through getLastTime.
	 */
	int firstTime;

	int lastTime;

	/**
	 * Chosen from five WrapMode values by a stream byte. Each read method falls back to FIRST when
	 * the pick yields null.
	 */
	WrapMode preInfinity;

	WrapMode postInfinity;

	boolean looping;

	/**
	 * Starts true and is set again whenever a key search moves the cursor to a different key.
	 */
	boolean dirty = true;

	float rightCache;

	/**
	 * Index of the key that the last search returned. Every search method reads it as cursor *
	 * 291283811 and writes it as result * 2116679243.
	 */
	int cursor = 0;

	boolean sorted;

	/**
	 * Curve value one step after the last key time, returned for any later time.
	 */
	float rightValue;

	float minValue;

	float minSample;

	float scale;

	float leftCache;

	float cacheValue;

	boolean flagged;

	// Power-basis coefficients, set by HttpMethod.computeCubicCoefficients.
	float cubic;
	float quadratic;
	float linear;
	float constant;

	/**
	 * Curve value one step before the first key time, returned for any earlier time.
	 */
	float leftValue;

	static final String ACCESS_TOKEN_KEY = "JX_ACCESS_TOKEN";

	/**
	 * Returns null when the search gives -1, meaning a time outside the built range, or an index
	 * past the end of the keys.
	 */
	Keyframe keyAt(float time) {
		int index = findKeyIndex(time, -2120944882);
		if (index < 0 || index >= keys.length) return null;
		return keys[index];
	}

	/**
	 * Stream layout: an unsigned short key count, one byte passed to Validator.check, one byte
	 * each for the pre and post wrap modes, a flag byte that is true when nonzero, then count
	 * keyframes. Returns the count. A zero count leaves an empty array, and the build methods read
	 * keys[0], so a curve needs at least one key before it is built.
	 */
	int readKeys(BitReader reader, int p2, int p3) {
		try {
			int count = reader.readUnsignedShort(1111754451);
			Validator.check(reader.readUnsignedByte((byte) -35), 292421332);
			int preIndex = reader.readUnsignedByte((byte) -104);
			// When pick yields null, the mode falls back to FIRST, unless p3 is -376263658, in
			// which case it throws instead.
			WrapMode preInfinity = (WrapMode) ArrayUtil.pick(new WrapMode[]{WrapMode.FIRST, WrapMode.SECOND, WrapMode.THIRD, WrapMode.FOURTH, WrapMode.FIFTH}, preIndex, -1006641339);
			if (null == preInfinity) {
				if (p3 == -376263658) throw new IllegalStateException();
				preInfinity = WrapMode.FIRST;
			}
			this.preInfinity = preInfinity;
			int postIndex = reader.readUnsignedByte((byte) -67);
			WrapMode postInfinity = (WrapMode) ArrayUtil.pick(new WrapMode[]{WrapMode.FIRST, WrapMode.SECOND, WrapMode.THIRD, WrapMode.FOURTH, WrapMode.FIFTH}, postIndex, -1006641339);
			if (postInfinity == null) {
				if (p3 == -376263658) throw new IllegalStateException();
				postInfinity = WrapMode.FIRST;
			}
			this.postInfinity = postInfinity;
			flagged = reader.readUnsignedByte((byte) -99) != 0;
			keys = new Keyframe[count];
			Keyframe prev = null;
			for (int k = 0; k < count; k++) {
				if (p3 == -376263658) throw new IllegalStateException();
				Keyframe keyframe = new Keyframe();
				keyframe.readKeyframe(reader, p2, (byte) 22);
				keys[k] = keyframe;
				// Links each key to its successor so the searches can test the next key's time
				// directly. The last key's next stays null.
				if (null != prev) {
					if (p3 == -376263658) throw new IllegalStateException();
					prev.next = keyframe;
				}
				prev = keyframe;
			}
			return count;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ff.af(" + ')');
		}
	}

	/**
	 * Example: keys at times 10 and 14 give a sampleCount of 4 and a samples array of 5. The loop
	 * fills times 10 to 14 into indices 0 to 4, then leftValue is sampled at 9 and rightValue at
	 * 15. This must follow a read method, since it reads the first and last keys.
	 */
	void buildSamples(int p1) {
		try {
		// firstTime and lastTime must be set before sampleCount and the loop, because both read
		// them back through firstTimeOf and getLastTime.
		firstTime = keys[0].frameTime * 1451069983;
		lastTime = keys[keyCount((byte) 1) - 1].frameTime * 1984554257;
		samples = new float[sampleCount((byte) -28) + 1];
		for (int t = firstTimeOf(this, (byte) 104); t <= getLastTime(this, 79226392); t++) {
			if (p1 >= 2102783434) throw new IllegalStateException();
			samples[t - firstTimeOf(this, (byte) 127)] = CurveSampler.sample(this, t, (byte) -13);
		}
		// keys is cleared before the two edge values are sampled, so those two CurveSampler calls
		// run while keys is null.
		keys = null;
		leftValue = CurveSampler.sample(this, firstTimeOf(this, (byte) 57) - 1, (byte) -89);
		rightValue = CurveSampler.sample(this, getLastTime(this, 280001911) + 1, (byte) -71);
	} catch (RuntimeException exception) {
		throw ExceptionWrapper.wrap(exception, "ff.aw(" + ')');
	}
	}

	/**
	 * Example, with first time 10 and last time 14: index 8 returns leftValue, 16 returns
	 * rightValue, and 12 returns samples[2]. A build must come first, since only the build
	 * allocates samples.
	 */
	public float sampleAt(int index, byte version) {
		try {
			if (index < firstTimeOf(this, (byte) 113)) return leftValue;
		if (index > getLastTime(this, -837042100)) return rightValue;
		return samples[index - firstTimeOf(this, (byte) 114)];
		} catch (RuntimeException exception) {
		throw ExceptionWrapper.wrap(exception, "ff.at(" + ')');
	}
	}

	/**
	 * Reads the stored lastTime through its multiplier; p2 does not change the result.
	 */
	public static int getLastTime(FloatCurve curve, int p2) {
		if (curve == null) curve.getLastTimeUnchecked(p2);
		try {
			return curve.lastTime * -676408603;
		} catch (RuntimeException exception) {
		throw ExceptionWrapper.wrap(exception, "ff.ap(" + ')');
	}
		
		
	}

	int getFirstTime() {
		return -516697813 * firstTime;
	}

	/**
	 * Last time minus first time, which is one less than the length of the samples array the build
	 * allocates.
	 */
	int sampleCount(byte version) {
		try {
			return getLastTime(this, 684385588) - firstTimeOf(this, (byte) 10);
		} catch (RuntimeException exception) {
		throw ExceptionWrapper.wrap(exception, "ff.aq(" + ')');
	}
		
	}

	// Finds the keyframe whose span contains the time, trying the cached cursor before a binary search.
	int findKeyIndex(float time, int p2) {
		try {
			// Fast path: the cached key still fits when its time is at or below the query and its
			// next key is missing or later.
			if (cursor * 291283811 >= 0 && 1720703541 * keys[291283811 * cursor].frameTime <= time) {
			if (p2 >= -1916430582) throw new IllegalStateException();
			if (null == keys[cursor * 291283811].next) return cursor * 291283811;
			if (p2 >= -1916430582) throw new IllegalStateException();
			if (keys[cursor * 291283811].next.frameTime * 1720703541 > time) {
				if (p2 >= -1916430582) throw new IllegalStateException();
				return cursor * 291283811;
			}
		}
			// Outside the range from the first time to the last time the result is -1, and the
			// cursor is left unchanged.
			if (time < firstTimeOf(this, (byte) 59)) return -1;
			if (p2 >= -1916430582) throw new IllegalStateException();
			if (time > getLastTime(this, -940356251)) return -1;
			int keyCount = keyCount((byte) 1);
			int result = cursor * 291283811;
			// Binary search for an index i where key i's time is at or below the query and key
			// i+1's time is above it; an exact match on a key time returns that key. Example: with
			// keys at 0, 5 and 10 and a time of 7, middle is 1, 7 is above 5 and below 10, so the
			// result is 1.
			if (keyCount > 0) {
				if (p2 >= -1916430582) throw new IllegalStateException();
				int lowerBound = 0;
			int upperBound = keyCount - 1;
			while (true) {
				int middle = upperBound + lowerBound >> 1;
					if (time < 1720703541 * keys[middle].frameTime) {
						if (p2 >= -1916430582) throw new IllegalStateException();
						if (time > keys[middle - 1].frameTime * 1720703541) {
							if (p2 >= -1916430582) throw new IllegalStateException();
							result = middle - 1;
						break;
					}
					upperBound = middle - 1;
				} else if (time > keys[middle].frameTime * 1720703541) {
					if (p2 >= -1916430582) throw new IllegalStateException();
					if (time < 1720703541 * keys[1 + middle].frameTime) {
						if (p2 >= -1916430582) throw new IllegalStateException();
						result = middle;
					break;
				}
				lowerBound = 1 + middle;
			} else {
				result = middle;
					break;
				}
				// If the bounds cross without a match, result keeps the old cursor value.
				if (lowerBound > upperBound) break;
			}
		}
			// Moving the cursor marks the curve dirty; an unchanged result leaves dirty as it was.
			if (cursor * 291283811 != result) {
				if (p2 >= -1916430582) throw new IllegalStateException();
				cursor = 2116679243 * result;
			dirty = true;
		}
			return 291283811 * cursor;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ff.ao(" + ')');
		}

	}

	/**
	 * Gives the same key as keyAt, but throws IllegalStateException when a valid index is found
	 * and p2 is at most 681706275.
	 */
	Keyframe keyAtOrNull(float time, int p2) {
		try {
			int index = findKeyIndex(time, -1998379979);
			if (index >= 0) {
				if (p2 <= 681706275) throw new IllegalStateException();
				if (index < keys.length) return keys[index];
			}
			return null;
		} catch (RuntimeException exception) {
		throw ExceptionWrapper.wrap(exception, "ff.as(" + ')');
	}
		
	}

	/**
	 * Reads the same layout as readKeys, without the p3 checks or the exception wrapping.
	 */
	int readKeyTable(BitReader reader, int p2) {
		int count = reader.readUnsignedShort(2065450034);
		Validator.check(reader.readUnsignedByte((byte) -120), 292421332);
		int preIndex = reader.readUnsignedByte((byte) -71);
		WrapMode preInfinity = (WrapMode) ArrayUtil.pick(new WrapMode[]{WrapMode.FIRST, WrapMode.SECOND, WrapMode.THIRD, WrapMode.FOURTH, WrapMode.FIFTH}, preIndex, -1006641339);
		if (null == preInfinity) preInfinity = WrapMode.FIRST;
		this.preInfinity = preInfinity;
		int postIndex = reader.readUnsignedByte((byte) -89);
		WrapMode postInfinity = (WrapMode) ArrayUtil.pick(new WrapMode[]{WrapMode.FIRST, WrapMode.SECOND, WrapMode.THIRD, WrapMode.FOURTH, WrapMode.FIFTH}, postIndex, -1006641339);
		if (postInfinity == null) postInfinity = WrapMode.FIRST;
		this.postInfinity = postInfinity;
		flagged = reader.readUnsignedByte((byte) -63) != 0;
		keys = new Keyframe[count];
		Keyframe prev = null;
		for (int k = 0; k < count; k++) {
			Keyframe keyframe = new Keyframe();
			keyframe.readKeyframe(reader, p2, (byte) 105);
			keys[k] = keyframe;
			if (null != prev) prev.next = keyframe;
			prev = keyframe;
		}
		return count;
	}

	/**
	 * Uses the same cursor check and binary search as findKeyIndex, without the p2 checks or
	 * wrapping, and updates cursor and dirty the same way.
	 */
	int locateKey(float time) {
		if (cursor * 291283811 >= 0 && 1720703541 * keys[291283811 * cursor].frameTime <= time && (null == keys[cursor * 291283811].next || keys[cursor * 291283811].next.frameTime * 1720703541 > time)) return cursor * 291283811;
		if (time < firstTimeOf(this, (byte) 119) || time > getLastTime(this, 422727551)) return -1;
		int keyCount = keyCount((byte) 1);
		int result = cursor * 291283811;
		if (keyCount > 0) {
			int lowerBound = 0;
			int upperBound = keyCount - 1;
			while (true) {
				int middle = upperBound + lowerBound >> 1;
				if (time < 1720703541 * keys[middle].frameTime) {
					if (time > keys[middle - 1].frameTime * 1720703541) {
						result = middle - 1;
						break;
					}
					upperBound = middle - 1;
				} else if (time > keys[middle].frameTime * 1720703541) {
					if (time < 1720703541 * keys[1 + middle].frameTime) {
						result = middle;
						break;
					}
					lowerBound = 1 + middle;
				} else {
					result = middle;
					break;
				}
				if (lowerBound > upperBound) break;
			}
		}
		if (cursor * 291283811 != result) {
			cursor = 2116679243 * result;
			dirty = true;
		}
		return 291283811 * cursor;
	}

	int getStartTime() {
		return -516697813 * firstTime;
	}

	/**
	 * Static form of locateKey, working on the given curve's keys and cursor.
	 */
	public static int locateKeyStatic(FloatCurve curve, float time) {
		if (curve.cursor * 291283811 >= 0 && 1720703541 * curve.keys[291283811 * curve.cursor].frameTime <= time && (null == curve.keys[curve.cursor * 291283811].next || curve.keys[curve.cursor * 291283811].next.frameTime * 1720703541 > time)) return curve.cursor * 291283811;
		if (time < firstTimeOf(curve, (byte) 21) || time > getLastTime(curve, -456483105)) return -1;
		int keyCount = curve.keyCount((byte) 1);
		int result = curve.cursor * 291283811;
		if (keyCount > 0) {
			int lowerBound = 0;
			int upperBound = keyCount - 1;
			while (true) {
				int middle = upperBound + lowerBound >> 1;
				if (time < 1720703541 * curve.keys[middle].frameTime) {
					if (time > curve.keys[middle - 1].frameTime * 1720703541) {
						result = middle - 1;
						break;
					}
					upperBound = middle - 1;
				} else if (time > curve.keys[middle].frameTime * 1720703541) {
					if (time < 1720703541 * curve.keys[1 + middle].frameTime) {
						result = middle;
						break;
					}
					lowerBound = 1 + middle;
				} else {
					result = middle;
					break;
				}
				if (lowerBound > upperBound) break;
			}
		}
		if (curve.cursor * 291283811 != result) {
			curve.cursor = 2116679243 * result;
			curve.dirty = true;
		}
		return 291283811 * curve.cursor;
	}

	/**
	 * Same layout and result as readKeyTable.
	 */
	int readKeyTableAlt(BitReader reader, int p2) {
		int count = reader.readUnsignedShort(763043477);
		Validator.check(reader.readUnsignedByte((byte) -80), 292421332);
		int preIndex = reader.readUnsignedByte((byte) -70);
		WrapMode preInfinity = (WrapMode) ArrayUtil.pick(new WrapMode[]{WrapMode.FIRST, WrapMode.SECOND, WrapMode.THIRD, WrapMode.FOURTH, WrapMode.FIFTH}, preIndex, -1006641339);
		if (null == preInfinity) preInfinity = WrapMode.FIRST;
		this.preInfinity = preInfinity;
		int postIndex = reader.readUnsignedByte((byte) -85);
		WrapMode postInfinity = (WrapMode) ArrayUtil.pick(new WrapMode[]{WrapMode.FIRST, WrapMode.SECOND, WrapMode.THIRD, WrapMode.FOURTH, WrapMode.FIFTH}, postIndex, -1006641339);
		if (postInfinity == null) postInfinity = WrapMode.FIRST;
		this.postInfinity = postInfinity;
		flagged = reader.readUnsignedByte((byte) -110) != 0;
		keys = new Keyframe[count];
		Keyframe prev = null;
		for (int k = 0; k < count; k++) {
			Keyframe keyframe = new Keyframe();
			keyframe.readKeyframe(reader, p2, (byte) 70);
			keys[k] = keyframe;
			if (null != prev) prev.next = keyframe;
			prev = keyframe;
		}
		return count;
	}

	int getFirstTimeRaw() {
		return -516697813 * firstTime;
	}

	int getFirstTimeScaled() {
		return -516697813 * firstTime;
	}

	int getLastTimeOffset() {
		return lastTime * -676408603;
	}

	/**
	 * Static form of readKeyTable that fills the given curve.
	 */
	public static int readKeyTableStatic(FloatCurve curve, BitReader reader, int p2) {
		if (curve == null) curve.rebuildSamplesNow();
		int count = reader.readUnsignedShort(-912779801);
		Validator.check(reader.readUnsignedByte((byte) -94), 292421332);
		int preIndex = reader.readUnsignedByte((byte) -105);
		WrapMode preInfinity = (WrapMode) ArrayUtil.pick(new WrapMode[]{WrapMode.FIRST, WrapMode.SECOND, WrapMode.THIRD, WrapMode.FOURTH, WrapMode.FIFTH}, preIndex, -1006641339);
		if (null == preInfinity) preInfinity = WrapMode.FIRST;
		curve.preInfinity = preInfinity;
		int postIndex = reader.readUnsignedByte((byte) -9);
		WrapMode postInfinity = (WrapMode) ArrayUtil.pick(new WrapMode[]{WrapMode.FIRST, WrapMode.SECOND, WrapMode.THIRD, WrapMode.FOURTH, WrapMode.FIFTH}, postIndex, -1006641339);
		if (postInfinity == null) postInfinity = WrapMode.FIRST;
		curve.postInfinity = postInfinity;
		curve.flagged = reader.readUnsignedByte((byte) -54) != 0;
		curve.keys = new Keyframe[count];
		Keyframe prev = null;
		for (int k = 0; k < count; k++) {
			Keyframe keyframe = new Keyframe();
			keyframe.readKeyframe(reader, p2, (byte) 86);
			curve.keys[k] = keyframe;
			if (null != prev) prev.next = keyframe;
			prev = keyframe;
		}
		return count;
	}

	int getLastTimeAlt() {
		return lastTime * -676408603;
	}

	int getLastTimeBiased() {
		return lastTime * -676408603;
	}

	/**
	 * Same steps as buildSamples, without the p1 check or wrapping. The key array is consumed, so
	 * a second call needs a new read first.
	 */
	void rebuildSamples() {
		firstTime = keys[0].frameTime * 1451069983;
		lastTime = keys[keyCount((byte) 1) - 1].frameTime * 1984554257;
		samples = new float[sampleCount((byte) -41) + 1];
		for (int t = firstTimeOf(this, (byte) 125); t <= getLastTime(this, 144742098); t++) {
			samples[t - firstTimeOf(this, (byte) 115)] = CurveSampler.sample(this, t, (byte) 2);
		}
		keys = null;
		leftValue = CurveSampler.sample(this, firstTimeOf(this, (byte) 127) - 1, (byte) -80);
		rightValue = CurveSampler.sample(this, getLastTime(this, 997903727) + 1, (byte) -28);
	}

	/**
	 * Static form of rebuildSamples for the given curve.
	 */
	public static void rebuildSamplesStatic(FloatCurve curve) {
		curve.firstTime = curve.keys[0].frameTime * 1451069983;
		curve.lastTime = curve.keys[curve.keyCount((byte) 1) - 1].frameTime * 1984554257;
		curve.samples = new float[curve.sampleCount((byte) 33) + 1];
		for (int t = firstTimeOf(curve, (byte) 126); t <= getLastTime(curve, -1959976028); t++) {
			curve.samples[t - firstTimeOf(curve, (byte) 100)] = CurveSampler.sample(curve, t, (byte) -5);
		}
		curve.keys = null;
		curve.leftValue = CurveSampler.sample(curve, firstTimeOf(curve, (byte) 118) - 1, (byte) -49);
		curve.rightValue = CurveSampler.sample(curve, getLastTime(curve, -1788074213) + 1, (byte) 2);
	}

	/**
	 * Applies the encoding to the world state with a factor of 1.0.
	 */
	public static void drawTo(WorldState worldState, Encoding encoding) {
		if (worldState == null) worldState.reset();
		worldState.apply(encoding, 1.0F, 830928247);
	}

	/**
	 * Same lookup as sampleAt, without the wrapping.
	 */
	public float sampleValue(int time) {
		if (time < firstTimeOf(this, (byte) 89)) return leftValue;
		if (time > getLastTime(this, 642450293)) return rightValue;
		return samples[time - firstTimeOf(this, (byte) 30)];
	}

	/**
	 * Returns zero when keys is null, which is always the case after a build. With keys null, any
	 * version other than 1 throws, and the wrapper rethrows it.
	 */
	int keyCount(byte version) {
		try {
			if (null == keys) {
				if (version != 1) throw new IllegalStateException();
				return 0;
			}
			return keys.length;
		} catch (RuntimeException exception) {
		throw ExceptionWrapper.wrap(exception, "ff.al(" + ')');
	}
		
	}

	FloatCurve() {
	}

	/**
	 * Reads firstTime through the same multiplier that every first-time getter uses.
	 */
	public static int firstTimeOf(FloatCurve curve, byte version) {
		if (curve == null) curve.getLastTimeMirror(version);
		try {
			return -516697813 * curve.firstTime;
		} catch (RuntimeException exception) {
		throw ExceptionWrapper.wrap(exception, "ff.ac(" + ')');
	}
		
	}

	/**
	 * Same search and cursor update as locateKey.
	 */
	int locateKeyOffset(float time) {
		if (cursor * 291283811 >= 0 && 1720703541 * keys[291283811 * cursor].frameTime <= time && (null == keys[cursor * 291283811].next || keys[cursor * 291283811].next.frameTime * 1720703541 > time)) return cursor * 291283811;
		if (time < firstTimeOf(this, (byte) 111) || time > getLastTime(this, -181733762)) return -1;
		int keyCount = keyCount((byte) 1);
		int result = cursor * 291283811;
		if (keyCount > 0) {
			int lowerBound = 0;
			int upperBound = keyCount - 1;
			while (true) {
				int middle = upperBound + lowerBound >> 1;
				if (time < 1720703541 * keys[middle].frameTime) {
					if (time > keys[middle - 1].frameTime * 1720703541) {
						result = middle - 1;
						break;
					}
					upperBound = middle - 1;
				} else if (time > keys[middle].frameTime * 1720703541) {
					if (time < 1720703541 * keys[1 + middle].frameTime) {
						result = middle;
						break;
					}
					lowerBound = 1 + middle;
				} else {
					result = middle;
					break;
				}
				if (lowerBound > upperBound) break;
			}
		}
		if (cursor * 291283811 != result) {
			cursor = 2116679243 * result;
			dirty = true;
		}
		return 291283811 * cursor;
	}

	Keyframe keyAtTime(float time) {
		int index = findKeyIndex(time, -2013839746);
		if (index < 0 || index >= keys.length) return null;
		return keys[index];
	}

	/**
	 * Same count as keyCount, without the version check.
	 */
	int getKeyCount() {
		if (null == keys) return 0;
		return keys.length;
	}

	/**
	 * Static form of sampleValue for the given curve.
	 */
	public static float sampleStatic(FloatCurve curve, int time) {
		if (curve == null) curve.getLastTimeUnchecked(time);
		if (time < firstTimeOf(curve, (byte) 5)) return curve.leftValue;
		if (time > getLastTime(curve, 1424853330)) return curve.rightValue;
		return curve.samples[time - firstTimeOf(curve, (byte) 110)];
	}

	/**
	 * Returns the first time, the same value as firstTimeOf.
	 */
	int getLastTimeMirror(byte version) {
		try {
			return -516697813 * firstTime;
		} catch (RuntimeException exception) {
		throw ExceptionWrapper.wrap(exception, "ff.ac(" + ')');
	}
		
	}

	/**
	 * Same steps as rebuildSamples for the given curve.
	 */
	public static void rebuildSamplesFrom(FloatCurve curve) {
		if (curve == null) {
			curve.rebuildSamplesNow();
			return;
		}
		curve.firstTime = curve.keys[0].frameTime * 1451069983;
		curve.lastTime = curve.keys[curve.keyCount((byte) 1) - 1].frameTime * 1984554257;
		curve.samples = new float[curve.sampleCount((byte) -54) + 1];
		for (int t = firstTimeOf(curve, (byte) 10); t <= getLastTime(curve, 834747381); t++) {
			curve.samples[t - firstTimeOf(curve, (byte) 40)] = CurveSampler.sample(curve, t, (byte) -114);
		}
		curve.keys = null;
		curve.leftValue = CurveSampler.sample(curve, firstTimeOf(curve, (byte) 73) - 1, (byte) -79);
		curve.rightValue = CurveSampler.sample(curve, getLastTime(curve, -1367308898) + 1, (byte) -121);
	}

	void rebuildSamplesNow() {
		firstTime = keys[0].frameTime * 1451069983;
		lastTime = keys[keyCount((byte) 1) - 1].frameTime * 1984554257;
		samples = new float[sampleCount((byte) -54) + 1];
		for (int t = firstTimeOf(this, (byte) 10); t <= getLastTime(this, 834747381); t++) {
			samples[t - firstTimeOf(this, (byte) 40)] = CurveSampler.sample(this, t, (byte) -114);
		}
		keys = null;
		leftValue = CurveSampler.sample(this, firstTimeOf(this, (byte) 73) - 1, (byte) -79);
		rightValue = CurveSampler.sample(this, getLastTime(this, -1367308898) + 1, (byte) -121);
	}

	/**
	 * Same value as sampleCount: after a build, the length of samples minus one.
	 */
	int getSpan() {
		return getLastTime(this, -1630795611) - firstTimeOf(this, (byte) 9);
	}

	/**
	 * Same value as getLastTime.
	 */
	int getLastTimeUnchecked(int p1) {
		try {
			return lastTime * -676408603;
		} catch (RuntimeException exception) {
		throw ExceptionWrapper.wrap(exception, "ff.ap(" + ')');
	}
		
	}
}
