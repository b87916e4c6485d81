package unnamed;

/**
 * A location placed on the scene over an inclusive rectangle of tiles on one plane, with its id,
 * type (the layer: 0 wall, 1 wall decoration, 2 object, 3 floor decoration), orientation and shape
 * (the object file's type), drawn as its definition's model.
 */
public class MapManager extends ModelRenderable {

	public int plane;
	public int minX;
	public int minY;
	public int maxX;
	public int maxY;
	public int id;
	public int type;
	public int orientation;
	public int shape;

	@Override
	protected ModelData fetchModel(int mode) {
		LocType loc = Kind.loadConfig(this.id, (byte) 0);
		// Locations whose definition has no model (-1) draw nothing.
		return loc.model == -1 ? null : ModelStore.readModel(ObjectModels.modelsArchive, loc.model, null, null);
	}

	/** Drops an interface group's loaded components, so its next use loads them again. */
	public static void refresh(int group, int guard) {
		// Throws when group is outside the components array.
		InterfaceHolder.loader.components[group] = null;
	}
}
