/*
 * A node with a second doubly linked chain (prev2/next2) beside the links it inherits; the unlink
 * methods splice it out of that chain and clear both links.
 */
package unnamed;

public class Definition extends LinkedNode {

	public Definition prev2;

	public Definition next2;

	public long timestamp;

	public Definition getPrev() {
		return this.prev2;
	}

	public static boolean getHideUsername(SettingsStore store) {
		if (store == null) {
			store.isHideUsername();
		}

		return store.hideUsername;
	}

	public void removeFromList() {
		// Only next2 is checked, so a linked node must have both neighbours set; clearing both
		// links makes a second call do nothing.
		if (this.next2 != null) {
			this.next2.prev2 = this.prev2;
			this.prev2.next2 = this.next2;
			this.prev2 = null;
			this.next2 = null;
		}

	}

	public void unlink2() {
		if (this.next2 != null) {
			this.next2.prev2 = this.prev2;
			this.prev2.next2 = this.next2;
			this.prev2 = null;
			this.next2 = null;
		}

	}

	public void onRemoved() {
		this.unlink2();
	}

	public void detach2() {
		if (this.next2 != null) {
			this.next2.prev2 = this.prev2;
			this.prev2.next2 = this.next2;
			this.prev2 = null;
			this.next2 = null;
		}

	}

	public static String readNullableString(BitReader data) {
		if (data == null) {
			return data.readStringStaticTerminated();
		} else if (0 == data.data[data.offset * 1216585693]) {
			// a zero byte marks an absent string; consume it
			data.offset -= 290410379;
			return null;
		} else {
			return data.readString((byte) -57);
		}
	}
}
