/*
 * Holds one key and one value, both fixed at construction. Two pairs are equal when their keys
 * match and their values match, where null matches only null and anything else is compared with
 * equals. Every hash method returns key hash plus 31 times value hash, with null counting as 0.
 * That makes them interchangeable and consistent with equals. initBuffers separately sets
 * Responses.holder to a new table sized by CAPACITY.
 */
package unnamed;

public class ObjectPair {
	
	/**
	 * Initial size passed to NodeHashTable2 by initBuffers.
	 */
	static final int CAPACITY = 32;
	
	public final Object value;
	public final Object key;

	public ObjectPair(Object key, Object value) {
		this.key = key;
		this.value = value;
	}

	@Override
	public String toString() {
		try {
			// String concatenation renders null as "null". For example, key 5 with value null
			// gives "5, null".
			return key + ", " + value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "vt.toString(" + ')');
		}
	}

	@Override
	public boolean equals(Object other) {
		try {
			// Any non-ObjectPair argument, or null, is unequal.
			if (other != null && other instanceof ObjectPair) {
				ObjectPair pair = (ObjectPair) other;
				// A null key equals only a null key. A non-null key is compared with equals
				// against the other key.
				if (null == this.key) {
					if (pair.key != null) {
						return false;
					}
				} else if (!this.key.equals(pair.key)) {
					return false;
				}

				if (null == this.value) {
					if (pair.value != null) {
						return false;
					}
				} else if (!this.value.equals(pair.value)) {
					return false;
				}

				return true;
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "vt.equals(" + ')');
		}
	}

	/**
	 * Worked example with Integer parts: key 2 and value 3 give 2 + 3*31 = 95. A null key with
	 * value 1 gives 31. Sums wrap on int overflow.
	 */
	public static int hashOf(ObjectPair pair) {
		int hash = 0;
		if (null != pair.key) {
			hash += pair.key.hashCode();
		}

		if (null != pair.value) {
			hash += pair.value.hashCode() * 31;
		}

		return hash;
	}

	public static String describe(ObjectPair keyValuePair) {
		if (keyValuePair == null) {
			keyValuePair.computeHash();
		}

		// Same format as toString, but without wrapping failures.
		return keyValuePair.key + ", " + keyValuePair.value;
	}

	public int computeHash() {
		int hash = 0;
		if (null != this.key) {
			hash += this.key.hashCode();
		}

		if (null != this.value) {
			hash += this.value.hashCode() * 31;
		}

		return hash;
	}

	/**
	 * Static form of equals with pair as the receiver, applying the same null-matching rules
	 * without wrapping.
	 */
	public static boolean equalsPair(ObjectPair pair, Object other) {
		if (pair == null) {
			pair.computeHashValue();
		}

		if (other != null && other instanceof ObjectPair) {
			ObjectPair that = (ObjectPair) other;
			if (null == pair.key) {
				if (that.key != null) {
					return false;
				}
			} else if (!pair.key.equals(that.key)) {
				return false;
			}

			if (null == pair.value) {
				if (that.value != null) {
					return false;
				}
			} else if (!pair.value.equals(that.value)) {
				return false;
			}

			return true;
		} else {
			return false;
		}
	}

	public int computeHashValue() {
		int hash = 0;
		if (null != this.key) {
			hash += this.key.hashCode();
		}

		if (null != this.value) {
			hash += this.value.hashCode() * 31;
		}

		return hash;
	}

	@Override
	public int hashCode() {
		try {
			int hash = 0;
			if (null != this.key) {
				hash += this.key.hashCode();
			}

			if (null != this.value) {
				hash += this.value.hashCode() * 31;
			}

			return hash;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "vt.hashCode(" + ')');
		}
	}

	static void initBuffers(int check) {
		try {
			// Each call replaces whatever table Responses.holder referenced with a fresh one of 32
			// slots.
			Responses.holder = new NodeHashTable2(CAPACITY);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "vt.ao(" + ')');
		}
	}
}
