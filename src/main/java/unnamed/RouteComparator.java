/*
 * Orders ChatPlayerInfo entries for a Comparator. When both entries are on the client's current
 * world, their name keys decide, in an order set by the reversed flag; otherwise BaseComparator's
 * compareFallback decides. compare goes through compareTiles, which wraps any RuntimeException
 * with ErrorWrapper. compareDirect, compareCost and compareDistance give the same result without
 * that guard. The class also carries unrelated static helpers: an angle computation, a key index
 * from a Location, storing two archives into HealthBarDefinition, and checking and storing the
 * audio output rate.
 */
package unnamed;

public class RouteComparator extends BaseComparator {
	static int counter = 0;
	/**
	 * When true, ci1's name key is compared against ci2's; when false the two are swapped. This
	 * flips the sign of the result for same-world pairs only.
	 */
	final boolean reversed;
	static final int INITIAL_CAPACITY = 10;
	static final int HASH_SEED = 1076101408;

	public static int getKeyIndex(Location location) {
		// Only positionY feeds the product, which wraps silently on int overflow.
		return -397258981 * location.positionY;
	}

	// Angle in 2048ths of a full turn, shifted back by a quarter turn
	public static int computeAngle(int x, int y, int mult) {
		try {
			// The subtraction binds before the mask, so the result is (rounded angle - 512) &
			// 0x7ff, always in 0..2047. atan2 gets x as its first argument: x=1, y=0 gives pi/2,
			// which rounds to 512 and maps to 0; x=0, y=1 gives 0 - 512 = -512, which masks to
			// 1536. mult is not used.
			return ((int) Math.round(325.94932345220167D * Math.atan2(x, y))) - 512 & 0x7ff;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "et.aw(" + ')');
		}
	}

	int compareTiles(ChatPlayerInfo ci1, ChatPlayerInfo ci2, int dummy) {
		try {
			int result;
			// A world mismatch on either entry falls through to compareFallback. The dummy checks
			// throw IllegalStateException for values at or below -1957140755, which no caller in
			// this class passes.
			if (client.worldId * -98902411 == ci1.world * 584845755) {
				if (dummy <= -1957140755) {
					throw new IllegalStateException();
				}
				if (client.worldId * -98902411 == ci2.world * 584845755) {
					if (dummy <= -1957140755) {
						throw new IllegalStateException();
					}
					if (this.reversed) {
						if (dummy <= -1957140755) {
							throw new IllegalStateException();
						}
						result = NameKey.compareKeys(ci1.getNameKey(1671722663), ci2.getNameKey(-424353270), 1591588445);
					} else {
						result = NameKey.compareKeys(ci2.getNameKey(-1271316005), ci1.getNameKey(-545436039), 1591588445);
					}
					return result;
				}
			}
			result = compareFallback(ci1, ci2, -1309674587);
			return result;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "et.af(" + ')');
		}
	}

	@Override
	public int compare(Object obj1, Object obj2) {
		try {
			// A non-ChatPlayerInfo argument raises ClassCastException here, which the catch wraps
			// like any other RuntimeException.
			return compareTiles((ChatPlayerInfo) obj1, (ChatPlayerInfo) obj2, 771071997);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "et.compare(" + ')');
		}
	}

	/**
	 * This and compareDescending both pass a value that clears compareTiles' guard, so the order
	 * they give depends only on reversed, not on which of the two is called.
	 */
	public int compareAscending(Object o1, Object o2) {
		return compareTiles((ChatPlayerInfo) o1, (ChatPlayerInfo) o2, -1577286427);
	}

	public int compareDescending(Object o1, Object o2) {
		return compareTiles((ChatPlayerInfo) o1, (ChatPlayerInfo) o2, 1926349344);
	}

	int compareDirect(ChatPlayerInfo ci1, ChatPlayerInfo ci2) {
		// Makes the same decision as compareTiles, with no dummy guard and no exception wrapping.
		return (client.worldId * -98902411 == ci1.world * 584845755) && (client.worldId * -98902411 == ci2.world * 584845755) ? reversed ? NameKey.compareKeys(ci1.getNameKey(1954960797), ci2.getNameKey(-1066819813), 1591588445) : NameKey.compareKeys(ci2.getNameKey(-19152103), ci1.getNameKey(1161651273), 1591588445) : compareFallback(ci1, ci2, -1309674587);
	}

	/**
	 * Only assigns the two static HealthBarDefinition fields; dummy is ignored.
	 */
	public static void setContext(Archive spriteArchive, Archive fontArchive, int dummy) {
		try {
			HealthBarDefinition.spriteArchive = spriteArchive;
			HealthBarDefinition.fontArchive = fontArchive;
		} catch (RuntimeException exc) {
			throw ErrorWrapper.wrap(exc, "et.af(" + ')');
		}
	}

	int compareCost(ChatPlayerInfo ci1, ChatPlayerInfo ci2) {
		return (client.worldId * -98902411 == ci1.world * 584845755) && (client.worldId * -98902411 == ci2.world * 584845755) ? reversed ? NameKey.compareKeys(ci1.getNameKey(-1152405447), ci2.getNameKey(821561924), 1591588445) : NameKey.compareKeys(ci2.getNameKey(1647138509), ci1.getNameKey(1151262388), 1591588445) : compareFallback(ci1, ci2, -1309674587);
	}

	public RouteComparator(boolean reversed) {
		this.reversed = reversed;
	}

	public static final void setSampleRate(int rate, boolean stereo, int bufferSize, byte seed) {
		try {
			// Accepts 8000 to 48000 inclusive, and anything outside throws
			// IllegalArgumentException, which the catch below wraps. For example, 44100 with seed
			// 20 is stored, while 7000 or 96000 is rejected. A seed of 12 or less throws
			// IllegalStateException whenever rate is at least 8000.
			if (rate >= 8000) {
				if (seed <= 12) {
					throw new IllegalStateException();
				}
				if (rate <= 48000) {
					// Rate and buffer size are stored multiplied by fixed constants, not as
					// passed.
					AudioOutput.sampleRate = rate * 1529152215;
					AudioOutput.stereo = stereo;
					AudioOutputRate.bufferSize = bufferSize * 198973671;
					return;
				}
				if (seed <= 12) {
					throw new IllegalStateException();
				}
			}
			throw new IllegalArgumentException();
		} catch (RuntimeException exc) {
			throw ErrorWrapper.wrap(exc, "et.ag(" + ')');
		}
	}

	int compareDistance(ChatPlayerInfo ci1, ChatPlayerInfo ci2) {
		return (client.worldId * -98902411 == ci1.world * 584845755) && (client.worldId * -98902411 == ci2.world * 584845755) ? reversed ? NameKey.compareKeys(ci1.getNameKey(1181725459), ci2.getNameKey(2143979592), 1591588445) : NameKey.compareKeys(ci2.getNameKey(-1177286663), ci1.getNameKey(-418382256), 1591588445) : compareFallback(ci1, ci2, -1309674587);
	}
}
