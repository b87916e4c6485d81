package unnamed;

/**
 * Script value helpers.
 */
public class ScriptUtil {
	// A component's target mask: the six flag bits above its ten op bits (bits 1-10).
	static int toScriptInt(int flags, int guard) {
		return flags >> 11 & 63;
	}
}
