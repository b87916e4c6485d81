package unnamed;

/**
 * An element drawn on the world map: its world position and its position on the map. Subclasses
 * give its tile, sprite, flags and counts.
 */
public abstract class MapOverlayBase {

	/**
	 * position is the world position and mapPosition its place on the map; both are the objects
	 * passed in.
	 */
	final TextList position;
	final TextList mapPosition;

	MapOverlayBase(TextList position, TextList mapPosition) {
		this.position = position;
		this.mapPosition = mapPosition;
	}

	abstract int getFlagsA();

	abstract int getFlagsB();

	abstract int getFlagsC(byte flag);

	abstract int getFlagsD();

	abstract int getFlagsE();

	abstract Sprite getSprite(int flag);

	abstract Sprite getSpriteAlt();

	public abstract int getTileX();

	public abstract int getTileY();

	public abstract int getTileIdValue(int flag);

	abstract int getCountA();

	abstract int getCountB();

	abstract int getCountC(int flag);

	abstract int getCountD();

	abstract int getCountE();
}
