/*
 * Describes how a health bar looks, decodes that description from opcode-tagged bytes, and loads
 * the front and back images it refers to. A definition is fetched by id from group 33 of
 * spriteArchive and decoded by reading opcodes until a zero opcode. It is kept in a 64-entry LRU
 * cache and, when decoded through decodeAll, posted to client callbacks as a PostHealthBarConfig
 * event. Sprite getters share a second 64-entry cache keyed by sprite id, and most of them load
 * misses from fontArchive, so one of the archive setters has to run before any lookup.
 * renderHealthBarSprite draws an item model into a new raster, optionally with outlines, a shadow
 * and quantity text, and temporarily redirects the shared render target to do it.
 */
package unnamed;

import net.runelite.api.HealthBarConfig;
import net.runelite.api.events.PostHealthBarConfig;

public class HealthBarDefinition extends Definition implements HealthBarConfig {
    static final int MAX_PADDING_UNUSED = 30;
    int backSpriteId;
    /**
     * Supplies the encoded definition bytes read by the getDefinition variants, and the images
     * loaded by getBackSpriteFor.
     */
    static Archive spriteArchive;
    /**
     * Supplies the images loaded by the front and back sprite getters other than getBackSpriteFor.
     */
    static Archive fontArchive;
    /**
     * Decoded definitions keyed by plain id, holding at most 64 entries. An id whose file is
     * missing is cached too, carrying only the constructor and field defaults.
     */
    static LruCache definitionCache = new LruCache(64);
    /**
     * Shared by the front and back sprite getters and keyed by sprite id, so a front id and a back
     * id with the same value resolve to one cached raster.
     */
    static LruCache spriteCache = new LruCache(64);
    public int id;
    /**
     * Numeric fields are kept in scaled form: writers multiply the decoded value by one constant
     * and readers multiply by another, so the raw field never holds the plain number. New reads
     * and writes must use the same multiplier pair as the existing code.
     */
    public int offsetX = 1326171791;
    public int offsetY = -502533995;
    public int flags = -2060542839;
    public int unusedValue = -466479577;
    static final int DEFAULT_SIZE = 70;
    int frontSpriteId;
    public int backgroundColor = 1256668458;
    public int spriteOffset;
    public int padding;
    static int counter;

    @Override
    public int getHealthBarFrontSpriteId() {
        // Applies the same read-side multiplier that every front-sprite getter uses for its
        // negative check and its cache key.
        return frontSpriteId * -1248285335;
    }

    /**
     * Empties both caches, so the next lookups decode definitions and load sprites again from the
     * archives.
     */
    public static void clearCaches() {
        LruCache.clear(definitionCache);
        LruCache.clear(spriteCache);
    }

    /**
     * Static form of single-opcode decoding with the same opcode table as decodeOpcode but no key
     * guards. An opcode not listed reads nothing, so the reader stays on the following byte.
     */
    public static void decodeInto(HealthBarDefinition definition, BitReader reader, int opcode) {
        if (definition == null) {
            definition.decodeValue(reader, opcode);
        }
        // Opcodes 1 and 6 read a value and discard it, which keeps the reader positioned on the
        // next opcode.
        if (1 == opcode) {
            reader.readUnsignedShort(-2050163249);
        } else if (opcode == 2) {
            definition.offsetX = reader.readUnsignedByte((byte) -1) * 1335798385;
        } else if (opcode == 3) {
            definition.offsetY = reader.readUnsignedByte((byte) -68) * -1938916757;
        } else if (opcode == 4) {
            // Opcode 4 carries no payload and only clears flags to zero.
            definition.flags = 0;
        } else if (opcode == 5) {
            definition.backgroundColor = reader.readUnsignedShort(223098617) * 1367799271;
        } else if (6 == opcode) {
            reader.readUnsignedByte((byte) -76);
        } else if (7 == opcode) {
            // Opcodes 7 and 8 set the sprite ids that the front and back getters later look up.
            definition.frontSpriteId = reader.readSmartPositive((byte) 31) * -424496423;
        } else if (opcode == 8) {
            definition.backSpriteId = reader.readSmartPositive((byte) -38) * 1351747781;
        } else if (opcode == 11) {
            definition.flags = reader.readUnsignedShort(-396715880) * 2060542839;
        } else if (14 == opcode) {
            definition.spriteOffset = reader.readUnsignedByte((byte) -104) * -882866771;
        } else if (15 == opcode) {
            definition.padding = reader.readUnsignedByte((byte) -59) * -906260041;
        }
    }

