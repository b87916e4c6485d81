package unnamed;

/**
 * The ground height under a fine position (128 units a tile), blended between the four corners of
 * its tile. Bridge tiles (settings bit 2 on plane 1) use the plane above. Outside the view it is 0.
 */
public class PathCosts {

	public static int costAt(WorldView2 world, int x, int y, int plane, int guard) {
		int tileX = x >> 7;
		int tileY = y >> 7;
		// The tile's far corners are read too, hence length - 1; negative positions also end here.
		if (tileX < 0 || tileY < 0 || tileX >= world.tileHeights[0].length - 1 || tileY >= world.tileHeights[0][0].length - 1) {
			return 0;
		}
		// Only plane 1's settings are checked; plane 3 never moves up.
		int level = plane < 3 && (world.tileSettings[1][tileX][tileY] & 2) == 2 ? plane + 1 : plane;
		int[][] heights = world.tileHeights[level];
		int fx = x & 127;
		int fy = y & 127;
		// Linear blend along x: west corner 0, east corner 128 and fx 64 give 64.
		int south = heights[tileX][tileY] * (128 - fx) + heights[tileX + 1][tileY] * fx >> 7;
		int north = heights[tileX][tileY + 1] * (128 - fx) + heights[tileX + 1][tileY + 1] * fx >> 7;
		return south * (128 - fy) + north * fy >> 7;
	}
}
