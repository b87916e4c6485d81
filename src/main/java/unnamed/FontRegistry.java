package unnamed;

/** Holds the bold font (also read as font), the active world views and the scene. */
public class FontRegistry {

	/**
	 * All static fields here are null until assigned.
	 */
	public static Font font;
	public static Font boldFont;
	public static WorldView2 activeView;
	public static WorldView2 scene;
	public static Scene worldScene;
}
