/*
 * Keeps one byte array outside the Java heap and decodes NPC updates from incoming packets.
 * Storage goes through an Unsafe memory block when getUnsafe found one at class load, or a direct
 * ByteBuffer otherwise. allocateStorage or setData fill the store, readBytes and the copy methods
 * read it back, and free releases the Unsafe block. On the packet side, readNpcInfo reads the
 * bit-packed NPC list, writes the indices that carry extended data into client.playerUpdateIndices
 * with their count in client.playerUpdateCount, and then calls decodePlayerUpdates. That method
 * reads the per-NPC blocks from the same packet, in the same order. A few static helpers delegate
 * tile, flag and range checks to other client classes.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;

import sun.misc.Unsafe;

/**
 * Holds one byte array outside the Java heap, through Unsafe when it could be obtained and in a
 * direct ByteBuffer otherwise; it also carries static helpers for decoding updates.
 * <p>
 * The NPC info packet (readNpcInfo) starts with bits, most significant first. Each NPC that
 * changes is a 1 bit, its index (15 bits) and what happens (2 bits): 0 it leaves the view and
 * nothing more follows for it; 1 it steps one tile, then the direction (3 bits: 0 (-1,-1),
 * 1 (0,-1), 2 (+1,-1), 3 (-1,0), 4 (+1,0), 5 (-1,+1), 6 (0,+1), 7 (+1,+1)); 2 it appears, then
 * its definition id (16 bits) and its world tile x and y (14 bits each); 3 it stays where it is.
 * Unless it leaves, one more bit says that an extended block follows. A 0 bit ends the list and
 * the bits are padded to a whole byte. Then come the extended blocks in list order, as
 * decodePlayerUpdates reads them.
 */
public class ScriptOps extends ByteStore{

    /**
     * Resolved once, when the class loads. Every storage method checks it: a non-null value
     * selects the raw-memory path and null selects the direct-buffer path.
     */
    public static final Unsafe unsafe= getUnsafe();
    /**
     * Direct buffer holding the bytes when Unsafe is absent. Each store method replaces it with a
     * new buffer sized to the incoming array, and readers always rewind it to 0 before copying it
     * out.
     */
    ByteBuffer buffer;


    static final int    BUFFER_FLAG=1;


    /**
     * Start of the raw block from unsafe.allocateMemory. It is meaningful only on the Unsafe path,
     * and free sets it back to 0.
     */
    public long baseAddress;
    static final int LONG_BYTES = 8;


    /**
     * Byte count of the raw block. readBytes copies exactly this many bytes, so it must match the
     * block allocated at baseAddress.
     */
    public int allocatedSize;


    public static final int HEADER_LENGTH = 38;

    static {
        // Runs once per class load, after the unsafe field is initialised, so the fallback to
        // direct buffers is logged a single time.
        if(unsafe == null)client.logger.info("unable to find Unsafe, using direct buffer");
    }



    /**
     * Copies data into a fresh direct buffer whose capacity is exactly data.length. After put, the
     * position sits at the end, which is why the readers reset it to 0 before reading.
     */
    @Override
    void storeDirectData(byte[] data){
        buffer = ByteBuffer.allocateDirect(data.length);
        buffer.position(0);
        buffer.put(data);
    }
    
    /**
     * Returns a new heap copy of the stored bytes, using whichever path allocateStorage took. The
     * flag argument plays no part in the result.
     */
    @Override
    byte[] readBytes(int flag){
        if(unsafe != null){
            // With Unsafe, the array size comes from allocatedSize, not from a buffer, so this
            // path depends on allocateStorage having set it.
            byte[] dataArr = new byte[allocatedSize];
            // Copy the off-heap block back into a heap array
            unsafe.copyMemory(null, baseAddress, dataArr, Unsafe.ARRAY_BYTE_BASE_OFFSET, this.allocatedSize);
            return dataArr;
        }else{
            // Fallback to the direct buffer
            byte[] bytes = new byte[buffer.capacity()];
            // Rewinding is required: after the put that filled the buffer, the position is at the
            // end, and get would throw BufferUnderflowException.
            buffer.position(0);
            buffer.get(bytes);
            return bytes;
        }
    }

    
    /**
     * Has the same effect as storeDirectData: the old buffer is dropped and a new one is sized to
     * data.length.
     */
    @Override
    void initDirectBuffer(byte[] data){
        buffer = ByteBuffer.allocateDirect(data.length);
        buffer.position(0);
        buffer.put(data);

    }
    
    /**
     * Reads the whole direct buffer by capacity, regardless of its current position. This reads
     * only the buffer, so it relies on the buffer having been filled.
     */
    @Override
    byte[] copyBytes(){
        byte[] bytes = new byte[buffer.capacity()];
        buffer.position(0);
        buffer.get(bytes);
        return bytes;
    }

    
    /**
     * Identical to copyBytes. Each call returns a new array of buffer.capacity() bytes.
     */
    @Override
    byte[] copyContents(){
        byte[] bytes = new byte[buffer.capacity()];
        buffer.position(0);
        buffer.get(bytes);
        return bytes;
    }

    
    /**
     * Fills the store from data. With Unsafe, it allocates data.length bytes off-heap and copies
     * the array into them; otherwise it builds a direct buffer. The flag value is not consulted.
     */
    @Override
    void allocateStorage(byte[] data, byte flag){


        if (unsafe != null)
        {
            // With assertions on, this refuses a second allocation until free has reset
            // baseAddress to 0, so an earlier block cannot be replaced while still allocated.
            assert this.baseAddress == 0L;
            long address = unsafe.allocateMemory(data.length);
            // The null base with the raw address as offset addresses off-heap memory, and
            // ARRAY_BYTE_BASE_OFFSET skips the array header. The copy covers data.length bytes.
            unsafe.copyMemory(data, Unsafe.ARRAY_BYTE_BASE_OFFSET, null, address, data.length);
            // Address and size are recorded only after the copy, so both fields describe a fully
            // written block.
            baseAddress = address;
            allocatedSize=data.length;

        }else{
            buffer = ByteBuffer.allocateDirect(data.length);
            buffer.position(0);
            buffer.put(data);
        }
    }


