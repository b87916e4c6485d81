package unnamed;

/**
 * A location placed on the scene over an inclusive rectangle of tiles on one plane, with its id,
 * type, orientation and shape.
 */
public class MapManager {

	public int plane;
	public int minX;
	public int minY;
	public int maxX;
	public int maxY;
	public int id;
	public int type;
	public int orientation;
	public int shape;

	/** Drops an interface group's loaded components, so its next use loads them again. */
	public static void refresh(int group, int guard) {
		InterfaceHolder.loader.components[group] = null;
	}
}
