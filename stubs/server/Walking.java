package server;

import java.util.HashSet;
import java.util.Set;

/**
 * A stand-in for the game server's walking: its own copy of the map's collision (Content: the
 * map regions 49-51 x 49-51, the pond's tiles and region 50, 50's locations, an object blocking
 * its tile and a wall the edge it stands on) and a walk that takes one step a tick towards the
 * destination, straight or diagonal, and stops where the collision blocks it.
 */
final class Walking {

	static final int MIN = 49 * 64, MAX = 52 * 64, REGION_X = 50 * 64, REGION_Y = 50 * 64;

	/** The blocked tiles, and the walls as the tile and the step (dx, dy) that they block. */
	static final Set<Long> BLOCKED = new HashSet<>(), WALLS = new HashSet<>();

	static {
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 64; y++) {
				if (Content.pond(x, y)) {
					BLOCKED.add(key(REGION_X + x, REGION_Y + y, 0, 0));
				}
			}
		}
		int[][] sides = {{-1, 0}, {0, 1}, {1, 0}, {0, -1}}; // rotation 0 west, 1 north, 2 east, 3 south
		for (int[] spawn : Content.SPAWNS) {
			int x = REGION_X + spawn[1], y = REGION_Y + spawn[2];
			if (spawn[3] == 0) {
				int[] side = sides[spawn[4]];
				WALLS.add(key(x, y, side[0], side[1]));
				WALLS.add(key(x + side[0], y + side[1], -side[0], -side[1]));
			} else if (spawn[3] != 22) { // a floor decoration blocks nothing
				BLOCKED.add(key(x, y, 0, 0));
			}
		}
	}

	/**
	 * A step's direction as the client's single step reads it, by dy + 1 and dx + 1: 0 south-west,
	 * 1 south, 2 south-east, 3 west, 4 east, 5 north-west, 6 north, 7 north-east.
	 */
	static final int[][] DIRECTIONS = {{0, 1, 2}, {3, -1, 4}, {5, 6, 7}};

	static long key(int x, int y, int dx, int dy) {
		return (long) x << 32 | (long) y << 8 | (dx + 1) << 2 | dy + 1;
	}

	/** Whether one step (dx, dy) from tile (x, y) stays on the map; a diagonal needs both of its straight steps. */
	static boolean canStep(int x, int y, int dx, int dy) {
		if (dx != 0 && dy != 0) {
			return canStep(x, y, dx, 0) && canStep(x, y, 0, dy) && canStep(x + dx, y, 0, dy) && canStep(x, y + dy, dx, 0);
		}
		int toX = x + dx, toY = y + dy;
		return toX >= MIN && toY >= MIN && toX < MAX && toY < MAX && !BLOCKED.contains(key(toX, toY, 0, 0))
			&& !WALLS.contains(key(x, y, dx, dy));
	}

	/**
	 * The next step {dx, dy} from (x, y) towards (toX, toY): diagonal while both differ, else
	 * straight, else along the one axis that is free; null when there or blocked.
	 */
	static int[] step(int x, int y, int toX, int toY) {
		int dx = Integer.signum(toX - x), dy = Integer.signum(toY - y);
		for (int[] next : new int[][] {{dx, dy}, {dx, 0}, {0, dy}}) {
			if ((next[0] != 0 || next[1] != 0) && canStep(x, y, next[0], next[1])) {
				return next;
			}
		}
		return null;
	}
}
