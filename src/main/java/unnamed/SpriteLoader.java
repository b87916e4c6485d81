package unnamed;

/** Decodes the first frame of sprite file bytes (see SpriteDecoder); null bytes give null. */
public class SpriteLoader {

	public static Raster load(byte[] data, int guard) {
		if (data == null) {
			return null;
		}
		SpriteDecoder.decode(data);
		Sprite[] sprites = SpriteDecoder.toSprites();
		// The buffers are dropped only after toSprites has copied the frames out.
		SpriteBufferReset.reset(guard);
		// Only frame 0 is returned; a file with zero frames throws here.
		return sprites[0];
	}

	/** The sprite that a map element's definition names; null for none. */
	Sprite loadSprite(PathEntry element, byte guard) {
		return (Sprite) element.getRaster(false, 454673389);
	}
}
