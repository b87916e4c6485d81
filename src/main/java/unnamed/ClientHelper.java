/*
 * Static client helpers: a brightness refresh pushes one value through the rasterizer, texture
 * cache, world map, an LRU cache and saved preferences, and a marker rebuild redraws the minimap
 * from the scene's players. Smaller helpers return the default display mode, close a resource, or
 * set one collision bit. Runtime failures in the wrapping methods are rethrown via
 * ErrorWrapper.wrap with a short tag.
 */
package unnamed;

public class ClientHelper {

	public static final int MODE_IDLE = 0;
	public static final int MODE_LOADED = 5;
	static final int FLAG_BITS = 32;
	static CacheLoader3 loader;

	/**
	 * Always throws, so the class cannot be instantiated.
	 */
	ClientHelper() throws Throwable {
		throw new Error();
	}

	public static DisplayMode getDefault(byte b) {
		try {
			return DisplayMode.defaultMode;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "jv.af(" + ')');
		}
	}

	static final void refreshFrame(double _skyboxInterpolation) {
		try {
			Rasterizer.setBrightness(_skyboxInterpolation);
			((TextureCache) Rasterizer.context.textureProvider).applyBrightness(_skyboxInterpolation);
			if (null != ClientCaches.worldMap) {
				WorldMap.refresh(ClientCaches.worldMap, (byte) -50);
			}
			LruCache.invalidate(EventType.current);
			SettingsStore.storeBrightness(SettingsHolder.preferences, _skyboxInterpolation);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "jv.nv(" + ')');
		}
	}

	/**
	 * Returns false whenever close succeeds or resource is null; any Throwable from close, checked
	 * or not, propagates unwrapped through rethrow.
	 */
	public static boolean closeQuietly(Resource resource) {
		try {
			if (resource != null) {
				resource.close();
			}
			return false;
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}
	
	public static void setCollisionFlag(CollisionMap cm, int x, int y) {
		// Converts to coordinates relative to the map origin; a point outside flags throws
		// ArrayIndexOutOfBoundsException.
		int localX = x - 374436675 * cm.originX;
		int localY = y - cm.originY * -1819739011;
		// ORs in one bit, leaving the cell's other flags unchanged.
		cm.flags[localX][localY] |= 0x200000;
	}

	static void syncMapMarkers(int _flags) {
		try {
			if(null != Minimap.current) {
				// Only checked when a minimap exists; the exception is then wrapped by the catch
				// below.
				if(_flags <= 828259183) throw new IllegalStateException();
	
				client.markerCycle = 1736828463 * client.gameCycle;
				Minimap.current.clearMarkers((byte) -45);
	
				for(Entity e : (Iterable<Entity>) FontRegistry.scene.players) {
					// The fine-coordinate product is shifted right by 7 (divides by 128, rounding
					// toward negative infinity) and added to the scene base.
					Minimap.current.addMarker(FontRegistry.scene.baseX * -1803587969 + (303437413 * e.fineX >> 7), 1957453421 * FontRegistry.scene.baseY + (-1160761169 * e.fineY >> 7), -174112304);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "jv.pj(" + ')');
		}
	}

	/**
	 * The cast to T is erased, so checked throwables pass undeclared; the return type lets callers
	 * write throw rethrow(...).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
		throw (T) t;
	}

}
