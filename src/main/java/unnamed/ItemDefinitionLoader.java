/*
 * Builds a table of config items from one group of an archive, pairing every file with a config
 * entry whose id is read from the first two bytes of the group's first file. The loadFromArchive
 * variants first check that each file and that config file are present and return null otherwise,
 * so the constructor runs only once the data is available; construction errors also yield null. A
 * separate static lookup decodes and caches single items by id, and the query methods read the
 * enabled flag of the entry at a file id.
 */
package unnamed;

public class ItemDefinitionLoader extends Definition {
	public static final int CLASS_ID = 74;
	static final int RESERVED_ID = 1002;
	static SharedResource sharedResource;
	static int[] sharedTable;
	static int sharedCounter;
	static int[] sharedOffsets;
	/**
	 * Indexed by file id and sized by the group's file count; slots for ids not in the group stay
	 * null, so querying them throws NullPointerException.
	 */
	ConfigItem[] entries;
	static int[] sizeCache;

	/** The item of the given id, decoded from config group 10 once and then cached. */
	public static EventType load(int id, int guard) {
		// A cache hit returns at once without reading the archive.
		EventType item = (EventType) EventType.current.get(id);
		if (item == null) {
			item = new EventType();
			item.id = id;
			byte[] data = ItemDefinitions.configArchive.takeFile(10, id, null);
			// A missing file still yields an item: it keeps its defaults, goes through checkState
			// and is cached, so later calls do not retry the read.
			if (data != null) {
				item.decode(new BitReader(data));
			}
			item.checkState();
			EventType.current.put(item, id);
		}
		return item;
	}
	/**
	 * Each file id must be below the group's file count, or the store into entries throws
	 * ArrayIndexOutOfBoundsException.
	 */
	ItemDefinitionLoader(Archive archive, Archive configArchive, int group) {
        this.entries = new ConfigItem[archive.getFileCount(group, 1774572236)];
        ConfigEntry config = null;
        int[] fileIds = archive.getFileIds(group, 1681526017);
        for (int index = 0; index < fileIds.length; ++index) {
            byte[] data = Archive.fetchFile(archive, group, fileIds[index], (byte)0);
            // Only the first file fixes the config entry; later files' first two bytes are not
            // read here, and all entries share that one ConfigEntry.
            if (null == config) {
                // Big-endian 16-bit id: bytes 0x01 and 0x2C give (1 << 8) | 44 = 300; masking with
                // 255 keeps a byte such as 0x80 from sign-extending into a negative id.
                int configId = (data[0] & 255) << 8 | data[1] & 255;
                byte[] configData = configArchive.getFile(configId, 0, 1833870834);
                config = new ConfigEntry(configId, configData);
            }
            this.entries[fileIds[index]] = new ConfigItem(data, config);
        }
    }

	public static PacketRecord readFromStart(PacketReader reader) {
		if (reader == null) {
			reader.rewind();
		}
		// The offset is reset to 0 so the record is read from the start of the buffer, whatever
		// was read before.
		reader.offset = 0;
		return reader.readRecord();
	}

	// returns null unless every file of the group and its config entry are available
	public static ItemDefinitionLoader loadFromArchive(Archive archive, Archive configArchive, int group) {
		// complete turns false when any file is missing, when no present file supplied a config
		// id, or when that config file is missing.
		boolean complete = true;
		int configId = -1;
		int[] fileIds = archive.getFileIds(group, 1490463361);
		
		for (int index = 0; index < fileIds.length; ++index) {
			byte[] data = archive.getFile(group, fileIds[index], 1525615741);
			if (null == data) {
				complete = false;
			} else if (configId == -1) {
				configId = ((0xFF & data[0]) << 8) | data[1] & 0xFF;
			}
		}
		if (configId != -1) {
			if (configArchive.getFile(configId, 0, 1867331512) == null)
				complete = false;
		} else
			complete = false;
		if (!complete)
			return null;
		// Any Exception during construction, such as a file shorter than two bytes or a file id
		// beyond the table, gives null instead of propagating.
		try {
			return new ItemDefinitionLoader(archive, configArchive, group);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Same checks and result as loadFromArchive.
	 */
	public static ItemDefinitionLoader loadFromArchiveAlt(Archive archive, Archive configArchive, int group) {
		boolean complete = true;
		int configId = -1;
		int[] fileIds = archive.getFileIds(group, 1818275503);
		for (int index = 0; index < fileIds.length; ++index) {
			byte[] data = archive.getFile(group, fileIds[index], 1749797416);
			if (null == data) {
				complete = false;
			} else if (configId == -1) {
				configId = ((data[0] & 255) << 8) | data[1] & 255;
			}
		}
		if (configId != -1) {
			if (configArchive.getFile(configId, 0, 1805872809) == null)
				complete = false;
		} else
			complete = false;
		if (!complete)
			return null;
		try {
			return new ItemDefinitionLoader(archive, configArchive, group);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Same checks and result as loadFromArchive.
	 */
	public static ItemDefinitionLoader loadFromArchiveBackup(Archive archive, Archive configArchive, int group) {
		boolean complete = true;
		int configId = -1;
		int[] fileIds = archive.getFileIds(group, 989022777);
		for (int index = 0; index < fileIds.length; ++index) {
			byte[] data = archive.getFile(group, fileIds[index], 2089989649);
			if (null == data) {
				complete = false;
			} else if (configId == -1) {
				configId = ((data[0] & 255) << 8) | data[1] & 255;
			}
		}
		if (configId != -1) {
			if (configArchive.getFile(configId, 0, 1760327349) == null)
				complete = false;
		} else
			complete = false;
		if (!complete)
			return null;
		try {
			return new ItemDefinitionLoader(archive, configArchive, group);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Same flag as isEnabled, with a RuntimeException such as a bad index rethrown wrapped.
	 */
	public boolean isEnabledChecked(int index, byte unused) {
		try {
			return this.entries[index].enabled;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "jj.aw(" + ')');
		}
	}
	
	public boolean isEnabled(int index) {
		return this.entries[index].enabled;
	}
	
	/**
	 * isSolid, isVisible and isInteractive each return the same enabled flag as isEnabled.
	 */
	public boolean isSolid(int index) {
		return (this.entries[index]).enabled;
	}

    public boolean isVisible(int index) {
		return (this.entries[index]).enabled;
	}

    public boolean isInteractive(int index) {
		return (this.entries[index]).enabled;
	}
}
