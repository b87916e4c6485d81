/*
 * Defines seven fixed square tile sizes from 8 to 128, each with an index. Width, height and index
 * are stored multiplied by constants and multiplied again when read. The area methods multiply
 * these read-back values together. VALUES comes from TileSizeRegistry.createAll and is sorted by
 * KeyComparator during class initialization, after the constants above it exist.
 */
package unnamed;

import java.util.Arrays;

public class TileSize {

    final int width;
    final int height;
    final int index;

    static final TileSize TINY = new TileSize(0, 8, 8);
    static final TileSize SMALL = new TileSize(5, 16, 16);
    static final TileSize MEDIUM = new TileSize(6, 32, 32);
    static final TileSize MID_LARGE = new TileSize(1, 48, 48);
    static final TileSize LARGE = new TileSize(2, 64, 64);
    static final TileSize XLARGE = new TileSize(4, 96, 96);
    static final TileSize HUGE = new TileSize(3, 128, 128);

    TileSize(int index, int width, int height) {
        this.width = width * -1726328027;
        this.height = 444659567 * height;
        // Indexes run from 0 to 6 across the seven constants, but not in size order; MID_LARGE is
        // 1 and SMALL is 5, for example.
        this.index = (index * 108142603);
    }

    int getCellCount() {
        return -1906470739 * this.width * (-318093425 * this.height);
    }

    int getArea() {
        return -1906470739 * this.width * (-318093425 * this.height);
    }

    /**
     * Uses the stored index in place of width, so the result is index times height, not an area.
     */
    int getIndexArea(int guard) {
        try {
            return -1906470739 * this.index * (-318093425 * this.height);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kq.aw(" + ')');
        }
    }

    public static int getAreaOf(TileSize size, int guard) {
        if(size == null) {
            size.getIndexArea(guard);
        }

        try {
            return -1906470739 * size.width * (-318093425 * size.height);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kq.aw(" + ')');
        }
    }

    static final TileSize[] VALUES = TileSizeRegistry.createAll((byte)110);

    static {
        // Sorts the array in place, so after initialization VALUES follows KeyComparator's order
        // rather than the order createAll returned.
        Arrays.sort(VALUES, new KeyComparator());
    }

    static String label;

}
