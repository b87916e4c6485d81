package unnamed;

import java.security.SecureRandom;
import java.util.concurrent.Callable;

/**
 * Makes a SecureRandom and draws from it once so that its seeding is done before it is used.
 */
public class RandomSeedTask implements Callable<SecureRandom> {

	@Override
	public SecureRandom call() {
		SecureRandom random = new SecureRandom();
		// The first draw forces the seeding here, on the task's thread, instead of at first use.
		random.nextInt();
		return random;
	}
}
