package unnamed;

import net.runelite.api.AmbientSoundEffect;

/**
 * An ambient sound queued in a world view by a location: the location's tile rectangle (start and
 * end, after rotation), its sound key and its anchor, all in the form MathUtil.normalize gives.
 * WorldView2 matches events on exactly these values when the location goes.
 */
public class QueuedEvent extends LinkedNode implements AmbientSoundEffect {

	final int viewId;
	final int type;
	final int startX;
	final int startY;
	final int endX;
	final int endY;
	final int flagKey;
	final int anchorX;
	final int anchorY;
	final LocType loc;

	public QueuedEvent(int viewId, int type, int x, int y, int rotation, LocType loc) {
		this.viewId = viewId;
		this.type = type;
		this.loc = loc;
		int width = loc.sizeX * 193539187;
		int length = loc.sizeY * -1163164861;
		// Rotations 1 and 3 are quarter turns, so width and length swap; e.g. a 2 by 1 location at
		// rotation 1 covers 1 by 2 tiles.
		if (rotation == 1 || rotation == 3) {
			width = loc.sizeY * -1163164861;
			length = loc.sizeX * 193539187;
		}
		this.startX = MathUtil.normalize(x, 0);
		this.startY = MathUtil.normalize(y, 0);
		this.endX = MathUtil.normalize(x + width, 0);
		this.endY = MathUtil.normalize(y + length, 0);
		LocType source = loc;
		// A location with variants takes its sound key and anchor from the current variant; with
		// no variant it keeps its own.
		if (loc.variants != null) {
			LocType variant = loc.getVariant(1018141127);
			if (variant != null) {
				source = variant;
			}
		}
		this.flagKey = source.tileKey * -60709049;
		this.anchorX = MathUtil.normalize(source.rawX * -2032947591, 0);
		this.anchorY = MathUtil.normalize(source.rawY * -2027149893, 0);
	}

	public int getType(int guard) {
		return this.type;
	}

	public int getX(byte guard) {
		return this.startX;
	}

	public static int getY(QueuedEvent event, byte guard) {
		return event.startY;
	}

	public int getMinX(int guard) {
		return this.endX;
	}

	public int getMinY(byte guard) {
		return this.endY;
	}

	public static int getFlagKey(QueuedEvent event, int guard) {
		return event.flagKey;
	}

	public int getAnchorX(byte guard) {
		return this.anchorX;
	}

	public int getAnchorY(byte guard) {
		return this.anchorY;
	}

	/** Takes the event out of its view's queue; the sound stops with it. */
	public void release(byte guard) {
		this.unlink();
	}

	/**
	 * Rebuilds the item pile of a tile from the view's item list: the scene shows the list's top
	 * item, or nothing once the list is empty.
	 */
	public static void updateTile(WorldView2 view, int plane, int x, int y, byte guard) {
		NodeList items = view.tileEntities[plane][x][y];
		Scene scene = view.scene;
		int index = scene.indexOf(plane, x, y);
		// An empty or missing list clears the tile's layer rather than keeping an empty pile.
		if (items == null || items.first() == null) {
			scene.itemLayers[index] = null;
		} else {
			// A new layer is built on every call from the current list.
			scene.itemLayers[index] = new ItemLayerImpl(items);
		}
	}
}
