/*
 * Keeps the WorldMapView it was built with plus offset and size fields; static helpers return an
 * ObjectArrayList's elements array and release a chunk's resource and both its parts.
 */
package unnamed;

public final class MapBuffer {

    final WorldMapView outer;

    int offsetX;
    int offsetY;
    int width;
    int height;


    static final int CHUNK_SIZE = 1 << 5;

    public static Object[] getArray(ObjectArrayList list) {
        return list.elements;
    }

    public static void release(ReleasableChunk chunk) {
        ResourceManager.free(chunk.resource, -898478715);
        chunk.primary.release((byte) -65);
        chunk.secondary.release((byte) 0);
    }

    MapBuffer(WorldMapView script) {
        this.outer = script;
    }
}
