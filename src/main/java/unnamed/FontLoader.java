package unnamed;

/** Loads fonts by key: glyph sprites from the sprite archive, metrics from the font archive. */
public class FontLoader extends ResourceLoader {

	public FontLoader(Archive sprites, Archive fonts) {
		super(sprites, fonts);
	}

	public java.util.HashMap load(ResourceKey[] keys, int guard) {
		// guard is unused; returns the map that loadResources builds.
		return loadResources(keys);
	}
}
