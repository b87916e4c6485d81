package unnamed;

/**
 * Holds the sound-engine task that feeds the players every 10 ms.
 */
public class AudioThreads {

	/**
	 * Shared by the whole client and set once the task is started.
	 */
	public static ProxyConfig playerTask;
}
