/*
 * Declares the call that draws a scene area and a static helper that compares two entries as
 * ChatPlayerInfo through the Sorter's compareInfo.
 */
package unnamed;

public interface SceneRenderer2 {
    void drawArea(SceneImpl scene, int viewX, int viewY, int parentX, int parentY, int width, int height, int selectedTileIndex);

    static int compareEntries(Sorter sorter, Object entry1, Object entry2) {
        if (sorter == null) {
            return sorter.compare(entry1, entry1);
        }
        return sorter.compareInfo((ChatPlayerInfo) entry1, (ChatPlayerInfo) entry2, (byte) 94);
    }
}
