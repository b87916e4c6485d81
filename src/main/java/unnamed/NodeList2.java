/*
 * Keeps Definition nodes in a circular doubly linked list through their prev2 and next2 fields,
 * anchored on a sentinel. The add, insert and push methods splice a node beside the sentinel on
 * one side or the other. The peek and getHead methods return sentinel.prev2, or null when that is
 * the sentinel. The static renderTileRange works on a Scene instead, merging renderers from tiles
 * around an area into one SceneRenderer.
 */
package unnamed;

public final class NodeList2 {

	/**
	 * The sentinel holds no data. An empty list has both its links pointing to itself, which lets
	 * the splices run without null checks.
	 */
	Definition sentinel = new Definition();

	public NodeList2() {
		this.sentinel.prev2 = this.sentinel;
		this.sentinel.next2 = this.sentinel;
	}

	/**
	 * Inserts just before the sentinel, so the node becomes sentinel.prev2 and is what the peek
	 * methods return. Starting empty, adding A links it on both sides of the sentinel, and adding
	 * B then places B between A and the sentinel. A node whose prev2 is non-null gets onRemoved
	 * first.
	 */
	public void addFirst(Definition node) {
		if (node.prev2 != null) {
			node.onRemoved();
		}

		node.next2 = this.sentinel;
		node.prev2 = this.sentinel.prev2;
		node.next2.prev2 = node;
		node.prev2.next2 = node;
	}

	public Definition peekFirst() {
		Definition nodeX = this.sentinel.prev2;
		return nodeX == this.sentinel ? null : nodeX;
	}

	/**
	 * Inserts just after the sentinel, at the end away from the peek methods. insertTail, pushBack
	 * and appendNode do the same. insertHead and pushFront match addFirst, except that they test
	 * next2 and call unlink2.
	 */
	public void addLast(Definition node) {
		if (node.next2 != null) {
			node.unlink2();
		}

		node.next2 = this.sentinel.next2;
		node.prev2 = this.sentinel;
		node.next2.prev2 = node;
		node.prev2.next2 = node;
	}

	public Definition getHead() {
		Definition nodeX = this.sentinel.prev2;
		return nodeX == this.sentinel ? null : nodeX;
	}

	public void insertTail(Definition node) {
		if (node.next2 != null) {
			node.unlink2();
		}

		node.next2 = this.sentinel.next2;
		node.prev2 = this.sentinel;
		node.next2.prev2 = node;
		node.prev2.next2 = node;
	}

	public void pushBack(Definition node) {
		if (node.next2 != null) {
			node.unlink2();
		}

		node.next2 = this.sentinel.next2;
		node.prev2 = this.sentinel;
		node.next2.prev2 = node;
		node.prev2.next2 = node;
	}

	public Definition peekNext() {
		Definition nodeX = this.sentinel.prev2;
		return nodeX == this.sentinel ? null : nodeX;
	}

	public void insertHead(Definition node) {
		if (node.next2 != null) {
			node.unlink2();
		}

		node.next2 = this.sentinel;
		node.prev2 = this.sentinel.prev2;
		node.next2.prev2 = node;
		node.prev2.next2 = node;
	}

	public void pushFront(Definition node) {
		if (node.next2 != null) {
			node.unlink2();
		}

		node.next2 = this.sentinel;
		node.prev2 = this.sentinel.prev2;
		node.next2.prev2 = node;
		node.prev2.next2 = node;
	}

	public Definition peekHead() {
		Definition nodeX = this.sentinel.prev2;
		return nodeX == this.sentinel ? null : nodeX;
	}

	public void appendNode(Definition node) {
		if (node.next2 != null) {
			node.unlink2();
		}

		node.next2 = this.sentinel.next2;
		node.prev2 = this.sentinel;
		node.next2.prev2 = node;
		node.prev2.next2 = node;
	}

	/**
	 * Indexes store.values directly, so an out-of-range index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int getIntAt(IntStore store, int index) {
		return store.values[index];
	}

	/**
	 * Same splice as insertHead, applied to the given list.
	 */
	public static void addFirstOf(NodeList2 nodes, Definition node) {
		if (nodes == null) {
			nodes.addFirst(node);
		}
		if (node.next2 != null) {
			node.unlink2();
		}

		node.next2 = nodes.sentinel;
		node.prev2 = nodes.sentinel.prev2;
		node.next2.prev2 = node;
		node.prev2.next2 = node;
	}

