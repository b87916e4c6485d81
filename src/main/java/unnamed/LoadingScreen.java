package unnamed;

/**
 * The "loading" notice shown over the game while a map loads behind it.
 */
public class LoadingScreen {

	boolean visible;

	void show() {
		this.visible = true;
		// Only raises visible; nothing in this class lowers it.
		SecondaryIndex.redrawRequested = true;
	}
}
