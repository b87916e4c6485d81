package unnamed;

/**
 * The start-up loading bar: how far loading has got (0 to 100) and the text under the bar.
 * A change asks the title screen to redraw.
 */
public class LoadingBar {

	static int percent;

	static String text = "";

	static void setProgress(int percent, String text, int guard) {
		LoadingBar.percent = percent;
		LoadingBar.text = text;
		// Every call flags a redraw, even when neither value changed.
		SecondaryIndex.redrawRequested = true;
	}
}