    /**
     * Returns the plane of the region's bounds multiplied by a fixed constant.
     */
    public static int getBufferLength(MapRegion region) {


        if((region==null)){
            region.getOriginX();
        }
        return region.bounds.plane * -1110557383;
    }

    
    /**
     * Another store entry point with the same effect as storeDirectData.
     */
    @Override
    void replaceDirectData(byte[] data){
        buffer = ByteBuffer.allocateDirect(data.length);
        buffer.position(0);
        buffer.put(data);

    }


    /**
     * Releases the Unsafe block and zeroes the address and size, which lets allocateStorage run
     * again under its assertion. On the buffer path it does nothing.
     */
    public void free() {
        if (unsafe != null)
        {
            unsafe.freeMemory(this.baseAddress);
            this.baseAddress = 0;
            this.allocatedSize = 0;
        }

    }

    /**
     * True only for values from 0 to 2047 inclusive. For example, 2047 returns true, while 2048
     * and -1 return false.
     */
    public static boolean isWithinLimit(ConfigSource source, int value) {
        if (source == null) {
            source.checkState(value);
        }
        return value >= 0 && value < 2048;
    }

    
    /**
     * Public way to fill the store. It passes flag 0 to allocateStorage, so it follows the same
     * Unsafe-or-buffer choice.
     */
    public void setData(byte[] data){
        allocateStorage(data,(byte) 0);

    }














    /**
     * Computes a component's render flags. It looks up the settings node by the component's
     * itemId, narrows it by id, and uses that node's flags; if nothing is found, it derives them
     * from widthRaw. Bit 21 is then added when client.extraFlagEnabled is set.
     */
    static int getRenderFlags(ComponentNode component, int flag){
        ComponentNode node = component;
        int guard = 924285280;
        int flags;
        try {
            // First lookup is by itemId in client.componentSettings. The result may be null, and
            // CacheLookup.resolve receives it in either case.
            CacheEntry3 cacheNode = (CacheEntry3) NodeHashTable2.findNodeFor(client.componentSettings, node.itemId * -852378921);
            cacheNode = CacheLookup.resolve(cacheNode, node.id * -217986249, (byte) -63);
            if (null != cacheNode) {
                if (guard != 924285280) {
                    throw new IllegalStateException();
                }
                flags = cacheNode.getFlags(-1197403593);
            } else {
                // Fallback used when no settings node exists for this component.
                flags = -446411033 * node.widthRaw;
            }
        } catch (RuntimeException e) {
            // Runtime failures are rethrown through ExceptionWrapper, with a fixed tag naming this
            // method.
            throw ExceptionWrapper.wrap(e, "og.or(" + ')');
        }

        int result = flags;
        if (client.extraFlagEnabled) {
            // 2097152 is 1 << 21. For example, flags 5 with the option enabled give 2097157.
            result |= 2097152;
        }

        return result;
    }



    
    /**
     * Same store behaviour as storeDirectData: a new direct buffer of data.length bytes holding a
     * copy of data.
     */
    @Override
    void writeDirectData(byte[] data){
        buffer = ByteBuffer.allocateDirect(data.length);
        buffer.position(0);
        buffer.put(data);
    }














    ScriptOps(){
    }

