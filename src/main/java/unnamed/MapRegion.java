/*
 * Holds one world-map area decoded from a byte stream and answers which of its sections covers a
 * position. Five decode methods share one record layout: header fields, then a byte-counted list
 * of sections, each built by readLayer from a type byte. After that the region is passed to every
 * section's expandBounds. Lookups walk the sections in order and use the first that matches. The
 * box checks first reject positions whose 64-unit cell lies outside minX..maxX and minY..maxY.
 * load adds the area's blocks and locations from a second stream, and each integer field is stored
 * scaled, so a getter's constant must stay paired with its writer's.
 */
package unnamed;

import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.LinkedList;

import net.runelite.api.WorldMapData;

/**
 * The WorldMapData method surfaceContainsPosition is answered through containsTileInBounds. Many
 * getters here exist under several names that return the same field value.
 */
public class MapRegion implements WorldMapData {
    /**
     * Lower row bound in 64-unit cells, compared against y / 64. The constructor gives it a
     * starting constant.
     */
    int minY;
    /**
     * Every decode method sets this from its version argument, not from the stream. getVersion and
     * getVersionRaw read it with the same multiplier.
     */
    int version = 2039120777;
    boolean members;
    /**
     * Filled from the second int of the record. getRegionId, getRegionIdRaw and getRegionIdAlt all
     * read it the same way.
     */
    int regionId = -1487912059;
    /**
     * Filled from the third int of the record and read by getLayerValue and its aliases. It is
     * separate from the layers list.
     */
    int layer = -385875968;
    /**
     * Comes from one unsigned byte (0 to 255) and is stored after multiplying by a constant. The
     * getZoom family reads it with one shared multiplier.
     */
    int zoom = 1671270721;
    /**
     * The area's origin. Null until a decode method runs, so the bounds and origin getters throw
     * NullPointerException on a region that was never decoded. The reads keep TextList's
     * multipliers, and by them getOriginX and getOriginY give the origin's plane, getPlane and
     * getOriginPlane its x, and getMapIdStatic its y.
     */
    TextList bounds = null;
    String description;
    String name;
    /**
     * The constructor sets maxX and maxY to 0, and 0 times any multiplier is 0. Until they change,
     * any point with x / 64 or y / 64 above 0 fails the box checks.
     */
    int maxX;
    int maxY;
    /**
     * Lower column bound in 64-unit cells, compared against x / 64 in the box checks.
     */
    int minX = 1132620511;
    /**
     * Sections in stream order; null until a decode method runs. Each lookup walks the list from
     * the front and stops at the first match, so list order decides which section answers for
     * overlapping positions.
     */
    LinkedList layers;
    static final int LAYER_TYPES = 3;
    static SpriteMask spriteCache;
    static IndexReference indexReference;
    /** The area's whole-region colour blocks (MapObject), filled by load. */
    HashSet objects;
    /** The area's chunk colour blocks (MapObject), filled by load. */
    HashSet sizeX;
    /** The area's marked locations (MapLocation), filled by load. */
    List sizeY;

