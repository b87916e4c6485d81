package unnamed;

/** Prepares pending spawns against the scene of their world view. */
public class SpawnHelper {

	/**
	 * Remembers which location stands on the spawn's tile now, so the spawn can restore it when it
	 * ends. An empty tile leaves previousId at -1.
	 */
	public static void initSpawn(WorldView2 view, PendingSpawn spawn, byte guard) {
		// Coordinates are stored multiplied, and these products are the plain values.
		int plane = spawn.plane * -1807644487;
		int x = spawn.x * -1300241925;
		int y = spawn.y * 1520132353;
		spawn.previousId = -1;
		// If there is no scene or the tile lies outside it, there is nothing to restore, and
		// previousId stays -1.
		if (view.scene == null || x < 0 || y < 0 || x >= view.scene.sizeX || y >= view.scene.sizeY) {
			return;
		}
		GroundTile tile = view.scene.tiles[plane][x][y];
		if (tile == null) {
			return;
		}
		for (int i = 0; i < tile.locations.length; i++) {
			MapManager loc = tile.locations[i];
			// The first location of the spawn's type is the one remembered.
			if (loc != null && loc.type == spawn.type * 173220327) {
				spawn.previousId = loc.id;
				spawn.previousOrientation = loc.orientation;
				spawn.previousShape = loc.shape;
				return;
			}
		}
	}
}
