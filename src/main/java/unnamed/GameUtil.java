/*
 * Static scene and client helpers: a digit test, and removal of one location object from every
 * ground tile it covers, followed by a rehash of each tile. They also return a Resource's TLS
 * input stream and update the shared client frame info.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class GameUtil
{

	public static final int TYPE_FLOOR = 6;

	public static final int TYPE_WALL_SIDE = 3;

	public static final int TYPE_WALL_CORNER = 5;

	static final int TYPE_NONE = 0;

	public static final int TYPE_DECORATION = 12;

	public static final int TYPE_GROUND_DECOR = 15;

	public static final int TYPE_ROOF = 17;

	public static final int TYPE_ROOF_SLOPE = 18;

	public static final int TYPE_ROOF_EDGE = 25;

	static Sprite sceneCache;

	public static final int TYPE_WALL_DIAGONAL = 9;

	public static boolean isDigit(char c, int b)
	{
		try
		{
			// True only for '0' to '9'; a b of -38650053 or less throws once c is at least '0'.
			if(c >= '0')
			{
				if(b <= -38650053)
				{
					throw new IllegalStateException();
				}
				else if(c <= '9')
				{
					if(b <= -38650053)
					{
						throw new IllegalStateException();
					}
					else
					{
						return true;
					}
				}
			}
			return false;
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "pb.au(" + ')');
		}
	}

	GameUtil()
		throws Throwable
	{
		throw new Error();
	}

	/**
	 * Visits every tile in loc's inclusive rectangle on its plane and skips null tiles. Removing
	 * loc shifts later entries down to keep their order. The bounds and plane are plain, and a
	 * tile's count is read as count * 422153801, as GroundTile.addLocation writes it.
	 */
	public static void removeLocFromTiles(Scene scene, MapManager loc)
	{
		if(scene == null)
		{
			scene.clear();
		}
		for(int x = loc.minX; x <= loc.maxX; ++x)
		{
			for(int y = loc.minY; y <= loc.maxY; ++y)
			{
				GroundTile tile = scene.tiles[loc.plane][x][y];
				if(tile != null)
				{
					for(int i = 0; i < tile.count * 422153801; ++i)
					{
						if(tile.locations[i] == loc)
						{
							// The count is lowered before the shift, so the loop stops at the new
							// count and k + 1 stays inside the old one. Removing B from [A, B, C]
							// leaves [A, C], and the stale third slot is nulled below.
							tile.count -= -241449991;
							for(int k = i; k < tile.count * 422153801; ++k)
							{
								tile.locations[k] = tile.locations[k + 1];
								tile.locFlags[k] = tile.locFlags[k + 1];
							}
							tile.locations[tile.count * 422153801] = null;
							break;
						}
					}
					// Every non-null tile in the rectangle is rehashed from its remaining locFlags
					// in order, whether or not loc was found on it.
					tile.hash = 0;
					for(int k = 0; k < tile.count * 422153801; ++k)
					{
						tile.hash = (tile.hash * -1325311709 | tile.locFlags[k]) * 2102767589;
					}
				}
			}
		}
	}

	public static InputStream getTlsInputStream(Resource resource)
		throws IOException
	{
		if(resource == null)
		{
			resource.getWantClientAuth();
		}
		return resource.val$tlsClientProtocol.getInputStream();
	}

	static FrameInfo setFrameInfo(int width, int height, int unused)
	{
		try
		{
			// width and height come from the arguments, while stride and offset always get fixed
			// values; the same client.frameInfo object is changed and returned on each call.
			client.frameInfo.width = width * -1664163199;
			client.frameInfo.height = height * 979816125;
			client.frameInfo.stride = -78076905;
			client.frameInfo.offset = 748183661;
			return client.frameInfo;
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "pb.li(" + ')');
		}
	}
}
