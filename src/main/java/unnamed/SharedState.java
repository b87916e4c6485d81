package unnamed;

/**
 * The current shared value that WorldView2.readSharedValue reads.
 */
public class SharedState {

	/**
	 * A single instance is built when the class loads; its value starts at 0.
	 */
	static SharedState current = new SharedState();

	int value;

	public int readValue(int guard) {
		return this.value;
	}
}
