package unnamed;

import java.util.Map;

/**
 * A client script: its instructions (opcodes with an int or a string operand each), its switch
 * tables, and how many int and string locals and arguments it takes. Decoded scripts are cached
 * by id.
 */
public class ScriptContext extends Definition {
	/**
	 * Holds at most 128 decoded scripts.
	 */
	static final LruCache cache = new LruCache(128);

	// Set while the client waits for its first load to finish.
	static boolean loadingPending = true;

	int[] opcodes;
	int[] intOperands;
	String[] stringOperands;
	int localIntCount;
	int localStringCount;
	int intArgumentCount;
	int stringArgumentCount;
	// For each switch table: case value to relative jump.
	Map<Integer, Integer>[] switches;

	// A fresh block of key bytes, sent when the client has none stored.
	static byte[] createBytes(short guard) {
		// Returns a new 16-byte array from SecureRandom on every call; nothing is reused.
		byte[] bytes = new byte[16];
		new java.security.SecureRandom().nextBytes(bytes);
		return bytes;
	}
}
