/*
 * Pairs a raw name with a key derived from it by NameUtil.asciiToString under an Encoding, using
 * Encoding.DEFAULT when none is given. Equality, hashing and ordering look only at the key, so two
 * instances with different raw names but the same key are equal. toString and the name getters
 * return the raw name. Many members duplicate one another: they return a field, hash the key, or
 * compare keys with null keys placed last.
 */
package unnamed;

public class NameKey implements Comparable {
	String rawName;
	String key;
	static final int MAX_DEPTH = 6;

	/**
	 * True when key derivation produced a non-null key; the other members treat two null keys as
	 * equal to each other.
	 */
	public boolean hasKey() {
		return null != this.key;
	}

	@Override
	public int hashCode() {
		try {
			// A null key hashes to 0, consistent with equals treating two null keys as equal.
			return null == this.key ? 0 : this.key.hashCode();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xa.hashCode(" + ')');
		}
	}

	public int keyHash() {
		return this.key == null ? 0 : this.key.hashCode();
	}

	@Override
	public String toString() {
		try {
			return this.getRawName((byte) 38);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xa.toString(" + ')');
		}
	}

	public int rawNameHash() {
		// Checks key for null but hashes rawName, so it returns 0 whenever key is null even if
		// rawName is set.
		return this.key == null ? 0 : this.rawName.hashCode();
	}

	public String getRawName(byte dummy) {
		try {
			return this.rawName;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xa.af(" + ')');
		}
	}

	public NameKey(String rawName, Encoding encoding) {
		this.rawName = rawName;
		this.key = NameUtil.asciiToString(rawName, encoding, -1694582165);
	}

	public int compareKeyTo(NameKey other) {
		if (null == this.key) {
			// Same ordering as compareKeys without the guard: for example a null key against "b"
			// gives 1, and "a" against "b" gives the negative result of String.compareTo.
			return null == other.key ? 0 : 1;
		} else if (null == other.key) {
			return -1;
		} else {
			return this.key.compareTo(other.key);
		}
	}

	public boolean isSameName(Object other) {
		if (other instanceof NameKey) {
			NameKey otherKey = (NameKey) other;
			if (null == this.key) {
				return null == otherKey.key;
			} else if (null == otherKey.key) {
				return false;
			} else if (this.hashCode() != otherKey.hashCode()) {
				return false;
			} else {
				return this.key.equals(otherKey.key);
			}
		} else {
			return false;
		}
	}

	public NameKey(String rawName) {
		this.rawName = rawName;
		this.key = NameUtil.asciiToString(rawName, Encoding.DEFAULT, -562316978);
	}

	public String getKey(byte dummy) {
		try {
			return this.key;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xa.aw(" + ')');
		}
	}

	public int compareWithOther(Object other) {
		return compareKeys(this, (NameKey) other, 1591588445);
	}

	public int compareWithKey(Object other) {
		return compareKeys(this, (NameKey) other, 1591588445);
	}

	public String getName() {
		return this.rawName;
	}

	public String name() {
		return this.rawName;
	}

	public String getNormalizedKey() {
		return this.key;
	}

	public int compareWithAlt(Object other) {
		return compareKeys(this, (NameKey) other, 1591588445);
	}

	@Override
	public int compareTo(Object other) {
		try {
			return compareKeys(this, (NameKey) other, 1591588445);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xa.compareTo(" + ')');
		}
	}

	public String normalizedKey() {
		return this.key;
	}

	// Entries without a key sort after those with one.
	public static int compareKeys(NameKey first, NameKey second, int guard) {
		if (first == null) {
			return first.compareKey(first, guard);
		} else {
			try {
				if (first.key == null) {
					// The guard is checked only on paths where a key is null; when both keys are
					// set, any guard value reaches String.compareTo.
					if (guard == 1591588445) {
						if (second.key == null) {
							return 0;
						} else {
							return 1;
						}
					} else {
						throw new IllegalStateException();
					}
				} else if (null == second.key) {
					if (guard == 1591588445) {
						return -1;
					} else {
						throw new IllegalStateException();
					}
				} else {
					return first.key.compareTo(second.key);
				}
			} catch (RuntimeException e) {
				throw ExceptionWrapper.wrap(e, "xa.ac(" + ')');
			}
		}
	}

	public String asString() {
		return this.getRawName((byte) 57);
	}

	@Override
	public boolean equals(Object other) {
		try {
			if (other instanceof NameKey) {
				NameKey otherKey = (NameKey) other;
				if (null == this.key) {
					return null == otherKey.key;
				} else if (null == otherKey.key) {
					return false;
				} else if (this.hashCode() != otherKey.hashCode()) {
					return false;
				} else {
					return this.key.equals(otherKey.key);
				}
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xa.equals(" + ')');
		}
	}

	public String getKeyString() {
		return this.key;
	}

	public String keyString() {
		return this.key;
	}

	public int compareKeyWith(NameKey other) {
		if (this.key == null) {
			return other.key == null ? 0 : 1;
		} else if (null == other.key) {
			return -1;
		} else {
			return this.key.compareTo(other.key);
		}
	}

	public int compareKey(NameKey other, int guard) {
		try {
			if (this.key == null) {
				// Throws when a key is null and the guard is not 1591588445; the caught exception
				// is then rethrown through ExceptionWrapper.
				if (guard != 1591588445) {
					throw new IllegalStateException();
				}
				if (other.key == null) {
					return 0;
				}
				return 1;
			}
			if (null == other.key) {
				if (guard != 1591588445) {
					throw new IllegalStateException();
				}
				return -1;
			}
			return this.key.compareTo(other.key);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xa.ac(" + ')');
		}
	}

	public int getKeyHash() {
		return this.key == null ? 0 : this.key.hashCode();
	}

	public boolean hasKey(int guard) {
		try {
			boolean set;
			if (null != this.key) {
				// A wrong guard fails only when the key is set; a null key returns false for any
				// guard.
				if (guard != 846964310) {
					throw new IllegalStateException();
				}
				set = true;
			} else {
				set = false;
			}
			return set;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xa.at(" + ')');
		}
	}

	public int compareKeyAgainst(NameKey other) {
		if (this.key == null) {
			return other.key == null ? 0 : 1;
		} else if (null == other.key) {
			return -1;
		} else {
			return this.key.compareTo(other.key);
		}
	}
}
