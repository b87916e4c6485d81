/*
 * Holds integer constants, a shared client reference and a static routine that clears and repaints
 * the whole drawing area; the constructor always throws, so only the static members are usable.
 */
package unnamed;

public class GameClient {

    public static final int THREE = 3;
    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int FORTY_FIVE = 45;
    public static final int NINE = 9;
    public static final int TEN = 10;
    public static final int ZERO = 0;
    public static final int SIXTY_THREE = 63;
    static client clientInstance;

    /**
     * Clears the redraw flag, fills the full GlState area with 0, then draws two images 382 apart
     * from the scaled origin and centres a third on that second x; a width of 100 with origin 0
     * puts it at x = 332, y = 18.
     */
    static void drawTitleBackground(byte unused) {
        try {
            if (34 == -30338501 * GameState.stateIndex) {
                DisplayMode.update(false, (byte) 0);
            }
            SecondaryIndex.redrawRequested = false;
            GlState.fillRect(0, 0, GlState.width, GlState.height, 0);
            ButtonSet.leftImage.drawAt(53383595 * SecondaryIndex.originX, 0);
            GameUtil.sceneCache.drawAt(53383595 * SecondaryIndex.originX + 382, 0);
            MapRegion.drawImage(Quality.cachedHandler, 382 + 53383595 * SecondaryIndex.originX - Quality.cachedHandler.width / 2, 18);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "up.ab(" + ')');
        }
    }

    protected GameClient() throws Throwable {
        throw new Error();
    }
}