    /**
     * Passes this region to each section's expandBounds in list order. flag must equal
     * -1997876744, which every decode method passes. Any other value throws once the list has an
     * entry; an empty list returns without checking it.
     */
    void updateLayers(int flag) {
        try {
            Iterator iterator = layers.iterator();
            while (iterator.hasNext()) {
                if (flag != -1997876744) {
                    throw new IllegalStateException();
                }
                MapSection layer = (MapSection) iterator.next();
                layer.expandBounds(this, 1896416407);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ll.ao(" + ')');
        }
    }

    /**
     * Reads the area record in this order: name and description strings, three ints for the
     * origin, regionId and layer, one skipped byte, a members byte, a zoom byte and a section
     * count byte, then the sections. decodeInto, decodeFromStream, decodeNew and decodeStatic
     * repeat this layout, so a format change must touch all five.
     */
    public void decode(BitReader bitReader, int regionId, int flag) {
        try {
            // The parameter named regionId is stored as version. The field regionId comes from the
            // stream a few reads later.
            version = -2039120777 * regionId;
            name = bitReader.readString((byte) 0);
            description = bitReader.readString((byte) -124);
            // The first int of the record is handed to the TextList constructor to form the
            // origin.
            bounds = new TextList(bitReader.readInt(1358414633));
            this.regionId = bitReader.readInt(1358414633) * 1487912059;
            layer = bitReader.readInt(1358414633) * -502818793;
            // Read and discarded. The read must still happen so that the members and zoom bytes
            // come from the right offsets.
            bitReader.readUnsignedByte((byte) -64);
            // Only the value 1 sets members. 0 and every other byte leave it false.
            members = bitReader.readUnsignedByte((byte) -40) == 1;
            zoom = bitReader.readUnsignedByte((byte) -66) * -1671270721;
            // Unsigned, so 0 to 255 sections. With 0 the list stays empty and every lookup returns
            // false or null.
            int layerCount = bitReader.readUnsignedByte((byte) -113);
            // A new list replaces any earlier one, so decoding the same object again drops the old
            // sections instead of appending to them.
            layers = new LinkedList();
            for (int i = 0; i < layerCount; i++) {
                MapSection layer = this.readLayer(bitReader, -763380047);
                layers.add(layer);
            }
            // Called only after the loop, so all sections have been read before any expandBounds
            // call.
            updateLayers(-1997876744);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ll.af(" + ')');
        }
    }

    int getRegionId(short flag) {
        try {
            return regionId * -1212235085;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ll.aa(" + ')');
        }
    }

    /**
     * Returns true as soon as one section's containsPosition accepts (x, y, plane). flag must be
     * 0: a nonzero flag throws on the first section, while an empty list returns false without
     * checking it.
     */
    public boolean containsTile(int x, int y, int plane, byte flag) {
        try {
            Iterator iterator = layers.iterator();
            while (iterator.hasNext()) {
                if (flag != 0) {
                    throw new IllegalStateException();
                }
                MapSection layer = (MapSection) iterator.next();
                if (layer.containsPosition(x, y, plane, 1019052903)) {
                    if (flag != 0) {
                        throw new IllegalStateException();
                    }
                    return true;
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ll.at(" + ')');
        }
    }

    public int getOriginX() {
        return -1110557383 * bounds.plane;
    }

    /**
     * Returns getCoord from the first section whose containsCoord accepts (x, y), or null if none
     * does. plane is never passed to the sections. It is only compared with -431848939, and that
     * value throws.
     */
    public TextList getLayerAt(int x, int y, int plane) {
        try {
            Iterator iterator = layers.iterator();
            while (iterator.hasNext()) {
                if (plane == -431848939) {
                    throw new IllegalStateException();
                }
                MapSection layer = (MapSection) iterator.next();
                if (layer.containsCoord(x, y, (byte) -51)) {
                    return layer.getCoord(x, y, (byte) 1);
                }
            }
            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ll.aq(" + ')');
        }
    }

    /**
     * Gives the same result as getRegionId, without the exception wrapping.
     */
    int getRegionIdRaw() {
        return regionId * -1212235085;
    }

    public boolean isMembers(int flag) {
        try {
            return members;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ll.al(" + ')');
        }
    }

    public String getName(int flag) {
        try {
            return name;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ll.au(" + ')');
        }
    }

    public String getDescription(int flag) {
        try {
            return description;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ll.ai(" + ')');
        }
    }

    /**
     * Only maxX, minY, maxY and members are set here. layers, bounds, name and description stay
     * null until a decode method runs, so lookups on a fresh region throw NullPointerException.
     */
    public MapRegion() {
        maxX = 0;
        minY = 2037985163;
        maxY = 0;
        members = false;
    }

    /**
     * getZoomRaw, getZoomAlt, getZoomAltTwo and getZoomAltThree return this same product.
     */
    public int getZoom(int flag) {
        try {
            return zoom * -1935146689;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ll.an(" + ')');
        }
    }

    public int getMinX(int flag) {
        try {
            return minX * -1772867871;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ll.ar(" + ')');
        }
    }

    public int getMinY(int flag) {
        try {
            return 82083805 * minY;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ll.ay(" + ')');
        }
    }

    public static int getLayerValue(MapRegion mapRegion, int flag) {
        if (mapRegion == null) {
            return mapRegion.getLayerValue(flag);
        }
        try {
            return -284745817 * mapRegion.layer;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ll.am(" + ')');
        }
    }

    public int getMaxY(byte flag) {
        try {
            return maxY * -990520379;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ll.ad(" + ')');
        }
    }

    /**
     * Same search as getLayerAt, without a plane argument or its guard.
     */
    public TextList getLayerAtPoint(int x, int y) {
        Iterator iterator = layers.iterator();
        while (iterator.hasNext()) {
            MapSection layer = (MapSection) iterator.next();
            if (layer.containsCoord(x, y, (byte) -25)) {
                return layer.getCoord(x, y, (byte) 1);
            }
        }
        return null;
    }

    /**
     * Static form of getPositionsAt. mapRegion must already be decoded, or reading its layers
     * throws.
     */
    public static int[] getTilesAt(MapRegion mapRegion, int x, int y, int plane) {
        Iterator iterator = mapRegion.layers.iterator();
        while (iterator.hasNext()) {
            MapSection layer = (MapSection) iterator.next();
            if (layer.containsPosition(x, y, plane, -374926623)) {
                return layer.getTilePosition(x, y, plane, -217478083);
            }
        }
        return null;
    }

    public int getVersion(int flag) {
        try {
            return -1921573561 * version;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ll.as(" + ')');
        }
    }

    public int getOriginY(int flag) {
        try {
            return -1110557383 * bounds.plane;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ll.av(" + ')');
        }
    }

    /**
     * Builds a new TextList from bounds on each call rather than returning the field. The
     * getBoundsCopy variants do the same.
     */
    public TextList getBounds(byte flag) {
        try {
            return new TextList(bounds);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ll.ab(" + ')');
        }
    }

    /**
     * Returns getTilePosition from the first section whose containsPosition accepts the point, or
     * null on a miss. getTilesAtPosition, getTilesAtCoords and getTilesAt repeat this search.
     */
    public int[] getPositionsAt(int x, int y, int plane) {
        Iterator iterator = layers.iterator();
        while (iterator.hasNext()) {
            MapSection layer = (MapSection) iterator.next();
            if (layer.containsPosition(x, y, plane, -1277241328)) {
                return layer.getTilePosition(x, y, plane, -1441258792);
            }
        }
        return null;
    }

    public int getMinXValue() {
        return minX * -1772867871;
    }

    /**
     * Same type mapping and body decode as readLayer, without the exception wrapping. readLayerTwo
     * and readLayerThree are further copies.
     */
    MapSection readLayerOne(BitReader bitReader) {
        int typeId = bitReader.readUnsignedByte((byte) -108);
        SectionType type = (SectionType) IdLookup.findById(SectionType.getTypes(2080919923), typeId, -1006641339);
        MapSection section = null;
        switch (type.index * 805003913) {
            case 0:
                section = new MapSectionZero();
                break;
            case 1:
                section = new MapSectionOne();
                break;
            case 2:
                section = new MapSectionTwo();
                break;
            case 3:
                section = new AffiliateConfig();
                break;
            default:
                throw new IllegalStateException("");
        }
        section.decode(bitReader, -1886752953);
        return section;
    }

    /**
     * Static twin of decodeFromStream that writes into mapRegion, with the same field order and
     * the same closing updateLayers pass.
     */
    public static void decodeInto(MapRegion mapRegion, BitReader bitReader, int version) {
        if (mapRegion == null) {
            mapRegion.getLayerValueRaw();
        }
        mapRegion.version = -2039120777 * version;
        mapRegion.name = bitReader.readString((byte) -55);
        mapRegion.description = bitReader.readString((byte) -89);
        mapRegion.bounds = new TextList(bitReader.readInt(1358414633));
        mapRegion.regionId = bitReader.readInt(1358414633) * 1487912059;
        mapRegion.layer = bitReader.readInt(1358414633) * -502818793;
        bitReader.readUnsignedByte((byte) -6);
        mapRegion.members = bitReader.readUnsignedByte((byte) -126) == 1;
        mapRegion.zoom = bitReader.readUnsignedByte((byte) -28) * -1671270721;
        int layerCount = bitReader.readUnsignedByte((byte) -74);
        mapRegion.layers = new LinkedList();
        for (int i = 0; i < layerCount; i++) {
            MapSection section = mapRegion.readLayer(bitReader, -1620297760);
            mapRegion.layers.add(section);
        }
        mapRegion.updateLayers(-1997876744);
    }

    public static int getMapIdStatic(MapRegion mapRegion, int flag) {
        if (mapRegion == null) {
            mapRegion.getOriginXAlt(flag);
        }
        try {
            return 1470369101 * mapRegion.bounds.y;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ll.ah(" + ')');
        }
    }

    /**
     * containsAnyLayer, hasLayerAt, intersectsLayer and overlapsLayer run the same search. They
     * differ only in the int passed to containsPosition.
     */
    public boolean containsAnyLayer(int x, int y, int plane) {
        Iterator iterator = layers.iterator();
        while (iterator.hasNext()) {
            MapSection layer = (MapSection) iterator.next();
            if (layer.containsPosition(x, y, plane, -583488589)) {
                return true;
            }
        }
        return false;
    }

    MapSection readLayerTwo(BitReader bitReader) {
        int typeId = bitReader.readUnsignedByte((byte) -54);
        SectionType type = (SectionType) IdLookup.findById(SectionType.getTypes(1992579451), typeId, -1006641339);
        MapSection section = null;
        switch (type.index * 805003913) {
            case 0:
                section = new MapSectionZero();
                break;
            case 1:
                section = new MapSectionOne();
                break;
            case 2:
                section = new MapSectionTwo();
                break;
            case 3:
                section = new AffiliateConfig();
                break;
            default:
                throw new IllegalStateException("");
        }
        section.decode(bitReader, -2016132073);
        return section;
    }

    public boolean hasLayerAt(int x, int y, int plane) {
        Iterator iterator = layers.iterator();
        while (iterator.hasNext()) {
            MapSection layer = (MapSection) iterator.next();
            if (layer.containsPosition(x, y, plane, 860953156)) {
                return true;
            }
        }
        return false;
    }

    public boolean intersectsLayer(int x, int y, int plane) {
        Iterator iterator = layers.iterator();
        while (iterator.hasNext()) {
            MapSection layer = (MapSection) iterator.next();
            if (layer.containsPosition(x, y, plane, 1154244271)) {
                return true;
            }
        }
        return false;
    }

    public boolean overlapsLayer(int x, int y, int plane) {
        Iterator iterator = layers.iterator();
        while (iterator.hasNext()) {
            MapSection layer = (MapSection) iterator.next();
            if (layer.containsPosition(x, y, plane, -2091952821)) {
                return true;
            }
        }
        return false;
    }

    public TextList getBoundsCopy() {
        return new TextList(bounds);
    }

    /**
     * Cheap rejection first: x and y are divided by 64 and compared with the bounds. Only points
     * inside that box reach the walk over the sections. For example, x = 200 and y = 70 give cells
     * 3 and 1, which must lie within minX..maxX and minY..maxY.
     */
    public boolean containsRegionPoint(int x, int y) {
        // Java integer division truncates toward zero, so every x from -63 to 63 lands in cell 0.
        // Negative cells start only at -64.
        int regionX = x / 64;
        int regionY = y / 64;
        // The tests use strict < and >, so a cell equal to either bound is accepted.
        if (regionX < -1772867871 * minX || regionX > maxX * 1634868523) {
            return false;
        }
        if (regionY < 82083805 * minY || regionY > -990520379 * maxY) {
            return false;
        }
        Iterator iterator = layers.iterator();
        while (iterator.hasNext()) {
            MapSection layer = (MapSection) iterator.next();
            // Passing the box test is not enough; a section must still accept the exact point.
            if (layer.containsCoord(x, y, (byte) -112)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same check as containsRegionPoint and containsTileStatic, so keep the three in step if the
     * cell size or bounds change.
     */
    public boolean containsChunk(int x, int y) {
        int chunkX = x / 64;
        int chunkY = y / 64;
        if (chunkX < -1772867871 * minX || chunkX > maxX * 1634868523) {
            return false;
        }
        if (chunkY < 82083805 * minY || chunkY > -990520379 * maxY) {
            return false;
        }
        Iterator iterator = layers.iterator();
        while (iterator.hasNext()) {
            MapSection layer = (MapSection) iterator.next();
            if (layer.containsCoord(x, y, (byte) -93)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same multiplier for maxX as the box checks do.
     */
    public int getMaxX(byte flag) {
        try {
            return 1634868523 * maxX;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ll.ae(" + ')');
        }
    }

    public int[] getTilesAtPosition(int x, int y, int plane) {
        Iterator iterator = layers.iterator();
        while (iterator.hasNext()) {
            MapSection layer = (MapSection) iterator.next();
            if (layer.containsPosition(x, y, plane, 621323775)) {
                return layer.getTilePosition(x, y, plane, 653908212);
            }
        }
        return null;
    }

    /**
     * getLayerValueRaw, getLayerValueA, getLayerValueB and getLayerValueC return this same
     * product.
     */
    int getLayerRaw() {
        return -284745817 * layer;
    }

    public int[] getTilesAtCoords(int x, int y, int plane) {
        Iterator iterator = layers.iterator();
        while (iterator.hasNext()) {
            MapSection layer = (MapSection) iterator.next();
            if (layer.containsPosition(x, y, plane, -1451328824)) {
                return layer.getTilePosition(x, y, plane, 2071885052);
            }
        }
        return null;
    }

    /**
     * load uses this variant. It has the same layout and effects as decode but no exception
     * wrapping.
     */
    public void decodeFromStream(BitReader bitReader, int version) {
        this.version = -2039120777 * version;
        name = bitReader.readString((byte) -99);
        description = bitReader.readString((byte) -9);
        bounds = new TextList(bitReader.readInt(1358414633));
        regionId = bitReader.readInt(1358414633) * 1487912059;
        layer = bitReader.readInt(1358414633) * -502818793;
        bitReader.readUnsignedByte((byte) -6);
        members = bitReader.readUnsignedByte((byte) -69) == 1;
        zoom = bitReader.readUnsignedByte((byte) -53) * -1671270721;
        int layerCount = bitReader.readUnsignedByte((byte) -71);
        layers = new LinkedList();
        for (int i = 0; i < layerCount; i++) {
            MapSection section = this.readLayer(bitReader, -1392867944);
            layers.add(section);
        }
        updateLayers(-1997876744);
    }

    public int getOriginPlane() {
        return bounds.x * 1526442279;
    }

    public int getMinXRaw() {
        return minX * -1772867871;
    }

    /**
     * Same pass as updateLayers without the flag check. updateLayersAlt and updateLayersStatic
     * repeat it.
     */
    void updateAllLayers() {
        Iterator iterator = layers.iterator();
        while (iterator.hasNext()) {
            MapSection layer = (MapSection) iterator.next();
            layer.expandBounds(this, 1839135485);
        }
    }

    /**
     * Static form of containsAnyLayer over mapRegion's sections.
     */
    public static boolean containsPointStatic(MapRegion mapRegion, int x, int y, int plane) {
        Iterator iterator = mapRegion.layers.iterator();
        while (iterator.hasNext()) {
            MapSection layer = (MapSection) iterator.next();
            if (layer.containsPosition(x, y, plane, 1422034714)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean surfaceContainsPosition(int x, int y) {
        return this.containsTileInBounds(x, y, -96026724);
    }

    int getRegionIdAlt() {
        return regionId * -1212235085;
    }

    public String getNameAlt() {
        return name;
    }

    public String getDescriptionAlt() {
        return description;
    }

    public void decodeNew(BitReader bitReader, int version) {
        this.version = -2039120777 * version;
        name = bitReader.readString((byte) -16);
        description = bitReader.readString((byte) -77);
        bounds = new TextList(bitReader.readInt(1358414633));
        regionId = bitReader.readInt(1358414633) * 1487912059;
        layer = bitReader.readInt(1358414633) * -502818793;
        bitReader.readUnsignedByte((byte) -68);
        members = bitReader.readUnsignedByte((byte) -91) == 1;
        zoom = bitReader.readUnsignedByte((byte) -9) * -1671270721;
        int layerCount = bitReader.readUnsignedByte((byte) -115);
        layers = new LinkedList();
        for (int i = 0; i < layerCount; i++) {
            MapSection section = this.readLayer(bitReader, 428006287);
            layers.add(section);
        }
        updateLayers(-1997876744);
    }

    /**
     * Decodes the area definition, then the area's map data: a count and that many region blocks,
     * a count and that many chunk blocks, a count and that many locations (each count two bytes).
     */
    public void load(BitReader definition, BitReader data, int fileIndex, boolean members, int flag) {
        this.decodeFromStream(definition, fileIndex);
        // Each collection is replaced, not appended, so a second load drops the entries of the
        // first. Blocks go into HashSets, while locations keep stream order in an ArrayList.
        objects = new HashSet();
        sizeX = new HashSet();
        sizeY = new ArrayList();
        // Each group starts with an unsigned short count from 0 to 65535, and a count of zero
        // skips the group. The groups must be read in this order because each count follows the
        // previous group's data.
        for (int i = data.readUnsignedShort(flag); i > 0; i--) {
            // Region blocks are built with false and chunk blocks with true, using the same
            // constructor.
            objects.add(new MapObject(data, false));
        }
        for (int i = data.readUnsignedShort(flag); i > 0; i--) {
            sizeX.add(new MapObject(data, true));
        }
        for (int i = data.readUnsignedShort(flag); i > 0; i--) {
            sizeY.add(new MapLocation(data));
        }
    }

    public static void dispatchWindowEvent(Renderer renderer, WindowEvent windowEvent) {
        if (renderer == null) {
            renderer.onWindowEvent(windowEvent);
        }
    }

    MapSection readLayerThree(BitReader bitReader) {
        int typeId = bitReader.readUnsignedByte((byte) -54);
        SectionType type = (SectionType) IdLookup.findById(SectionType.getTypes(2133776552), typeId, -1006641339);
        MapSection section = null;
        switch (type.index * 805003913) {
            case 0:
                section = new MapSectionZero();
                break;
            case 1:
                section = new MapSectionOne();
                break;
            case 2:
                section = new MapSectionTwo();
                break;
            case 3:
                section = new AffiliateConfig();
                break;
            default:
                throw new IllegalStateException("");
        }
        section.decode(bitReader, -1820849830);
        return section;
    }

    public String getDescriptionRaw() {
        return description;
    }

    public int getBoundsZ() {
        return 1470369101 * bounds.y;
    }

    public String getDescriptionCopy() {
        return description;
    }

    int getLayerValueRaw() {
        return -284745817 * layer;
    }

    public int getVersionRaw() {
        return -1921573561 * version;
    }

    /**
     * Static form of containsRegionPoint for mapRegion.
     */
    public static boolean containsTileStatic(MapRegion mapRegion, int x, int y) {
        if (mapRegion == null) {
            mapRegion.getDescriptionCopy();
        }
        int chunkX = x / 64;
        int chunkY = y / 64;
        if (chunkX < -1772867871 * mapRegion.minX || chunkX > mapRegion.maxX * 1634868523) {
            return false;
        }
        if (chunkY < 82083805 * mapRegion.minY || chunkY > -990520379 * mapRegion.maxY) {
            return false;
        }
        Iterator iterator = mapRegion.layers.iterator();
        while (iterator.hasNext()) {
            MapSection layer = (MapSection) iterator.next();
            if (layer.containsCoord(x, y, (byte) -86)) {
                return true;
            }
        }
        return false;
    }

    int getLayerValueA() {
        return -284745817 * layer;
    }

    int getLayerValueB() {
        return -284745817 * layer;
    }

    public int getZoomRaw() {
        return zoom * -1935146689;
    }

    public int getZoomAlt() {
        return zoom * -1935146689;
    }

    public int getZoomAltTwo() {
        return zoom * -1935146689;
    }

    public int getZoomAltThree() {
        return zoom * -1935146689;
    }

    public int getPlane(int flag) {
        try {
            return bounds.x * 1526442279;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ll.ag(" + ')');
        }
    }

    public String getNameRaw() {
        return name;
    }

    public int getMinXScaled() {
        return minX * -1772867871;
    }

    public int getMinXFactor() {
        return minX * -1772867871;
    }

    public static void updateLayersStatic(MapRegion mapRegion) {
        Iterator iterator = mapRegion.layers.iterator();
        while (iterator.hasNext()) {
            MapSection layer = (MapSection) iterator.next();
            layer.expandBounds(mapRegion, 1940723127);
        }
    }

    public int getMaxXScaled() {
        return 1634868523 * maxX;
    }

    public int getPlaneScaled() {
        return bounds.x * 1526442279;
    }

    void updateLayersAlt() {
        Iterator iterator = layers.iterator();
        while (iterator.hasNext()) {
            MapSection layer = (MapSection) iterator.next();
            layer.expandBounds(this, 2037217318);
        }
    }

    /**
     * Same layout and effects as decodeInto.
     */
    public static void decodeStatic(MapRegion mapRegion, BitReader bitReader, int version) {
        if (mapRegion == null) {
            mapRegion.containsAnyLayer(version, version, version);
        }
        mapRegion.version = -2039120777 * version;
        mapRegion.name = bitReader.readString((byte) -43);
        mapRegion.description = bitReader.readString((byte) -82);
        mapRegion.bounds = new TextList(bitReader.readInt(1358414633));
        mapRegion.regionId = bitReader.readInt(1358414633) * 1487912059;
        mapRegion.layer = bitReader.readInt(1358414633) * -502818793;
        bitReader.readUnsignedByte((byte) -117);
        mapRegion.members = bitReader.readUnsignedByte((byte) -69) == 1;
        mapRegion.zoom = bitReader.readUnsignedByte((byte) -68) * -1671270721;
        int layerCount = bitReader.readUnsignedByte((byte) -72);
        mapRegion.layers = new LinkedList();
        for (int i = 0; i < layerCount; i++) {
            MapSection section = mapRegion.readLayer(bitReader, -1463670163);
            mapRegion.layers.add(section);
        }
        mapRegion.updateLayers(-1997876744);
    }

    public TextList getBoundsCopyTwo() {
        return new TextList(bounds);
    }

    /**
     * Checks the 64-unit cell box and then asks each section's containsCoord. plane never reaches
     * the sections and works only as a guard that throws IllegalStateException at -817960703 or
     * below. The first guard comes after the minX test, so a point left of minX returns false even
     * when plane is that low.
     */
    public boolean containsTileInBounds(int x, int y, int plane) {
        try {
            int chunkX = x / 64;
            int chunkY = y / 64;
            if (chunkX < -1772867871 * minX) {
                return false;
            }
            if (plane <= -817960703) {
                throw new IllegalStateException();
            }
            if (chunkX > maxX * 1634868523) {
                return false;
            }
            if (chunkY < 82083805 * minY) {
                return false;
            }
            if (chunkY > -990520379 * maxY) {
                if (plane <= -817960703) {
                    throw new IllegalStateException();
                }
                return false;
            }
            Iterator iterator = layers.iterator();
            while (iterator.hasNext()) {
                if (plane <= -817960703) {
                    throw new IllegalStateException();
                }
                MapSection layer = (MapSection) iterator.next();
                if (layer.containsCoord(x, y, (byte) -120)) {
                    if (plane <= -817960703) {
                        throw new IllegalStateException();
                    }
                    return true;
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ll.ac(" + ')');
        }
    }

    /**
     * Reads one type byte, finds its SectionType through IdLookup.findById, and builds the class
     * chosen by the type's index. The new section then decodes its own body from the same reader,
     * so its type byte must come directly before its body.
     */
    MapSection readLayer(BitReader bitReader, int flag) {
        try {
            int typeId = bitReader.readUnsignedByte((byte) -64);
            SectionType type = (SectionType) IdLookup.findById(SectionType.getTypes(2077012818), typeId, -1006641339);
            MapSection section = null;
            // The switch key is type.index times a constant. Products 0, 1 and 2 give
            // MapSectionZero, MapSectionOne and MapSectionTwo, 3 gives AffiliateConfig, and any
            // other product throws.
            switch (type.index * 805003913) {
                case 0:
                    section = new MapSectionZero();
                    break;
                case 1:
                    section = new MapSectionOne();
                    break;
                case 2:
                    section = new MapSectionTwo();
                    break;
                case 3:
                    section = new AffiliateConfig();
                    break;
                default:
                    throw new IllegalStateException("");
            }
            section.decode(bitReader, -1979822224);
            return section;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ll.aw(" + ')');
        }
    }

    public TextList getBoundsCopyThree() {
        return new TextList(bounds);
    }

    public TextList getBoundsCopyFour() {
        return new TextList(bounds);
    }

    public TextList getBoundsCopyFive() {
        return new TextList(bounds);
    }

    /**
     * Same search as getPositionsAt, but flag must be positive. A zero or negative flag throws
     * when a section matches, while a miss returns null without checking it.
     */
    public int[] getTileArray(int x, int y, int plane, byte flag) {
        try {
            Iterator iterator = layers.iterator();
            while (iterator.hasNext()) {
                MapSection layer = (MapSection) iterator.next();
                if (layer.containsPosition(x, y, plane, -739948834)) {
                    if (flag <= 0) {
                        throw new IllegalStateException();
                    }
                    return layer.getTilePosition(x, y, plane, -2061697618);
                }
            }
            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ll.ap(" + ')');
        }
    }

    int getLayerValue(int flag) {
        try {
            return -284745817 * layer;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ll.am(" + ')');
        }
    }

    public int getLayerValueC() {
        return layer * -284745817;
    }

    /**
     * Static form of getTileArray with the same flag rule.
     */
    public static int[] getTileArrayStatic(MapRegion mapRegion, int x, int y, int plane, byte flag) {
        if (mapRegion == null) {
            mapRegion.getTileArray(x, x, x, flag);
        }
        try {
            Iterator iterator = mapRegion.layers.iterator();
            while (iterator.hasNext()) {
                MapSection layer = (MapSection) iterator.next();
                if (layer.containsPosition(x, y, plane, -739948834)) {
                    if (flag <= 0) {
                        throw new IllegalStateException();
                    }
                    return layer.getTilePosition(x, y, plane, -2061697618);
                }
            }
            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ll.ap(" + ')');
        }
    }

    /**
     * Reads bounds.y with the same multiplier as getMapIdStatic and getBoundsZ, so all three
     * agree.
     */
    public int getOriginXAlt(int flag) {
        try {
            return 1470369101 * bounds.y;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ll.ah(" + ')');
        }
    }

    /** Draws an indexed image with its offsets at (x, y) on the current target. */
    static void drawImage(SpriteMask image, int x, int y) {
        image.draw(x, y);
    }
}
