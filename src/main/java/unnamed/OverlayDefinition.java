/*
 * Decodes and applies a set of five colour-adjustment values (an enabled flag plus opacity, hue,
 * saturation and brightness bytes) and hosts several unrelated static helpers. The instance side
 * reads the five values from a BitReader through one of its read overrides, then pushes them into
 * a PropertyState through any of the copy or apply overrides, each of which writes the same five
 * fields. The static helpers decode a flag-driven ModelOverrides record, load and cache struct
 * definitions with a RuneLite PostStructComposition event, give the last valid index of
 * client.entries, and find the index of the largest value held by a Reader.
 */
package unnamed;

import net.runelite.api.events.PostStructComposition;

/**
 * Each read override fills all five fields from the same five-byte layout, and each copy or apply
 * override writes those five fields onto the given state.
 */
public class OverlayDefinition extends PropertyBlock {
    boolean enabled;
    byte opacity;
    final ConfigTable configTable;
    byte saturation;
    byte brightness;
    byte hue;

    @Override
    void copyToState(PropertyState state) {
        state.enabled = this.enabled;
        state.opacity = this.opacity;
        state.hue = this.hue;
        state.saturation = this.saturation;
        state.brightness = this.brightness;
    }

    /**
     * True when the event type carries a non-null value, whatever that value is.
     */
    public static boolean hasValue(EventType eventType) {
        return null != eventType.value;
    }

