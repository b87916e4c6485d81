/*
 * Holds a world map as a grid of region tiles and draws it on screen, hit-tests it and marks
 * locations on it. A load method reads the terrain and object files for a named map from an
 * archive into a MapRegion, sizes the grid from that map's minimum and maximum region coordinates,
 * fills every cell with a RegionTile and sets loaded last. Draw and query methods first turn a
 * world rectangle into a clamped range of grid cells through computeArea. Tiles then render into a
 * RenderBuffer2 cached per integer zoom scale, and are drawn or queried at their screen positions.
 * Locations are grouped by key into a rebuilt-on-demand index that marker drawing reads, and the
 * null-setting methods force the next rebuild.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.runelite.api.worldmap.WorldMapRegion;
import net.runelite.api.worldmap.WorldMapRenderer;

public final class WorldMapView implements WorldMapRenderer {

    /**
     * Grid origin y, set by each load from the map's minimum region y. Every write multiplies by
     * one constant and every read by another, so any new read must use the same factor as
     * getBaseY.
     */
    int baseY;
    /**
     * Handed to tile rendering as the first of its two archive arguments; final and set only by
     * the constructor.
     */
    final Archive primaryArchive;
    /**
     * Shared with every RegionTile that any load creates; the field is final, so tiles from
     * successive loads all see the same map object.
     */
    final HashMap overlayMap;
    /**
     * This class only writes it: each tile-rendering draw stores the integer render scale times a
     * constant.
     */
    public int zoomLevel = 0;
    /**
     * True only once a load has run every step. A load clears it at the start, so it stays false
     * while loading and after mapData.load throws.
     */
    boolean loaded = false;
    /**
     * Handed to every tile render call; assigned only in the constructor in this class.
     */
    SpriteMask[] sprites;
    /**
     * MapRegion from the latest load attempt. Its minimum and maximum region coordinates size the
     * grid and offset every grid index. It is replaced before its load runs, so after a failed
     * load it no longer matches regions.
     */
    MapRegion mapData;
    /**
     * Raster that the marker methods draw scaled to the full screen rectangle. It is loaded only
     * when the archive has a sprite file for the map, and is otherwise left as it was.
     */
    Raster mapMarkers;
    /**
     * Maps each key to a list of visible MapLocations. Null means not built. The marker draws
     * rebuild it only when it is null, so it stays stale until one of the null-setting methods
     * runs.
     */
    HashMap locationsByKey;
    /**
     * Grid origin x, set by each load from the map's minimum region x and stored scaled like
     * baseY; getBaseX shows the read factor that every use applies.
     */
    int baseX;
    /**
     * One RenderBuffer2 per integer render scale, created and reset on first use and reused
     * afterwards; this class never removes entries.
     */
    HashMap renderCache;
    final Archive secondaryArchive;
    static final int PLANE_COUNT = 2;
    /**
     * Set at the start of a load, and nothing in this class clears it. Once any load method has
     * started, later load calls on this view return at once.
     */
    boolean loading = false;
    /**
     * Set at load from the x region span (max - min + 1) times a constant; the marker draws divide
     * by its read form to place locations across the screen width.
     */
    int regionWidth;
    int regionHeight;
    public static final int TILE_MASK = 63;
    /**
     * Tiles indexed [regionX - minX][regionY - minY]. After a completed load every cell is
     * non-null, which all draw and query loops rely on. Null before the first load.
     */
    RegionTile[][] regions;
    static int frameCounter;

    public WorldMapView(SpriteMask[] sprites, HashMap overlayMap, Archive primaryArchive, Archive secondaryArchive) {
        // The cache starts empty and grows as new scales are drawn; regions and mapData stay null
        // until a load method runs.
        this.renderCache = new HashMap();
        this.sprites = sprites;
        this.overlayMap = overlayMap;
        this.primaryArchive = primaryArchive;
        this.secondaryArchive = secondaryArchive;
    }

    public int getLevelCount(byte guard) {
        try {
            // Delegates to MapRegion.getLayerValue on the current mapData; any RuntimeException is
            // rethrown wrapped by ErrorWrapper with this method's fixed tag.
            return MapRegion.getLayerValue(this.mapData, 1799851290);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lw.al(" + ')');
        }
    }

    /**
     * Draws a world rectangle's tiles into a screen rectangle in two passes. First every tile in
     * range renders into the shared buffer for the current scale, then each is drawn at its pixel
     * position. The guard must be 1552449658; any other value returns or throws before a tile is
     * touched. The view must be non-null.
     */
    public static void drawMapRegion(WorldMapView view, int worldX1, int worldY1, int worldX2, int worldY2, int screenX1, int screenY1, int screenX2, int screenY2, int guard) {
        if (view == null) {
            view.drawRegionLayer(worldX1, worldX1, worldX1, worldX1, worldX1, worldX1, worldX1, worldX1, worldX1);
        } else {
            try {
                // Clip values and projection are captured before any tile renders and handed back
                // to RenderContext afterwards, so the drawing pass runs with the caller's viewport
                // and not with whatever rendering left behind.
                int[] clipX = Viewport.clipX;
                int clipY = Viewport.clipY;
                int clipWidth = Viewport.clipWidth;
                float[] projection = Viewport.projection;
                // saveState fills this four-slot array, and restoreState reads it back after the
                // render pass.
                int[] savedState = new int[4];
                Viewport.saveState(savedState);
                // area holds the clamped first column, column count, first row and row count of
                // the cells that overlap the world rectangle.
                MapBuffer area = view.computeArea(worldX1, worldY1, worldX2, worldY2, 1932235258);
                // getMapZoom ignores both spans and returns the client's current world-map zoom.
                float zoom = view.getMapZoom(screenX2 - screenX1, worldX2 - worldX1, -1857745324);
                // Buffers are keyed by the rounded-up zoom, so zoom 1.2, 1.5 and 2.0 all share the
                // scale-2 buffer.
                int scale = (int) Math.ceil(zoom);
                view.zoomLevel = -740119217 * scale;
                // Boxed Integer keys mean the same int always finds the same buffer; a buffer is
                // reset only once, when it is created.
                if (!view.renderCache.containsKey(scale)) {
                    RenderBuffer2 buffer = new RenderBuffer2(scale);
                    buffer.reset((byte) -33);
                    view.renderCache.put(scale, buffer);
                }

                // Inclusive last column and row, each start + count - 1 read through the MapBuffer
                // multipliers. Despite their names, area.offsetY holds the first column,
                // area.height the column count, area.width the first row and area.offsetX the row
                // count.
                int lastX = area.height * -476040071 + -652245765 * area.offsetY - 1;
                int lastY = 1057871737 * area.width + -1718449145 * area.offsetX - 1;

                for (int x = area.offsetY * -652245765; x <= lastX; ++x) {
                    // Any guard other than 1552449658 leaves here after the viewport state was
                    // saved and before it is restored.
                    if (guard != 1552449658) {
                        return;
                    }

                    for (int y = area.width * 1057871737; y <= lastY; ++y) {
                        if (guard != 1552449658) {
                            throw new IllegalStateException();
                        }

                        // Each tile renders at the integer scale into the cached buffer with the
                        // sprite set and both archives; 0.725 is passed unchanged to every tile.
                        view.regions[x][y].render(scale, (RenderBuffer2) view.renderCache.get(scale), view.sprites, view.primaryArchive, view.secondaryArchive, 0.725D);
                    }
                }

                // The captured clip and projection go back first, then the saved viewport state,
                // and only then is any tile drawn.
                RenderContext.setState(clipX, clipY, clipWidth, projection);
                Viewport.restoreState(savedState);
                // Pixels per region. Regions span 64 world units, so zoom 2.0 gives 128 and zoom
                // 1.5 gives 96; the cast truncates, so zoom 1.51 also gives 96.
                int tileSize = (int) (64.0F * zoom);
                // worldX1 and worldY1 are relative to the grid origin; adding the origin gives the
                // absolute coordinates that the tiles' own positions use.
                int originX = worldX1 + view.baseX * -1701458067;
                int originY = -267952557 * view.baseY + worldY1;

                // Covers the same cells as the render pass, now written as start up to start +
                // count, exclusive.
                for (int x = area.offsetY * -652245765; x < area.offsetY * -652245765 + area.height * -476040071; ++x) {
                    if (guard != 1552449658) {
                        throw new IllegalStateException();
                    }

                    for (int y = area.width * 1057871737; y < area.width * 1057871737 + area.offsetX * -1718449145; ++y) {
                        if (guard != 1552449658) {
                            throw new IllegalStateException();
                        }

                        // x moves right of screenX1 by the tile's world offset from originX times
                        // tileSize/64. y counts up from screenY2, and the + 64 moves to the tile's
                        // top edge: with tileSize 128, a tile starting at originY draws at
                        // screenY2 - 128.
                        view.regions[x][y].draw(screenX1 + tileSize * (view.regions[x][y].tileX * -1910339008 - originX) / 64, screenY2 - (-1655346624 * view.regions[x][y].tileY - originY + 64) * tileSize / 64, tileSize, (short) 10381);
                    }
                }

            } catch (RuntimeException e) {
                // Any runtime failure, including a null grid, is rethrown wrapped with this
                // method's tag.
                throw ErrorWrapper.wrap(e, "lw.at(" + ')');
            }
        }
    }

    /**
     * Rebuilds the key index from scratch. An existing map is reused and cleared, so maps handed
     * out earlier empty too. Every tile is then scanned column by column; invisible locations are
     * skipped and each visible one is appended to its key's list, so each list keeps scan order.
     */
    void rebuildLocationIndex() {
        if (this.locationsByKey == null) {
            this.locationsByKey = new HashMap();
        }

        this.locationsByKey.clear();

        for (int x = 0; x < this.regions.length; ++x) {
            for (int y = 0; y < this.regions[x].length; ++y) {
                // getLocations returns the tile's full list; the visibility test below decides
                // what enters the index.
                Iterator iterator = this.regions[x][y].getLocations(656078045).iterator();

                while (iterator.hasNext()) {
                    MapLocation location = (MapLocation) iterator.next();
                    if (!location.isVisible(-525703628)) {
                        continue;
                    }

                    int key = location.getKey(-1313098329);
                    // The first location seen for a key creates its LinkedList, and later ones
                    // with the same key append to it, so equal keys from many tiles share one
                    // list.
                    if (!this.locationsByKey.containsKey(key)) {
                        LinkedList list = new LinkedList();
                        list.add(location);
                        this.locationsByKey.put(key, list);
                    } else {
                        ((List) this.locationsByKey.get(key)).add(location);
                    }
                }
            }
        }

    }

    // Converts a world rectangle into the range of regions it covers, clamped to the loaded grid.
    MapBuffer computeArea(int worldX1, int worldY1, int worldX2, int worldY2, int guard) {
        // Example: origin 0, worldX1 2500, worldX2 3300, minX 40 and a grid 10 columns wide.
        // Regions 39 to 51 give a count of 13 starting at -1. The first clamp makes that 12
        // starting at 0, and the second cuts it to 10 - 0 = 10.
        try {
            MapBuffer area = new MapBuffer(this);
            // Adding the grid origin turns the caller's relative coordinates into the absolute
            // ones that the division into 64-unit regions needs.
            int absoluteX1 = worldX1 + this.baseX * -1701458067;
            int absoluteY1 = this.baseY * -267952557 + worldY1;
            int absoluteX2 = this.baseX * -1701458067 + worldX2;
            int absoluteY2 = worldY2 + this.baseY * -267952557;
            // Integer division truncates toward zero, so absolute coordinates from -63 to 63 all
            // land in region 0.
            int regionX1 = absoluteX1 / 64;
            int regionY1 = absoluteY1 / 64;
            int regionX2 = absoluteX2 / 64;
            int regionY2 = absoluteY2 / 64;
            // Counts include both end regions, hence the + 1; a rectangle inside one region gives
            // a count of 1.
            area.height = 1731720649 * (1 + (regionX2 - regionX1));
            area.offsetX = -2147016265 * (regionY2 - regionY1 + 1);
            // Start indices are made relative to the map's minimum region, the same offset the
            // loads use to place tiles in the grid.
            area.offsetY = (regionX1 - this.mapData.getMinX(1479628739)) * 1569580595;
            area.width = (regionY1 - this.mapData.getMinY(-1239706646)) * -1779309879;
            // A start left of the grid is folded into the count and moved to 0, so the end column
            // stays where it was.
            if (area.offsetY * -652245765 < 0) {
                // Every caller in this class passes a guard other than 87312615, so these throws
                // never fire from here.
                if (guard == 87312615) {
                    throw new IllegalStateException();
                }

                area.height += area.offsetY * 854630419;
                area.offsetY = 0;
            }

            // If start + count runs past the grid, the count is cut to the columns left after the
            // start. A start beyond the grid's end gives a negative count, which makes every loop
            // over the area run zero times.
            if (-652245765 * area.offsetY > this.regions.length - area.height * -476040071) {
                if (guard == 87312615) {
                    throw new IllegalStateException();
                }

                area.height = 1731720649 * (this.regions.length - area.offsetY * -652245765);
            }

            // The same two clamps for rows, applied to the first row and the row count.
            if (area.width * 1057871737 < 0) {
                area.offsetX += 1073389695 * area.width;
                area.width = 0;
            }

            // regions[0] supplies the row count, so the grid must have at least one column.
            if (area.width * 1057871737 > this.regions[0].length - area.offsetX * -1718449145) {
                if (guard == 87312615) {
                    throw new IllegalStateException();
                }

                area.offsetX = -2147016265 * (this.regions[0].length - 1057871737 * area.width);
            }

            area.height = Math.min(-476040071 * area.height, this.regions.length) * 1731720649;
            area.offsetX = Math.min(area.offsetX * -1718449145, this.regions[0].length) * -2147016265;
            return area;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lw.ao(" + ')');
        }
    }

    /**
     * Same two passes as drawMapRegion, without the guard or the error wrapping; it records the
     * scale in zoomLevel with a different constant factor.
     */
    public static void drawMapRegionAlt(WorldMapView view, int worldX1, int worldY1, int worldX2, int worldY2, int screenX1, int screenY1, int screenX2, int screenY2) {
        if (view == null) {
            view.drawLayerAlt(worldX1, worldX1, worldX1, worldX1, worldX1, worldX1, worldX1, worldX1);
        } else {
            int[] clipX = Viewport.clipX;
            int clipY = Viewport.clipY;
            int clipWidth = Viewport.clipWidth;
            float[] projection = Viewport.projection;
            int[] savedState = new int[4];
            Viewport.saveState(savedState);
            // The cell range is worked out again on every call, so a grid swapped in by a new load
            // is picked up on the next frame.
            MapBuffer area = view.computeArea(worldX1, worldY1, worldX2, worldY2, 1490877106);
            float zoom = view.getMapZoom(screenX2 - screenX1, worldX2 - worldX1, -771327092);
            int scale = (int) Math.ceil(zoom);
            view.zoomLevel = -696018315 * scale;
            if (!view.renderCache.containsKey(scale)) {
                RenderBuffer2 buffer = new RenderBuffer2(scale);
                buffer.reset((byte) 65);
                view.renderCache.put(scale, buffer);
            }

            int lastX = area.height * -476040071 + -652245765 * area.offsetY - 1;
            int lastY = 1057871737 * area.width + -1718449145 * area.offsetX - 1;

            // An empty or negative count from computeArea makes lastX fall below the start, so the
            // render pass does nothing.
            for (int x = area.offsetY * -652245765; x <= lastX; ++x) {
                for (int y = area.width * 1057871737; y <= lastY; ++y) {
                    view.regions[x][y].render(scale, (RenderBuffer2) view.renderCache.get(scale), view.sprites, view.primaryArchive, view.secondaryArchive, 0.725D);
                }
            }

            RenderContext.setState(clipX, clipY, clipWidth, projection);
            Viewport.restoreState(savedState);
            int tileSize = (int) (64.0F * zoom);
            int originX = worldX1 + view.baseX * -1701458067;
            int originY = -267952557 * view.baseY + worldY1;

            for (int x = area.offsetY * -652245765; x < area.height * -476040071 + area.offsetY * -652245765; ++x) {
                for (int y = area.width * 1057871737; y < area.width * 1057871737 + area.offsetX * -1718449145; ++y) {
                    // Tiles are placed exactly as in drawMapRegion; only the short passed to draw
                    // differs.
                    view.regions[x][y].draw(screenX1 + tileSize * (view.regions[x][y].tileX * -1910339008 - originX) / 64, screenY2 - (-1655346624 * view.regions[x][y].tileY - originY + 64) * tileSize / 64, tileSize, (short) 19389);
                }
            }

        }
    }

    public boolean isReady(int guard) {
        try {
            // Reports only the loaded flag, so a load in progress and a load whose mapData.load
            // threw both read as false.
            return this.loaded;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lw.as(" + ')');
        }
    }

    public final void clearLocationCache(int guard) {
        try {
            // Setting null rather than clearing makes the next marker draw rebuild into a new map,
            // and any map already handed out keeps its old contents.
            this.locationsByKey = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lw.aw(" + ')');
        }
    }

    public HashMap getLocations(byte guard) {
        try {
            // Rebuilds the whole index on every call by scanning all tiles, then returns the live
            // map. A later rebuild clears and refills that same object unless the index was set to
            // null in between.
            this.buildLocationIndex((byte) 26);
            return this.locationsByKey;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lw.au(" + ')');
        }
    }

    public int getBaseX() {
        // The grid origin x, read through the factor that every use of baseX in this class
        // applies.
        return this.baseX * -1701458067;
    }

    // Groups the visible locations of every region by their key.
    void buildLocationIndex(byte guard) {
        // Same rebuild as rebuildLocationIndex plus guard checks. With guard 10 it throws or
        // returns early; the callers in this class pass 7, 26, 40 and 98, so from here the full
        // rebuild always runs.
        try {
            if (this.locationsByKey == null) {
                if (guard == 10) {
                    throw new IllegalStateException();
                }

                this.locationsByKey = new HashMap();
            }

            // Clearing, not replacing, keeps one map object across rebuilds for as long as the
            // field is not set to null.
            this.locationsByKey.clear();

            for (int x = 0; x < this.regions.length; ++x) {
                if (guard == 10) {
                    throw new IllegalStateException();
                }

                for (int y = 0; y < this.regions[x].length; ++y) {
                    if (guard == 10) {
                        throw new IllegalStateException();
                    }

                    Iterator iterator = this.regions[x][y].getLocations(656078045).iterator();

                    while (iterator.hasNext()) {
                        if (guard == 10) {
                            return;
                        }

                        MapLocation location = (MapLocation) iterator.next();
                        // Invisible locations never enter the index, so the marker draws never
                        // find them.
                        if (!location.isVisible(-1361971530)) {
                            if (guard == 10) {
                                return;
                            }
                        } else {
                            int key = location.getKey(-1313098329);
                            if (!this.locationsByKey.containsKey(key)) {
                                if (guard == 10) {
                                    throw new IllegalStateException();
                                }

                                LinkedList list = new LinkedList();
                                list.add(location);
                                this.locationsByKey.put(key, list);
                            } else {
                                ((List) this.locationsByKey.get(key)).add(location);
                            }
                        }
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lw.ai(" + ')');
        }
    }

    float getMapZoom(int screenWidth, int worldWidth, int guard) {
        // Ignores all three arguments and asks the running client's world map for its zoom, so
        // every draw and hit test in this class follows that zoom rather than the rectangle sizes.
        return GameClient.clientInstance.getWorldMap().getWorldMapZoom();
    }

    /**
     * Hit-tests the tiles covering the world rectangle. Each tile gets the screen rectangle the
     * draw methods would give it, plus the query point, and whatever it returns is appended column
     * by column in grid order. Guards at or below 1767682683 throw.
     */
    public List getObjectsInArea(int worldX1, int worldY1, int worldX2, int worldY2, int screenX, int screenY, int screenWidth, int screenHeight, int pointX, int pointY, int guard) {
        try {
            // A new list on every call, so callers may keep or change it.
            LinkedList result = new LinkedList();
            // Before a load completes there is no grid to test, so an empty list comes back when
            // the guard is above the threshold.
            if (!this.loaded) {
                if (guard <= 1767682683) {
                    throw new IllegalStateException();
                }

                return result;
            }

            // The same range and zoom as the draw methods, so at the same zoom the tested
            // rectangles match what was drawn.
            MapBuffer area = this.computeArea(worldX1, worldY1, worldX2, worldY2, -1901223218);
            int tileSize = (int) (64.0F * this.getMapZoom(screenWidth, worldX2 - worldX1, -529910021));
            int originX = -1701458067 * this.baseX + worldX1;
            int originY = worldY1 + -267952557 * this.baseY;

            for (int x = -652245765 * area.offsetY; x < area.height * -476040071 + -652245765 * area.offsetY; ++x) {
                if (guard <= 1767682683) {
                    throw new IllegalStateException();
                }

                for (int y = 1057871737 * area.width; y < area.offsetX * -1718449145 + area.width * 1057871737; ++y) {
                    if (guard <= 1767682683) {
                        throw new IllegalStateException();
                    }

                    // The bottom edge here is screenY + screenHeight, where the draw methods use
                    // screenY2; the two must describe the same edge for hits to line up with drawn
                    // tiles.
                    List found = this.regions[x][y].collectLocations(screenX + (this.regions[x][y].tileX * -1910339008 - originX) * tileSize / 64, screenY + screenHeight - (64 + (this.regions[x][y].tileY * -1655346624 - originY)) * tileSize / 64, tileSize, pointX, pointY, 1161148088);
                    if (!found.isEmpty()) {
                        result.addAll(found);
                    }
                }
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lw.aq(" + ')');
        }
    }

    // Decodes the named map from the archive and fills every grid cell with a region.
    public void loadMap(Archive archive, String mapName, boolean loadFlag) {
        // Only one load ever runs. loading stays true after this point and nothing in this class
        // clears it, so later calls on the same view skip the whole body.
        if (!this.loading) {
            this.loaded = false;
            this.loading = true;
            System.nanoTime();
            // The file index of mapName within the terrain group goes to mapData.load along with
            // readers over the terrain and object files of the same name.
            int groupIndex = archive.getGroupIndex(ArchiveIds.TERRAIN.id, -1022700798);
            int fileIndex = archive.getFileIndex(groupIndex, mapName, (short) -11142);
            BitReader terrainReader = new BitReader(archive.getFileData(ArchiveIds.TERRAIN.id, mapName, 2038754250));
            BitReader objectReader = new BitReader(archive.getFileData(ArchiveIds.OBJECTS.id, mapName, 2046334560));
            System.nanoTime();
            System.nanoTime();
            // A fresh MapRegion replaces the old one before loading. On an IllegalStateException
            // the method returns with loaded false, loading true and the previous grid still in
            // regions.
            this.mapData = new MapRegion();

            try {
                this.mapData.load(terrainReader, objectReader, fileIndex, loadFlag, -1830526809);
            } catch (IllegalStateException e) {
                return;
            }

            this.mapData.getOriginY(-1003222393);
            this.mapData.getPlane(647962638);
            MapRegion.getMapIdStatic(this.mapData, -1552322006);
            // The origin is the minimum region coordinate, stored scaled; the draw and query
            // methods add it back to relative world coordinates.
            this.baseX = this.mapData.getMinX(1047220347) * 392468800;
            this.baseY = this.mapData.getMinY(-1657039250) * -517638464;
            // Spans kept for the marker draws, which divide by them. A load that fails before this
            // point keeps the previous values.
            this.regionWidth = (this.mapData.getMaxX((byte) 23) - this.mapData.getMinX(-1575352761) + 1) * 1231093952;
            this.regionHeight = (this.mapData.getMaxY((byte) 83) - this.mapData.getMinY(-2141298702) + 1) * -407092288;
            // Both ends are counted: min 40 and max 52 give 13 columns.
            int columns = this.mapData.getMaxX((byte) 28) - this.mapData.getMinX(-1984511319) + 1;
            int rows = this.mapData.getMaxY((byte) 67) - this.mapData.getMinY(-62439916) + 1;
            System.nanoTime();
            System.nanoTime();
            Keyframe.flushPending((byte) 10);
            // Cells start null. The object pass fills some of them and the pass below fills the
            // rest, so no cell is null when loaded turns true.
            this.regions = new RegionTile[columns][rows];
            Iterator iterator = this.mapData.objects.iterator();

            while (iterator.hasNext()) {
                MapObject object = (MapObject) iterator.next();
                // Object positions are region coordinates read through their multipliers. They
                // must lie within the map's minimum and maximum, or the index goes out of bounds.
                // When two objects share a cell, the later one's tile replaces the earlier.
                int regionX = 1165886975 * object.x;
                int regionY = object.y * -652642295;
                int x = regionX - this.mapData.getMinX(-1059534056);
                int y = regionY - this.mapData.getMinY(104749484);
                // Each tile gets the map's plane and the shared overlay map, then attachObject
                // binds the object together with the map's y size.
                this.regions[x][y] = new RegionTile(regionX, regionY, this.mapData.getPlane((short) 151), this.overlayMap);
                this.regions[x][y].attachObject(object, this.mapData.sizeY, 920141023);
            }

            // These bounds come from the same minimum and maximum as the array size, so they match
            // the grid exactly.
            for (int x = 0; x < columns; ++x) {
                for (int y = 0; y < rows; ++y) {
                    // A cell without an object gets an empty tile at the matching region
                    // coordinate, and initBounds sizes it from the map's x and y sizes.
                    if (null == this.regions[x][y]) {
                        this.regions[x][y] = new RegionTile(this.mapData.getMinX(-1098058291) + x, this.mapData.getMinY(-109409076) + y, this.mapData.getPlane((short) 151), this.overlayMap);
                        RegionTile.initBounds(this.regions[x][y], this.mapData.sizeX, this.mapData.sizeY, -37727663);
                    }
                }
            }

            System.nanoTime();
            System.nanoTime();
            // The marker raster is optional. Without a sprite file for mapName, the raster from an
            // earlier load, if any, stays.
            if (archive.isFilePresent(ArchiveIds.SPRITES.id, mapName, (byte) -108)) {
                this.mapMarkers = SpriteLoader.load(archive.getFileData(ArchiveIds.SPRITES.id, mapName, 2128427677), 1671643171);
            }

            System.nanoTime();
            // The archive is flushed and released only after all three files were read; the early
            // return after a failed mapData.load skips both.
            Archive.flushAll(archive, 676566421);
            archive.release(1223532830);
            // Set last, so true means the grid, mapData, origin and spans all come from this load.
            this.loaded = true;
        }
    }

    public float getZoomLevel(int screenWidth, int worldWidth) {
        // Same value as getMapZoom; both widths are ignored.
        return this.getMapZoom(screenWidth, worldWidth, -529910021);
    }

    /**
     * Runs the same steps as loadMap. It also checks loading first, so it does nothing once any
     * load has begun on this view.
     */
    public void reloadMap(Archive archive, String mapName, boolean loadFlag) {
        if (!this.loading) {
            this.loaded = false;
            this.loading = true;
            System.nanoTime();
            int groupIndex = archive.getGroupIndex(ArchiveIds.TERRAIN.id, -1022700798);
            int fileIndex = archive.getFileIndex(groupIndex, mapName, (short) -16035);
            BitReader terrainReader = new BitReader(archive.getFileData(ArchiveIds.TERRAIN.id, mapName, 2015578619));
            BitReader objectReader = new BitReader(archive.getFileData(ArchiveIds.OBJECTS.id, mapName, 2002201329));
            System.nanoTime();
            System.nanoTime();
            this.mapData = new MapRegion();

            try {
                this.mapData.load(terrainReader, objectReader, fileIndex, loadFlag, -1982898447);
            } catch (IllegalStateException e) {
                return;
            }

            this.mapData.getOriginY(-1959893115);
            this.mapData.getPlane(1719180183);
            MapRegion.getMapIdStatic(this.mapData, -1059034822);
            this.baseX = this.mapData.getMinX(646084754) * 392468800;
            this.baseY = this.mapData.getMinY(25882850) * -517638464;
            this.regionWidth = (this.mapData.getMaxX((byte) 32) - this.mapData.getMinX(1657937414) + 1) * 1231093952;
            this.regionHeight = (this.mapData.getMaxY((byte) 71) - this.mapData.getMinY(199745050) + 1) * -407092288;
            int columns = this.mapData.getMaxX((byte) 91) - this.mapData.getMinX(-150915550) + 1;
            int rows = this.mapData.getMaxY((byte) 119) - this.mapData.getMinY(995343833) + 1;
            System.nanoTime();
            System.nanoTime();
            Keyframe.flushPending((byte) 10);
            this.regions = new RegionTile[columns][rows];
            Iterator iterator = this.mapData.objects.iterator();

            while (iterator.hasNext()) {
                MapObject object = (MapObject) iterator.next();
                int regionX = 1165886975 * object.x;
                int regionY = object.y * -652642295;
                int x = regionX - this.mapData.getMinX(-147661060);
                int y = regionY - this.mapData.getMinY(459561084);
                this.regions[x][y] = new RegionTile(regionX, regionY, this.mapData.getPlane((short) 151), this.overlayMap);
                this.regions[x][y].attachObject(object, this.mapData.sizeY, 1329061045);
            }

            for (int x = 0; x < columns; ++x) {
                for (int y = 0; y < rows; ++y) {
                    if (null == this.regions[x][y]) {
                        this.regions[x][y] = new RegionTile(this.mapData.getMinX(-1535634228) + x, this.mapData.getMinY(-1670586788) + y, this.mapData.getPlane((short) 151), this.overlayMap);
                        RegionTile.initBounds(this.regions[x][y], this.mapData.sizeX, this.mapData.sizeY, -1707487619);
                    }
                }
            }

            System.nanoTime();
            System.nanoTime();
            if (archive.isFilePresent(ArchiveIds.SPRITES.id, mapName, (byte) -48)) {
                this.mapMarkers = SpriteLoader.load(archive.getFileData(ArchiveIds.SPRITES.id, mapName, 2077378094), 1671643171);
            }

            System.nanoTime();
            Archive.flushAll(archive, 676566421);
            archive.release(1223532830);
            this.loaded = true;
        }
    }

    public final void invalidateLocations() {
        // Has the same effect as clearLocationCache, without the error wrapping.
        this.locationsByKey = null;
    }

    public final void resetLocations() {
        // Another null reset: the next drawLocations or drawMarkers call rebuilds the index into a
        // new map.
        this.locationsByKey = null;
    }

    /**
     * Same render-then-draw passes as drawRegionTiles, as a static method on the given view; only
     * the short passed to each draw differs.
     */
    public static void drawRegionOverlay(WorldMapView view, int worldX1, int worldY1, int worldX2, int worldY2, int screenX1, int screenY1, int screenX2, int screenY2) {
        if (view == null) {
            view.rebuildLocationIndex();
        } else {
            int[] clipX = Viewport.clipX;
            int clipY = Viewport.clipY;
            int clipWidth = Viewport.clipWidth;
            float[] projection = Viewport.projection;
            int[] savedState = new int[4];
            // The render pass runs under the caller's viewport; the restore below puts it back
            // before the draw pass.
            Viewport.saveState(savedState);
            MapBuffer area = view.computeArea(worldX1, worldY1, worldX2, worldY2, 78293733);
            float zoom = view.getMapZoom(screenX2 - screenX1, worldX2 - worldX1, -157861990);
            int scale = (int) Math.ceil(zoom);
            view.zoomLevel = -740119217 * scale;
            if (!view.renderCache.containsKey(scale)) {
                RenderBuffer2 buffer = new RenderBuffer2(scale);
                buffer.reset((byte) 20);
                view.renderCache.put(scale, buffer);
            }

            int lastX = area.height * -476040071 + -652245765 * area.offsetY - 1;
            int lastY = 1057871737 * area.width + -1718449145 * area.offsetX - 1;

            for (int x = area.offsetY * -652245765; x <= lastX; ++x) {
                for (int y = area.width * 1057871737; y <= lastY; ++y) {
                    view.regions[x][y].render(scale, (RenderBuffer2) view.renderCache.get(scale), view.sprites, view.primaryArchive, view.secondaryArchive, 0.725D);
                }
            }

            RenderContext.setState(clipX, clipY, clipWidth, projection);
            Viewport.restoreState(savedState);
            int tileSize = (int) (64.0F * zoom);
            int originX = worldX1 + view.baseX * -1701458067;
            int originY = -267952557 * view.baseY + worldY1;

            for (int x = area.offsetY * -652245765; x < area.height * -476040071 + area.offsetY * -652245765; ++x) {
                for (int y = area.width * 1057871737; y < area.width * 1057871737 + area.offsetX * -1718449145; ++y) {
                    view.regions[x][y].draw(screenX1 + tileSize * (view.regions[x][y].tileX * -1910339008 - originX) / 64, screenY2 - (-1655346624 * view.regions[x][y].tileY - originY + 64) * tileSize / 64, tileSize, (short) 31764);
                }
            }

        }
    }

    /**
     * Static copy of computeArea's range arithmetic without guard checks or wrapping. It reads
     * view.mapData and view.regions, so the view must have completed a load.
     */
    public static MapBuffer computeAreaStatic(WorldMapView view, int worldX1, int worldY1, int worldX2, int worldY2) {
        if (view == null) {
            view.computeAreaAlt(worldX1, worldX1, worldX1, worldX1);
        }

        MapBuffer area = new MapBuffer(view);
        int absoluteX1 = worldX1 + view.baseX * -1701458067;
        int absoluteY1 = view.baseY * -267952557 + worldY1;
        int absoluteX2 = view.baseX * -1701458067 + worldX2;
        int absoluteY2 = worldY2 + view.baseY * -267952557;
        int regionX1 = absoluteX1 / 64;
        int regionY1 = absoluteY1 / 64;
        int regionX2 = absoluteX2 / 64;
        int regionY2 = absoluteY2 / 64;
        area.height = 1731720649 * (1 + (regionX2 - regionX1));
        area.offsetX = -2147016265 * (regionY2 - regionY1 + 1);
        area.offsetY = (regionX1 - view.mapData.getMinX(-1572000523)) * 1569580595;
        area.width = (regionY1 - view.mapData.getMinY(439703326)) * -1779309879;
        if (area.offsetY * -652245765 < 0) {
            area.height += area.offsetY * 854630419;
            area.offsetY = 0;
        }

        if (-652245765 * area.offsetY > view.regions.length - area.height * -476040071) {
            area.height = 1731720649 * (view.regions.length - area.offsetY * -652245765);
        }

        if (area.width * 1057871737 < 0) {
            area.offsetX += 1073389695 * area.width;
            area.width = 0;
        }

        if (area.width * 1057871737 > view.regions[0].length - area.offsetX * -1718449145) {
            area.offsetX = -2147016265 * (view.regions[0].length - 1057871737 * area.width);
        }

        area.height = Math.min(-476040071 * area.height, view.regions.length) * 1731720649;
        area.offsetX = Math.min(area.offsetX * -1718449145, view.regions[0].length) * -2147016265;
        return area;
    }

    /**
     * Same steps and outcome as loadMap, including the one-load rule through loading.
     */
    public void loadMapData(Archive archive, String mapName, boolean loadFlag) {
        if (!this.loading) {
            this.loaded = false;
            this.loading = true;
            System.nanoTime();
            int groupIndex = archive.getGroupIndex(ArchiveIds.TERRAIN.id, -1022700798);
            int fileIndex = archive.getFileIndex(groupIndex, mapName, (short) -7399);
            BitReader terrainReader = new BitReader(archive.getFileData(ArchiveIds.TERRAIN.id, mapName, 2097901275));
            BitReader objectReader = new BitReader(archive.getFileData(ArchiveIds.OBJECTS.id, mapName, 2025217679));
            System.nanoTime();
            System.nanoTime();
            this.mapData = new MapRegion();

            try {
                this.mapData.load(terrainReader, objectReader, fileIndex, loadFlag, -2010697447);
            } catch (IllegalStateException e) {
                return;
            }

            this.mapData.getOriginY(-1525044281);
            this.mapData.getPlane(976212654);
            MapRegion.getMapIdStatic(this.mapData, -1516463135);
            this.baseX = this.mapData.getMinX(916333734) * 392468800;
            this.baseY = this.mapData.getMinY(-876342390) * -517638464;
            this.regionWidth = (this.mapData.getMaxX((byte) 123) - this.mapData.getMinX(1934389309) + 1) * 1231093952;
            this.regionHeight = (this.mapData.getMaxY((byte) 100) - this.mapData.getMinY(-1597888652) + 1) * -407092288;
            int columns = this.mapData.getMaxX((byte) 21) - this.mapData.getMinX(-624123829) + 1;
            int rows = this.mapData.getMaxY((byte) 55) - this.mapData.getMinY(258347384) + 1;
            System.nanoTime();
            System.nanoTime();
            Keyframe.flushPending((byte) 10);
            this.regions = new RegionTile[columns][rows];
            Iterator iterator = this.mapData.objects.iterator();

            while (iterator.hasNext()) {
                MapObject object = (MapObject) iterator.next();
                int regionX = 1165886975 * object.x;
                int regionY = object.y * -652642295;
                int x = regionX - this.mapData.getMinX(1282712456);
                int y = regionY - this.mapData.getMinY(-317633141);
                this.regions[x][y] = new RegionTile(regionX, regionY, this.mapData.getPlane((short) 151), this.overlayMap);
                this.regions[x][y].attachObject(object, this.mapData.sizeY, 1360656390);
            }

            for (int x = 0; x < columns; ++x) {
                for (int y = 0; y < rows; ++y) {
                    if (null == this.regions[x][y]) {
                        this.regions[x][y] = new RegionTile(this.mapData.getMinX(290936348) + x, this.mapData.getMinY(-640160696) + y, this.mapData.getPlane((short) 151), this.overlayMap);
                        RegionTile.initBounds(this.regions[x][y], this.mapData.sizeX, this.mapData.sizeY, 502871583);
                    }
                }
            }

            System.nanoTime();
            System.nanoTime();
            if (archive.isFilePresent(ArchiveIds.SPRITES.id, mapName, (byte) -125)) {
                this.mapMarkers = SpriteLoader.load(archive.getFileData(ArchiveIds.SPRITES.id, mapName, 2106207183), 1671643171);
            }

            System.nanoTime();
            Archive.flushAll(archive, 676566421);
            archive.release(1223532830);
            this.loaded = true;
        }
    }

    // Ratio clamped to [1, 8], snapped to the nearest whole number when close to it.
    public static float getClampedZoom(WorldMapView view, int dividend, int divisor) {
        if (view == null) {
            view.getBaseY();
        }

        // Float division: 300 / 100 gives 3.0, 297 / 100 gives 2.97 and snaps to 3.0 because it is
        // within 0.05, and 290 / 100 stays 2.9. A zero divisor gives infinity, clamped to 8 or 1
        // by sign, while 0 / 0 gives NaN, which fails both comparisons and is returned as NaN.
        float ratio = (float) dividend / (float) divisor;
        if (ratio > 8.0F) {
            return 8.0F;
        } else if (ratio < 1.0F) {
            return 1.0F;
        } else {
            int rounded = Math.round(ratio);
            // Only ratios within 0.05 of a whole number are snapped; 2.94 is returned as it is.
            return Math.abs(rounded - ratio) < 0.05F ? (float) rounded : ratio;
        }
    }

    /**
     * Static form of loadMap on view. The view must be non-null, since loading is read first.
     */
    public static void loadMapStatic(WorldMapView view, Archive archive, String mapName, boolean loadFlag) {
        if (!view.loading) {
            view.loaded = false;
            view.loading = true;
            System.nanoTime();
            int groupIndex = archive.getGroupIndex(ArchiveIds.TERRAIN.id, -1022700798);
            int fileIndex = archive.getFileIndex(groupIndex, mapName, (short) -2313);
            BitReader terrainReader = new BitReader(archive.getFileData(ArchiveIds.TERRAIN.id, mapName, 2043730910));
            BitReader objectReader = new BitReader(archive.getFileData(ArchiveIds.OBJECTS.id, mapName, 2062234329));
            System.nanoTime();
            System.nanoTime();
            view.mapData = new MapRegion();

            try {
                view.mapData.load(terrainReader, objectReader, fileIndex, loadFlag, -2101753031);
            } catch (IllegalStateException e) {
                return;
            }

            view.mapData.getOriginY(-1070663602);
            view.mapData.getPlane(467272889);
            MapRegion.getMapIdStatic(view.mapData, -1300784116);
            view.baseX = view.mapData.getMinX(639191744) * 392468800;
            view.baseY = view.mapData.getMinY(-1428806045) * -517638464;
            view.regionWidth = (view.mapData.getMaxX((byte) 81) - view.mapData.getMinX(-356337732) + 1) * 1231093952;
            view.regionHeight = (view.mapData.getMaxY((byte) 121) - view.mapData.getMinY(110177272) + 1) * -407092288;
            int columns = view.mapData.getMaxX((byte) 98) - view.mapData.getMinX(172711372) + 1;
            int rows = view.mapData.getMaxY((byte) 90) - view.mapData.getMinY(1036000900) + 1;
            System.nanoTime();
            System.nanoTime();
            Keyframe.flushPending((byte) 10);
            view.regions = new RegionTile[columns][rows];
            Iterator iterator = view.mapData.objects.iterator();

            while (iterator.hasNext()) {
                MapObject object = (MapObject) iterator.next();
                int regionX = 1165886975 * object.x;
                int regionY = object.y * -652642295;
                int x = regionX - view.mapData.getMinX(-860783575);
                int y = regionY - view.mapData.getMinY(-723812387);
                view.regions[x][y] = new RegionTile(regionX, regionY, view.mapData.getPlane((short) 151), view.overlayMap);
                view.regions[x][y].attachObject(object, view.mapData.sizeY, 1238812499);
            }

            for (int x = 0; x < columns; ++x) {
                for (int y = 0; y < rows; ++y) {
                    if (null == view.regions[x][y]) {
                        view.regions[x][y] = new RegionTile(view.mapData.getMinX(-2112099912) + x, view.mapData.getMinY(891504286) + y, view.mapData.getPlane((short) 151), view.overlayMap);
                        RegionTile.initBounds(view.regions[x][y], view.mapData.sizeX, view.mapData.sizeY, 579648558);
                    }
                }
            }

            System.nanoTime();
            System.nanoTime();
            if (archive.isFilePresent(ArchiveIds.SPRITES.id, mapName, (byte) -36)) {
                view.mapMarkers = SpriteLoader.load(archive.getFileData(ArchiveIds.SPRITES.id, mapName, 2035157818), 1671643171);
            }

            System.nanoTime();
            Archive.flushAll(archive, 676566421);
            archive.release(1223532830);
            view.loaded = true;
        }
    }

    @Override
    public WorldMapRegion[][] getMapRegions() {
        // Returns the live grid, not a copy, typed as the interface's WorldMapRegion array. It is
        // null before the first load and unchanged by a load whose mapData.load throws.
        return this.regions;
    }

    /**
     * Same clamped range arithmetic as computeArea, without guards or error wrapping.
     */
    MapBuffer computeVisibleArea(int worldX1, int worldY1, int worldX2, int worldY2) {
        MapBuffer area = new MapBuffer(this);
        int absoluteX1 = worldX1 + this.baseX * -1701458067;
        int absoluteY1 = this.baseY * -267952557 + worldY1;
        int absoluteX2 = this.baseX * -1701458067 + worldX2;
        int absoluteY2 = worldY2 + this.baseY * -267952557;
        int regionX1 = absoluteX1 / 64;
        int regionY1 = absoluteY1 / 64;
        int regionX2 = absoluteX2 / 64;
        int regionY2 = absoluteY2 / 64;
        area.height = 1731720649 * (1 + (regionX2 - regionX1));
        area.offsetX = -2147016265 * (regionY2 - regionY1 + 1);
        area.offsetY = (regionX1 - this.mapData.getMinX(-1131427033)) * 1569580595;
        area.width = (regionY1 - this.mapData.getMinY(-581109139)) * -1779309879;
        if (area.offsetY * -652245765 < 0) {
            area.height += area.offsetY * 854630419;
            area.offsetY = 0;
        }

        if (-652245765 * area.offsetY > this.regions.length - area.height * -476040071) {
            area.height = 1731720649 * (this.regions.length - area.offsetY * -652245765);
        }

        if (area.width * 1057871737 < 0) {
            area.offsetX += 1073389695 * area.width;
            area.width = 0;
        }

        if (area.width * 1057871737 > this.regions[0].length - area.offsetX * -1718449145) {
            area.offsetX = -2147016265 * (this.regions[0].length - 1057871737 * area.width);
        }

        area.height = Math.min(-476040071 * area.height, this.regions.length) * 1731720649;
        area.offsetX = Math.min(area.offsetX * -1718449145, this.regions[0].length) * -2147016265;
        return area;
    }

    /**
     * Two passes over the clamped cell range. Tiles render into the scale's cached buffer, then
     * the captured clip, projection and saved state are restored, and each tile is drawn as a
     * square of side tileSize.
     */
    public final void drawRegionTiles(int worldX1, int worldY1, int worldX2, int worldY2, int screenX1, int screenY1, int screenX2, int screenY2) {
        int[] clipX = Viewport.clipX;
        int clipY = Viewport.clipY;
        int clipWidth = Viewport.clipWidth;
        float[] projection = Viewport.projection;
        int[] savedState = new int[4];
        Viewport.saveState(savedState);
        MapBuffer area = this.computeArea(worldX1, worldY1, worldX2, worldY2, 299653045);
        float zoom = this.getMapZoom(screenX2 - screenX1, worldX2 - worldX1, -1609790489);
        // zoomLevel records this scale; zoom 1.2 gives scale 2 and zoom 3.0 gives scale 3.
        int scale = (int) Math.ceil(zoom);
        this.zoomLevel = -740119217 * scale;
        if (!this.renderCache.containsKey(scale)) {
            RenderBuffer2 buffer = new RenderBuffer2(scale);
            buffer.reset((byte) -35);
            this.renderCache.put(scale, buffer);
        }

        int lastX = area.height * -476040071 + -652245765 * area.offsetY - 1;
        int lastY = 1057871737 * area.width + -1718449145 * area.offsetX - 1;

        for (int x = area.offsetY * -652245765; x <= lastX; ++x) {
            for (int y = area.width * 1057871737; y <= lastY; ++y) {
                this.regions[x][y].render(scale, (RenderBuffer2) this.renderCache.get(scale), this.sprites, this.primaryArchive, this.secondaryArchive, 0.725D);
            }
        }

        RenderContext.setState(clipX, clipY, clipWidth, projection);
        Viewport.restoreState(savedState);
        int tileSize = (int) (64.0F * zoom);
        int originX = worldX1 + this.baseX * -1701458067;
        int originY = -267952557 * this.baseY + worldY1;

        for (int x = area.offsetY * -652245765; x < area.offsetY * -652245765 + area.height * -476040071; ++x) {
            for (int y = area.width * 1057871737; y < area.width * 1057871737 + area.offsetX * -1718449145; ++y) {
                // Example: zoom 2 gives tileSize 128. A tile whose world x lies 64 past originX
                // draws at screenX1 + 128, and one starting 32 before it draws at screenX1 - 64,
                // partly off the left edge.
                this.regions[x][y].draw(screenX1 + tileSize * (this.regions[x][y].tileX * -1910339008 - originX) / 64, screenY2 - (-1655346624 * this.regions[x][y].tileY - originY + 64) * tileSize / 64, tileSize, (short) 3097);
            }
        }

    }

    /**
     * Draws per-tile content for the keys in visibleKeys over the same cell range, placing each
     * tile as the draw methods do, without touching render buffers or viewport state. Then, if
     * markedKeys is given and markTick is positive, it marks matching locations in a second pass
     * over the same cells.
     */
    public final void drawRegionObjects(int worldX1, int worldY1, int worldX2, int worldY2, int screenX1, int screenY1, int screenX2, int screenY2, HashSet visibleKeys, HashSet markedKeys, int markTick, int markPeriod, boolean clearFirst) {
        MapBuffer area = this.computeArea(worldX1, worldY1, worldX2, worldY2, -744998819);
        int tileSize = (int) (64.0F * this.getMapZoom(screenX2 - screenX1, worldX2 - worldX1, 946378307));
        int originX = -1701458067 * this.baseX + worldX1;
        int originY = this.baseY * -267952557 + worldY1;

        for (int x = area.offsetY * -652245765; x < area.height * -476040071 + -652245765 * area.offsetY; ++x) {
            for (int y = area.width * 1057871737; y < -1718449145 * area.offsetX + 1057871737 * area.width; ++y) {
                // Clearing happens per tile just before that tile draws, so tiles outside the
                // range keep their state.
                if (clearFirst) {
                    RegionTile.clearLocations(this.regions[x][y], 661905178);
                }

                // Same placement formula as the draw pass of drawRegionTiles, so this content
                // lines up with the rendered tiles at the same zoom.
                this.regions[x][y].drawWithSet((-1910339008 * this.regions[x][y].tileX - originX) * tileSize / 64 + screenX1, screenY2 - tileSize * (-1655346624 * this.regions[x][y].tileY - originY + 64) / 64, tileSize, visibleKeys, -450173939);
            }
        }

        // The marking pass starts only after every tile in range has been drawn; a null set or a
        // tick of 0 or less skips it.
        if (null != markedKeys && markTick > 0) {
            for (int x = -652245765 * area.offsetY; x < -476040071 * area.height + area.offsetY * -652245765; ++x) {
                for (int y = area.width * 1057871737; y < area.offsetX * -1718449145 + 1057871737 * area.width; ++y) {
                    // The marked keys, tick and period go to each tile unchanged.
                    this.regions[x][y].markLocations(markedKeys, markTick, markPeriod, -156209921);
                }
            }
        }

    }

    public int getBaseY() {
        // Read form of baseY, matching getBaseX.
        return this.baseY * -267952557;
    }

    /**
     * Draws the marker raster over the screen rectangle, then, during the first half of each tick
     * period, a square for every indexed location whose key is in keys. With no raster loaded
     * nothing is drawn at all, squares included.
     */
    public void drawLocations(int screenX, int screenY, int screenWidth, int screenHeight, HashSet keys, int tick, int period) {
        if (this.mapMarkers == null) {
            return;
        }
        this.mapMarkers.drawScaled(screenX, screenY, screenWidth, screenHeight);
        // With period 20, ticks 1 to 9 and 20 to 29 draw squares and 10 to 19 don't. A tick of 0
        // or less never draws, period 1 never draws because period / 2 is 0, and period 0 with a
        // positive tick throws on the remainder.
        if (tick > 0 && tick % period < period / 2) {
            // The index is built only when it is null, so a stale index is reused until one of the
            // null-setting methods runs.
            if (null == this.locationsByKey) {
                this.buildLocationIndex((byte) 7);
            }

            Iterator keyIterator = keys.iterator();

            while (keyIterator.hasNext()) {
                Integer key = (Integer) keyIterator.next();
                int keyValue = key;
                // Keys with no visible locations have no entry and are skipped.
                List locations = (List) this.locationsByKey.get(keyValue);
                if (locations == null) {
                    continue;
                }
                Iterator locationIterator = locations.iterator();

                while (locationIterator.hasNext()) {
                    MapLocation location = (MapLocation) locationIterator.next();
                    // Positions are scaled across the whole map, not per tile: x = screenX +
                    // screenWidth * (location x - origin) / the regionWidth read form. With
                    // screenWidth 400, a divisor of 6400 and a location 3200 past the origin, the
                    // square lands at screenX + 200; y is measured up from the bottom edge the
                    // same way. Multiplying before dividing keeps integer precision.
                    Viewport.drawSquare(screenX + (screenWidth * (1526442279 * location.position.x - this.baseX * -1701458067)) / (-548911445 * this.regionWidth), screenY + screenHeight - (1470369101 * location.position.y - this.baseY * -267952557) * screenHeight / (-1186079249 * this.regionHeight), 2, 1233456656, -2022603882);
                }
            }
        }

    }

    /**
     * Static form of loadMapWithFlag's guarded load, releasing the archive with release rather
     * than releaseAlt. With guard 2136870005 it throws or returns partway and leaves loaded false;
     * any other guard runs the full load.
     */
    public static void loadMapStatic2(WorldMapView view, Archive archive, String mapName, boolean loadFlag, int guard) {
        if (view == null) {
            view.loadMapWithFlag(archive, mapName, loadFlag, guard);
        } else {
            try {
                if (view.loading) {
                    if (guard == 2136870005) {
                        throw new IllegalStateException();
                    }

                } else {
                    view.loaded = false;
                    view.loading = true;
                    System.nanoTime();
                    int groupIndex = archive.getGroupIndex(ArchiveIds.TERRAIN.id, -1022700798);
                    int fileIndex = archive.getFileIndex(groupIndex, mapName, (short) 18551);
                    BitReader terrainReader = new BitReader(archive.getFileData(ArchiveIds.TERRAIN.id, mapName, 2114103291));
                    BitReader objectReader = new BitReader(archive.getFileData(ArchiveIds.OBJECTS.id, mapName, 2110374464));
                    System.nanoTime();
                    System.nanoTime();
                    view.mapData = new MapRegion();

                    try {
                        view.mapData.load(terrainReader, objectReader, fileIndex, loadFlag, -1997746983);
                    } catch (IllegalStateException e) {
                        return;
                    }

                    view.mapData.getOriginY(-1787970381);
                    view.mapData.getPlane(1950281669);
                    MapRegion.getMapIdStatic(view.mapData, -2026982184);
                    view.baseX = view.mapData.getMinX(1673083841) * 392468800;
                    view.baseY = view.mapData.getMinY(-1969115474) * -517638464;
                    view.regionWidth = (view.mapData.getMaxX((byte) 76) - view.mapData.getMinX(-1638988554) + 1) * 1231093952;
                    view.regionHeight = (view.mapData.getMaxY((byte) 111) - view.mapData.getMinY(-1400866808) + 1) * -407092288;
                    int columns = view.mapData.getMaxX((byte) 27) - view.mapData.getMinX(-1964482189) + 1;
                    int rows = view.mapData.getMaxY((byte) 49) - view.mapData.getMinY(685026771) + 1;
                    System.nanoTime();
                    System.nanoTime();
                    Keyframe.flushPending((byte) 10);
                    view.regions = new RegionTile[columns][rows];
                    Iterator iterator = view.mapData.objects.iterator();

                    while (iterator.hasNext()) {
                        if (guard == 2136870005) {
                            throw new IllegalStateException();
                        }

                        MapObject object = (MapObject) iterator.next();
                        int regionX = 1165886975 * object.x;
                        int regionY = object.y * -652642295;
                        int x = regionX - view.mapData.getMinX(1614970154);
                        int y = regionY - view.mapData.getMinY(15248213);
                        view.regions[x][y] = new RegionTile(regionX, regionY, view.mapData.getPlane((short) 151), view.overlayMap);
                        view.regions[x][y].attachObject(object, view.mapData.sizeY, -913839692);
                    }

                    for (int x = 0; x < columns; ++x) {
                        if (guard == 2136870005) {
                            throw new IllegalStateException();
                        }

                        for (int y = 0; y < rows; ++y) {
                            if (guard == 2136870005) {
                                return;
                            }

                            if (null == view.regions[x][y]) {
                                if (guard == 2136870005) {
                                    throw new IllegalStateException();
                                }

                                view.regions[x][y] = new RegionTile(view.mapData.getMinX(-372476465) + x, view.mapData.getMinY(-953519882) + y, view.mapData.getPlane((short) 151), view.overlayMap);
                                RegionTile.initBounds(view.regions[x][y], view.mapData.sizeX, view.mapData.sizeY, 114795689);
                            }
                        }
                    }

                    System.nanoTime();
                    System.nanoTime();
                    if (archive.isFilePresent(ArchiveIds.SPRITES.id, mapName, (byte) -92)) {
                        if (guard == 2136870005) {
                            return;
                        }

                        view.mapMarkers = SpriteLoader.load(archive.getFileData(ArchiveIds.SPRITES.id, mapName, 2057018910), 1671643171);
                    }

                    System.nanoTime();
                    Archive.flushAll(archive, 676566421);
                    archive.release(1223532830);
                    view.loaded = true;
                }
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, "lw.af(" + ')');
            }
        }
    }

    /**
     * Unguarded copy of getObjectsInArea's hit test; it returns an empty list until a load has
     * completed.
     */
    public List getLocationsInRange(int worldX1, int worldY1, int worldX2, int worldY2, int screenX, int screenY, int screenWidth, int screenHeight, int pointX, int pointY) {
        LinkedList result = new LinkedList();
        if (!this.loaded) {
            return result;
        } else {
            MapBuffer area = this.computeArea(worldX1, worldY1, worldX2, worldY2, 1446773284);
            int tileSize = (int) (64.0F * this.getMapZoom(screenWidth, worldX2 - worldX1, -1014110415));
            int originX = -1701458067 * this.baseX + worldX1;
            int originY = worldY1 + -267952557 * this.baseY;

            for (int x = -652245765 * area.offsetY; x < area.height * -476040071 + -652245765 * area.offsetY; ++x) {
                for (int y = 1057871737 * area.width; y < area.offsetX * -1718449145 + area.width * 1057871737; ++y) {
                    List found = this.regions[x][y].collectLocations(screenX + (this.regions[x][y].tileX * -1910339008 - originX) * tileSize / 64, screenY + screenHeight - (64 + (this.regions[x][y].tileY * -1655346624 - originY)) * tileSize / 64, tileSize, pointX, pointY, 955097824);
                    if (!found.isEmpty()) {
                        result.addAll(found);
                    }
                }
            }

            return result;
        }
    }

    @Override
    public boolean isLoaded() {
        return this.loaded;
    }

    public int getLayerCount() {
        // Same value as getLevelCount, without the error wrapping.
        return MapRegion.getLayerValue(this.mapData, 1592079630);
    }

    /**
     * Each output is x, y and z weighted by three matrix fields plus one translation field. The
     * fourth output is computed only when out has more than three slots, so a three-slot array
     * gets just the first three, and out needs at least three.
     */
    public static void transformPoint(Matrix transform, float x, float y, float z, float[] out) {
        out[0] = transform.t0 + (transform.m00 * x + y * transform.m01 + transform.m02 * z);
        out[1] = z * transform.m10 + (y * transform.m11 + transform.m12 * x) + transform.t1;
        out[2] = transform.m20 * z + (y * transform.m21 + x * transform.m22) + transform.t2;
        if (out.length > 3) {
            out[3] = transform.m30 * z + (transform.m31 * y + transform.m32 * x) + transform.t3;
        }

    }

    public boolean isFullyLoaded() {
        // Same flag as isLoaded and isReady.
        return this.loaded;
    }

    /**
     * Static copy of the index rebuild for the given view. It needs a loaded grid, and it clears
     * an existing map in place, so maps handed out earlier change too.
     */
    public static void rebuildLocationIndexStatic(WorldMapView view) {
        if (view.locationsByKey == null) {
            view.locationsByKey = new HashMap();
        }

        view.locationsByKey.clear();

        for (int x = 0; x < view.regions.length; ++x) {
            for (int y = 0; y < view.regions[x].length; ++y) {
                Iterator iterator = view.regions[x][y].getLocations(656078045).iterator();

                while (iterator.hasNext()) {
                    MapLocation location = (MapLocation) iterator.next();
                    if (!location.isVisible(-1211431160)) {
                        continue;
                    }

                    int key = location.getKey(-1313098329);
                    if (!view.locationsByKey.containsKey(key)) {
                        LinkedList list = new LinkedList();
                        list.add(location);
                        view.locationsByKey.put(key, list);
                    } else {
                        ((List) view.locationsByKey.get(key)).add(location);
                    }
                }
            }
        }

    }

    /**
     * Another copy of the same rebuild; each call costs one scan over every tile and its
     * locations.
     */
    void rebuildLocationsIndex() {
        if (this.locationsByKey == null) {
            this.locationsByKey = new HashMap();
        }

        this.locationsByKey.clear();

        for (int x = 0; x < this.regions.length; ++x) {
            for (int y = 0; y < this.regions[x].length; ++y) {
                Iterator iterator = this.regions[x][y].getLocations(656078045).iterator();

                while (iterator.hasNext()) {
                    MapLocation location = (MapLocation) iterator.next();
                    if (!location.isVisible(-1280302161)) {
                        continue;
                    }

                    int key = location.getKey(-1313098329);
                    if (!this.locationsByKey.containsKey(key)) {
                        LinkedList list = new LinkedList();
                        list.add(location);
                        this.locationsByKey.put(key, list);
                    } else {
                        ((List) this.locationsByKey.get(key)).add(location);
                    }
                }
            }
        }

    }

    /**
     * Guarded static form of drawLocations that draws its squares with its own last two arguments.
     * Guards at or below -1699343725 throw or return early. Above that, a key with no entry is
     * skipped, and the method returns once all keys are done.
     */
    public static void drawMarkers(WorldMapView view, int screenX, int screenY, int screenWidth, int screenHeight, HashSet keys, int tick, int period, int guard) {
        if (view == null) {
            view.drawIconLayer(screenX, screenX, screenX, screenX, keys, screenX, screenX, screenX);
        }

        try {
            if (view.mapMarkers == null) {
                if (guard <= -1699343725) {
                    throw new IllegalStateException();
                }

            } else {
                view.mapMarkers.drawScaled(screenX, screenY, screenWidth, screenHeight);
                if (tick > 0) {
                    if (guard <= -1699343725) {
                        throw new IllegalStateException();
                    }

                    if (tick % period < period / 2) {
                        if (null == view.locationsByKey) {
                            if (guard <= -1699343725) {
                                throw new IllegalStateException();
                            }

                            view.buildLocationIndex((byte) 98);
                        }

                        Iterator keyIterator = keys.iterator();

                        while (keyIterator.hasNext()) {
                            if (guard <= -1699343725) {
                                throw new IllegalStateException();
                            }

                            int key = (Integer) keyIterator.next();
                            // The index holds only visible locations, so hidden ones never get a
                            // square.
                            List locations = (List) view.locationsByKey.get(key);
                            if (locations == null) {
                                if (guard <= -1699343725) {
                                    return;
                                }
                            } else {
                                Iterator locationIterator = locations.iterator();

                                while (locationIterator.hasNext()) {
                                    if (guard <= -1699343725) {
                                        throw new IllegalStateException();
                                    }

                                    MapLocation location = (MapLocation) locationIterator.next();
                                    // Same whole-map placement as drawLocations, so squares line
                                    // up with the raster drawn above.
                                    Viewport.drawSquare(screenX + (screenWidth * (1526442279 * location.position.x - view.baseX * -1701458067)) / (-548911445 * view.regionWidth), screenY + screenHeight - (1470369101 * location.position.y - view.baseY * -267952557) * screenHeight / (-1186079249 * view.regionHeight), 2, 16776960, 256);
                                }
                            }
                        }

                        return;
                    }

                    if (guard <= -1699343725) {
                        throw new IllegalStateException();
                    }
                }

            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lw.ap(" + ')');
        }
    }

    public int getPlaneCount() {
        // Same value as getLevelCount, without the error wrapping.
        return MapRegion.getLayerValue(this.mapData, 1430146309);
    }

    /**
     * Static form of loadMap on view, with the same one-load rule and the same early return when
     * mapData.load throws.
     */
    public static void loadMapStatic3(WorldMapView view, Archive archive, String mapName, boolean loadFlag) {
        if (!view.loading) {
            view.loaded = false;
            view.loading = true;
            System.nanoTime();
            int groupIndex = archive.getGroupIndex(ArchiveIds.TERRAIN.id, -1022700798);
            int fileIndex = archive.getFileIndex(groupIndex, mapName, (short) 21952);
            BitReader terrainReader = new BitReader(archive.getFileData(ArchiveIds.TERRAIN.id, mapName, 2014945943));
            BitReader objectReader = new BitReader(archive.getFileData(ArchiveIds.OBJECTS.id, mapName, 2101323280));
            System.nanoTime();
            System.nanoTime();
            view.mapData = new MapRegion();

            try {
                view.mapData.load(terrainReader, objectReader, fileIndex, loadFlag, -1867295709);
            } catch (IllegalStateException e) {
                return;
            }

            view.mapData.getOriginY(-1829522605);
            view.mapData.getPlane(1639275634);
            MapRegion.getMapIdStatic(view.mapData, -1682169024);
            view.baseX = view.mapData.getMinX(-1384004402) * 392468800;
            view.baseY = view.mapData.getMinY(-935573077) * -517638464;
            view.regionWidth = (view.mapData.getMaxX((byte) 64) - view.mapData.getMinX(-100889916) + 1) * 1231093952;
            view.regionHeight = (view.mapData.getMaxY((byte) 56) - view.mapData.getMinY(547942367) + 1) * -407092288;
            int columns = view.mapData.getMaxX((byte) 101) - view.mapData.getMinX(-353948342) + 1;
            int rows = view.mapData.getMaxY((byte) 76) - view.mapData.getMinY(271376263) + 1;
            System.nanoTime();
            System.nanoTime();
            Keyframe.flushPending((byte) 10);
            view.regions = new RegionTile[columns][rows];
            Iterator iterator = view.mapData.objects.iterator();

            while (iterator.hasNext()) {
                MapObject object = (MapObject) iterator.next();
                int regionX = 1165886975 * object.x;
                int regionY = object.y * -652642295;
                int x = regionX - view.mapData.getMinX(-655365426);
                int y = regionY - view.mapData.getMinY(555844660);
                view.regions[x][y] = new RegionTile(regionX, regionY, view.mapData.getPlane((short) 151), view.overlayMap);
                view.regions[x][y].attachObject(object, view.mapData.sizeY, 1807851018);
            }

            for (int x = 0; x < columns; ++x) {
                for (int y = 0; y < rows; ++y) {
                    if (null == view.regions[x][y]) {
                        view.regions[x][y] = new RegionTile(view.mapData.getMinX(1212371399) + x, view.mapData.getMinY(530671450) + y, view.mapData.getPlane((short) 151), view.overlayMap);
                        RegionTile.initBounds(view.regions[x][y], view.mapData.sizeX, view.mapData.sizeY, -1518630475);
                    }
                }
            }

            System.nanoTime();
            System.nanoTime();
            if (archive.isFilePresent(ArchiveIds.SPRITES.id, mapName, (byte) -17)) {
                view.mapMarkers = SpriteLoader.load(archive.getFileData(ArchiveIds.SPRITES.id, mapName, 2128317030), 1671643171);
            }

            System.nanoTime();
            Archive.flushAll(archive, 676566421);
            archive.release(1223532830);
            view.loaded = true;
        }
    }

    /**
     * Static copy of the index rebuild. It reuses and clears an existing map, so a map handed out
     * earlier is emptied and refilled too.
     */
    public static void rebuildLocationsStatic(WorldMapView view) {
        if (view.locationsByKey == null) {
            view.locationsByKey = new HashMap();
        }

        view.locationsByKey.clear();

        for (int x = 0; x < view.regions.length; ++x) {
            for (int y = 0; y < view.regions[x].length; ++y) {
                Iterator iterator = view.regions[x][y].getLocations(656078045).iterator();

                while (iterator.hasNext()) {
                    MapLocation location = (MapLocation) iterator.next();
                    if (!location.isVisible(988288011)) {
                        continue;
                    }

                    int key = location.getKey(-1313098329);
                    if (!view.locationsByKey.containsKey(key)) {
                        LinkedList list = new LinkedList();
                        list.add(location);
                        view.locationsByKey.put(key, list);
                    } else {
                        ((List) view.locationsByKey.get(key)).add(location);
                    }
                }
            }
        }

    }

    public HashMap getLocationsMap() {
        // Rebuilds, then returns the live index, like getLocations without the wrapping.
        this.buildLocationIndex((byte) 40);
        return this.locationsByKey;
    }

    /**
     * Unguarded hit test, the same as getLocationsInRange; the results come column by column in
     * grid order.
     */
    public List getObjectsAt(int worldX1, int worldY1, int worldX2, int worldY2, int screenX, int screenY, int screenWidth, int screenHeight, int pointX, int pointY) {
        LinkedList result = new LinkedList();
        if (!this.loaded) {
            return result;
        } else {
            MapBuffer area = this.computeArea(worldX1, worldY1, worldX2, worldY2, 266509747);
            int tileSize = (int) (64.0F * this.getMapZoom(screenWidth, worldX2 - worldX1, -2068102476));
            int originX = -1701458067 * this.baseX + worldX1;
            int originY = worldY1 + -267952557 * this.baseY;

            for (int x = -652245765 * area.offsetY; x < area.height * -476040071 + -652245765 * area.offsetY; ++x) {
                for (int y = 1057871737 * area.width; y < area.offsetX * -1718449145 + area.width * 1057871737; ++y) {
                    List found = this.regions[x][y].collectLocations(screenX + (this.regions[x][y].tileX * -1910339008 - originX) * tileSize / 64, screenY + screenHeight - (64 + (this.regions[x][y].tileY * -1655346624 - originY)) * tileSize / 64, tileSize, pointX, pointY, 1362144420);
                    if (!found.isEmpty()) {
                        result.addAll(found);
                    }
                }
            }

            return result;
        }
    }

    public int getRegionCount() {
        // Same value as getLevelCount, without the error wrapping.
        return MapRegion.getLayerValue(this.mapData, 1849245406);
    }

    public HashMap getLocationIndex() {
        // Full rebuild on every call before returning the live map, so frequent calls cost one
        // scan of all tiles each.
        this.buildLocationIndex((byte) 7);
        return this.locationsByKey;
    }

    /**
     * Guarded copy of drawRegionObjects. Guards at or above 1693394464 throw in the draw pass and
     * return in the marking pass; all lower values behave exactly like drawRegionObjects.
     */
    public final void drawRegionsWithSet(int worldX1, int worldY1, int worldX2, int worldY2, int screenX1, int screenY1, int screenX2, int screenY2, HashSet visibleKeys, HashSet markedKeys, int markTick, int markPeriod, boolean clearFirst, int guard) {
        try {
            MapBuffer area = this.computeArea(worldX1, worldY1, worldX2, worldY2, -1225027384);
            int tileSize = (int) (64.0F * this.getMapZoom(screenX2 - screenX1, worldX2 - worldX1, 477141015));
            int originX = -1701458067 * this.baseX + worldX1;
            int originY = this.baseY * -267952557 + worldY1;

            for (int x = area.offsetY * -652245765; x < area.height * -476040071 + -652245765 * area.offsetY; ++x) {
                if (guard >= 1693394464) {
                    throw new IllegalStateException();
                }

                for (int y = area.width * 1057871737; y < -1718449145 * area.offsetX + 1057871737 * area.width; ++y) {
                    if (clearFirst) {
                        if (guard >= 1693394464) {
                            throw new IllegalStateException();
                        }

                        RegionTile.clearLocations(this.regions[x][y], 2068428227);
                    }

                    this.regions[x][y].drawWithSet((-1910339008 * this.regions[x][y].tileX - originX) * tileSize / 64 + screenX1, screenY2 - tileSize * (-1655346624 * this.regions[x][y].tileY - originY + 64) / 64, tileSize, visibleKeys, -450173939);
                }
            }

            if (null != markedKeys && markTick > 0) {
                for (int x = -652245765 * area.offsetY; x < -476040071 * area.height + area.offsetY * -652245765; ++x) {
                    if (guard >= 1693394464) {
                        return;
                    }

                    for (int y = area.width * 1057871737; y < area.offsetX * -1718449145 + 1057871737 * area.width; ++y) {
                        if (guard >= 1693394464) {
                            return;
                        }

                        this.regions[x][y].markLocations(markedKeys, markTick, markPeriod, -1536591379);
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lw.ac(" + ')');
        }
    }

    float getZoomClamped(int dividend, int divisor) {
        // Instance copy of getClampedZoom's clamp to [1, 8] with snapping: 7.96 snaps to 8.0, 8.3
        // clamps to 8.0, and 1.04 snaps to 1.0.
        float ratio = (float) dividend / (float) divisor;
        if (ratio > 8.0F) {
            return 8.0F;
        } else if (ratio < 1.0F) {
            return 1.0F;
        } else {
            int rounded = Math.round(ratio);
            return Math.abs(rounded - ratio) < 0.05F ? (float) rounded : ratio;
        }
    }

    /**
     * Guarded load. With guard 2136870005 it throws if a load is already running, and otherwise
     * throws or returns partway once the grid passes start, leaving loaded false. Other guards run
     * the same steps as loadMap but release the archive with releaseAlt.
     */
    public void loadMapWithFlag(Archive archive, String mapName, boolean loadFlag, int guard) {
        try {
            if (this.loading) {
                if (guard == 2136870005) {
                    throw new IllegalStateException();
                }

            } else {
                this.loaded = false;
                this.loading = true;
                System.nanoTime();
                int groupIndex = archive.getGroupIndex(ArchiveIds.TERRAIN.id, -1022700798);
                int fileIndex = archive.getFileIndex(groupIndex, mapName, (short) 18551);
                BitReader terrainReader = new BitReader(archive.getFileData(ArchiveIds.TERRAIN.id, mapName, 2114103291));
                BitReader objectReader = new BitReader(archive.getFileData(ArchiveIds.OBJECTS.id, mapName, 2110374464));
                System.nanoTime();
                System.nanoTime();
                this.mapData = new MapRegion();

                try {
                    this.mapData.load(terrainReader, objectReader, fileIndex, loadFlag, -1997746983);
                } catch (IllegalStateException e) {
                    return;
                }

                this.mapData.getMinX(-1787970381);
                this.mapData.getMinX(1950281669);
                MapRegion.getMapIdStatic(this.mapData, -2026982184);
                this.baseX = this.mapData.getMinX(1673083841) * 392468800;
                this.baseY = this.mapData.getMinY(-1969115474) * -517638464;
                this.regionWidth = (this.mapData.getMaxX((byte) 76) - this.mapData.getMinX(-1638988554) + 1) * 1231093952;
                this.regionHeight = (this.mapData.getMaxY((byte) 111) - this.mapData.getMinY(-1400866808) + 1) * -407092288;
                int columns = this.mapData.getMaxX((byte) 27) - this.mapData.getMinX(-1964482189) + 1;
                int rows = this.mapData.getMaxY((byte) 49) - this.mapData.getMinY(685026771) + 1;
                System.nanoTime();
                System.nanoTime();
                Keyframe.flushPending((byte) 10);
                this.regions = new RegionTile[columns][rows];
                Iterator iterator = this.mapData.objects.iterator();

                while (iterator.hasNext()) {
                    if (guard == 2136870005) {
                        throw new IllegalStateException();
                    }

                    MapObject object = (MapObject) iterator.next();
                    int regionX = 1165886975 * object.x;
                    int regionY = object.y * -652642295;
                    int x = regionX - this.mapData.getMinX(1614970154);
                    int y = regionY - this.mapData.getMinY(15248213);
                    this.regions[x][y] = new RegionTile(regionX, regionY, this.mapData.getPlane((short) 151), this.overlayMap);
                    this.regions[x][y].attachObject(object, this.mapData.sizeY, -913839692);
                }

                for (int x = 0; x < columns; ++x) {
                    if (guard == 2136870005) {
                        throw new IllegalStateException();
                    }

                    for (int y = 0; y < rows; ++y) {
                        if (guard == 2136870005) {
                            return;
                        }

                        if (null == this.regions[x][y]) {
                            if (guard == 2136870005) {
                                throw new IllegalStateException();
                            }

                            this.regions[x][y] = new RegionTile(this.mapData.getMinX(-372476465) + x, this.mapData.getMinY(-953519882) + y, this.mapData.getPlane((short) 151), this.overlayMap);
                            RegionTile.initBounds(this.regions[x][y], this.mapData.sizeX, this.mapData.sizeY, 114795689);
                        }
                    }
                }

                System.nanoTime();
                System.nanoTime();
                if (archive.isFilePresent(ArchiveIds.SPRITES.id, mapName, (byte) -92)) {
                    if (guard == 2136870005) {
                        return;
                    }

                    this.mapMarkers = SpriteLoader.load(archive.getFileData(ArchiveIds.SPRITES.id, mapName, 2057018910), 1671643171);
                }

                System.nanoTime();
                Archive.flushAll(archive, 676566421);
                archive.releaseAlt(1223532830);
                this.loaded = true;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lw.af(" + ')');
        }
    }

    /**
     * Guarded two-pass tile draw built on the Alt variants of viewport save and restore, tile
     * rendering and RenderContext state. As in drawMapRegion, the guard must be 1552449658 or the
     * method leaves before touching a tile.
     */
    public final void drawRegionLayer(int worldX1, int worldY1, int worldX2, int worldY2, int screenX1, int screenY1, int screenX2, int screenY2, int guard) {
        try {
            int[] clipX = Viewport.clipX;
            int clipY = Viewport.clipY;
            int clipYCopy = Viewport.clipY;
            float[] projection = Viewport.projection;
            int[] savedState = new int[4];
            Viewport.saveStateAlt(savedState);
            MapBuffer area = this.computeArea(worldX1, worldY1, worldX2, worldY2, 1932235258);
            float zoom = this.getMapZoom(screenX2 - screenX1, worldX2 - worldX1, -1857745324);
            int scale = (int) Math.ceil(zoom);
            this.zoomLevel = -740119217 * scale;
            if (!this.renderCache.containsKey(scale)) {
                RenderBuffer2 buffer = new RenderBuffer2(scale);
                buffer.reset((byte) -33);
                this.renderCache.put(scale, buffer);
            }

            int lastX = area.height * -476040071 + -652245765 * area.offsetY - 1;
            int lastY = 1057871737 * area.width + -1718449145 * area.offsetX - 1;

            // With a wrong guard the method returns after saveStateAlt and before the matching
            // restore.
            for (int x = area.offsetY * -652245765; x <= lastX; ++x) {
                if (guard != 1552449658) {
                    return;
                }

                for (int y = area.width * 1057871737; y <= lastY; ++y) {
                    if (guard != 1552449658) {
                        throw new IllegalStateException();
                    }

                    this.regions[x][y].renderAlt(scale, (RenderBuffer2) this.renderCache.get(scale), this.sprites, this.primaryArchive, this.secondaryArchive, 0.725D);
                }
            }

            RenderContext.setStateAlt(clipX, clipY, clipYCopy, projection);
            Viewport.restoreStateAlt(savedState);
            int tileSize = (int) (64.0F * zoom);
            int originX = worldX1 + this.baseX * -1701458067;
            int originY = -267952557 * this.baseY + worldY1;

            for (int x = area.offsetY * -652245765; x < area.offsetY * -652245765 + area.height * -476040071; ++x) {
                if (guard != 1552449658) {
                    throw new IllegalStateException();
                }

                for (int y = area.width * 1057871737; y < area.width * 1057871737 + area.offsetX * -1718449145; ++y) {
                    if (guard != 1552449658) {
                        throw new IllegalStateException();
                    }

                    this.regions[x][y].draw(screenX1 + tileSize * (this.regions[x][y].tileX * -1910339008 - originX) / 64, screenY2 - (-1655346624 * this.regions[x][y].tileY - originY + 64) * tileSize / 64, tileSize, (short) 10381);
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lw.at(" + ')');
        }
    }

    /**
     * Instance form of drawMarkers using the Alt raster and square-drawing calls, with the same
     * guard threshold and the same blink rule.
     */
    public void drawIconLayer(int screenX, int screenY, int screenWidth, int screenHeight, HashSet keys, int tick, int period, int guard) {
        try {
            if (this.mapMarkers == null) {
                if (guard <= -1699343725) {
                    throw new IllegalStateException();
                }

            } else {
                // The raster is painted over the full screen rectangle first, so the squares drawn
                // afterwards sit on top of it.
                this.mapMarkers.drawScaledAlt(screenX, screenY, screenWidth, screenHeight);
                if (tick > 0) {
                    if (guard <= -1699343725) {
                        throw new IllegalStateException();
                    }

                    if (tick % period < period / 2) {
                        if (null == this.locationsByKey) {
                            if (guard <= -1699343725) {
                                throw new IllegalStateException();
                            }

                            this.buildLocationIndex((byte) 98);
                        }

                        Iterator keyIterator = keys.iterator();

                        while (keyIterator.hasNext()) {
                            if (guard <= -1699343725) {
                                throw new IllegalStateException();
                            }

                            int key = (Integer) keyIterator.next();
                            List locations = (List) this.locationsByKey.get(key);
                            if (locations == null) {
                                if (guard <= -1699343725) {
                                    return;
                                }
                            } else {
                                Iterator locationIterator = locations.iterator();

                                while (locationIterator.hasNext()) {
                                    if (guard <= -1699343725) {
                                        throw new IllegalStateException();
                                    }

                                    MapLocation location = (MapLocation) locationIterator.next();
                                    Viewport.drawSquareAlt(screenX + (screenWidth * (1526442279 * location.position.x - this.baseX * -1701458067)) / (-548911445 * this.regionWidth), screenY + screenHeight - (1470369101 * location.position.y - this.baseY * -267952557) * screenHeight / (-1186079249 * this.regionHeight), 2, 16776960, 256);
                                }
                            }
                        }

                        return;
                    }

                    if (guard <= -1699343725) {
                        throw new IllegalStateException();
                    }
                }

            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("lw.ap(").append(')').toString());
        }
    }

    public static boolean isLoadedStatic(WorldMapView view) {
        // Reads the loaded flag of the given view, which must be non-null.
        return view.loaded;
    }

    /**
     * Another unguarded copy of the clamped cell-range arithmetic; the view must have completed a
     * load.
     */
    MapBuffer computeAreaAlt(int worldX1, int worldY1, int worldX2, int worldY2) {
        MapBuffer area = new MapBuffer(this);
        int absoluteX1 = worldX1 + this.baseX * -1701458067;
        int absoluteY1 = this.baseY * -267952557 + worldY1;
        int absoluteX2 = this.baseX * -1701458067 + worldX2;
        int absoluteY2 = worldY2 + this.baseY * -267952557;
        int regionX1 = absoluteX1 / 64;
        int regionY1 = absoluteY1 / 64;
        int regionX2 = absoluteX2 / 64;
        int regionY2 = absoluteY2 / 64;
        area.height = 1731720649 * (1 + (regionX2 - regionX1));
        area.offsetX = -2147016265 * (regionY2 - regionY1 + 1);
        area.offsetY = (regionX1 - this.mapData.getMinX(-1572000523)) * 1569580595;
        area.width = (regionY1 - this.mapData.getMinY(439703326)) * -1779309879;
        if (area.offsetY * -652245765 < 0) {
            area.height += area.offsetY * 854630419;
            area.offsetY = 0;
        }

        if (-652245765 * area.offsetY > this.regions.length - area.height * -476040071) {
            area.height = 1731720649 * (this.regions.length - area.offsetY * -652245765);
        }

        if (area.width * 1057871737 < 0) {
            area.offsetX += 1073389695 * area.width;
            area.width = 0;
        }

        if (area.width * 1057871737 > this.regions[0].length - area.offsetX * -1718449145) {
            area.offsetX = -2147016265 * (this.regions[0].length - 1057871737 * area.width);
        }

        area.height = Math.min(-476040071 * area.height, this.regions.length) * 1731720649;
        area.offsetX = Math.min(area.offsetX * -1718449145, this.regions[0].length) * -2147016265;
        return area;
    }

    /**
     * Unguarded two-pass draw that records the scale like drawMapRegionAlt and uses the Two
     * variants of the viewport state calls, the buffer reset and the tile render.
     */
    void drawLayerAlt(int worldX1, int worldY1, int worldX2, int worldY2, int screenX1, int screenY1, int screenX2, int screenY2) {
        int[] clipX = Viewport.clipX;
        int clipHeight = Viewport.clipHeight;
        int clipY = Viewport.clipY;
        float[] projection = Viewport.projection;
        int[] savedState = new int[4];
        Viewport.saveStateTwo(savedState);
        MapBuffer area = this.computeArea(worldX1, worldY1, worldX2, worldY2, 1490877106);
        float zoom = this.getMapZoom(screenX2 - screenX1, worldX2 - worldX1, -771327092);
        int scale = (int) Math.ceil(zoom);
        this.zoomLevel = -696018315 * scale;
        if (!this.renderCache.containsKey(scale)) {
            RenderBuffer2 buffer = new RenderBuffer2(scale);
            buffer.resetAlt((byte) 65);
            this.renderCache.put(scale, buffer);
        }

        int lastX = area.height * -476040071 + -652245765 * area.offsetY - 1;
        int lastY = 1057871737 * area.width + -1718449145 * area.offsetX - 1;

        // Renders every cell in range before any drawing, as the other two-pass draws do.
        for (int x = area.offsetY * -652245765; x <= lastX; ++x) {
            for (int y = area.width * 1057871737; y <= lastY; ++y) {
                this.regions[x][y].renderAltTwo(scale, (RenderBuffer2) this.renderCache.get(scale), this.sprites, this.secondaryArchive, this.secondaryArchive, 0.725D);
            }
        }

        RenderContext.setStateTwo(clipX, clipHeight, clipY, projection);
        Viewport.restoreStateTwo(savedState);
        int tileSize = (int) (64.0F * zoom);
        int originX = worldX1 + this.baseX * -1701458067;
        int originY = -267952557 * this.baseY + worldY1;

        for (int x = area.offsetY * -652245765; x < area.height * -476040071 + area.offsetY * -652245765; ++x) {
            for (int y = area.width * 1057871737; y < area.width * 1057871737 + area.offsetX * -1718449145; ++y) {
                this.regions[x][y].draw(screenX1 + tileSize * (this.regions[x][y].tileX * -1910339008 - originX) / 64, screenY2 - (-1655346624 * this.regions[x][y].tileYAlt - originY + 64) * tileSize / 64, tileSize, (short) 19389);
            }
        }

    }
}
