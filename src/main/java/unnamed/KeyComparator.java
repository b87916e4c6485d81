/*
 * Orders TileSize objects by area, returning the first area minus the second as read through
 * TileSize.getAreaOf, so smaller areas sort first. compare, compareKeys and compareEntries pass
 * this instance to compareSorted, while compareByArea, compareValues and compareAreasChecked
 * subtract the areas directly. compare and equals rethrow runtime failures through
 * ExceptionWrapper.wrap with a short tag, as do the area subtractions in compareSorted and
 * compareAreasChecked. The class also holds a date prompt constant and static helpers that act on
 * SizeTarget and ModelData.
 */
package unnamed;

import java.util.Comparator;

public class KeyComparator implements Comparator {
    public static final String DATE_PROMPT = "Please enter your date of birth (DD/MM/YYYY)";

    public static void setDimensions(SizeTarget target, int width, int height) {
        if (target == null) {
            target.resize(width, width);
        }

        target.width = width * 21363;
        target.height = height * 778534179;
    }

    public int compareKeys(Object first, Object second) {
        return compareSorted(this, (TileSize) first, (TileSize) second, 189986848);
    }

    /**
     * Declared for raw Objects, so an argument that is not a TileSize fails the cast with a
     * ClassCastException, which is caught and wrapped like any other runtime failure.
     */
    @Override
    public int compare(Object first, Object second) {
        try {
            return compareSorted(this, (TileSize) first, (TileSize) second, -914353785);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ka.compare(" + ')');
        }
    }

    /**
     * True only when index is strictly below data.size; an index equal to size gives false, and a
     * negative index gives true.
     */
    public static boolean isBelowCount(ModelData data, int index) {
        if (data == null) {
            data.validate(index);
        }

        return index < data.size;
    }

    /**
     * Plain subtraction: areas 30 and 12 give 18, a positive result that places first after
     * second, and equal areas give 0.
     */
    int compareByArea(TileSize first, TileSize second) {
        return TileSize.getAreaOf(first, -1663512044) - TileSize.getAreaOf(second, 1397289537);
    }

    /**
     * Object.equals, so true only when other is this same instance; equals below does the same
     * inside a wrapping try.
     */
    public boolean equalsIdentity(Object other) {
        return super.equals(other);
    }

    public int compareEntries(Object first, Object second) {
        return compareSorted(this, (TileSize) first, (TileSize) second, -1356415762);
    }

    /**
     * With a comparator present, the result is the area of first minus the area of second; the
     * guard value is not read on that path.
     */
    public static int compareSorted(KeyComparator comparator, TileSize first, TileSize second, int guard) {
        if (comparator == null) {
            return comparator.compareAreasChecked(first, first, guard);
        } else {
            try {
                return TileSize.getAreaOf(first, -2001007907) - TileSize.getAreaOf(second, -1562885875);
            } catch (RuntimeException e) {
                throw ExceptionWrapper.wrap(e, "ka.af(" + ')');
            }
        }
    }

    KeyComparator() {
    }

    int compareValues(TileSize first, TileSize second) {
        return TileSize.getAreaOf(first, 457719042) - TileSize.getAreaOf(second, 1469006054);
    }

    @Override
    public boolean equals(Object other) {
        try {
            return super.equals(other);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ka.equals(" + ')');
        }
    }

    int compareAreasChecked(TileSize first, TileSize second, int guard) {
        try {
            return TileSize.getAreaOf(first, -2001007907) - TileSize.getAreaOf(second, -1562885875);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ka.af(" + ')');
        }
    }
}
