package unnamed;

/**
 * Loads one sprite (the first frame of a sprite file), as the start-up does for the map marker.
 */
public class ClientActions {

	/** Null while the file is not available. */
	static SpriteMask loadSprite(Archive archive, int group, int file, int guard) {
		if (!SpriteDecoder.decode(archive, group, file, guard)) {
			return null;
		}
		SpriteMask sprite = new SpriteMask();
		// The sizes come from the decoder's shared state, read through their multipliers.
		sprite.width = SpriteData.width * -867682607;
		sprite.height = 1177119463 * SpriteMetrics.height;
		sprite.xOffset = SpriteOffsets.xOffsets[0];
		sprite.yOffset = SpriteYOffsets.yOffsets[0];
		sprite.subWidth = SpriteBuffers.subWidths[0];
		sprite.subHeight = LoginNotice.subHeights[0];
		sprite.palette = SpritePalette.palette;
		sprite.pixels = SpritePixels.pixels[0];
		// This must stay after every field above has been read from the decoder state.
		SpriteBufferReset.reset(1700822083);
		return sprite;
	}
}