    /**
     * Reads one opcode byte at a time and dispatches each one to decodeOpcode until the zero
     * terminator, then posts the config event so listeners see the fully decoded values. A runtime
     * exception from any read is rewrapped with this method's tag.
     */
    void decodeAll(BitReader reader, int mode) {
        try {
            while (true) {
                int opcode = reader.readUnsignedByte((byte) -125);
                if (opcode == 0) {
                    // Both branches post the event and return, so mode does not change the
                    // outcome.
                    if (mode >= -528940732) {
                        postConfigEvent(reader);
                        return;
                    }
                    postConfigEvent(reader);
                    return;
                }
                // Passes the one key value that every guard in decodeOpcode accepts, so none of
                // its IllegalStateException checks fire from here.
                decodeOpcode(reader, opcode, -236442452);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("hi.ac(").append(')').toString());
        }
    }

    /**
     * Instance decoder for one opcode. For opcodes 2, 3, 4, 5, 11 and 15, a key other than
     * -236442452 throws before anything is read. Opcodes 1, 6, 7 and 8 are not guarded.
     */
    void decodeOpcode(BitReader reader, int opcode, int key) {
        try {
            if (1 == opcode) {
                reader.readUnsignedShort(-2120422030);
            } else if (opcode == 2) {
                if (key != -236442452) {
                    throw new IllegalStateException();
                }
                offsetX = reader.readUnsignedByte((byte) -114) * 1335798385;
            } else if (opcode == 3) {
                if (key != -236442452) {
                    throw new IllegalStateException();
                }
                offsetY = reader.readUnsignedByte((byte) -98) * -1938916757;
            } else if (opcode == 4) {
                if (key != -236442452) {
                    throw new IllegalStateException();
                }
                flags = 0;
            } else if (opcode == 5) {
                if (key != -236442452) {
                    throw new IllegalStateException();
                }
                backgroundColor = reader.readUnsignedShort(926414614) * 1367799271;
            } else if (6 == opcode) {
                reader.readUnsignedByte((byte) -12);
            } else if (7 == opcode) {
                frontSpriteId = reader.readSmartPositive((byte) 36) * -424496423;
            } else if (opcode == 8) {
                backSpriteId = reader.readSmartPositive((byte) -35) * 1351747781;
            } else if (opcode == 11) {
                if (key != -236442452) {
                    throw new IllegalStateException();
                }
                flags = reader.readUnsignedShort(-81227571) * 2060542839;
            } else if (14 == opcode) {
                // With a mismatched key, opcode 14 returns without reading its byte, so decoding
                // would continue from that byte.
                if (key != -236442452) {
                    return;
                }
                spriteOffset = reader.readUnsignedByte((byte) 0) * -882866771;
            } else if (15 == opcode) {
                if (key != -236442452) {
                    throw new IllegalStateException();
                }
                padding = reader.readUnsignedByte((byte) -67) * -906260041;
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("hi.ap(").append(')').toString());
        }
    }