	/**
	 * Same splice as addLast, applied to the given list.
	 */
	public static void addLastOf(NodeList2 nodes, Definition node) {
		if (nodes == null) {
			nodes.peekHead();
		}
		if (node.next2 != null) {
			node.unlink2();
		}

		node.next2 = nodes.sentinel.next2;
		node.prev2 = nodes.sentinel;
		node.next2.prev2 = node;
		node.prev2.next2 = node;
	}

	/**
	 * Visits planes drawlevel and drawlevel + 1, skipping scene.topLevel. It covers columns
	 * x..x+width and rows y-1..y+height, and tiles outside the scene bounds are skipped.
	 */
	public static void renderTileRange(final Scene scene, final SceneRenderer sceneRenderer, int drawlevel, int x, int y, int width, int height) {
		if (scene == null) {
			scene.checkRegion(drawlevel, drawlevel, drawlevel, drawlevel);
		}

		boolean powered = true;
		int leftX = x;
		final int rightX = x + width;
		final int baseY = y;
		final int bottomY = y - 1;
		final int topY = y + height;

		for (int currentPlane = drawlevel; currentPlane <= drawlevel + 1; ++currentPlane) {
			if (currentPlane == scene.topLevel) {
				continue;
			}

			for (int tileX = leftX; tileX <= rightX; ++tileX) {
				if (tileX < 0 || tileX >= scene.sizeX) {
					continue;
				}

				for (int tileY = bottomY; tileY <= topY; ++tileY) {
					if (tileY < 0 || tileY >= scene.sizeY) {
						continue;
					}

					// on the first plane only the tiles along the edges are visited
					if (!powered || tileX >= rightX || tileY >= topY || tileY < baseY && tileX != x) {
						final GroundTile groundTile = scene.tiles[currentPlane][tileX][tileY];
						if (groundTile != null) {
							final int heightOffset = scene.getHeightOffset(currentPlane, tileX, tileY, drawlevel, x, y);
							final TileDecoration decoration = groundTile.wallDecoration;
							if (decoration != null) {
								if (decoration.primary instanceof SceneRenderer) {
									// The X offset is (tileX - x) * 128 + (1 - width) * 64. With
									// tileX 12, x 10 and width 2, that gives 256 - 64 = 192. The Z
									// offset follows the same pattern with tileY and height.
									SceneRenderer
											.merge(sceneRenderer,
											(SceneRenderer) decoration.primary,
											(tileX - x) * 128 + (1 - width) * 64,
											heightOffset,
											(tileY - y) * 128 + (1 - height) * 64,
											powered);
								}
								if (decoration.secondary instanceof SceneRenderer) {
									SceneRenderer.merge(sceneRenderer,
											(SceneRenderer) decoration.secondary,
											(tileX - x) * 128 + (1 - width) * 64,
											heightOffset,
											(tileY - y) * 128 + (1 - height) * 64,
											powered);
								}
							}

							for (int objectIndex = 0; objectIndex < groundTile.objectCount * 422153801; ++objectIndex) {
								final PlacedObject placedObject = groundTile.objects[objectIndex];
								if (placedObject != null && placedObject.renderable instanceof SceneRenderer) {
									final SceneRenderer objectRenderer = (SceneRenderer) placedObject.renderable;
									// Spans come from the object's start and end coordinates, each
									// multiplied by a constant. An object starting at x whose span
									// equals width gets offset 0 on that axis.
									final int spanWidth = placedObject.endX * -158811479 - placedObject.startX * -1193957357 + 1;
									final int spanHeight = placedObject.endY * -499861321 - placedObject.startY * 1581408207 + 1;
									SceneRenderer.merge(sceneRenderer, objectRenderer, (placedObject.startX * -1193957357 - x) * 128 + (spanWidth - width) * 64, heightOffset, (placedObject.startY * 1581408207 - y) * 128 + (spanHeight - height) * 64, powered);
								}
							}
						}
					}
				}
			}

			// After the first plane, the column range grows one to the left (to x-1) and powered
			// becomes false. The second plane therefore visits every tile of the widened area and
			// merges with powered false.
			--leftX;
			powered = false;
		}
	}
}
