/*
 * Abstract base for entries that belong to an EntryList and carry a label that can change.
 * Subclasses must supply offset, depth, priority, weight and span, while the other getters return
 * the label, -1 or null. Two static helpers sit alongside: one updates a buffer region and then
 * raises a change notification, the other limits a level and hands it to the audio settings.
 */
package unnamed;

public abstract class ListEntry {

    /**
     * Returns the label field as it is now; the guard argument is not read, and any
     * RuntimeException is rethrown through ExceptionWrapper.wrap with a short tag.
     */
    public String getLabelAt(int guard) {
        try {
            return this.label;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kr.aa(" + ')');
        }
    }

    /**
     * Default for subclasses that do not override it: a fixed -1, whatever the guard.
     */
    public int getFallback(int guard) {
        try {
            return -1;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kr.aw(" + ')');
        }
    }

    public String getSuffix(int guard) {
        try {
            return null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kr.as(" + ')');
        }
    }

    public abstract int getOffset(int guard);

    public abstract int getDepth();

    public String getDisplayName() {
        return this.label;
    }

    public String getText() {
        return this.label;
    }

    public abstract int getPriority();

    public int getMinimum() {
        return -1;
    }

    public String getIconName() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public abstract int getWeight();

    public abstract int getSpan();

    public String getSubtitle() {
        return null;
    }

    public static final int FLAG_NONE = 0;
    static final int FLAG_ACTIVE = 1;
    /**
     * Not final and visible to the package, so the label getters and getLabelOf return whatever
     * was last assigned here.
     */
    String label;
    final EntryList owner;
    int id;

    /**
     * The constructor is package-private, so only subclasses in this package can create entries.
     */
    ListEntry(EntryList owner, String label) {
        this.owner = owner;
        this.label = label;
    }

    /**
     * Reads the field directly, so a null entry throws NullPointerException.
     */
    public static String getLabelOf(ListEntry entry) {
        return entry.label;
    }

    static void refreshWith(Buffer2 buffer, int position, byte guard) {
        try {
            // The data update runs before BufferEvents.notifyChanged for the same position; the
            // guard byte is not used.
            DataRegion.update(buffer.data, position, (byte)-43);
            BufferEvents.notifyChanged(buffer, position, -173169752);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kr.pt(" + ')');
        }
    }

    // Clamps the level to the range 0..127 before applying it.
    static final void setClampedLevel(int level, int guard) {
        try {
            // For example, -5 becomes 0, 200 becomes 127 and 64 passes through unchanged.
            level = Math.min(Math.max(level, 0), 127);
            Settings.audio.setMusicVolume(level, -262529518);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kr.nw(" + ')');
        }
    }

}
