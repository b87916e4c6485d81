/*
 * Every flag starts unset, and isSet treats any index outside 0 to 111 as unset rather than
 * throwing.
 */
package unnamed;

/**
 * 112 on/off flags.
 */
public class FlagArray {

	final boolean[] flags = new boolean[112];

	public boolean isSet(int index) {
		return index >= 0 && index < 112 && this.flags[index];
	}
}
