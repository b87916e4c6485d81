package unnamed;

/**
 * The third audio setting (stored multiplied, read as bufferSize * -246449449): the number of
 * players the sound-engine task holds, 0 for none. Also carries an arguments array.
 */
public class AudioOutputRate {

	/**
	 * Never the plain count; read it as bufferSize * -246449449.
	 */
	public static int bufferSize;

	Object[] arguments;

	Object[] getArguments() {
		return arguments;
	}
}
