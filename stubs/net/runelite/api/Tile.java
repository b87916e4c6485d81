// Stand-in for the host API: only what the client's files use.
package net.runelite.api;

import java.util.List;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public interface Tile
{
	SceneTilePaint getSceneTilePaint();

	void setSceneTilePaint(SceneTilePaint paint);

	SceneTileModel getSceneTileModel();

	void setSceneTileModel(SceneTileModel model);

	int getPlane();

	int getRenderLevel();

	Point getSceneLocation();

	WorldPoint getWorldLocation();

	LocalPoint getLocalLocation();

	Tile getBridge();

	GroundObject getGroundObject();

	void setGroundObject(GroundObject groundObject);

	DecorativeObject getDecorativeObject();

	WallObject getWallObject();

	ItemLayer getItemLayer();

	GameObject[] getGameObjects();

	/**
	 * A raw List in this stub, where RuneLite's Tile returns List<TileItem>.
	 */
	List getGroundItems();
}
