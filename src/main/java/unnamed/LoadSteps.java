package unnamed;

/**
 * Moves start-up on to another load step (PaletteUtil's ids); SocialManager.advanceLoader runs it.
 */
public class LoadSteps {

	static void setStep(int step, int guard) {
		// Only records the step; SocialManager.advanceLoader acts on it later.
		client.loadStep = step;
	}
}
