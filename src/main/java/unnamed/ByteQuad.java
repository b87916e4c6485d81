/*
 * Holds four byte values that are written together, copied from another instance, or returned to a
 * blank state in which type, subType and slot are -1 and count is 0. The setters, copiers and
 * clearers repeat the same four assignments under different names. Changing the blank state or
 * adding a field therefore means editing each of them, including the constructor and the field
 * initializer.
 */
package unnamed;

/**
 * Stores four byte fields: type, subType, slot, count.
 */
public class ByteQuad {
    byte slot;
    byte subType;
    /**
     * Only type gets its -1 here; the constructor sets the other three, so a new instance starts
     * in the same blank state that reset produces.
     */
    byte type = -1;
    byte count;

    public void reset() {
        this.type = -1;
        this.subType = -1;
        this.slot = -1;
        this.count = 0;
    }

    void copyFrom(ByteQuad other) {
        this.type = other.type;
        this.subType = other.subType;
        this.slot = other.slot;
        this.count = other.count;
    }

    public void setValues(byte typeVal, byte subTypeVal, byte slotVal, byte countVal) {
        this.type = typeVal;
        this.subType = subTypeVal;
        this.slot = slotVal;
        this.count = countVal;
    }

    /**
     * True only for a strictly positive count: zero gives false, and so does any negative byte,
     * such as a count stored as (byte) 200, which reads back as -56.
     */
    public boolean hasCount() {
        return this.count > 0;
    }

    /**
     * Goes through copyFrom, which makes the same four assignments as copyFromOther, so both copy
     * paths give identical results.
     */
    public void assign(ByteQuad other) {
        this.copyFrom(other);
    }

    public static void clearState(ByteQuad quad) {
        if (quad == null) {
            quad.reset();
        } else {
            quad.type = -1;
            quad.subType = -1;
            quad.slot = -1;
            quad.count = 0;
        }

    }

    public void setAll(byte typeVal, byte subTypeVal, byte slotVal, byte countVal) {
        this.type = typeVal;
        this.subType = subTypeVal;
        this.slot = slotVal;
        this.count = countVal;
    }

    public static void clearAll(ByteQuad quad) {
        if (quad == null) {
            quad.resetAll();
        } else {
            quad.type = -1;
            quad.subType = -1;
            quad.slot = -1;
            quad.count = 0;
        }

    }

    public void setFour(byte typeVal, byte subTypeVal, byte slotVal, byte countVal) {
        this.type = typeVal;
        this.subType = subTypeVal;
        this.slot = slotVal;
        this.count = countVal;
    }

    public ByteQuad() {
        this.subType = -1;
        this.slot = -1;
        this.count = 0;
    }

    public void setComponents(byte typeVal, byte subTypeVal, byte slotVal, byte countVal) {
        this.type = typeVal;
        this.subType = subTypeVal;
        this.slot = slotVal;
        this.count = countVal;
    }

    public void clear() {
        this.type = -1;
        this.subType = -1;
        this.slot = -1;
        this.count = 0;
    }

    public static void clearValues(ByteQuad quad) {
        if (quad == null) {
            quad.hasCount();
        }

        quad.type = -1;
        quad.subType = -1;
        quad.slot = -1;
        quad.count = 0;
    }

    void copyFromOther(ByteQuad other) {
        this.type = other.type;
        this.subType = other.subType;
        this.slot = other.slot;
        this.count = other.count;
    }

    /**
     * Same blank state as reset and clear; only the order of assignments differs, which changes
     * nothing because the four fields are independent.
     */
    public void resetAll() {
        this.slot = -1;
        this.type = -1;
        this.subType = -1;
        this.count = 0;
    }
}
