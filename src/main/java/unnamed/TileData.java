/*
 * Holds per-tile scene fields and removes a ground item from a world tile's item list.
 */
package unnamed;

import java.util.ArrayList;

public final class TileData {
	int sceneX;
	int sceneY;
	int plane;
	int chunkX;
	int chunkY;
	int offsetX;
	int offsetY;
	int width;
	int depth;
	int height;
	int flags;
	int tileX;
	int tileY;
	int level;
	int extraCount;
	int ownerId;
	int health;
	int mode;
	static final int SIZE = 14;
	static final int LIMIT = SIZE * 4; // 56

	public static ArrayList getItemList(GameContext context) {
		return context.data.itemList;
	}

	TileData() {
	}

	/**
	 * Removes the first item on the tile whose id equals the low 15 bits of itemId and whose value
	 * equals ownerId, drops the tile's list once empty, then refreshes the tile; a tile with no
	 * list is left alone. check must exceed 295996282, or IllegalStateException is thrown whenever
	 * the tile has a list.
	 */
	static void removeItemAt(WorldView2 world, int plane, int x, int y, int itemId, int ownerId, int check) {
		try {
			NodeList nodes = world.tileEntities[plane][x][y];
			if (nodes != null) {
				if(295996282 >= check)
					{throw new IllegalStateException();}
				for (GroundItem item = (GroundItem) nodes.first(); null != item; item = (GroundItem) nodes.next()) {
					// Only the low 15 bits of itemId are matched, so 0x8005 compares as 5.
					if ((itemId & 0x7fff) == item.id * -1278167567) {
						if(295996282 >= check)
							{throw new IllegalStateException();}
						if (item.value * -1278625025 == ownerId) {
							if(295996282 >= check)
								{throw new IllegalStateException();}
							item.unlink();
							break;
						}
					}
				}

				// Setting the slot to null means an emptied tile has no list, which the null test
				// above treats as a tile with no items.
				if (nodes.first() == null) {
					if(295996282 >= check)
						{throw new IllegalStateException();}
					world.tileEntities[plane][x][y] = null;
				}

				// The refresh runs whenever the tile had a list, even if no item matched.
				QueuedEvent.updateTile(world, plane, x, y, (byte) -4);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "jk.kh" + "(" + ')');
		}
	}
}
