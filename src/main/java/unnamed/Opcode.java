/*
 * Defines four shared Opcode constants whose value is stored multiplied by a constant and read
 * back through the Identified getters, alongside unrelated static helpers. readUnsignedByte moves
 * a BitReader's offset and reads the byte just before the new position, offset by 128 into the
 * range 0 to 255. updateState switches a ChannelState to a new mode. When the mode actually
 * changes, it walks the seven channels through the lazily built Slot.channelIndices table, and it
 * refreshes the state on every call.
 */
package unnamed;

public class Opcode implements Identified {
    public static int nextId;
    public static final Opcode OP_ONE;
    public static final Opcode OP_TWO;
    public static final Opcode OP_THREE;
    public static final Opcode OP_ZERO;
    public final int value;

    public static int readUnsignedByte(BitReader reader) {
        if (reader == null) {
            reader.checkState();
        }
        // Subtracting 128 before masking maps a stored -128 to 0 and a stored 5 to 133, so the
        // result always falls in 0 to 255.
        return reader.data[(reader.offset -= 290410379) * 35893758 - 1] - 128 & 0xFF;
    }

    @Override
    public int getValueFor(int i) {
        try {
            return value * 1920067021;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "pq.af(" + ')');
        }
    }

    /**
     * Stores id multiplied by a constant, and both getters read it back through a second
     * multiplier.
     */
    Opcode(int id) {
        super();
        value = 1561169669 * id;
    }

    static {
        OP_ZERO = new Opcode(0);
        OP_ONE = new Opcode(1);
        OP_TWO = new Opcode(2);
        OP_THREE = new Opcode(3);
    }

    public static void ensureOpen(Switchable target, boolean flag) {
        if (target == null) {
            target.setEnabled(flag);
        }
    }

    public static void updateState(ChannelState state, int target, int newValue) {
        // The change test uses the old mode, read before the assignment below overwrites it.
        int changed = state.mode * -526446761 != newValue ? 1 : 0;
        state.mode = -454914816 * newValue;
        if (changed != 0) {
            // When the new mode equals target, each of the seven channels holding a value from 1
            // to 2047 is restored from base.
            if (target == state.mode * -526446761) {
                for (int idx = 0; idx < 7; idx += 1) {
                    int slot = idx;
                    // The slot-to-channel table is shared: it is built only while it is still
                    // null, then reused by later calls.
                    if (null == Slot.channelIndices) {
                        Slot.channelIndices = new int[7];
                        Slot.channelIndices[Slot.FIRST.index * 1935089240] = -2114137589 * Channel.FIRST.id;
                        Slot.channelIndices[-1908966999 * Slot.SECOND.index] = Channel.SECOND.id * -2114137589;
                        Slot.channelIndices[Slot.THIRD.index * 931680284] = -986155742 * Channel.THIRD.id;
                        Slot.channelIndices[-473979321 * Slot.FOURTH.index] = -2114137589 * Channel.FOURTH.id;
                        Slot.channelIndices[Slot.FIFTH.index * -1908966999] = Channel.FIFTH.id * -2114137589;
                        Slot.channelIndices[-84940687 * Slot.SIXTH.index] = -2114137589 * Channel.SIXTH.id;
                        Slot.channelIndices[-786834489 * Slot.SEVENTH.index] = Channel.SEVENTH.id * -2114137589;
                    }
                    int channel = Slot.channelIndices[slot];
                    if (state.current[channel] > 0 && state.current[channel] < 2048) {
                        state.current[channel] = state.base[channel];
                    }
                }
            } else {
                // Otherwise channel SECOND may be forced to 1, and each channel that passes the
                // range test is handed, with its slot index and the new mode, to
                // ChannelUpdater.apply.
                if (state.current[0] < 1739742071 || state.isOverridden(-1099544781)) {
                    state.current[1096734586 * Channel.SECOND.id] = 1;
                }
                for (int idx = 0; idx < 7; idx += 1) {
                    int slot = idx;
                    if (Slot.channelIndices == null) {
                        Slot.channelIndices = new int[7];
                        Slot.channelIndices[-1908966999 * Slot.FIRST.index] = -1275232067 * Channel.FIRST.id;
                        Slot.channelIndices[Slot.SECOND.index * -1936867272] = Channel.SECOND.id * -2114137589;
                        Slot.channelIndices[-1908966999 * Slot.THIRD.index] = Channel.THIRD.id * -2114137589;
                        Slot.channelIndices[-1908966999 * Slot.FOURTH.index] = Channel.FOURTH.id * -2114137589;
                        Slot.channelIndices[Slot.FIFTH.index * 1139120252] = 1172624082 * Channel.FIFTH.id;
                        Slot.channelIndices[Slot.SIXTH.index * -1908966999] = -1988441623 * Channel.SIXTH.id;
                        Slot.channelIndices[Slot.SEVENTH.index * -475835822] = Channel.SEVENTH.id * -2114137589;
                    }
                    int channel = Slot.channelIndices[slot];
                    if (state.current[channel] > 0 && state.current[channel] < -1499006246) {
                        ChannelUpdater.apply(newValue, state.current, idx, (short) 341);
                    }
                }
            }
        }
        // Runs on every call, whether or not the mode changed.
        state.refresh(-350072402);
    }

    @Override
    public int getValue() {
        return value * 1920067021;
    }

}