    @Override
    void readFrom(BitReader buffer, int guard) {
        try {
            boolean isEnabled;
            // Only a byte equal to 1 enables the block; 0, 2 or 255 all leave it disabled.
            if (buffer.readUnsignedByte((byte) -74) == 1) {

                if (guard <= -1697860482) {
                    throw new IllegalStateException();
                }

                isEnabled = true;
            } else {
                isEnabled = false;
            }

            this.enabled = isEnabled;
            // The wire order is opacity, hue, saturation, brightness, which differs from the field
            // declaration order, so a reordering here would shift every colour value.
            this.opacity = BitReader.readByteStatic(buffer, -1856611653);
            this.hue = BitReader.readByteStatic(buffer, -777785593);
            this.saturation = BitReader.readByteStatic(buffer, -1127881065);
            this.brightness = BitReader.readByteStatic(buffer, -1884388280);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gz.af(" + ')');
        }
    }

    @Override
    void copyToStateChecked(PropertyState state, int guard) {
        try {
            state.enabled = this.enabled;
            state.opacity = this.opacity;
            state.hue = this.hue;
            state.saturation = this.saturation;
            state.brightness = this.brightness;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gz.aw(" + ')');
        }
    }

    @Override
    void readBody(BitReader buffer) {
        this.enabled = buffer.readUnsignedByte((byte) -8) == 1;
        this.opacity = BitReader.readByteStatic(buffer, -912307972);
        this.hue = BitReader.readByteStatic(buffer, -1204908906);
        this.saturation = BitReader.readByteStatic(buffer, -731455880);
        this.brightness = BitReader.readByteStatic(buffer, -928450528);
    }

    @Override
    void readHeader(BitReader buffer) {
        this.enabled = buffer.readUnsignedByte((byte) -37) == 1;
        this.opacity = BitReader.readByteStatic(buffer, -1888531669);
        this.hue = BitReader.readByteStatic(buffer, -1039418507);
        this.saturation = BitReader.readByteStatic(buffer, -1297766025);
        this.brightness = BitReader.readByteStatic(buffer, -962829456);
    }

    @Override
    void copyToStateAlt(PropertyState state) {
        state.enabled = this.enabled;
        state.opacity = this.opacity;
        state.hue = this.hue;
        state.saturation = this.saturation;
        state.brightness = this.brightness;
    }

    /**
     * The table is kept as given; none of the shown methods read it.
     */
    OverlayDefinition(ConfigTable table) {
        this.configTable = table;
    }

    /**
     * Reads one flags byte, then only the optional sections its low four bits enable, in fixed
     * order: primary slots, secondary slots, first pair, second pair. Sections that are absent
     * consume no bytes, so the order of the if blocks must match the writer.
     */
    public static ModelOverrides decodeComposite(int id, BitReader buffer, byte guard) {
        try {
            // Bit 1 enables primary slots, bit 2 secondary slots, bit 4 the first pair and bit 8
            // the second pair; bits above 8 are ignored.
            int flags = buffer.readUnsignedByte((byte) -8);
            int primaryFlag;
            if ((flags & 1) != 0) {
                if (guard == 1) {
                    throw new IllegalStateException();
                }

                primaryFlag = 1;
            } else {
                primaryFlag = 0;
            }

            boolean hasPrimary = 0 != primaryFlag;
            int secondaryFlag;
            if (0 != (flags & 2)) {
                if (guard == 1) {
                    throw new IllegalStateException();
                }

                secondaryFlag = 1;
            } else {
                secondaryFlag = 0;
            }

            boolean hasSecondary = 0 != secondaryFlag;
            int firstPairFlag;
            if ((flags & 4) != 0) {
                if (guard == 1) {
                    throw new IllegalStateException();
                }

                firstPairFlag = 1;
            } else {
                firstPairFlag = 0;
            }

            boolean hasFirstPair = 0 != firstPairFlag;
            boolean hasSecondPair = 0 != (flags & 8);
            ModelOverrides overrides = new ModelOverrides(id);
            int packedSlots;
            if (hasPrimary) {
                packedSlots = buffer.readUnsignedByte((byte) -27);
                // low and high nibble each select a slot; 15 means no slot
                int[] primarySlots = new int[] {packedSlots & 15, packedSlots >> 4 & 15};
                int primaryStoreFlag;
                // Values are stored only if the new object already has a primarySlots array of
                // length 2; otherwise the shorts are still read so later sections stay aligned in
                // the buffer.
                if (overrides.primarySlots != null && primarySlots.length == overrides.primarySlots.length) {
                    if (guard == 1) {
                        throw new IllegalStateException();
                    }

                    primaryStoreFlag = 1;
                } else {
                    primaryStoreFlag = 0;
                }

                boolean storePrimary = 0 != primaryStoreFlag;

                for (int index = 0; index < 2; ++index) {
                    if (guard == 1) {
                        throw new IllegalStateException();
                    }

                    if (primarySlots[index] != 15) {
                        if (guard == 1) {
                            throw new IllegalStateException();
                        }

                        // The unsigned short is narrowed to short, so readings above 32767 turn
                        // negative, e.g. 40000 becomes -25536.
                        short value = (short) buffer.readUnsignedShort(871078363);
                        if (storePrimary) {
                            if (guard == 1) {
                                throw new IllegalStateException();
                            }

                            // The nibble itself is used as the array index.
                            overrides.primarySlots[primarySlots[index]] = value;
                        }
                    }
                }
            }

            if (hasSecondary) {
                if (guard == 1) {
                    throw new IllegalStateException();
                }

                // Same nibble scheme as the primary section: 15 marks an empty slot and every
                // other nibble consumes one short.
                packedSlots = buffer.readUnsignedByte((byte) 0);
                int[] secondarySlots = new int[] {packedSlots & 15, packedSlots >> 4 & 15};
                int secondaryStoreFlag;
                // As with primary slots, storing needs an existing secondarySlots array of length
                // 2, and the shorts are read either way.
                if (overrides.secondarySlots != null) {
                    if (guard == 1) {
                        throw new IllegalStateException();
                    }

                    if (secondarySlots.length == overrides.secondarySlots.length) {
                        if (guard == 1) {
                            throw new IllegalStateException();
                        }

                        secondaryStoreFlag = 1;
                    } else {
                        secondaryStoreFlag = 0;
                    }
                } else {
                    secondaryStoreFlag = 0;
                }

                boolean storeSecondary = 0 != secondaryStoreFlag;

                for (int index = 0; index < 2; ++index) {
                    if (guard == 1) {
                        throw new IllegalStateException();
                    }

                    if (secondarySlots[index] != 15) {
                        short value = (short) buffer.readUnsignedShort(-1952401146);
                        if (storeSecondary) {
                            if (guard == 1) {
                                throw new IllegalStateException();
                            }

                            overrides.secondarySlots[secondarySlots[index]] = value;
                        }
                    }
                }
            }

            if (hasFirstPair) {
                // Each pair is two unsigned shorts read first then second, each multiplied by its
                // own fixed constant before being stored.
                overrides.pairOneFirst = buffer.readUnsignedShort(-1026286933) * -766793009;
                overrides.pairOneSecond = buffer.readUnsignedShort(-13480976) * -561204779;
            }

            if (hasSecondPair) {
                if (guard == 1) {
                    throw new IllegalStateException();
                }

                overrides.pairTwoFirst = buffer.readUnsignedShort(314530466) * -1159878359;
                overrides.pairTwoSecond = buffer.readUnsignedShort(-2117620555) * 1756140815;
            }

            // A record whose flags byte is 0 comes back with only its id set by the constructor.
            return overrides;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gz.af(" + ')');
        }
    }

    @Override
    void applyToState(PropertyState state) {
        state.enabled = this.enabled;
        state.opacity = this.opacity;
        state.hue = this.hue;
        state.saturation = this.saturation;
        state.brightness = this.brightness;
    }

    @Override
    void applyToStateAlt(PropertyState state) {
        state.enabled = this.enabled;
        state.opacity = this.opacity;
        state.hue = this.hue;
        state.saturation = this.saturation;
        state.brightness = this.brightness;
    }

    /**
     * Returns the struct for an id from StructDefinition.cache, or on a miss reads file id from
     * group 34 of the struct archive, decodes it, runs postDecode and caches the result.
     */
    public static StructDefinition loadStructComposition(int id, int guard) {
        StructDefinition result;
        try {
            StructDefinition definition = (StructDefinition) StructDefinition.cache.get(id);
            StructDefinition loaded;
            if (definition != null) {

                if (631872554 == -1104275514) {
                    throw new IllegalStateException();
                }

                loaded = definition;
            } else {
                byte[] data = Archive.readFile(StructDefinition.archive, 34, id, (byte) 0);
                definition = new StructDefinition();
                // When the archive has no data the blank definition is still post-decoded and
                // cached, so a missing id yields a default struct rather than null.
                if (data != null) {
                    if (631872554 == -1104275514) {
                        throw new IllegalStateException();
                    }

                    StructDefinition.decode(definition, new BitReader(data), (byte) 7);
                }

                definition.postDecode(1779827996);
                // The cache's put takes the value first and the key second.
                StructDefinition.cache.put(definition, id);
                loaded = definition;
            }

            result = loaded;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gz.aw(" + ')');
        }

        StructDefinition composition = result;
        // When getId() reports -1 the requested id is written onto the struct before the
        // PostStructComposition event is posted, so listeners receive a composition carrying that
        // id.
        if (result.getId() == -1) {
            result.id = id;
            PostStructComposition event = new PostStructComposition();
            event.setStructComposition(composition);
            GameClient.clientInstance.getCallbacks().post(event);
        }

        return composition;
    }

    /**
     * Returns the last valid index of client.entries; an empty array gives -1.
     */
    static final int getMaxIndex(short guard) {
        try {
            return client.entries.length - 1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gz.mk(" + ')');
        }
    }

    /**
     * Prepares the reader, then scans the first size values of its int, long or string array and
     * returns the index of the largest one. It returns -1 when size is 0 or the type is none of
     * the three.
     */
    public static int indexOfMax(Reader reader, int guard) {
        try {
            ReaderUtils.prepare(reader, 1346880902);
            int start = 0;
            int size = Reader.getSize(reader, 1771498025);
            int maxIndex = -1;
            if (reader.type == Constants.INTEGER) {
                if (guard >= -2106580048) {
                    throw new IllegalStateException();
                }

                int[] values = Reader.getIntValues(reader, 1192999187);

                for (int index = start; index < size; ++index) {
                    if (guard >= -2106580048) {
                        throw new IllegalStateException();
                    }

                    if (maxIndex != -1) {
                        if (guard >= -2106580048) {
                            throw new IllegalStateException();
                        }

                        // Using <= keeps the earliest index on ties: for ints {3, 7, 7, 2} the
                        // result is 1, not 2.
                        if (values[index] <= values[maxIndex]) {

                            continue;
                        }

                        if (guard >= -2106580048) {
                            throw new IllegalStateException();
                        }
                    }

                    maxIndex = index;
                }
            } else if (Constants.LONG == reader.type) {
                if (guard >= -2106580048) {
                    throw new IllegalStateException();
                }

                long[] values = reader.getLongValues(-693041920);

                for (int index = start; index < size; ++index) {
                    if (guard >= -2106580048) {
                        throw new IllegalStateException();
                    }

                    if (maxIndex != -1) {
                        if (guard >= -2106580048) {
                            throw new IllegalStateException();
                        }

                        if (values[index] <= values[maxIndex]) {

                            continue;
                        }
                    }

                    maxIndex = index;
                }
            } else if (Constants.STRING == reader.type) {
                String maxValue = null;
                Object[] values = reader.getObjectValues(-1802790536);

                for (int index = start; index < size; ++index) {
                    if (guard >= -2106580048) {
                        throw new IllegalStateException();
                    }

                    String value = (String) values[index];
                    if (-1 != maxIndex) {
                        // The first string is taken even if it is null; after that, nulls are
                        // skipped, and when the held maximum is null the next non-null string
                        // replaces it.
                        if (value == null) {

                            continue;
                        }

                        if (guard >= -2106580048) {
                            throw new IllegalStateException();
                        }

                        // Strings compare by String.compareTo, so {"b", "a", "c"} yields index 2.
                        if (maxValue != null && value.compareTo(maxValue) <= 0) {

                            continue;
                        }

                        if (guard >= -2106580048) {
                            throw new IllegalStateException();
                        }
                    }

                    maxIndex = index;
                    maxValue = value;
                }
            }

            return maxIndex;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gz.aq(" + ')');
        }
    }
}
