package unnamed;

/** One-time setup of the heat-map renderer: fills the shared colour table on first use. */
public class RenderSetup {

	public static void initialize(int guard) {
		// Skipped once the table exists, so repeated calls keep it.
		if (Cell.colorTable == null) {
			RadialBlurRenderer.initColorTable();
		}
	}
}
