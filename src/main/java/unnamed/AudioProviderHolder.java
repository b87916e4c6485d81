package unnamed;

/**
 * Holds what the start-up creates its sound player with.
 */
public class AudioProviderHolder {

	public static AudioProviderHolder provider = new AudioProviderHolder();

	/**
	 * Every call returns a new player.
	 */
	PcmPlayer createPlayer(int guard) {
		return new PcmPlayer();
	}
}
