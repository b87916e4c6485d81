// Stand-in for the host API: only what the client's files use.
package net.runelite.api;

public interface WorldView
{
	int getId();

	boolean isTopLevel();

	Scene getScene();

	IndexedObjectSet players();

	IndexedObjectSet npcs();

	IndexedObjectSet worldEntities();

	/**
	 * A raw Deque in this stub, where RuneLite's WorldView returns Deque<GraphicsObject>.
	 */
	Deque getGraphicsObjects();

	CollisionData[] getCollisionMaps();

	int getPlane();

	int[][][] getTileHeights();

	byte[][][] getTileSettings();

	int getSizeX();

	int getSizeY();

	int getBaseX();

	int getBaseY();

	boolean isInstance();

	int[] getMapRegions();

	int[][][] getInstanceTemplateChunks();

	Tile getSelectedSceneTile();

	Projectile createProjectile(int level, int id, int x, int y, int height, int startCycle, int endCycle,
		int startHeight, int endHeight, int slope, Actor source, int sourceIndex, int targetIndex);
}