    /**
     * Resolves the back sprite in three steps: a negative decoded id means there is no sprite and
     * gives null, a cache hit is returned, and otherwise frame 0 is loaded from fontArchive. Only
     * a non-null load is cached, so a failed load is tried again on the next call. Passing mode
     * -1441809450 throws on the null and cache-hit paths.
     */
    public Raster loadBackSprite(int mode) {
        try {
            if (59520525 * backSpriteId < 0) {
                if (mode == -1441809450) {
                    throw new IllegalStateException();
                }
                return null;
            }
            Raster cached = (Raster) spriteCache.get(59520525 * backSpriteId);
            if (cached != null) {
                if (mode == -1441809450) {
                    throw new IllegalStateException();
                }
                return cached;
            }
            Raster loaded = CacheLoader.loadSprite(fontArchive, backSpriteId * 59520525, 0, 1142625403);
            if (null != loaded) {
                spriteCache.put(loaded, 59520525 * backSpriteId);
            }
            return loaded;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("hi.ao(").append(')').toString());
        }
    }

    @Override
    public Raster getHealthBarBackSprite() {
        // Passes a mode other than the throwing value, so this never reaches the guard's
        // IllegalStateException.
        return loadBackSprite(-1730060620);
    }

    /**
     * Same lookup as loadBackSprite without the mode guard or the exception wrapping.
     */
    public Raster getBackSpriteLazy() {
        if (59520525 * backSpriteId < 0) {
            return null;
        }
        Raster cached = (Raster) spriteCache.get(59520525 * backSpriteId);
        if (cached != null) {
            return cached;
        }
        Raster loaded = CacheLoader.loadSprite(fontArchive, backSpriteId * 59520525, 0, 1814570908);
        if (null != loaded) {
            spriteCache.put(loaded, 59520525 * backSpriteId);
        }
        return loaded;
    }

    /**
     * Sets both static archives. setLoaders and setSpriteLoaders do exactly the same thing.
     */
    public static void setArchives(Archive spriteArchive, Archive fontArchive) {
        HealthBarDefinition.spriteArchive = spriteArchive;
        HealthBarDefinition.fontArchive = fontArchive;
    }

    /**
     * Static front-sprite lookup, following the same negative, cache and load steps as the back
     * sprite. A mode of 808315763 or more throws in two places: when the id is negative, and after
     * a successful load but before it is cached.
     */
    public static Raster loadFrontSprite(HealthBarDefinition definition, int mode) {
        if (definition == null) {
            definition.getBackSpriteFor(mode);
        }
        try {
            if (definition.frontSpriteId * -1248285335 < 0) {
                if (mode >= 808315763) {
                    throw new IllegalStateException();
                }
                return null;
            }
            Raster cached = (Raster) spriteCache.get(definition.frontSpriteId * -1248285335);
            if (null != cached) {
                return cached;
            }
            // A miss loads frame 0 of the front sprite id from fontArchive.
            Raster loaded = CacheLoader.loadSprite(fontArchive, definition.frontSpriteId * -1248285335, 0, 454673389);
            if (null != loaded) {
                if (mode >= 808315763) {
                    throw new IllegalStateException();
                }
                spriteCache.put(loaded, -1248285335 * definition.frontSpriteId);
            }
            return loaded;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("hi.aq(").append(')').toString());
        }
    }

    public static void setLoaders(Archive spriteArchive, Archive fontArchive) {
        HealthBarDefinition.spriteArchive = spriteArchive;
        HealthBarDefinition.fontArchive = fontArchive;
    }

    /**
     * Ignores index and returns LanguageConfig.worldId multiplied by a fixed constant.
     */
    static final int getWorldId(int index) {
        try {
            return LanguageConfig.worldId * 1879042057;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("hi.au(").append(')').toString());
        }
    }

    /**
     * Recovers the offset set by opcode 14 using its read-side multiplier.
     */
    public int getSpriteOffset() {
        return spriteOffset * 682173989;
    }

    /**
     * Cache-first lookup. On a miss, it reads group 33, file id, from spriteArchive, builds a
     * fresh definition, decodes the data if it exists, and then caches the definition whether or
     * not it was decoded.
     */
    public static HealthBarDefinition getDefinition(int id) {
        HealthBarDefinition cached = (HealthBarDefinition) definitionCache.get(id);
        if (null != cached) {
            return cached;
        }
        byte[] data = Archive.getFile(spriteArchive, 33, id, (byte) 0);
        HealthBarDefinition def = new HealthBarDefinition();
        // Stores the id in scaled form, like the other numeric fields.
        def.id = -1428106311 * id;
        if (null != data) {
            // Only decoded definitions go through decodeAll, so a missing file posts no config
            // event.
            def.decodeAll(new BitReader(data), -1685067786);
        }
        definitionCache.put(def, id);
        return def;
    }

    public static void setSpriteLoaders(Archive spriteArchive, Archive fontArchive) {
        HealthBarDefinition.spriteArchive = spriteArchive;
        HealthBarDefinition.fontArchive = fontArchive;
    }

    public static void clearAllCaches() {
        LruCache.clear(definitionCache);
        LruCache.clear(spriteCache);
    }

    /**
     * Uses the same opcode loop as decodeAll but posts no PostHealthBarConfig event and does not
     * wrap exceptions, so listeners are not notified of definitions decoded here.
     */
    void decodeOpcodes(BitReader reader) {
        while (true) {
            int opcode = reader.readUnsignedByte((byte) -17);
            if (opcode == 0) {
                return;
            }
            decodeOpcode(reader, opcode, -236442452);
        }
    }

    @Override
    public Raster getHealthBarFrontSprite() {
        // 548633291 is below the 808315763 threshold, so loadFrontSprite's guards never throw on
        // this path.
        return loadFrontSprite(this, 548633291);
    }

    /**
     * Identical to getDefinition apart from the mode argument, which decodeAll does not act on.
     */
    public static HealthBarDefinition getDefinitionAlt(int id) {
        HealthBarDefinition cached = (HealthBarDefinition) definitionCache.get(id);
        if (null != cached) {
            return cached;
        }
        byte[] data = Archive.getFile(spriteArchive, 33, id, (byte) 0);
        HealthBarDefinition def = new HealthBarDefinition();
        def.id = -1428106311 * id;
        if (null != data) {
            def.decodeAll(new BitReader(data), -1542000531);
        }
        definitionCache.put(def, id);
        return def;
    }

    /**
     * Instance form of the opcode table with no key guards, matching the static decodeInto.
     */
    void decodeValue(BitReader reader, int opcode) {
        if (1 == opcode) {
            reader.readUnsignedShort(-111150219);
        } else if (opcode == 2) {
            offsetX = reader.readUnsignedByte((byte) -24) * 1335798385;
        } else if (opcode == 3) {
            offsetY = reader.readUnsignedByte((byte) -117) * -1938916757;
        } else if (opcode == 4) {
            flags = 0;
        } else if (opcode == 5) {
            backgroundColor = reader.readUnsignedShort(-776525810) * 1367799271;
        } else if (6 == opcode) {
            reader.readUnsignedByte((byte) -44);
        } else if (7 == opcode) {
            frontSpriteId = reader.readSmartPositive((byte) -34) * -424496423;
        } else if (opcode == 8) {
            backSpriteId = reader.readSmartPositive((byte) -113) * 1351747781;
        } else if (opcode == 11) {
            flags = reader.readUnsignedShort(-937568750) * 2060542839;
        } else if (14 == opcode) {
            spriteOffset = reader.readUnsignedByte((byte) -100) * -882866771;
        } else if (15 == opcode) {
            padding = reader.readUnsignedByte((byte) -64) * -906260041;
        }
    }

    /**
     * Duplicate of decodeValue with the same opcode handling.
     */
    void decodeValueAlt(BitReader reader, int opcode) {
        if (1 == opcode) {
            reader.readUnsignedShort(-2040421275);
        } else if (opcode == 2) {
            offsetX = reader.readUnsignedByte((byte) -37) * 1335798385;
        } else if (opcode == 3) {
            offsetY = reader.readUnsignedByte((byte) -40) * -1938916757;
        } else if (opcode == 4) {
            flags = 0;
        } else if (opcode == 5) {
            backgroundColor = reader.readUnsignedShort(-1015452495) * 1367799271;
        } else if (6 == opcode) {
            reader.readUnsignedByte((byte) -89);
        } else if (7 == opcode) {
            frontSpriteId = reader.readSmartPositive((byte) -53) * -424496423;
        } else if (opcode == 8) {
            backSpriteId = reader.readSmartPositive((byte) 66) * 1351747781;
        } else if (opcode == 11) {
            flags = reader.readUnsignedShort(-960001768) * 2060542839;
        } else if (14 == opcode) {
            spriteOffset = reader.readUnsignedByte((byte) -56) * -882866771;
        } else if (15 == opcode) {
            padding = reader.readUnsignedByte((byte) -29) * -906260041;
        }
    }

    @Override
    public void setPadding(int value) {
        // Writes padding in scaled form using the multiplier that opcode 15 uses. As a
        // HealthBarConfig override, it lets event listeners adjust padding after decoding.
        padding = value * -906260041;
    }

    /**
     * Same front-sprite lookup as loadFrontSprite but without a mode guard or exception wrapping.
     */
    public Raster getFrontSpriteLazy() {
        if (frontSpriteId * -1248285335 < 0) {
            return null;
        }
        Raster cached = (Raster) spriteCache.get(frontSpriteId * -1248285335);
        if (null != cached) {
            return cached;
        }
        Raster loaded = CacheLoader.loadSprite(fontArchive, frontSpriteId * -1248285335, 0, -1697067427);
        if (null != loaded) {
            spriteCache.put(loaded, -1248285335 * frontSpriteId);
        }
        return loaded;
    }

    /**
     * Third identical cache-first lookup. All three variants share definitionCache, so whichever
     * runs first decides what the others return for that id.
     */
    public static HealthBarDefinition getDefinitionCopy(int id) {
        HealthBarDefinition cached = (HealthBarDefinition) definitionCache.get(id);
        if (null != cached) {
            return cached;
        }
        byte[] data = Archive.getFile(spriteArchive, 33, id, (byte) 0);
        HealthBarDefinition def = new HealthBarDefinition();
        def.id = -1428106311 * id;
        if (null != data) {
            def.decodeAll(new BitReader(data), -629055400);
        }
        definitionCache.put(def, id);
        return def;
    }

    /**
     * Another copy of the front-sprite lookup. getFrontSpriteLazy and getFrontSpriteAlt behave the
     * same way.
     */
    public Raster getFrontSpriteCached() {
        if (frontSpriteId * -1248285335 < 0) {
            return null;
        }
        Raster cached = (Raster) spriteCache.get(frontSpriteId * -1248285335);
        if (null != cached) {
            return cached;
        }
        Raster loaded = CacheLoader.loadSprite(fontArchive, frontSpriteId * -1248285335, 0, -736857708);
        if (null != loaded) {
            spriteCache.put(loaded, -1248285335 * frontSpriteId);
        }
        return loaded;
    }

    /**
     * The reader argument is not used. The event carries this definition, so listeners can read
     * and change it through HealthBarConfig.
     */
    public void postConfigEvent(BitReader reader) {
        PostHealthBarConfig config = new PostHealthBarConfig();
        config.setHealthBarConfig(this);
        // Requires GameClient.clientInstance to be set before any definition is decoded through
        // decodeAll.
        GameClient.clientInstance.getCallbacks().post(config);
    }

    /**
     * Same back-sprite lookup as getBackSpriteLazy.
     */
    public Raster getBackSpriteCached() {
        if (59520525 * backSpriteId < 0) {
            return null;
        }
        Raster cached = (Raster) spriteCache.get(59520525 * backSpriteId);
        if (cached != null) {
            return cached;
        }
        Raster loaded = CacheLoader.loadSprite(fontArchive, backSpriteId * 59520525, 0, -558531949);
        if (null != loaded) {
            spriteCache.put(loaded, 59520525 * backSpriteId);
        }
        return loaded;
    }

    /**
     * Sets the starting sprite ids, offset and padding that remain whenever opcodes 7, 8, 14 or 15
     * are absent from the data.
     */
    HealthBarDefinition() {
        frontSpriteId = 424496423;
        backSpriteId = -1351747781;
        spriteOffset = -716199354;
        padding = 0;
    }

    /**
     * Renders the model of itemId into a new width by height raster and returns it, or returns
     * null if the model or a required base sprite is missing. Only the 36 by 32, non-large case is
     * cached. Recursive calls build the base sprites and pass markers other than -299223561, so
     * the guards that compare marker with that value do not throw on those calls.
     */
    public static final Raster renderHealthBarSprite(int itemId, int quantity, int mode, int tint, int layout, boolean large, int width, int height, int marker) {
        try {
            // Layout is normalised before the key is built. Outside 36 by 32 it is always 0. A
            // quantity of -1 forces 0, and layout 2 becomes 1 unless the quantity is exactly 1, so
            // layout 2 survives only for a single item.
            if (width == 36 && height == 32) {
                if (quantity == -1) {
                    if (marker == -299223561) {
                        throw new IllegalStateException();
                    }
                    layout = 0;
                } else if (layout == 2) {
                    if (marker == -299223561) {
                        throw new IllegalStateException();
                    }
                    if (quantity != 1) {
                        if (marker == -299223561) {
                            throw new IllegalStateException();
                        }
                        layout = 1;
                    }
                }
            } else {
                layout = 0;
            }
            // cache key packs item id, quantity, mode, layout and tint into one long
            long key = ((long) tint << 42) + (((long) mode << 38) + (((long) quantity << 16) + itemId) + ((long) layout << 40));
            // The lookup uses the same conditions as the store further down, so only the small,
            // standard-size sprites are cached.
            if (!large && 36 == width) {
                if (marker == -299223561) {
                    throw new IllegalStateException();
                }
                if (height == 32) {
                    if (marker == -299223561) {
                        throw new IllegalStateException();
                    }
                    Raster cachedSprite = (Raster) EventType.spriteCache.get(key);
                    if (null != cachedSprite) {
                        if (marker == -299223561) {
                            throw new IllegalStateException();
                        }
                        return cachedSprite;
                    }
                }
            }
            EventType itemDef = ItemDefinitionLoader.load(itemId, -852858680);
            if (quantity > 1) {
                if (marker == -299223561) {
                    throw new IllegalStateException();
                }
                if (itemDef.stackVariantIds != null) {
                    if (marker == -299223561) {
                        throw new IllegalStateException();
                    }
                    int altItemId = -1;
                    // Keeps the last tier whose amount is nonzero and no greater than quantity.
                    // With amounts 2, 5 and 25 and a quantity of 7, tiers 0 and 1 match and tier
                    // 1's id wins. The loop reads ten entries, so both arrays need at least ten.
                    for (int tier = 0; tier < 10; tier++) {
                        if (quantity >= itemDef.stackVariantAmounts[tier]) {
                            if (marker == -299223561) {
                                throw new IllegalStateException();
                            }
                            if (itemDef.stackVariantAmounts[tier] != 0) {
                                if (marker == -299223561) {
                                    throw new IllegalStateException();
                                }
                                altItemId = itemDef.stackVariantIds[tier];
                            }
                        }
                    }
                    if (altItemId != -1) {
                        if (marker == -299223561) {
                            throw new IllegalStateException();
                        }
                        itemDef = ItemDefinitionLoader.load(altItemId, -409050669);
                    }
                }
            }
            // A null model returns before any render state is saved, so there is nothing to
            // restore.
            ModelData model = itemDef.getModel(1, (byte) 76);
            if (model == null) {
                if (marker == -299223561) {
                    throw new IllegalStateException();
                }
                return null;
            }
            Raster baseSprite = null;
            // Only one kind of base sprite is built, chosen in order: overlay, then frame, then
            // underlay. The overlay is rendered large with quantity 10 and mode 1. The frame
            // reuses the caller's quantity, mode and tint. The underlay keeps only the quantity.
            if (itemDef.overlayTemplateId * -281069471 != -1) {
                if (marker == -299223561) {
                    throw new IllegalStateException();
                }
                baseSprite = renderHealthBarSprite(itemDef.overlayItemId * -1597347533, 10, 1, 0, 0, true, width, height, 1787878255);
                if (null == baseSprite) {
                    if (marker == -299223561) {
                        throw new IllegalStateException();
                    }
                    return null;
                }
            } else if (itemDef.frameTemplateId * 1229915573 != -1) {
                if (marker == -299223561) {
                    throw new IllegalStateException();
                }
                baseSprite = renderHealthBarSprite(-444629929 * itemDef.frameItemId, quantity, mode, tint, 0, false, width, height, 229014253);
                if (baseSprite == null) {
                    return null;
                }
            } else if (964781943 * itemDef.underlayTemplateId != -1) {
                if (marker == -299223561) {
                    throw new IllegalStateException();
                }
                baseSprite = renderHealthBarSprite(itemDef.underlayItemId * -1285430063, quantity, 0, 0, 0, false, width, height, -2288161);
                if (baseSprite == null) {
                    if (marker == -299223561) {
                        throw new IllegalStateException();
                    }
                    return null;
                }
            }
            // Saves the shared target buffer, size, depth buffer and clip so that everything can
            // be restored after drawing into the new raster.
            int[] savedBuffer = Viewport.pixels;
            int savedX = Viewport.width;
            int savedY = Viewport.height;
            float[] savedDepth = Viewport.depthBuffer;
            int[] savedRegion = new int[4];
            Viewport.saveClip(savedRegion);
            Raster sprite = new Raster(width, height);
            RenderContext.setTarget(sprite.pixels, width, height, null);
            Viewport.resetClip();
            RenderContext.refresh();
            // Centres the projection at half the height on both axes, for example 16,16 for a
            // 32-pixel-high sprite.
            int half = height >> 1;
            RenderContext.setCenter(half, half);
            // Rendering settings are switched off while the sprite is drawn and switched back on
            // just before it is returned.
            RenderContext.settings.enabled = false;
            // The underlay is drawn first, so the model appears on top of it.
            if (-1 != 964781943 * itemDef.underlayTemplateId) {
                Raster.draw(baseSprite, 0, 0);
            }
            // For example, with a decoded zoom of 2000 and a width of 72, the scale becomes 2000 *
            // 32 / 72 = 888. A large sprite then multiplies this by 1.5, and mode 2 on a non-large
            // sprite multiplies it by 1.04.
            int scale = itemDef.spriteZoom * 183835513;
            if (width != 36) {
                if (marker == -299223561) {
                    throw new IllegalStateException();
                }
                scale = scale * 32 / width;
            }
            if (large) {
                if (marker == -299223561) {
                    throw new IllegalStateException();
                }
                scale = (int) (scale * 1.5);
            } else if (mode == 2) {
                if (marker == -299223561) {
                    throw new IllegalStateException();
                }
                scale = (int) (scale * 1.04);
            }
            // Splits the scale along the pitch angle using the sine and cosine tables. The >> 16
            // divides the product by 65536.
            int dx = scale * RenderContext.sine[996342717 * itemDef.spritePitch] >> 16;
            int dy = RenderContext.cosine[996342717 * itemDef.spritePitch] * scale >> 16;
            model.computeBounds();
            // Lifts the model by half its height plus the sine component, so it sits centred in
            // the raster.
            ModelData.render(model, 0, itemDef.spriteYaw * -2067238483, 1354504901 * itemDef.spriteRoll, 996342717 * itemDef.spritePitch, itemDef.spriteOffsetX * 803638903,
                    1493606971 * model.modelHeight / 2 + dx + itemDef.spriteOffsetY * 216325413, 216325413 * itemDef.spriteOffsetY + dy);
            // The frame is drawn after the model, so it covers the model.
            if (-1 != 1229915573 * itemDef.frameTemplateId) {
                if (marker == -299223561) {
                    throw new IllegalStateException();
                }
                Raster.draw(baseSprite, 0, 0);
            }
            // Mode 1 adds an outline in color 1. Mode 2 or higher also adds a white outline
            // (0xFFFFFF) outside it.
            if (mode >= 1) {
                if (marker == -299223561) {
                    throw new IllegalStateException();
                }
                sprite.outline(1);
            }
            if (mode >= 2) {
                if (marker == -299223561) {
                    throw new IllegalStateException();
                }
                sprite.outline(16777215);
            }
            if (tint != 0) {
                sprite.shadow(tint);
            }
            // Re-targets the raster after the outline and shadow passes, before the overlay and
            // text are drawn.
            RenderContext.setTarget(sprite.pixels, width, height, null);
            if (-1 != itemDef.overlayTemplateId * -281069471) {
                if (marker == -299223561) {
                    throw new IllegalStateException();
                }
                Raster.draw(baseSprite, 0, 0);
            }
            // quantity label: plain below 100k, thousands below 10M, millions above
            textBlock: {
                // Quantity text is drawn for layout 1, or for layout 2 when the item's decoded
                // stackable value is 1. Every other layout skips the block.
                if (layout != 1) {
                    if (marker == -299223561) {
                        throw new IllegalStateException();
                    }
                    if (layout != 2) {
                        break textBlock;
                    }
                    if (marker == -299223561) {
                        throw new IllegalStateException();
                    }
                    if (1 != 922312451 * itemDef.stackable) {
                        break textBlock;
                    }
                    if (marker == -299223561) {
                        throw new IllegalStateException();
                    }
                }
                Resource2 font = EventType.font;
                String s;
                // For example, 99999 shows in yellow as 99999, 250000 shows in white as 250
                // followed by the thousand suffix, and 12000000 shows in green as 12 followed by
                // the million suffix. The divisions truncate.
                if (quantity < 100000) {
                    if (marker == -299223561) {
                        throw new IllegalStateException();
                    }
                    s = new StringBuilder().append("<col=ffff00>").append(quantity).append("</col>").toString();
                } else if (quantity < 10000000) {
                    if (marker == -299223561) {
                        throw new IllegalStateException();
                    }
                    s = new StringBuilder().append("<col=ffffff>").append(quantity / 1000).append(NumberSuffixes.thousandSuffix).append("</col>")
                            .toString();
                } else {
                    s = new StringBuilder().append("<col=00ff80>").append(quantity / 1000000).append(NumberSuffixes.millionSuffix).append("</col>")
                            .toString();
                }
                // Draws at x 0 and baseline 9, with 0xFFFF00 as the default color, which the col
                // tags in the string replace.
                TextRenderer.drawText(font, s, 0, 9, 16776960, 1);
            }
            // Stores the sprite under the key built above, only under the same conditions the
            // lookup used.
            if (!large) {
                if (marker == -299223561) {
                    throw new IllegalStateException();
                }
                if (width == 36) {
                    if (marker == -299223561) {
                        throw new IllegalStateException();
                    }
                    if (32 == height) {
                        if (marker == -299223561) {
                            throw new IllegalStateException();
                        }
                        EventType.spriteCache.put(sprite, key);
                    }
                }
            }
            // Puts back the saved target, clip and settings so later drawing continues where it
            // left off.
            RenderContext.setTarget(savedBuffer, savedX, savedY, savedDepth);
            Viewport.restoreClip(savedRegion);
            RenderContext.refresh();
            RenderContext.settings.enabled = true;
            return sprite;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("hi.at(").append(')').toString());
        }
    }

    public Raster getFrontSpriteAlt() {
        if (frontSpriteId * -1248285335 < 0) {
            return null;
        }
        Raster cached = (Raster) spriteCache.get(frontSpriteId * -1248285335);
        if (null != cached) {
            return cached;
        }
        Raster loaded = CacheLoader.loadSprite(fontArchive, frontSpriteId * -1248285335, 0, 54583552);
        if (null != loaded) {
            spriteCache.put(loaded, -1248285335 * frontSpriteId);
        }
        return loaded;
    }

    /**
     * Static back-sprite lookup for a given definition. A negative decoded id gives null, and a
     * non-null load from fontArchive is cached.
     */
    public static Raster getBackSpriteOf(HealthBarDefinition definition) {
        if (59520525 * definition.backSpriteId < 0) {
            return null;
        }
        Raster cached = (Raster) spriteCache.get(-1346948288 * definition.backSpriteId);
        if (cached != null) {
            return cached;
        }
        Raster loaded = CacheLoader.loadSprite(fontArchive, definition.backSpriteId * 59520525, 0, -953655713);
        if (null != loaded) {
            spriteCache.put(loaded, 59520525 * definition.backSpriteId);
        }
        return loaded;
    }

    /**
     * With a mode of 808315763 or more, the negative-id path and the post-load path throw instead
     * of returning.
     */
    public Raster getBackSpriteFor(int mode) {
        try {
            if (backSpriteId * -1248285335 < 0) {
                if (mode >= 808315763) {
                    throw new IllegalStateException();
                }
                return null;
            }
            Raster cached = (Raster) spriteCache.peek(backSpriteId * -1248285335);
            if (null != cached) {
                return cached;
            }
            Raster loaded = CacheLoader.loadSprite(spriteArchive, frontSpriteId * -1248285335, 0, 454673389);
            if (null != loaded) {
                if (mode >= 808315763) {
                    throw new IllegalStateException();
                }
                spriteCache.put(loaded, -1248285335 * frontSpriteId);
            }
            return loaded;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("hi.aq(").append(')').toString());
        }
    }
}
