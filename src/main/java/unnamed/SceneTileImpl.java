/*
 * Gives a Tile view of one tile in a SceneImpl, where tileIndex selects that tile's entry in the
 * scene's per-tile arrays (paint, model, ground, wall, decorative and item layers, settings,
 * flags). Plane, x and y are unpacked from tileIndex with the scene's shifts and masks, and x and
 * y minus scene.offset give scene coordinates. Game objects take five slots per tile, and
 * setGroundObject keeps a tile flag bit in step with the stored ground object. Static helpers
 * mirror a sprite, link nodes and rebuild a combined list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.GroundObject;
import net.runelite.api.Point;
import net.runelite.api.SceneTileModel;
import net.runelite.api.SceneTilePaint;
import net.runelite.api.Tile;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public class SceneTileImpl implements Tile {
    public final SceneImpl scene;
    // Packs plane, x and y into one index using the scene's shifts and masks
    public final int tileIndex;
    /**
     * Set from outside this class; getBridge returns it as is, which may be null.
     */
    public SceneTileImpl bridge;

    public SceneTileImpl(SceneImpl scene, int tileIndex) {
        this.scene = scene;
        this.tileIndex = tileIndex;
    }

    @Override
    public TilePaint getSceneTilePaint() {
        return scene.tilePaints[tileIndex];
    }

    @Override
    public void setSceneTilePaint(SceneTilePaint paint) {
        scene.tilePaints[tileIndex] = (TilePaint)paint;
    }

    @Override
    public TileModel getSceneTileModel() {
        return scene.tileModels[tileIndex];
    }

    @Override
    public void setSceneTileModel(SceneTileModel model) {
        scene.tileModels[tileIndex] = (TileModel)model;
    }

    @Override
    public int getPlane() {
        // Masking with 3 limits the plane to 0 through 3.
        return tileIndex >> scene.planeShift & 3;
    }

    @Override
    public Point getSceneLocation()
    {
        // Raw x and y come from the packed index and then lose scene.offset, so tiles in the
        // scene's border can give negative scene coordinates.
        int x = tileIndex >> scene.xShift & scene.xMask;
        int y = tileIndex & scene.yMask;
        int sceneX = x - scene.offset;
        int sceneY = y - scene.offset;
        return new Point(sceneX, sceneY);
    }

    @Override
    public WorldPoint getWorldLocation() {
        int plane = tileIndex >> scene.planeShift & 3;
        int x = tileIndex >> scene.xShift & scene.xMask;
        int y = tileIndex & scene.yMask;
        int localX = x - scene.offset;
        int localY = y - scene.offset;
        // Built from the same unpacked plane and offset coordinates that getPlane and
        // getSceneLocation use.
        return WorldPoint.fromScene(scene, localX, localY, plane);
    }

    @Override
    public LocalPoint getLocalLocation() {
        int x = tileIndex >> scene.xShift & scene.xMask;
        int y = tileIndex & scene.yMask;
        return LocalPoint.fromScene(x - scene.offset, y - scene.offset, scene);
    }

    @Override
    public SceneTileImpl getBridge() {
        return bridge;
    }

    @Override
    public void setGroundObject(GroundObject groundObject) {
        scene.groundObjects[tileIndex] = (GroundObjectImpl)groundObject;
        // Flag bit marks whether the tile holds a ground object
        if (groundObject == null) {
            // Clearing the bit with the null store keeps the flag from claiming an object the tile
            // no longer has.
            scene.tileFlags[tileIndex] &= ~0x800;
        } else {
            scene.tileFlags[tileIndex] |= 0x800;
        }
    }

    @Override
    public GroundObjectImpl getGroundObject() {
        return scene.groundObjects[tileIndex];
    }

    public int getSettings() {
        return scene.settings[tileIndex];
    }

    @Override
    public DecorativeObjectImpl getDecorativeObject() {
        return scene.decorativeObjects[tileIndex];
    }

    public int getOffsetHeight() {
        return scene.offsetHeight(tileIndex);
    }

    @Override
    public int getRenderLevel() {
        return scene.renderLevelAt(tileIndex);
    }

    @Override
    public TileDecoration getWallObject() {
        return scene.wallObjects[tileIndex];
    }

    @Override
    public ItemLayerImpl getItemLayer() {
        return scene.itemLayers[tileIndex];
    }

    @Override
    public PlacedObject[] getGameObjects() {
        // Each tile owns five consecutive slots starting at tileIndex * 5; the array is new on
        // each call, so writing to it does not change the scene.
        return new PlacedObject[] { scene.gameObjects[tileIndex * 5 + 0], scene.gameObjects[tileIndex * 5 + 1], scene.gameObjects[tileIndex * 5 + 2], scene.gameObjects[tileIndex * 5 + 3], scene.gameObjects[tileIndex * 5 + 4] };
    }

    public int getSceneY()
    {
        int _y = tileIndex & scene.yMask;
        int y = _y - scene.offset;
        return y;
    }

    public int getSceneX()
    {
        int _x = tileIndex >> scene.xShift & scene.xMask;
        int x = _x - scene.offset;
        return x;
    }

    @Override
    public List getGroundItems() {
        ItemLayerImpl itemLayer = getItemLayer();
        if (itemLayer == null) {
            // Returns null rather than an empty list when the tile has no item layer.
            return null;
        }
        List list = new ArrayList<>();
        // Walks from the top node and stops at the first node that is not a GroundItem, which
        // includes a null next node.
        for (LinkedNode currentEntry = itemLayer.getTop(); currentEntry instanceof GroundItem; currentEntry = currentEntry.getNext()) {
            list.add((GroundItem) currentEntry);
        }

        return list;
    }

    public static void flipHorizontally(Sprite sprite) {
        if (sprite == null) {
            sprite.reset();
        }
        // Each row is copied right to left into a new array, so a row a, b, c becomes c, b, a.
        int[] newPixels = new int[sprite.width * sprite.height];
        int newIdx = 0;
        for (int y = 0; y < sprite.height; ++y) {
            for (int x = sprite.width - 1; x >= 0; --x) {
                newPixels[newIdx++] = sprite.pixels[x + y * sprite.width];
            }
        }
        sprite.pixels = newPixels;
        // Mirrors the offset so the sprite keeps its place in the canvas; for example fullWidth
        // 32, width 10 and offsetX 4 give 18.
        sprite.offsetX = sprite.fullWidth - sprite.width - sprite.offsetX;
    }

    public static void connectNodes(LinkNode node, LinkNode first, LinkNode second) {
        if (node == null) {
            node.detach(node, node);
        } else {
            // Calls attach and then relink with the same two nodes, in that order.
            node.attach(first, second, (byte) 4);
            node.relink(first, second, -744376402);
        }
    }

    public static void rebuildCombined(CombinedList lists) {
        // Clearing first keeps repeated calls from duplicating elements; afterwards combined holds
        // first's elements, then second's, in order.
        lists.combined.clear();
        lists.combined.addAll(lists.first);
        lists.combined.addAll(lists.second);
    }
}
