/*
 * Holds an integer id, stored multiplied by a constant, together with an arbitrary value, and
 * compares two keys by their ids and values. Hash codes are the identity hash inherited from
 * Object, and two static helpers read fields of a PacketBuffer.
 */
package unnamed;

public class CacheKey {

	static final int BASE_HASH = 10;
	public Object value;
	public final int id;

	public boolean matchesKey(Object object) {
		if (!(object instanceof CacheKey))
			return false;
		CacheKey key = (CacheKey) object;
		if (null == key.value && this.value != null)
			return false;
		if (null == this.value && key.value != null)
			return false;
		// Both ids go through the same odd multiplier, so this test holds exactly when the stored
		// ids match.
		if (key.id * 1961181607 == 1961181607 * this.id
				&& key.value.equals(this.value))
			return true;
		return false;
	}

	public CacheKey(int id, Object value) {
		this.id = id * -83929577;
		this.value = value;
	}

	@Override
	public int hashCode() {
		try {
			return super.hashCode();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "xv.hashCode("
					+ ')');
		}
	}

	public static boolean isFlagged(PacketBuffer buffer) {
		return buffer.flagged;
	}

	@Override
	public boolean equals(Object object) {
		try {
			if (!(object instanceof CacheKey))
				return false;
			CacheKey key = (CacheKey) object;
			if (null == key.value && this.value != null)
				return false;
			if (null == this.value && key.value != null)
				return false;
			// Unlike matchesKey, two keys whose values are both null compare equal here once their
			// ids match.
			if (key.id * 1961181607 == 1961181607 * this.id
					&& (key.value == null || key.value.equals(this.value)))
				return true;
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "xv.equals(" + ')');
		}
	}

	public static int hashCodeStatic(CacheKey key) {
		if (key == null)
			return key.hashCode();
		return key.superHashCode();
	}

	public int baseHashCode() {
		return super.hashCode();
	}

	public int baseHashCodeAlt() {
		return super.hashCode();
	}

	public static RenderContext getBuffer(PacketBuffer buffer) {
		if (buffer == null) {
			buffer.prepare();
		}
		return buffer.buffer;
	}

	/**
	 * The value stays null with this constructor, so under equals such keys match on id alone.
	 */
	public CacheKey(int id) {
		this.id = id * -83929577;
	}

	private int superHashCode() {
		return super.hashCode();
	}
}