    /**
     * Reads one extended block for each NPC index that readNpcInfo recorded, in that order. Each
     * block starts with an update mask, and the sections follow in a fixed order: 32, 1024, 8, 16,
     * 8192, 32768, 1, 256, 16384, 128, 4096, 0x10000, 4, 512, 0x80000, 64, 0x40000, 0x20000. Every
     * section present must be fully consumed, even when its values are discarded, or every later
     * read in the packet is misaligned.
     */
    static final void decodePlayerUpdates(WorldView2 worldView, PacketReader packet,int flag) {
        try {
            for (int currIndex = 0; currIndex < client.playerUpdateCount * 291921519; ++currIndex) {
                int index = client.playerUpdateIndices[currIndex];
                // The index was just written by readNpcInfo, so it refers to an NPC already in, or
                // newly inserted into, worldView.npcs.
                PlayerState state = (PlayerState) worldView.npcs.byIndex(index);
                // The first mask byte covers bits 0 to 7. Bit 2 of this byte announces a second
                // byte.
                int mask = packet.readUnsignedByte((byte) -114);

                if (0 != (mask & 2)){
                    if(flag==-1513951120) {
                        throw new IllegalStateException();
                    }
                    // The second byte supplies bits 8 to 15. For example, bytes 0x02 then 0x08
                    // give mask 0x0802, which sets 0x800 and so requires a third byte.
                    mask += packet.readUnsignedByte((byte) -3) << 8;
                }

                if (0 != (mask & 0x800)){

                    if(flag==-1513951120) {
                        throw new IllegalStateException();
                    }
                    // The third byte supplies bits 16 to 23. The flags 0x10000 through 0x80000 can
                    // be set only through this byte.
                    mask += packet.readUnsignedByte((byte) -38) << 16;
                }

                if ((mask & 32) != 0){

                    if (flag == -1513951120){
                        return;
                    }
                    // Builds a 24-bit value from an unsigned short (low 16 bits) plus one byte
                    // shifted into bits 16 to 23. onEffectChanged runs after each part is added.
                    state.effectId = packet.readUnsignedShort(316139359) * -1963438499;
                    state.onEffectChanged(-1);
                    state.effectId += (packet.readUnsignedByteNeg(1042100603) << 16) * -1963438499;
                    state.onEffectChanged(-1);
                    // If all 24 bits are ones (16777215), the value is replaced with a fixed
                    // constant instead of being kept.
                    if (16777215 == state.effectId * 1358362101){
                        if (flag == -1513951120){
                            return;
                        }
                        state.effectId = 1963438499;
                        state.onEffectChanged(-1);
                    }
                }

                if (0 != (mask & 1024)) {
                    // Bit 1 of the override byte clears the override, and nothing else is read for
                    // this section. Otherwise, bits 2, 4, 8 and 16 select models, colours,
                    // textures and the replace flag.
                    int overrideFlags = packet.readUnsignedByte((byte) -122);
                    if (1 == (overrideFlags & 1)) {
                        if(flag==-1513951120) {
                            throw new IllegalStateException();
                        }
                        PlayerState.clearModelOverride(state, 1553793305);
                    } else {
                        int[] models = null;
                        if (2 == (overrideFlags & 2)) {
                            // The model count comes from the packet. Each model id is an unsigned
                            // short read with the Add transform, and 0xFFFF stands for -1.
                            int modelCount = packet.readUnsignedByteNeg(1042100603);
                            models = new int[modelCount];

                            for (int i = 0; i < modelCount; ++i) {
                                if(flag==-1513951120) {
                                    throw new IllegalStateException();
                                }

                                int modelId = packet.readUnsignedShortAdd( 1651222593);
                                if ('\uffff' == modelId) {
                                    if (flag == -1513951120){
                                        return;
                                    }
                                    modelId = -1;
                                }

                                models[i] = modelId;
                            }
                        }

                        short[] colors = null;
                        if (4 == (overrideFlags & 4)) {
                            if (flag == -1513951120){
                                return;
                            }
                            int colorCount = 0;
                            // The colour count is not in the packet. It equals the length of the
                            // current definition's modelColors, or 0 when that array is null. The
                            // sender must therefore send exactly that many shorts, and a
                            // definition change earlier in the same block would change the count.
                            if (null != state.definition.modelColors) {
                                if(flag==-1513951120) {
                                    throw new IllegalStateException();
                                }
                                colorCount = state.definition.modelColors.length;
                            }

                            colors = new short[colorCount];

                            for (int i = 0; i < colorCount; ++i) {
                                if(flag==-1513951120) {
                                    throw new IllegalStateException();
                                }
                                colors[i] = (short) packet.readUnsignedShortAdd( -1754623878);
                            }
                        }

                        short[] textures = null;
                        if ((overrideFlags & 8) == 8) {
                            if(flag==-1513951120) {
                                throw new IllegalStateException();
                            }
                            // The texture count is taken from definition.modelTextures in the same
                            // way: 0 when the array is null.
                            int textureCount = 0;
                            if (state.definition.modelTextures != null) {
                                if(flag==-1513951120) {
                                    throw new IllegalStateException();
                                }
                                textureCount = state.definition.modelTextures.length;
                            }

                            textures = new short[textureCount];

                            for (int i = 0; i < textureCount; ++i) {
                                if(flag==-1513951120) {
                                    throw new IllegalStateException();
                                }
                                textures[i] = (short) packet.readUnsignedShort( -2004635819);
                            }
                        }

                        boolean replace = false;
                        if (0 != (overrideFlags & 16)) {
                            if(flag==-1513951120) {
                                throw new IllegalStateException();
                            }
                            replace = packet.readUnsignedByteSub(-1091756981) == 1;
                        }

                        // The shared static counter moves on each time an override is built, so
                        // each new AnimationFrame gets a serial different from the last.
                        long serial =  (PlayerState.overrideSerial -= 114430311) * -1401387607 - 1;
                        state.setModelOverride(new AnimationFrame(serial, models, colors, textures, replace), -2089731197);
                    }
                }

                if ((mask & 8) != 0){
                    if(flag==-1513951120) {
                        throw new IllegalStateException();
                    }
                    // These three values are read and discarded. The reads stay so that the
                    // following sections start at the right offset.
                    packet.readSignedShort(-400204744);
                    packet.readUnsignedShortLE(497268800);
                    packet.readUnsignedByte((byte) -76);
                }

                if ((mask & 16) != 0){
                    if(flag==-1513951120) {
                        throw new IllegalStateException();
                    }
                    // A definition change loads the new EntityDef by id. onDefinitionChanged is
                    // called before the field is replaced, so at that moment state.definition is
                    // still the old definition. refresh then runs with the new one.
                    int definitionId = packet.readUnsignedShortAdd(612260469);
                    EntityDef definition = ModelLoader.load(definitionId, -339402687);
                    state.onDefinitionChanged(definition);
                    state.definition = definition;
                    ModelRefresher.refresh(state, (byte) 39);
                }

                if ((mask & 8192) != 0){
                    if (flag == -1513951120){
                        return;
                    }
                    // Four signed byte offsets follow, then start and end cycles relative to
                    // client.cycle, then a direction. The offsets are made absolute below by
                    // adding the current tile in pathX[0] and pathY[0].
                    state.moveStartX = Buffer2.readNegByteStatic(packet, 1085703812) * -1608586979;
                    state.moveStartY = Buffer2.readByteStatic(packet, -1144328631) * 76919667;
                    state.moveEndX = Buffer2.readNegByteStatic(packet, 1002351526) * -343707267;
                    state.moveEndY = Buffer2.readByteSub(packet,1944792466) * 1915653609;
                    state.moveStartCycle = (packet.readUnsignedShort(-1958450227) + client.cycle * -1422845267) * -1916523787;
                    state.moveEndCycle = (packet.readUnsignedShortLE(223745485) + client.cycle * -1422845267) * 2091899381;
                    state.moveDirection = packet.readUnsignedShortLE(-1449564414) * 1353025925;
                    // Resetting both path indices makes the forced movement start from the head of
                    // the path.
                    state.pathIndex = 0;
                    state.animPathIndex = 0;
                    state.moveStartX += state.pathX[0] * -1608586979;
                    state.moveStartY += state.pathY[0] * 76919667;
                    state.moveEndX += state.pathX[0] * -343707267;
                    state.moveEndY += 1915653609 * state.pathY[0];
                }
                if ((mask & 32768) != 0){

                    if(flag==-1513951120) {
                        throw new IllegalStateException();
                    }
                    // The label is a string read from the packet and passed through setLabel.
                    state.setLabel(packet.readString((byte) -48), 1895784021);
                }
                animation: {
                    if((mask & 1) != 0) {
                        // 65535 marks no animation and becomes -1. The delay byte that follows is
                        // read in every case.
                        int animationId = packet.readUnsignedShort(229276803);
                        if (65535 == animationId) {
                            if(flag==-1513951120) {
                                throw new IllegalStateException();
                            }
                            animationId = -1;
                        }
                        int delay = packet.readUnsignedByteAdd(1646172070);
                        // Definition of the animation currently playing. Its restartMode and
                        // priority decide whether the incoming one takes over.
                        AnimationState state2 = state.animator.getDefinition(-1813894053);
                        // When the same animation is sent again, restartMode decides the outcome:
                        // 1 restarts it with the new delay, 2 starts its current frame over, and
                        // any other value changes nothing. The break skips the full replacement
                        // below.
                        if (animationId == state.getAnimationId((byte)65)) {
                            if (flag == -1513951120){
                                return;
                            }
                            if (animationId != -1) {
                                int restartMode = state2.restartMode * 500891711;
                                if (restartMode == 1) {
                                    state.animator.clearFrames(675336533);
                                    state.animationDelay = delay * -419453733;
                                }
                                if (2 == restartMode){

                                    if(flag==-1513951120) {
                                        throw new IllegalStateException();
                                    }
                                    state.animator.clearCycle((byte) 76);
                                }
                                break animation;
                            }
                        }
                        // A different, non-negative animation replaces a playing one only if its
                        // priority is at least the current definition's. A lower priority breaks
                        // out and leaves the current animation running.
                        if (animationId != -1) {
                            if (flag == -1513951120){
                                return;
                            }
                            if (state.animator.hasDefinition(216669730)) {
                                if(flag==-1513951120) {
                                    throw new IllegalStateException();
                                }
                                int priority = ModelLoader2.lookup(animationId, 38424617).priority * -1143323137;
                                if (priority < -1143323137 * state2.priority) {
                                    break animation;
                                }
                                if(flag==-1513951120) {
                                    throw new IllegalStateException();
                                }
                            }
                        }

                        // Full replacement: set the animation, clear its frames, store the new
                        // delay, and tie the animation's path position to the current pathIndex.
                        // An id of -1 also reaches this point and is applied.
                        state.animator.applyAnimation(animationId, -1115184601);
                        state.animator.clearFrames(1487907682);
                        state.animationDelay = delay * -419453733;
                        state.animPathIndex = state.pathIndex * 105677597;
                    }
                }
                if (0 != (mask & 256)) {

                    // The mode is one byte read with the Neg transform.
                    state.setMode(packet.readUnsignedByteNeg(1042100603), (byte) -75);
                }

                if (0 != (mask & 16384)) {
                    if(flag==-1513951120) {
                        throw new IllegalStateException();
                    }
                    // Second override set, with the same layout as section 1024. It differs in the
                    // reads: model ids are plain unsigned shorts and colours are signed shorts.
                    // The counts for colours and textures again come from the definition.
                    int overrideFlags = packet.readUnsignedByte((byte) -31) ;
                    if ((overrideFlags & 1) == 1) {
                        state.clearSecondaryOverride(609621424);
                    } else {
                        int[] models = null;
                        if ((overrideFlags & 2) == 2) {
                            if(flag==-1513951120) {
                                throw new IllegalStateException();
                            }
                            int modelCount = packet.readUnsignedByteNeg(1042100603);
                            models = new int[modelCount];

                            for (int i = 0; i < modelCount; ++i) {
                                if(flag==-1513951120) {
                                    throw new IllegalStateException();
                                }
                                int modelId = packet.readUnsignedShort(-550613785);
                                if (modelId == '\uffff') {
                                    if (flag == -1513951120){
                                        return;
                                    }
                                    modelId = -1;
                                }

                                models[i] = modelId;
                            }
                        }

                        short[] colors = null;
                        if ((overrideFlags & 4) == 4) {
                            if(flag==-1513951120) {
                                throw new IllegalStateException();
                            }
                            int colorCount = 0;
                            if (null != state.definition.modelColors) {
                                if (flag == -1513951120){
                                    return;
                                }
                                colorCount = state.definition.modelColors.length;
                            }

                            colors = new short[colorCount];

                            for (int i = 0; i < colorCount; ++i) {
                                if(flag==-1513951120) {
                                    throw new IllegalStateException();
                                }
                                colors[i] = (short) packet.readSignedShort(-2017268129);
                            }
                        }

                        short[] textures = null;
                        if ((overrideFlags & 8) == 8) {
                            if(flag==-1513951120) {
                                throw new IllegalStateException();
                            }
                            int textureCount = 0;
                            if (null != state.definition.modelTextures) {
                                if(flag==-1513951120) {
                                    throw new IllegalStateException();
                                }
                                textureCount = state.definition.modelTextures.length;
                            }

                            textures = new short[textureCount];

                            for (int i = 0; i < textureCount; ++i) {
                                if (flag == -1513951120){
                                    return;
                                }
                                textures[i] = (short) packet.readUnsignedShort(-386583579);
                            }
                        }

                        boolean replace = false;
                        if (0 != (overrideFlags & 16)) {
                            if (flag == -1513951120){
                                return;
                            }
                            replace = packet.readUnsignedByteNeg(1042100603) == 1;
                        }

                        // A separate static counter gives secondary overrides their own serial
                        // sequence, independent of overrideSerial.
                        long serial = (long) ((PlayerState.secondaryOverrideSerial -= 2020893743) * 976788785 - 1);
                        state.setSecondaryOverride(new AnimationFrame(serial, models, colors, textures, replace), (byte) 4);
                    }
                }
                if ((mask & 128) != 0) {
                    if(flag==-1513951120) {
                        throw new IllegalStateException();
                    }
                    // New overhead text resets its display cycle to a fixed value, and the change
                    // hook runs before that reset.
                    state.overheadText = packet.readString((byte)-50);
                    state.onOverheadTextChanged(-1);
                    state.overheadTextCycle = -1375866292;
                }

                if ((mask & 4096) != 0) {
                    if(flag==-1513951120) {
                        throw new IllegalStateException();
                    }
                    // Both tint cycles are offsets added to the current client cycle. Hue,
                    // saturation, lightness and strength follow as single bytes, each read with
                    // its own transform.
                    state.tintStartCycle = (client.cycle * -1422845267 + packet.readUnsignedShortLE(-1472594993)) * -1115093027;
                    state.tintEndCycle = (client.cycle * -1422845267 + packet.readUnsignedShort(99592875)) * 2104574365;
                    int hue = Buffer2.readByteSub(packet,1309574200);
                    int saturation = packet.readSignedByte((byte) 110);
                    int lightness = Buffer2.readByteSub(packet,636168989);
                    int strength = packet.readUnsignedByteAdd(1357855085);
                    state.tint.set((byte)hue, (byte)saturation, (byte)lightness, (byte)strength);
                }
                if ((mask & 0x10000) != 0) {
                    if (flag == -1513951120){
                        return;
                    }
                    // Each of the 15 low bits of this int chooses, for one movement sequence,
                    // between a value from the packet and the definition's default. The order is
                    // fixed: idle, turn left, turn right, walk, walk back, walk left, walk right,
                    // run, run back, run left, run right, crawl, crawl back, crawl left, crawl
                    // right. For example, a mask of 9 reads idle and walk from the packet and
                    // takes the other 13 from the definition.
                    int overrideMask =  Buffer2.readIntMixed(packet,(byte) 49);
                    int sequenceId;
                    if (0 != (overrideMask & 1)) {
                        if(flag==-1513951120) {
                            throw new IllegalStateException();
                        }
                        sequenceId = packet.readUnsignedShortAdd( 1965082313);
                    } else {
                        sequenceId = -307907269 * state.definition.idleSequence;
                    }

                    state.idleSequence = sequenceId * -440194397;
                    if (0 != (overrideMask & 2)) {
                        if(flag==-1513951120) {
                            throw new IllegalStateException();
                        }
                        sequenceId = packet.readUnsignedShortLE(-1791057809);
                    } else {
                        sequenceId = 1125217851 * state.definition.turnLeftSequence;
                    }

                    state.turnLeftSequence = sequenceId * 911860399;
                    if (0 != (overrideMask & 4)) {
                        if(flag==-1513951120) {
                            throw new IllegalStateException();
                        }
                        sequenceId = packet.readUnsignedShort(318975455);
                    } else {
                        sequenceId = 1911806965 * state.definition.turnRightSequence;
                    }

                    state.turnRightSequence = sequenceId * -801134807;
                    if (0 != (overrideMask & 8)) {
                        if(flag==-1513951120) {
                            throw new IllegalStateException();
                        }
                        sequenceId = packet.readUnsignedShortLE(971260209);
                    } else {
                        sequenceId = state.definition.walkSequence * 1987250643;
                    }

                    state.walkSequence = sequenceId * 1567145041;
                    if (0 != (overrideMask & 16)) {
                        if (flag == -1513951120){
                            return;
                        }
                        sequenceId = packet.readUnsignedShortLE(1885968745);
                    } else {
                        sequenceId = state.definition.walkBackSequence * -1208682885;
                    }

                    state.walkBackSequence = sequenceId * -2036391827;
                    if ((overrideMask & 32) != 0) {
                        if (flag == -1513951120){
                            return;
                        }
                        // From this point on, several sequences are read as signed shorts and
                        // others as unsigned. Each read type must match what the sender writes for
                        // that bit.
                        sequenceId = packet.readSignedShort( -1125176290);
                    } else {
                        sequenceId = 1589007681 * state.definition.walkLeftSequence;
                    }

                    state.walkLeftSequence = sequenceId * -774231107;
                    if (0 != (overrideMask & 64)) {
                        if(flag==-1513951120) {
                            throw new IllegalStateException();
                        }
                        sequenceId = packet.readSignedShort(880123962);
                    } else {
                        sequenceId = state.definition.walkRightSequence * 1109846521;
                    }

                    state.walkRightSequence = sequenceId * 87696147;
                    if ((overrideMask & 128) != 0) {
                        if(flag==-1513951120) {
                            throw new IllegalStateException();
                        }
                        sequenceId = packet.readSignedShort(-491078888);
                    } else {
                        sequenceId = -21535545 * state.definition.runSequence;
                    }

                    state.runSequence = sequenceId * 1134410757;
                    if (0 != (overrideMask & 256)) {
                        if(flag==-1513951120) {
                            throw new IllegalStateException();
                        }
                        sequenceId = packet.readUnsignedShortAdd( 2122871209);
                    } else {
                        sequenceId = -1977186269 * state.definition.runBackSequence ;
                    }

                    state.runBackSequence = sequenceId * 1655366295;
                    if ((overrideMask & 512) != 0) {
                        if(flag==-1513951120) {
                            throw new IllegalStateException();
                        }
                        sequenceId = packet.readUnsignedShort( 29690579);
                    } else {
                        sequenceId = 1589084177 * state.definition.runLeftSequence;
                    }

                    state.runLeftSequence = sequenceId * 177005523;
                    if (0 != (overrideMask & 1024)) {
                        if(flag==-1513951120) {
                            throw new IllegalStateException();
                        }
                        sequenceId = packet.readUnsignedShortLE(2099217080);
                    } else {
                        sequenceId = 1616932641 * state.definition.runRightSequence;
                    }

                    state.runRightSequence = sequenceId * 988366241;
                    if ((overrideMask & 2048) != 0) {
                        if(flag==-1513951120) {
                            throw new IllegalStateException();
                        }
                        sequenceId = packet.readSignedShort(-1929422386);
                    } else {
                        sequenceId = state.definition.crawlSequence * 1744925333;
                    }

                    state.crawlSequence = sequenceId * -588817437;
                    if ((overrideMask & 4096) != 0) {
                        if (flag == -1513951120){
                            return;
                        }
                        sequenceId = packet.readUnsignedShortAdd(449068943) ;
                    } else {
                        sequenceId = state.definition.crawlBackSequence * 130377331;
                    }

                    state.crawlBackSequence = sequenceId * 1596646301;
                    if ((overrideMask & 8192) != 0) {
                        if(flag==-1513951120) {
                            throw new IllegalStateException();
                        }
                        sequenceId = packet.readUnsignedShortAdd(-521578065);
                    } else {
                        sequenceId = state.definition.crawlLeftSequence * -869539761;
                    }

                    state.crawlLeftSequence = sequenceId * -644224845;
                    if (0 != (overrideMask & 16384)) {
                        if(flag==-1513951120) {
                            throw new IllegalStateException();
                        }
                        sequenceId = packet.readUnsignedShortLE( -295547190);
                    } else {
                        sequenceId = state.definition.crawlRightSequence * -511527785;
                    }

                    state.crawlRightSequence = sequenceId * -375298005;
                }
                if ((mask & 4) != 0) {
                    // Hitsplats come first, then health bars. Both counts are always read when bit
                    // 4 is set, even when they are zero.
                    int hitsplatCount = packet.readUnsignedByteAdd(2146491840);
                    if (hitsplatCount > 0) {
                        if(flag==-1513951120) {
                            throw new IllegalStateException();
                        }

                        for (int i = 0; i < hitsplatCount; ++i) {
                            if(flag==-1513951120) {
                                throw new IllegalStateException();
                            }
                            int secondaryType = -1;
                            int amount = -1;
                            int secondaryAmount = -1;
                            int type = Buffer2.readSmartStaticBig(packet, (byte) 44);
                            // The type code picks the layout. 32767 introduces an extended
                            // hitsplat: real type, amount, secondary type and secondary amount.
                            // 32766 means no type and no amount. Any other value is the type
                            // itself, followed by one amount. A delay follows in every case.
                            if (type == 32767) {
                                if(flag==-1513951120) {
                                    throw new IllegalStateException();
                                }
                                type = Buffer2.readSmartStaticBig(packet, (byte) -77);
                                amount = Buffer2.readSmartStaticBig(packet, (byte) -55);
                                secondaryType = Buffer2.readSmartStaticBig(packet, (byte) -30);
                                secondaryAmount = Buffer2.readSmartStaticBig(packet, (byte) -106);
                            } else if (type != 32766) {
                                if(flag==-1513951120) {
                                    throw new IllegalStateException();
                                }
                                amount = Buffer2.readSmartStaticBig(packet,(byte) 69);
                            } else {
                                type = -1;
                            }

                            int delay = Buffer2.readSmartStaticBig(packet,(byte) -12);
                            state.addHitsplat(type, amount, secondaryType, secondaryAmount, client.cycle * -1422845267, delay, 991931135);
                        }
                    }

                    int barCount = packet.readUnsignedByte((byte) -125);
                    if (barCount > 0) {
                        if(flag==-1513951120) {
                            throw new IllegalStateException();
                        }
                        for (int i = 0; i < barCount; ++i) {
                            if(flag==-1513951120) {
                                throw new IllegalStateException();
                            }
                            int barId = Buffer2.readSmartStaticBig(packet,(byte) -30);
                            int duration = Buffer2.readSmartStaticBig(packet,(byte) -74);
                            // A duration of 32767 removes the bar and reads nothing more for it.
                            // Otherwise a delay and a start value follow, and an end value is sent
                            // only when the duration is positive. For example, duration 0 makes
                            // the end value equal to the start value.
                            if (32767 != duration) {
                                if(flag==-1513951120) {
                                    throw new IllegalStateException();
                                }
                                int barDelay = Buffer2.readSmartStaticBig(packet,(byte) 52);
                                int startValue = packet.readUnsignedByteNeg(1042100603);
                                int endValue;
                                if (duration > 0) {
                                    if (flag == -1513951120){
                                        return;
                                    }
                                    endValue = packet.readUnsignedByteNeg(1042100603);
                                } else {
                                    endValue = startValue;
                                }

                                int finalValue = endValue;
                                state.addHealthBar(barId, -1422845267 * client.cycle, duration, barDelay, startValue, finalValue, -1543431796);
                            } else {
                                ActorEntity.removeHealthBar(state, barId, -1946793930);
                            }
                        }
                    }
                }

                if ((mask & 512) != 0) {

                    if(flag==-1513951120) {
                        throw new IllegalStateException();
                    }

                    // A full int from readIntMixed replaces statusFlags.
                    state.statusFlags = Buffer2.readIntMixed(packet,(byte) -28) * 1083981195;
                }

                if (0 != (mask & 0x80000)) {

                    if(flag==-1513951120) {
                        throw new IllegalStateException();
                    }

                    int graphicCount = packet.readUnsignedByteSub(-698724229);

                    for (int i = 0; i < graphicCount; ++i) {
                        if(flag==-1513951120) {
                            throw new IllegalStateException();
                        }
                        int slot = packet.readUnsignedByteSub(-1927369068);
                        int graphicId = packet.readUnsignedShortLE(1745941158);
                        // The packed int holds height in the high 16 bits and delay in the low 16.
                        // For example, 0x00640005 gives height 100 and delay 5. The shift is
                        // arithmetic, so a set top bit yields a negative height.
                        int packed = packet.readInt( (byte) 58);
                        int height = packed >> 16;
                        int delay = packed & '\uffff';
                        ActorEntity.addGraphic(state, slot, graphicId, height, delay, -1382062736);
                    }
                }

                if (0 != (mask & 64)) {

                    if(flag==-1513951120) {
                        throw new IllegalStateException();
                    }

                    // Read and discarded. This keeps later sections aligned.
                    packet.readSignedShort(671721274);
                    packet.readIntMiddle(2126220195);
                }

                if (0 != (mask & 0x40000)) {
                    if(flag==-1513951120) {
                        throw new IllegalStateException();
                    }
                    // A mask of 0 clears every slot override. Otherwise each of bits 0 to 7 marks
                    // a slot that has a little-endian int and a little-endian short in the packet,
                    // and unmarked slots get -1 for both. For example, mask 5 reads data for slots
                    // 0 and 2.
                    int slotMask = packet.readUnsignedByteSub(-514619642);
                    if (slotMask == 0) {

                        if(flag==-1513951120) {
                            throw new IllegalStateException();
                        }

                        state.clearSlotOverrides(1731560641);
                    } else {
                        int[] slotValues = new int[8];
                        short[] slotShorts = new short[8];

                        for (int slot = 0; slot < 8; ++slot) {
                            if (0 != (slotMask & 1 << slot)) {


                                if(flag==-1513951120) {
                                    throw new IllegalStateException();
                                }

                                slotValues[slot] = packet.readIntLE((byte) 42);
                                slotShorts[slot] = (short) packet.readSignedShortLE(1987050920);
                            } else {
                                slotValues[slot] = -1;
                                slotShorts[slot] = -1;
                            }
                        }

                        state.setSlotOverrides(slotValues, slotShorts, (byte) -53);
                    }
                }

                if ((mask & 131072) != 0) {
                    // A marker id comes first, then a byte that counts as true only when it equals
                    // 1.
                    state.markerId = packet.readUnsignedShortAdd(50098277) * -185909887;
                    boolean markerFlag;
                    if (packet.readUnsignedByte((byte) -38) == 1) {
                        if(flag==-1513951120) {
                            throw new IllegalStateException();
                        }
                        markerFlag = true;
                    } else {
                        markerFlag = false;
                    }
                    state.markerFlag = markerFlag;
                }
            }

        }catch(RuntimeException e){
            // Any runtime failure is wrapped with this method's tag. An exception partway through
            // leaves the earlier NPCs' updates already applied.
            throw  ExceptionWrapper.wrap(e,"og.ly(" + ')');

        }
    }

