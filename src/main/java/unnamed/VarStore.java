package unnamed;

import java.io.EOFException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.runelite.api.events.VarClientIntChanged;
import net.runelite.api.events.VarClientStrChanged;

/**
 * Persistent client variable store.
 *
 * Manages two types of variables:
 * - Persistent: survive game sessions by being saved to a file
 * - Transient: exist only during the current session in memory
 *
 * Uses version-based binary serialization with periodic auto-save
 * (every 60 seconds if dirty).
 */
public class VarStore {

    /** Map of all stored variables (persistent + transient) */
    Map values;

    /** Array indexed by variable ID: true = persist across sessions */
    boolean[] persistent;

    /** Dirty flag: has any persistent value changed since last save */
    boolean dirty = false;

    /** Encoded timestamp of the last file save */
    long lastSaveTime;

    /** Current format version written to file */
    static final int saveVersion = 2;

    /** Preferences file name for this config version */
    static final String storeName = "2";

    public static Archive storage;

    /**
     * Notify listeners that a string variable changed.
     */
    public void fireStrChanged(int var_id, String value) {
        GameClient.clientInstance.getCallbacks().post(new VarClientStrChanged(var_id));
    }

    /**
     * Notify listeners that an integer variable changed.
     */
    public void fireIntChanged(int var_id, int value) {
        GameClient.clientInstance.getCallbacks().post(new VarClientIntChanged(var_id));
    }

    /**
     * Write all persistent values to the store file.
     */
    void saveChanges() {
        SeekableFile file = openStoreStatic(this, true, 1488383426);

        try {
            // Pass 1: count entries and compute total byte size
            int size = 3; // 1B version + 2B entry count
            int count = 0;
            for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
                int var_id = (Integer) entry.getKey();

                // Every key in values must be below persistent.length. A larger key throws inside
                // the try, the catch swallows it, nothing is written, and dirty is still cleared.
                if (persistent[var_id]) {
                    Object value = entry.getValue();
                    size += 3; // 2B var_id + 1B type tag

                    if (value instanceof Integer) {
                        size += 4; // 4B int value
                    } else if (value instanceof String) {
                        // Only Integer and String values add payload bytes here, so
                        // Constants.writeValue must write 4 bytes for an Integer and encodedLength
                        // bytes for a String.
                        size += TextCodec.encodedLength((String) value, -1665503478);
                    }
                    count++;
                }
            }

            // Pass 2: serialize everything
            BitReader buf = new BitReader(size);
            // Writing version 2 sends load into the tagged-record branch. Older readers of version
            // 0 or 1 expect fixed 4-byte ints.
            buf.writeByte(saveVersion, (byte) -73);
            buf.writeShort(count, 1692606587);

            for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
                int var_id = (Integer) entry.getKey();

                if (persistent[var_id]) {
                    buf.writeShort(var_id, -530037842);

                    Object value = entry.getValue();
                    // This tag is looked up with ArrayUtil.findById when loading, so it must map
                    // back to the same Constants entry.
                    buf.writeByte(Constants.forType(value.getClass(), -413333617).typeId * -678886767, (byte) -82);

                    Constants.writeValue(value, buf, (byte) 65);
                }
            }

