/*
 * Waits for a RestTask to finish and returns its result: call, executeQuery and the two static
 * runQuery variants each poll isProcessing every 10 ms, then return takeResult, turning an
 * IOException raised while polling into an ErrorResult with its message. The class also holds
 * static client helpers: writeKeyBytes appends key bytes to a BitReader, notifyListeners refreshes
 * listeners and the friends-chat widget, resolveEntry tries three cache keys in turn, findMode
 * maps a number to a Mode, and drawMinimap renders the minimap at default zoom or through a zoomed
 * raster.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.Callable;

public class ScriptStates implements Callable {

	final RestTask task;

	final QueryService service;

	static final int MAX_DEPTH = 1536;

	static ComponentNode currentComponent;

	public static final int DEFAULT_COUNT = 8;

	public static Object runQuery(ScriptStates state) throws Exception {
		if (state == null) {
			state.call();
		}

		try {
			// Polling blocks the calling thread until the task stops processing; the 10 ms sleep
			// keeps the loop from spinning. Only IOException is converted, other exceptions reach
			// the caller.
			while (state.task.isProcessing(-1757006672)) {
				ThreadHelper.sleep(10L);
			}
		} catch (IOException e) {

			return new ErrorResult(
					"Error servicing REST query: " + e.getMessage());
		}

		return state.task.takeResult((byte) -36);
	}

	public static Object runQueryAlt(ScriptStates state)
			throws Exception {
		try {
			while (state.task.isProcessing(1507446375)) {
				ThreadHelper.sleep(10L);
			}
		} catch (IOException e) {
			return new ErrorResult(
					"Error servicing REST query: " + e.getMessage());
		}

		return state.task.takeResult((byte) -74);
	}

	public Object executeQuery() throws Exception {
		try {
			while (task.isProcessing(-673649861)) {
				ThreadHelper.sleep(10L);
			}
		} catch (IOException e) {

			return new ErrorResult(
					"Error servicing REST query: " + e.getMessage());
		}

		return task.takeResult((byte) -10);
	}

	@Override
	public Object call() throws Exception {
		try {
			try {
				while (task.isProcessing(-397843239)) {
					ThreadHelper.sleep(10L);
				}
			} catch (IOException e) {

				return new ErrorResult(
						"Error servicing REST query: " + e.getMessage());
			}

			return task.takeResult((byte) -123);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "av.call(" + ')');
		}
	}

	static final int CHUNK_SIZE = 131072;

	ScriptStates(QueryService service, RestTask task) {
		this.service = service;
		this.task = task;
	}

	static void writeKeyBytes(BitReader buffer, int index) {
		try {
			// Preset bytes, when present, are written whole from offset 0; otherwise a new array
			// from ScriptContext.createBytes is written the same way.
			if (client.presetBytes != null) {
				if (index <= -852378921) {
					return;
				}
				BitReader.writeBytesStatic(buffer, client.presetBytes, 0, client.presetBytes.length, -327455358);
			} else {
				byte[] bytes = ScriptContext.createBytes((short) -9152);
				BitReader.writeBytesStatic(buffer, bytes, 0, bytes.length, -327455358);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "av.po(" + ')');
		}
	}

	static int counter;

	static final void notifyListeners(int index) {
		try {
			// Every registered listener is refreshed before the root widget's member list is
			// updated; the widget update is skipped while CacheReset.rootWidget is null.
			Iterator iterator = ListenerRegistry.listeners.iterator();
			while (iterator.hasNext()) {
				if (index <= -1253900760) {
					throw new IllegalStateException();
				}
				((RefreshListener) iterator.next()).refresh(-1948955035);
			}
			if (null != CacheReset.rootWidget) {
				if (index <= -1253900760) {
					throw new IllegalStateException();
				}
				FriendsChat.updateMembersStatic(CacheReset.rootWidget, -271651505);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "av.om(" + ')');
		}
	}

	static ScriptContext resolveEntry(int index, int index1, int index2, byte mode) {
		try {
			// Three keys are tried in order: the packed pair of index1 and index, the packIndex
			// pair of index2 and index, then index minus 512; the first non-null group is used and
			// null means all three missed. A found entry is returned only when mode is negative,
			// otherwise IllegalStateException is thrown.
			ScriptContext entry = CacheLoader2.loadCachedGroup(IdPacker.pack(index1, index, 1466914116), index);
			if (null != entry) {
				if (mode >= 0) {
					throw new IllegalStateException();
				}
				return entry;
			}
			ScriptContext entry2 = CacheLoader2.loadCachedGroup(RecyclableNode.packIndex(index2, index, 1901978652), index);
			if (entry2 != null) {
				if (mode >= 0) {
					throw new IllegalStateException();
				}
				return entry2;
			}
			ScriptContext entry3 = CacheLoader2.loadCachedGroup(-512 + index, index);
			if (entry3 != null) {
				if (mode >= 0) {
					throw new IllegalStateException();
				}
				return entry3;
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "av.aw(" + ')');
		}
	}

	public static Mode findMode(int index, int check) {
		try {
			Mode[] modes = (new Mode[] { Mode.FIRST, Mode.SECOND, Mode.THIRD,
					Mode.FOURTH });
			for (int index2 = 0; index2 < modes.length; index2++) {
				if (check == 1615724902) {
					throw new IllegalStateException();
				}
				Mode candidate = modes[index2];
				// Each candidate's stored id is scaled by a constant before comparing with index;
				// null is returned when none of the four match.
				if (candidate.id * -1209641847 == index) {
					if (check == 1615724902) {
						throw new IllegalStateException();
					}
					return candidate;
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "av.af(" + ')');
		}
	}

	static final void drawMinimap(ComponentNode component,
			int x, int y, int extra, byte mode) {
		NavNode area = component.getMask(InterfaceHolder.loader, false);
		if (area == null)
			return;
		// states 2 and 5 only blank out the minimap area
		if (client.minimapState * -71360733 == 2 || client.minimapState * -71360733 == 5) {
			Drawing.setClip(x, y, x + area.maskWidth(),
					y + area.maskHeight());
			Drawing.fillMasked(x, y, 0, area.rowStarts(), area.rowWidths());
			return;
		}
		int yaw = GameClient.clientInstance.getCameraYawTarget()
				& 0x7ff;
		try {
			if (client.minimapCache == null)
				client.minimapCache = client.createMinimapCache();
			if (!client.zoomOverride && client.zoomValue == client.baseZoomValue) {
				Drawing.setClip(x, y, x + area.maskWidth(),
						y + area.maskHeight());
				// At default zoom the source point is the scaled origin divided by 32, with y
				// inverted: a scaled origin of 3200 on both axes gives 48 + 100 = 148 and 464 -
				// 100 = 364.
				int size = 48 + client.originX * 211847097
						/ 32;
				int size2 = 464 - client.originY * -1810547151
						/ 32;
				RasterHolder.raster.drawRotatedMasked(x, y, area.maskWidth(),
						area.maskHeight(), size, size2, yaw, 256, area.rowStarts(),
						area.rowWidths());
				client.drawMinimapOverlay(component, x, y, 0.03125F);
			} else {
				double zoom = client.minimapZoom;
				double d = zoom / 128.0;
				int size = Math.max(area.maskWidth(),
						area.maskHeight()) + 16;
				// The zoomed raster is a square of the mask's larger side plus 16 and is rebuilt
				// only when that size changes; a 152-pixel mask gives 168.
				if (client.zoomedMinimap == null || client.zoomedMinimap.getWidth() != size) {
					client.zoomedMinimap = new Raster(size, size);
				}
				// With zoom 256, d is 2 and half is 168 / 2 / 2 = 42 world units each side of the
				// origin.
				int half = (int) (size / 2 / d);
				int offsetX = client.originX * 211847097
						- half;
				int offsetY = client.originY * -1810547151
						- half;
				// Shifting by 7 turns world units into 128-unit tiles, clamped at the scene's
				// negative tileOffset; the remainder (offset & 0x7f) scaled by d becomes the
				// negative pixel shift passed to the renderer.
				int tileX = Math.max(
						-FontRegistry.activeView.scene.tileOffset,
						offsetX >> 7);
				int tileY = Math.max(
						-FontRegistry.activeView.scene.tileOffset,
						offsetY >> 7);
				client.renderZoomedMinimap(FontRegistry.activeView,
						client.zoomedMinimap, zoom,
						FontRegistry.activeView.plane * -71765503, tileX, tileY,
						(int) (-(offsetX & 0x7f) * d),
						(int) (-(offsetY & 0x7f) * d));
				client.zoomedMinimap.drawRotatedMasked(x, y, area.maskWidth(),
						area.maskHeight(), size / 2, size / 2, yaw, 256,
						area.rowStarts(), area.rowWidths());
				client.drawMinimapOverlay(component, x, y,
						(float) client.minimapZoom / 128.0F);
				return;
			}
		} catch (Exception e) {
			// Any failure while drawing is logged at debug level and the minimap is left undrawn
			// instead of the error being rethrown.
			client.log.debug("minimap", e);
		}
	}
}
