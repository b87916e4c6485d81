package unnamed;

/** Refreshes a tile's item pile in the top-level world view. */
public class TileRefresher {

	public static void refresh(int plane, int x, int y, int guard) {
		// Does nothing at all until a top-level world view is set.
		if (WorldViewHolder.topLevel != null) {
			QueuedEvent.updateTile(WorldViewHolder.topLevel, plane, x, y, (byte) 0);
		}
	}
}