            // Flush buffer to file
            SeekableFile.writeStatic(file, buf.data, 0, 1216585693 * buf.offset, (byte) 104);
        } catch (Exception exception) {
            // File write error - silently swallow
        } finally {
            try {
                SeekableFile.closeStatic(file, (byte) -34);
            } catch (Exception exception) {
                // Silently swallow file close error
            }
        }

        // This runs after the catch, so a failed write still clears dirty. The lost changes are
        // only saved again after a later persistent change sets it.
        dirty = false;
        lastSaveTime = NameUtil.currentTimeMillis(-1682751225) * 67392844467046261L;
    }

    /**
     * Load persistent values from the store file.
     */
    void load(int sentinel) {
        // Formats:
        // 2: var_id(2B) + type(1B) + value(variable)
        // older: var_id(2B) + int(4B), followed by a skipped string section
        try {
            SeekableFile file = openStoreStatic(this, false, 801266802);

            try {
                // The whole file is read up front, and parsing starts only after the last byte
                // arrives. A short read throws EOFException before anything is put into values.
                byte[] compressed = new byte[(int) file.lengthOf(-2046795416)];
                int offset = 0;
                while (offset < compressed.length) {
                    int read = SeekableFile.readStatic(file, compressed, offset,
                        compressed.length - offset, (byte) 14);
                    if (-1 == read) {
                        throw new EOFException();
                    }
                    offset += read;
                }

                BitReader buf = new BitReader(compressed);

                // Check for empty file
                if (buf.data.length - buf.offset * 1216585693 < 1) {
                    // The sentinel check comes before the return so that a wrong sentinel fails
                    // here. The inner catch swallows the exception, and the finally still closes
                    // the file.
                    if (sentinel != -163576607) {
                        throw new IllegalStateException();
                    }
                    // Returning here skips the dirty reset after the try.
                    return;
                }

                int format = buf.readUnsignedByte((byte) -55);

                // Negative version or version > 2 is invalid
                if (format < 0) {
                    return;
                }
                // The file is parsed only when the sentinel matches the value the constructor
                // passes.
                if (sentinel != -163576607) {
                    return;
                }
                if (format > 2) {
                    return;
                }

                // Only format 2 uses tagged records. Formats 0 and 1 both take the fixed-int
                // branch.
                if (format >= 2) {
                    // Modern format: var_id(2B) + type_tag(1B) + value(varies)
                    int count = buf.readUnsignedShort(664667934);
                    for (int i = 0; i < count; i++) {
                        int var_id = buf.readUnsignedShort(-1785430960);
                        int type_tag = buf.readUnsignedByte((byte) -88);
                        // The value is read before the persistence check, so skipped records still
                        // move the buffer past their payload and the next record stays aligned.
                        Object value = ((Constants) ArrayUtil.findById(
                            Constants.all(-1543799262), type_tag, -1006641339)
                        ).readValue(buf, -2141742803);

                        // Only restore persistent variables; ignore corrupted IDs
                        if (var_id >= 0 && var_id < persistent.length && persistent[var_id]) {
                            values.put(var_id, value);
                        }
                    }
                } else {
                    // Original format: var_id(2B) + int(4B)
                    int count = buf.readUnsignedShort(-1706022648);
                    for (int i = 0; i < count; i++) {
                        int var_id = buf.readUnsignedShort(301354779);
                        // Old-format values are always ints, so they are stored as Integer.
                        int value = buf.readInt(1358414633);

                        if (var_id >= 0 && var_id < persistent.length && persistent[var_id]) {
                            values.put(var_id, value);
                        }
                    }

                    // Skip unused string section from old format
                    int count2 = buf.readUnsignedShort(-2143678309);
                    for (int i = 0; i < count2; i++) {
                        buf.readUnsignedShort(-1269842173);
                        buf.readString((byte) -59);
                    }
                }

            } catch (Exception exception) {
                // File read error - silently swallow
            } finally {
                try {
                    SeekableFile.closeStatic(file, (byte) -100);
                } catch (Exception exception) {
                    // Silently swallow file close error
                }
            }

            // A failed read also ends here with dirty false, because whatever was loaded already
            // matches the disk.
            dirty = false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("dy.as(").append(')').toString());
        }
    }

    /**
     * Check if there are unsaved persistent changes.
     */
    boolean isDirty() {
        return dirty;
    }

    /** Builds the persistence flags from the definitions and loads the saved values */
    VarStore() {
        // The number of files in group 19 fixes the size of persistent. Ids at or above this count
        // cannot be used with the int setters or in a save.
        int count = ConfigStore.configArchive.fileCount(19, 1774572236);

        values = new HashMap();
        persistent = new boolean[count];

        for (int i = 0; i < count; i++) {
            VarClientType def = (VarClientType) VarClientType.cache.get(i);

            // A definition with no data is still built and cached, so the archive is read only
            // once per id.
            if (def == null) {
                byte[] data = Archive.readFile(VarClientType.archive, 19, i, (byte) 0);
                def = new VarClientType();
                if (data != null) {
                    def.decode(new BitReader(data), 1113234237);
                }
                VarClientType.cache.put(def, i);
            }

            // The flags must be filled before load, because load keeps only ids whose flag is set.
            persistent[i] = def.persist;
        }

        // This value is the one load accepts. Any other sentinel leaves values empty.
        load(-163576607);
    }

    /**
     * Flush persistent changes if idle for 60+ seconds.
     */
    void flushAfterDelay(byte check) {
        try {
            // Saving happens only for check -1, and only when something persistent changed.
            if (dirty && check == -1) {
                // 60000L is 60 seconds. A store saved at time T is flushed only once now passes T
                // + 60000.
                if (-2684128781197586211L * lastSaveTime < NameUtil.currentTimeMillis(-1682751225) - 60000L) {
                    flush((byte) 77);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("dy.al(").append(')').toString());
        }
    }

    /** Passes the message on with no prefix */
    static void sendStrEvent(int type, String name, String text, int unused) {
        try {
            MessageLog.add(type, name, text, null, -694972437);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("dy.af(").append(')').toString());
        }
    }

    /** Write all persistent values to the store file */
    void flush(byte check) {
        try {
            SeekableFile file = openStoreStatic(this, true, 1140045067);

            try {
                int size = 3; // 1B version + 2B entry count
                int count = 0;
                for (Iterator iterator = values.entrySet().iterator(); iterator.hasNext();) {
                    // A non-positive check throws inside the inner try. The exception is
                    // swallowed, nothing is written, and dirty is still cleared below. The callers
                    // shown pass 77, 32 and 19.
                    if (check <= 0) {
                        throw new IllegalStateException();
                    }
                    Map.Entry entry = (Map.Entry) iterator.next();
                    int var_id = (Integer) entry.getKey();

                    if (persistent[var_id]) {
                        if (check <= 0) {
                            throw new IllegalStateException();
                        }
                        Object value = entry.getValue();
                        size += 3; // 2B var_id + 1B type tag

                        if (value instanceof Integer) {
                            if (check <= 0) {
                                throw new IllegalStateException();
                            }
                            size += 4; // 4B int value
                        } else if (value instanceof String) {
                            if (check <= 0) {
                                throw new IllegalStateException();
                            }
                            size += TextCodec.encodedLength((String) value, -2090592192);
                        }
                        count++;
                    }
                }

                // The buffer size comes from pass 1, so the two loops must agree entry for entry.
                // Without concurrent changes, a HashMap iterates in the same order both times.
                BitReader buf = new BitReader(size);
                buf.writeByte(saveVersion, (byte) -52);
                buf.writeShort(count, -652233586);

                for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
                    int var_id = (Integer) entry.getKey();

                    if (persistent[var_id]) {
                        if (check <= 0) {
                            throw new IllegalStateException();
                        }
                        buf.writeShort(var_id, 846558213);

                        Object value = entry.getValue();
                        buf.writeByte(Constants.forType(value.getClass(), -632171995).typeId * -678886767, (byte) -123);

                        Constants.writeValue(value, buf, (byte) 18);
                    }
                }

                SeekableFile.writeStatic(file, buf.data, 0, 1216585693 * buf.offset, (byte) 2);
            } catch (Exception exception) {
                // File write error - silently swallow
            } finally {
                try {
                    SeekableFile.closeStatic(file, (byte) 0);
                } catch (Exception exception) {
                    // Silently swallow file close error
                }
            }

            // This is reached whether or not the write succeeded.
            dirty = false;
            lastSaveTime = NameUtil.currentTimeMillis(-1682751225) * 67392844467046261L;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("dy.ao(").append(')').toString());
        }
    }

    /**
     * Remove all non-persistent values.
     */
    void pruneTransient() {
        for (int i = 0; i < persistent.length; i++) {
            if (!persistent[i]) {
                // i is boxed to Integer here, matching the Integer keys the setters put.
                values.remove(i);
            }
        }
    }

    /** Open the store file */
    SeekableFile openStoreInstance(boolean write, int varbitId) {
        try {
            // Every open method targets the same preferences file, named by storeName under
            // FileConfig.instance.name. Only the write flag differs.
            return Preferences2.openPreferenceFile(storeName, FileConfig.instance.name, write, 1737772499);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("dy.aq(").append(')').toString());
        }
    }

    /** Save if dirty and the last save is over 60 seconds old */
    void flushExpiredNow() {
        if (dirty && -2684128781197586211L * lastSaveTime < NameUtil.currentTimeMillis(-1682751225) - 60000L) {
            flush((byte) 32);
        }
    }

    /** Return if persistent changes are unsaved */
    boolean isDirtyFlag() {
        return dirty;
    }

    /** Return value as int, or -1 if missing or not int type */
    int getIntAlt(int var_id) {
        Object value = values.get(var_id);
        // A stored -1 and a missing or non-int entry both return -1.
        return value instanceof Integer ? (Integer) value : -1;
    }

    /** Open the store file */
    public static SeekableFile openStoreStatic(VarStore store, boolean write, int sentinel) {
        if (store == null) {
            store.openStoreInstance(write, sentinel);
        }
        try {
            return Preferences2.openPreferenceFile(storeName, FileConfig.instance.name, write, 1737772499);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("dy.aq(").append(')').toString());
        }
    }

    /** Send the text of a widget's child to the server */
    static final void sendWidgetAction(int widgetId, int childId, int cachedIndex) {
        try {
            GroupWidget parent;
            if (widgetId >= 0) {
                // cachedIndex must be below -291566858, otherwise this throws and is wrapped
                // below.
                if (cachedIndex >= -291566858) {
                    throw new IllegalStateException();
                }
                parent = client.widgetGroups[widgetId];
            } else {
                parent = ItemNotifier.sink;
            }
            if (null != parent) {
                if (cachedIndex >= -291566858) {
                    throw new IllegalStateException();
                }
                // The child index is bounds-checked against the parent's size before the list
                // access.
                if (childId >= 0 && childId < parent.size(1523175215)) {
                    Minimap child = (Minimap) parent.children.get(childId);
                    // Only a child with targetId -1 sends its text.
                    if (child.targetId == -1) {
                        String action = child.text.getText();

                        RecyclableNode packet = RecyclableNode.acquireFrom(NativeBridge.textInputPacket, client.connection.cipher);
                        // The size byte is 3 plus the encoded text length: 1 byte for widgetId and
                        // 2 for childId. With an encoded length of 6, this writes 9.
                        packet.buffer.writeByte(3 + TextCodec.encodedLength(action, -1853822831), (byte) -67);
                        // widgetId is written as a single byte.
                        packet.buffer.writeByte(widgetId, (byte) -23);
                        packet.buffer.writeShort(childId, 655474852);
                        packet.buffer.writeStringChecked(action, (byte) -3);

                        PacketSender.send(client.connection, packet, (short) 24497);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("dy.ok(").append(')').toString());
        }
    }

    /** Store a string value and notify listeners */
    public static void setStringValue(VarStore store, int var_id, String clientval, int character) {
        if (store == null) {
            store.putStringFire(var_id, clientval, var_id);
        }
        try {
            // The map is updated before the event fires, so a listener that reads the id back sees
            // the new string.
            store.values.put(var_id, clientval);
            store.fireStrChanged(var_id, clientval);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("dy.at(").append(')').toString());
        }
    }

    /** Save if dirty and the last save is over 60 seconds old */
    void flushExpired() {
        if (dirty && -2684128781197586211L * lastSaveTime < NameUtil.currentTimeMillis(-1682751225) - 60000L) {
            flush((byte) 19);
        }
    }

    /** Store as string (no return) */
    void storeString(int id, String text) {
        values.put(id, text);
    }

    /** Return string from store, or empty string if missing/wrong type */
    String getString(int id) {
        Object value = values.get(id);
        // A missing id and a non-string value both give "".
        return value instanceof String ? (String) value : "";
    }

    /** Put string into values map (no return, no dirty flag) */
    void putString(int id, String text) {
        values.put(id, text);
    }

    /** Return string from store, or empty string if missing/wrong type */
    public static String getStringOn(VarStore store, int object, byte check) {
        if (store == null) {
            return store.getStringByte(object, check);
        }
        try {
            Object value = store.values.get(object);
            return value instanceof String ? (String) value : "";
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("dy.ac(").append(')').toString());
        }
    }

    /** Put an int value, set dirty if persistent */
    void putIntDirtyFlag(int var_id, int clientval) {
        // The put happens before the array access, so an id at or above persistent.length is
        // stored and then throws. Transient ids never set dirty and never trigger a save.
        values.put(var_id, clientval);

        if (persistent[var_id]) {
            dirty = true;
        }
    }

    /** Put an int value, set dirty if persistent */
    void putIntDirty(int varbitId, int varbitValue) {
        values.put(varbitId, varbitValue);

        if (persistent[varbitId]) {
            dirty = true;
        }
    }

    /**
     * Store an int value and mark dirty if persistent.
     */
    public static void setIntChecked(VarStore store, int value, int var_id) {
        if (store == null) {
            store.flushExpiredNow();
        } else {
            // The argument named value is the key and var_id is the stored int, the reverse of
            // their names.
            store.values.put(value, var_id);

            // The flag is looked up by the key, which is the parameter named value.
            if (store.persistent[value]) {
                store.dirty = true;
            }
        }
    }

    /** Store an int value and mark dirty if persistent */
    public static void putIntStatic(VarStore store, int var_id, int value) {
        store.values.put(var_id, value);

        if (store.persistent[var_id]) {
            store.dirty = true;
        }
    }

    /** Return string from store, or empty string if missing/wrong type */
    String getStringValue(int id) {
        Object value = values.get(id);
        return value instanceof String ? (String) value : "";
    }

    /** Return string from store, or empty string if missing/wrong type */
    String getStringByte(int id, byte check) {
        try {
            Object value = values.get(id);
            return value instanceof String ? (String) value : "";
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("dy.ac(").append(')').toString());
        }
    }

    /** Open the store file */
    SeekableFile openStreamCopy(boolean write) {
        return Preferences2.openPreferenceFile(storeName, FileConfig.instance.name, write, 1313638935);
    }

    /** Return the stored map */
    public Map getValues() {
        // This returns the live map. Puts through it bypass dirty tracking and events.
        return values;
    }

    /** Open the store file */
    SeekableFile openStream(boolean write) {
        return Preferences2.openPreferenceFile(storeName, FileConfig.instance.name, write, 2073414266);
    }

    /** Put string and notify listeners */
    void putStringFire(int varbitId, String clientval, int pixels) {
        try {
            // The map is written first, for the same reason as in setStringValue: listeners read
            // the value back by id.
            values.put(varbitId, clientval);
            fireStrChanged(varbitId, clientval);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("dy.at(").append(')').toString());
        }
    }

    /** Return whether persistent changes are unsaved */
    public static boolean isDirtyOn(VarStore store, int character) {
        if (store == null) {
            store.isDirtyInt(character);
        }
        try {
            return store.dirty;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("dy.au(").append(')').toString());
        }
    }

    /** Return if persistent changes not saved */
    boolean isDirtyInt(int character) {
        try {
            return dirty;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("dy.au(").append(')').toString());
        }
    }

    /** Remove all non-persistent values */
    void pruneTransientWidget(int character) {
        try {
            for (int i = 0; i < persistent.length; i++) {
                // Any character other than -396416853 throws on the first pass, before anything is
                // removed.
                if (character != -396416853) {
                    throw new IllegalStateException();
                }
                if (!persistent[i]) {
                    // Removing a key that is absent leaves the map unchanged.
                    values.remove(Integer.valueOf(i));
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("dy.ap(").append(')').toString());
        }
    }

    /** Returns the int value associated with a varbit ID */
    int getInt(int var_id) {
        Object value = values.get(var_id);
        return value instanceof Integer ? (Integer) value : -1;
    }

    /** Returns the int value associated with a varbit ID */
    int getIntOrDefault(int var_id) {
        Object value = values.get(var_id);
        return value instanceof Integer ? (Integer) value : -1;
    }

    /** Returns the int value associated with a varbit ID */
    int getIntChecked(int var_id, short var_id2) {
        try {
            Object value = values.get(var_id);
            if (value instanceof Integer) {
                // A var_id2 of 511 throws, but only when an int is stored.
                if (var_id2 == 511) {
                    throw new IllegalStateException();
                }
                return (Integer) value;
            }
            return -1;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("dy.aw(").append(')').toString());
        }
    }

    /** Returns the string value associated with a varbit ID */
    String getStringOrEmpty(int var_id) {
        Object value = values.get(var_id);
        return value instanceof String ? (String) value : "";
    }

    /** Store an int in the map, mark dirty if persistent and notify listeners */
    void setIntAndNotify(int value, int var_id, int clientval) {
        try {
            // The first argument is the key and the second is the stored int. The event posts the
            // key.
            values.put(value, var_id);

            if (persistent[value]) {
                dirty = true;
            }

            // The event fires after the map update and the dirty mark.
            fireIntChanged(value, var_id);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("dy.af(").append(')').toString());
        }
    }

    /**
     * Load persistent values from the store file.
     */
    void loadFromFile() {
        // Formats:
        // 2: var_id(2B) + type(1B) + value(variable)
        // older: var_id(2B) + int(4B), followed by a skipped string section

        SeekableFile file = openStoreStatic(this, false, 1979602813);

        try {
            byte[] compressed = new byte[(int) file.lengthOf(556358379)];
            int offset = 0;
            while (offset < compressed.length) {
                int read = SeekableFile.readStatic(file, compressed, offset,
                    compressed.length - offset, (byte) 14);
                if (-1 == read) {
                    throw new EOFException();
                }
                offset += read;
            }

            BitReader buf = new BitReader(compressed);

            // Check for empty file
            if (buf.data.length - buf.offset * 1216585693 < 1) {
                // There is no sentinel check here. An empty file returns without resetting dirty.
                return;
            }

            int format = buf.readUnsignedByte((byte) -115);

            // Negative version or version > 2 is invalid
            if (format < 0 || format > 2) {
                return;
            }

            if (format >= 2) {
                // Modern format: var_id(2B) + type_tag(1B) + value(varies)
                int count = buf.readUnsignedShort(645948615);
                for (int i = 0; i < count; i++) {
                    int var_id = buf.readUnsignedShort(-1438874807);
                    int type_tag = buf.readUnsignedByte((byte) -102);
                    Object value = ((Constants) ArrayUtil.findById(
                        Constants.all(-2091508305), type_tag, -1006641339)
                    ).readValue(buf, -563077466);

                    // Only restore persistent variables; ignore corrupted IDs
                    if (var_id >= 0 && var_id < persistent.length && persistent[var_id]) {
                        values.put(var_id, value);
                    }
                }
            } else {
                // Original format: var_id(2B) + int(4B)
                int count = buf.readUnsignedShort(-68690829);
                for (int i = 0; i < count; i++) {
                    int var_id = buf.readUnsignedShort(259965939);
                    int value = buf.readInt(1358414633);

                    if (var_id >= 0 && var_id < persistent.length && persistent[var_id]) {
                        values.put(var_id, value);
                    }
                }

                // Skip unused string section from old format
                int count2 = buf.readUnsignedShort(1799430487);
                for (int i = 0; i < count2; i++) {
                    buf.readUnsignedShort(152781084);
                    buf.readString((byte) -36);
                }
            }

        } catch (Exception exception) {
            // File read error - silently swallow
        } finally {
            try {
                SeekableFile.closeStatic(file, (byte) -55);
            } catch (Exception exception) {
                // Silently swallow file close error
            }
        }

        // This runs after a swallowed read error too, so values then hold only what was parsed
        // before the failure.
        dirty = false;
    }

    /**
     * Load persistent values from the store file.
     */
    void loadFromFileAlt() {
        // Formats:
        // 2: var_id(2B) + type(1B) + value(variable)
        // older: var_id(2B) + int(4B), followed by a skipped string section

        SeekableFile file = openStoreStatic(this, false, 895514110);

        try {
            byte[] compressed = new byte[(int) file.lengthOf(145727000)];
            int offset = 0;
            while (offset < compressed.length) {
                int read = SeekableFile.readStatic(file, compressed, offset,
                    compressed.length - offset, (byte) 14);
                if (-1 == read) {
                    throw new EOFException();
                }
                offset += read;
            }

            BitReader buf = new BitReader(compressed);

            // Check for empty file
            if (buf.data.length - buf.offset * 1216585693 < 1) {
                // As in loadFromFile, an empty file returns before dirty is reset.
                return;
            }

            int format = buf.readUnsignedByte((byte) -45);

            // Negative version or version > 2 is invalid
            if (format < 0 || format > 2) {
                return;
            }

            if (format >= 2) {
                // Modern format: var_id(2B) + type_tag(1B) + value(varies)
                int count = buf.readUnsignedShort(293474247);
                for (int i = 0; i < count; i++) {
                    int var_id = buf.readUnsignedShort(-158425276);
                    int type_tag = buf.readUnsignedByte((byte) -58);
                    Object value = ((Constants) ArrayUtil.findById(
                        Constants.all(-1720908413), type_tag, -1006641339)
                    ).readValue(buf, -1695974280);

                    // Only restore persistent variables; ignore corrupted IDs
                    if (var_id >= 0 && var_id < persistent.length && persistent[var_id]) {
                        values.put(var_id, value);
                    }
                }
            } else {
                // Original format: var_id(2B) + int(4B)
                int count = buf.readUnsignedShort(-544660603);
                for (int i = 0; i < count; i++) {
                    int var_id = buf.readUnsignedShort(-882300766);
                    int value = buf.readInt(1358414633);

                    if (var_id >= 0 && var_id < persistent.length && persistent[var_id]) {
                        values.put(var_id, value);
                    }
                }

                // Skip unused string section from old format
                int count2 = buf.readUnsignedShort(-1363877491);
                for (int i = 0; i < count2; i++) {
                    buf.readUnsignedShort(958616431);
                    buf.readString((byte) -13);
                }
            }

        } catch (Exception exception) {
            // File read error - silently swallow
        } finally {
            try {
                SeekableFile.closeStatic(file, (byte) -8);
            } catch (Exception exception) {
                // Silently swallow file close error
            }
        }

        dirty = false;
    }

    /**
     * Write all persistent values to the store file.
     */
    void saveChangesAlt() {
        SeekableFile file = openStoreStatic(this, true, 1955246984);

        try {
            int size = 3; // 1B version + 2B entry count
            int count = 0;
            for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
                int var_id = (Integer) entry.getKey();

                // Out-of-range keys throw here and are swallowed, as in saveChanges.
                if (persistent[var_id]) {
                    Object value = entry.getValue();
                    size += 3; // var_id
                    // 1B type tag

                    if (value instanceof Integer) {
                        size += 4; // 4B int
                    } else if (value instanceof String) {
                        size += TextCodec.encodedLength((String) value, -1725505782);
                    }
                    count++;
                }
            }

            BitReader buf = new BitReader(size);
            buf.writeByte(saveVersion, (byte) -1);
            buf.writeShort(count, 102497836);

            for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
                int var_id = (Integer) entry.getKey();

                if (persistent[var_id]) {
                    buf.writeShort(var_id, 868460745);

                    Object value = entry.getValue();
                    // The tag must round-trip through ArrayUtil.findById in the loaders.
                    buf.writeByte(Constants.forType(value.getClass(), -417687027).typeId * -678886767, (byte) -85);

                    Constants.writeValue(value, buf, (byte) 116);
                }
            }

            SeekableFile.writeStatic(file, buf.data, 0, 1216585693 * buf.offset, (byte) 114);
        } catch (Exception exception) {
            // File write error - silently swallow
        } finally {
            try {
                SeekableFile.closeStatic(file, (byte) -10);
            } catch (Exception exception) {
                // Silently swallow file close error
            }
        }

        // Reached even after a swallowed write failure.
        dirty = false;
        lastSaveTime = NameUtil.currentTimeMillis(-1682751225) * 67392844467046261L;
    }

    public static void flushGlobal(int immort) {
        try {
            // Only the shared LRU cache is cleared. No VarStore state is touched.
            LruCache.clear(CacheTimers.cache);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("dy.af(").append(')').toString());
        }
    }
}