    /**
     * Reads an NPC info packet (see the class comment) into the view: NPCs appear, step a tile
     * (their fine position follows to the tile's centre), stay or leave, and those with an
     * extended block are listed in client.playerUpdateIndices for decodePlayerUpdates. The
     * packet must be read to its end.
     */
    static void readNpcInfo(WorldView2 view, PacketReader packet, int length) {
        // Offset before any bits are read. After bit and byte reads, the bytes consumed are
        // compared against length.
        int start = packet.offset * 1216585693;
        int count = 0;
        // The list is read in bit mode. endBitAccess must run before decodePlayerUpdates, because
        // that method reads whole bytes.
        PacketReader.startBitAccess(packet, (byte) 1);
        while (packet.readBits(1, 0) == 1) {
            int index = packet.readBits(15, 0);
            int kind = packet.readBits(2, 0);
            PlayerState state = (PlayerState) view.npcs.byIndex(index);
            if (kind == 0) {
                // A leaving NPC reads no extended-block bit, so continue goes straight to the next
                // entry.
                state.removeSelf();
                continue;
            }
            if (kind == 2) {
                // A fresh state replaces any earlier one under the same index. Its tile is stored
                // relative to the view's base, so a world x of 3200 with base 3136 gives 64.
                state = new PlayerState();
                state.index = index * 661043719;
                state.definition = ModelLoader.load(packet.readBits(16, 0), 0);
                ModelRefresher.refresh(state, (byte) 0);
                state.pathX[0] = packet.readBits(14, 0) - view.getBaseX();
                state.pathY[0] = packet.readBits(14, 0) - view.getBaseY();
                LongHashTable.insertIntoTable(view.npcs, state, index);
            } else if (kind == 1) {
                int direction = packet.readBits(3, 0);
                // The direction maps to deltas as in the class comment. For example, direction 5
                // gives x -1, y +1, and direction 4 gives x +1, y 0.
                state.pathX[0] += direction == 0 || direction == 3 || direction == 5 ? -1 : direction == 2 || direction == 4 || direction == 7 ? 1 : 0;
                state.pathY[0] += direction < 3 ? -1 : direction > 4 ? 1 : 0;
            }
            // Kinds 1, 2 and 3 all set the fine position to tile*128+64, the centre of the tile,
            // before the field's constant factor is applied. For example, tile 10 gives 1344.
            state.x = (state.pathX[0] * 128 + 64) * 1432857453;
            state.y = (state.pathY[0] * 128 + 64) * 1638475343;
            if (packet.readBits(1, 0) == 1) {
                // count grows once per NPC with an extended block. decodePlayerUpdates later reads
                // the blocks in this same order.
                client.playerUpdateIndices[count++] = index;
            }
        }
        packet.endBitAccess(0);
        // The count must be stored before the call below, because decodePlayerUpdates reads its
        // loop bound from client.playerUpdateCount.
        client.playerUpdateCount = count * -1914519409;
        decodePlayerUpdates(view, packet, 0);
        // Throws unless the bit list and every extended block together used exactly length bytes.
        // The message gives the bytes read, then the expected length.
        if (packet.offset * 1216585693 - start != length) {
            throw new RuntimeException((packet.offset * 1216585693 - start) + " " + length);
        }
    }

