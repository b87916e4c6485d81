package unnamed;

/**
 * Script value helpers.
 */
public class ScriptUtil {
	// A component's flag bits above its ten op bits (bits 1-10).
	static int toScriptInt(int flags, int guard) {
		// The unsigned shift keeps the result non-negative, and bit 31 ends up at bit 20.
		return flags >>> 11;
	}
}
