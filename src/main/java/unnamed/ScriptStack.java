package unnamed;

/**
 * The script interpreter's value stacks. Op handlers push and pop through the sizes held here and
 * in StackCounter, each stored under its obfuscation multiplier.
 */
public class ScriptStack {
	/**
	 * Each stack is fixed at 1000 entries; a deeper push indexes past the end of the array.
	 */
	static int[] intStack = new int[1000];

	static String[] stringStack = new String[1000];

	static int stringStackSize = 0;

	static Object[] objectStack = new Object[1000];

	static int objectStackSize = 0;
}
