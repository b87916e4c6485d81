/*
 * A list entry whose getSpan, getOffset, getPriority, getDepth and getWeight report 0, and whose
 * getFallback and getMinimum return the stored level scaled by a fixed multiplier. Three static
 * helpers sit alongside it. One picks a random int in a half-open range, and one takes a dot
 * product of two 2D vectors shifted right by 16 bits. The third finds the lowest path cost in a
 * square area of a world by sampling interior tile positions, the centre and the four corners.
 * Several methods rethrow runtime failures through ExceptionWrapper.wrap with a short tag.
 */
package unnamed;

import java.util.Iterator;

public class PathSearch extends ListEntry {
    static Iterator pendingIterator;
    final ListOwner owner;
    static SpriteMask[] bufferArray;
    static PathEntry[] entryArray;
    int level;
    public static int[] scratchBuffer;

    @Override
    public int getSpan() {
        return 0;
    }

    /**
     * Math.random returns a value in [0, 1), so for max greater than min the result lies in [min,
     * max): min 5 and max 10 give 5 through 9, never 10. The guard byte is not read.
     */
    public static int randomBetween(int min, int max, byte guard) {
        try {
            return min + (int) (Math.random() * (max - min));
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "jx.al(" + ')');
        }
    }

    @Override
    public int getFallback(int guard) {
        try {
            return this.level * 1666046163;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "jx.aw(" + ')');
        }
    }

    @Override
    public int getOffset(int guard) {
        try {
            return 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "jx.af(" + ')');
        }
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public int getDepth() {
        return 0;
    }

    @Override
    public int getWeight() {
        return 0;
    }

    /**
     * Returns the same scaled level as getFallback.
     */
    @Override
    public int getMinimum() {
        return this.level * 1666046163;
    }

    /**
     * Returns the lowest PathCosts.costAt value over a square of side size centred on (x, y) on
     * the given plane; size 0 samples the centre alone.
     */
    static int findMinCost(WorldView2 world, int x, int y, int plane, int size, byte guard) {
        try {
            if (size == 0) {
                if (guard == 66) {
                    throw new IllegalStateException();
                }
                return PathCosts.costAt(world, x, y, plane, -745852708);
            } else {
                // The box edges sit half the size away on each side: x 300, y 200 and size 256
                // give halfSize 128, so x runs from 172 to 428 and y from 72 to 328.
                int halfSize = size / 2;
                int minX = x - halfSize;
                int minY = y - halfSize;
                int maxX = halfSize + x;
                int maxY = halfSize + y;
                // Shifting right by 7 maps a coordinate to a 128-unit tile index; in that example
                // the x tiles are 1 through 3 and the y tiles 0 through 2.
                int startTileX = minX >> 7;
                int startTileY = minY >> 7;
                int endTileX = maxX >> 7;
                int endTileY = maxY >> 7;
                // Stays at Integer.MAX_VALUE when the loops visit no tile, leaving the centre and
                // corner samples below to decide the result.
                int lowest = Integer.MAX_VALUE;
                // Starting one tile past the tile that holds the lower edge skips that tile. Each
                // visited tile index is turned back into a coordinate by MathUtil.fromTile before
                // sampling, and the example visits x tiles 2 and 3 and y tiles 1 and 2.
                ++startTileX;
                ++startTileY;
                int tileX;
                for (tileX = startTileX; tileX <= endTileX; ++tileX) {
                    if (guard == 66) {
                        throw new IllegalStateException();
                    }

                    int tileY;
                    for (tileY = startTileY; tileY <= endTileY; ++tileY) {
                        lowest = Math.min(lowest, PathCosts.costAt(world, MathUtil.fromTile(tileX, 608845253), MathUtil.fromTile(tileY, 532504654), plane, -745852708));
                    }
                }

                // Also sample the centre and the four corners of the area
                int result = Math.min(lowest, PathCosts.costAt(world, x, y, plane, -745852708));
                result = Math.min(result, PathCosts.costAt(world, x - halfSize, y - halfSize, plane, -745852708));
                result = Math.min(result, PathCosts.costAt(world, x - halfSize, halfSize + y, plane, -745852708));
                result = Math.min(result, PathCosts.costAt(world, halfSize + x, y - halfSize, plane, -745852708));
                return Math.min(result, PathCosts.costAt(world, x + halfSize, y + halfSize, plane, -745852708));
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "jx.ju(" + ')');
        }
    }

    PathSearch(ListOwner owner, String name, int value) {
        super(owner, name);
        this.owner = owner;
        // level is stored scaled by a fixed multiplier and read back through getFallback and
        // getMinimum, which multiply by a different one.
        this.level = value * 1848131419;
    }

    /**
     * Addition binds tighter than the shift, so the whole sum is shifted right by 16 with its sign
     * kept: (65536, 0) and (3, 0) give 196608 >> 16 = 3.
     */
    static final int dotProductShifted(int x1, int y1, int x2, int y2, byte guard) {
        try {
            return x1 * x2 + y1 * y2 >> 16;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "jx.af(" + ')');
        }
    }
}
