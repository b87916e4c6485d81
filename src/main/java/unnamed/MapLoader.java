/*
 * Holds a scene graph, a path finder, a render buffer and entry arrays, and provides static
 * helpers for starting a map load around a region center and for applying update flags read from a
 * packet. loadMap builds a MapLoadTask, registers it as client.mapLoadTask and starts it.
 * Depending on the game state, the load either begins at once or the loading screen is shown and
 * the load is queued.
 */
package unnamed;

public class MapLoader {
	SceneGraph sceneGraph;
	PathFinder pathFinder;
	public RenderBuffer buffer = new RenderBuffer();
	public Object[] cacheEntries;
	public Object[] pendingEntries;
	public Object[] spareEntries;
	public Object[] tempEntries;

	public static final int CHUNK_SIZE = 2048;

	// Nothing is loaded when reuse is allowed and the requested center is already the current one.
	static final void loadMap(int centerRegionX, int centerRegionY, boolean reuseExisting, byte unused) {
		// A load also happens when reuseExisting is false, even for the same center.
		if (!reuseExisting || centerRegionX != RegionX.current * 2139751461 || centerRegionY != RegionY.current * -1527047515) {
			if (!client.$assertionsOff && client.mapLoadTask != null) {
				throw new AssertionError();
			}
			// A load still running is logged, cancelled and reported before being replaced, so
			// client.mapLoadTask keeps only one task.
			if (client.mapLoadTask != null) {
				client.logger.error("Loading map {},{},{} while another map load is in progress!", Integer.valueOf(centerRegionX), Integer.valueOf(centerRegionY), Boolean.valueOf(reuseExisting));
				client.mapLoadTask.cancel();
				client.reportError("concurrent map load", (Throwable)null);
			}
			MapLoadTask task = new MapLoadTask(client.scene, client.collisionMaps, SpriteOffsets.mapsArchive, MapLoadOptions.create(true));
			// The base tile is six regions back from the center at 8 tiles per region; center 50
			// gives base 8 × 44 = 352.
			task.baseX = 8 * (centerRegionX - 6);
			task.baseY = 8 * (centerRegionY - 6);
			task.regionX = centerRegionX;
			task.regionY = centerRegionY;
			task.plane = -71765503 * LocalPlayerHolder.localPlayer.plane;
			if (!client.$assertionsOff && client.mapLoadQueued) {
				throw new AssertionError();
			}
			// Outside game state 30 loading starts immediately and the state is expected to become
			// 25; in state 30 the loading screen is shown and the load is queued instead.
			if (client.gameState * 1412765109 != 30) {
				client.startMapLoad(task);
				if (!client.$assertionsOff && client.gameState * 1412765109 != 25) {
					throw new AssertionError();
				}
				client.loadedRegion = null;
			} else {
				client.loadingScreen.show();
				client.mapLoadQueued = true;
				// The player's plane is set from targetPlane, scaled by a constant, while the
				// queued load waits.
				LocalPlayerHolder.localPlayer.plane = LocalPlayerHolder.localPlayer.targetPlane * -2129981951;
				if (!client.$assertionsOff && client.loadedRegion != null) {
					throw new AssertionError();
				}
			}
			// The task is registered before it starts, so a later call can find and cancel it.
			client.mapLoadTask = task;
			task.start();
		}
	}

	static void applyUpdateFlags(UpdateSink sink, PacketReader reader, int guard) {
		try {
			// Bit 1 ends processing when guard equals 1077816571; bit 2 means a second byte
			// follows for sink.update, though that same guard throws there instead.
			int flags = reader.readUnsignedByte((byte) -13);
			if ((flags & 1) != 0 && guard == 1077816571) {
				return;
			}
			if (0 != (flags & 2)) {
				if (guard == 1077816571) {
					throw new IllegalStateException();
				}
				sink.update(reader.readUnsignedByte((byte) -113), 1086541105);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("oj.aw(").append(')').toString());
		}
	}

	MapLoader() {
		this.sceneGraph = new SceneGraph();
		this.pathFinder = new PathFinder();
	}

	static boolean isEnabled(Item item, int guard) {
		try {
			// Returns the item's enabled field; the guard argument is not used.
			return item.enabled;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("oj.oc(").append(')').toString());
		}
	}
}
