package unnamed;

/**
 * Flags (stored encoded, read as flags * -291557275) tested against FlagRegistry's mask.
 */
public class FlagHolder {

	int flags;

	public boolean isUnset() {
		// True when none of these flags is in the registry mask. The flags are decoded before
		// masking.
		return (FlagRegistry.instance.getMask(-2004411472) & -291557275 * this.flags) == 0;
	}
}