    /**
     * Passes the tile x and y and the view's plane to QueuedEvent.updateTile, and wraps any
     * runtime failure with this method's tag.
     */
    static final void applyPlayerUpdate(WorldView2 worldView, int x, int y, byte flag) {
        try {
            QueuedEvent.updateTile(worldView, -71765503 * worldView.plane, x, y, (byte)14);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "og.kt(" + ')');
        }
    }
    
    /**
     * Same store behaviour as storeDirectData.
     */
    @Override
    void putDirectData(byte[] data){
        buffer = ByteBuffer.allocateDirect(data.length);
        buffer.position(0);
        buffer.put(data);

    }
    /**
     * Fetches the Unsafe singleton by reflection from its static field theUnsafe. The field is
     * used only if its type is Unsafe and it is both static and final. Any other shape or any
     * exception returns null, which makes the class use direct buffers.
     */
    public static Unsafe getUnsafe() {
        try {
            Field singleoneInstanceField = Unsafe.class.getDeclaredField("theUnsafe");
            Class<?> clazz = singleoneInstanceField.getType();


            if(clazz.equals(Unsafe.class)){
                int modifiers = singleoneInstanceField.getModifiers();
                if(Modifier.isStatic(modifiers)) {
                    if (Modifier.isFinal(modifiers)) {
                        // Get the sun.misc.Unsafe instance
                        singleoneInstanceField.setAccessible(true);
                        // A null target is valid only because the field is static.
                        Unsafe unsafe = (Unsafe) singleoneInstanceField.get(null);
                        return unsafe;
                    }
                }
                else return null;
            }else{
                return null;
            }
        } catch (Exception e) {
            // our approach has failed
            return null;
        }
        return null;
    }

}
