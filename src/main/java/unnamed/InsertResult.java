package unnamed;

/**
 * Result of an insert into a WrappedText: the caret position after the inserted characters, and
 * whether characters were dropped by the cell or row limit. loadSprites decodes a sprite group
 * from an archive into true-colour sprites.
 */
public class InsertResult extends TextCursor {

	boolean dropped;

	InsertResult(int position, boolean dropped) {
		super(position);
		this.dropped = dropped;
	}

	public int getCaretPosition(int guard) {
		return position;
	}

	/** Decodes the frames of archive file (group, file); null when the file is not there. */
	public static Sprite[] loadSprites(Archive archive, int group, int file, int guard) {
		if (!SpriteDecoder.decode(archive, group, file, guard)) {
			return null;
		}
		Sprite[] sprites = SpriteDecoder.toSprites();
		// toSprites reads the shared decode buffers, so they are reset only after it.
		SpriteBufferReset.reset(guard);
		return sprites;
	}
}
