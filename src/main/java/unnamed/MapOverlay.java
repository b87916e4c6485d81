/*
 * Resolves an overlay's tile id and sprite when it is built, then serves them along with flags and
 * count taken from a raster. The constructor stores baseX scaled. load then looks up tileId
 * through DefinitionLookup, has owner load the sprite for the matching ElementDefinitions entry,
 * and copies flags and count from that entry's raster, or zeroes them when it has no raster. Each
 * getter returns one of three fields times a fixed constant, so several getters return equal
 * values. getOverlays lists the thirteen OverlayType constants in order.
 */
package unnamed;

public class MapOverlay extends MapOverlayBase {

    final int baseX;
    int tileId;
    final SpriteLoader owner;

    Sprite sprite;

    static final int SCALE = 58;

    int flags;
    int count;

    public static final int MAX_COUNT = 1536;
    public static final int DEFAULT_SIZE = 39;
    public static final int DEFAULT_LIMIT = 39;

    @Override
    int getFlagsA() {
        return flags * 2074827413;
    }

    /**
     * Must run after baseX and owner are set, as the constructor does. flag must be 2 whenever a
     * raster exists, or IllegalStateException is thrown and then wrapped by the catch below.
     */
    void load(byte flag) {
        try {
            tileId = DefinitionLookup.lookup(baseX * -51663707, (byte) 1).resolve(1018141127).tileId * 1568057909;
            sprite = owner.loadSprite(ElementDefinitions.get(tileId * 1381594615, (byte) 111), (byte) 0);

            // Looks up the same entry a second time through getTileIdValue, so it depends on
            // tileId having been assigned just above.
            Raster texture = ElementDefinitions.get(getTileIdValue(-1313098329), (byte) 32).getRaster(false, -2030326822);
            if (null != texture) {
                if (flag != 2) {
                    throw new IllegalStateException();
                }
                flags = texture.flags * 991797437;
                count = -1317972001 * texture.count;
            } else {
                // With no raster both values are 0, and 0 times any multiplier keeps every flags
                // and count getter at 0.
                flags = 0;
                count = 0;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lo.af(" + ')');
        }
    }

    @Override
    int getFlagsB() {
        return flags * 2074827413;
    }

    @Override
    Sprite getSprite(int flag) {
        try {
            return sprite;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lo.at(" + ')');
        }
    }

    @Override
    int getFlagsC(byte flag) {
        try {
            return flags * 2074827413;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lo.ac(" + ')');
        }
    }

    MapOverlay(TextList text, TextList boundsText, int baseX, SpriteLoader owner) {
        super(text, boundsText);
        // baseX is stored scaled, and load multiplies it by a second constant before the lookup,
        // so change both constants together.
        this.baseX = baseX * -115057875;
        this.owner = owner;
        load((byte) 2);
    }

    @Override
    public int getTileX() {
        return tileId * 1381594615;
    }

    @Override
    public int getTileY() {
        // Returns the same value as getTileX and getTileIdValue.
        return tileId * 1381594615;
    }

    @Override
    int getCountA() {
        return count * -696966113;
    }

    @Override
    int getFlagsD() {
        return flags * 2074827413;
    }

    @Override
    public int getTileIdValue(int flag) {
        try {
            return tileId * 1381594615;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lo.aw(" + ')');
        }
    }

    @Override
    Sprite getSpriteAlt() {
        return sprite;
    }

    @Override
    int getFlagsE() {
        return flags * 2074827413;
    }

    @Override
    int getCountB() {
        return count * -696966113;
    }

    @Override
    int getCountC(int flag) {
        try {
            return count * -696966113;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lo.ap(" + ')');
        }
    }

    @Override
    int getCountD() {
        return count * -696966113;
    }

    @Override
    int getCountE() {
        return -696966113 * count;
    }

    /**
     * Builds a new array on each call, so a caller can overwrite or reorder it without affecting
     * later calls.
     */
    public static OverlayType[] getOverlays(short flag) {
        try {
            return new OverlayType[]{
                    OverlayType.FIRST, OverlayType.SECOND,
                    OverlayType.THIRD, OverlayType.FOURTH,
                    OverlayType.FIFTH, OverlayType.SIXTH,
                    OverlayType.SEVENTH, OverlayType.EIGHTH,
                    OverlayType.NINTH, OverlayType.TENTH,
                    OverlayType.ELEVENTH, OverlayType.TWELFTH,
                    OverlayType.THIRTEENTH
            };
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lo.af(" + ')');
        }
    }
}
