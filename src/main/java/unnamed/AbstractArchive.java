package unnamed;

import java.util.HashMap;

/**
 * Base of the cache archives: the decoded index (groups, their files, name hashes and checksums),
 * the packed group containers and the files unpacked from them. Subclasses fetch the groups
 * (loadGroup) and report what is still missing.
 */
public abstract class AbstractArchive {
   /**
    * groupCount is the highest group id plus one, so every per-group array is indexed by id and
    * ids missing from the index leave null slots.
    */
   int groupCount;
   int[] groupIds;
   HashMap<Integer, Integer> groupsByName;
   int[] groupCrcs;
   int[] fileCounts;
   int[][] fileIds;
   HashMap<Integer, Integer>[] filesByName;
   // Packed containers as they came from disk or the server, and the files unpacked from them.
   Object[] groups;
   Object[][] groupEntries;
   final boolean releaseGroups;
   final boolean releaseFiles;
   int indexCrc;

   AbstractArchive(boolean releaseGroups, boolean releaseFiles) {
      this.releaseGroups = releaseGroups;
      this.releaseFiles = releaseFiles;
   }

   /** Starts loading the group if it is not there yet; true once its container is held. */
   abstract boolean loadGroup(int group);

   /** The index is decoded and every group it lists is held. */
   abstract boolean isFullyLoaded(int guard);

   /** Names are hashed case-insensitively, the same way when the index is built and looked up. */
   static int hashName(String name) {
      return name.toLowerCase().hashCode();
   }

   /**
    * Decodes an index: the group count (4 bytes), then per group its id, name hash and checksum (4
    * bytes each), its file count (2 bytes) and per file its id (2 bytes) and name hash (4 bytes).
    */
   @SuppressWarnings("unchecked")
   void decodeIndex(byte[] data) {
      BitReader reader = new BitReader(CompressedShape.decompress(data, 0));
      int count = reader.readInt(0);
      int[] ids = new int[count];
      int[] nameHashes = new int[count];
      int[] crcs = new int[count];
      int[][] files = new int[count][];
      int[][] fileNames = new int[count][];
      // Starts at -1 so an index of zero groups gives zero slots.
      int last = -1;
      for (int i = 0; i < count; i++) {
         ids[i] = reader.readInt(0);
         nameHashes[i] = reader.readInt(0);
         crcs[i] = reader.readInt(0);
         files[i] = new int[reader.readUnsignedShort(0)];
         fileNames[i] = new int[files[i].length];
         for (int f = 0; f < files[i].length; f++) {
            files[i][f] = reader.readUnsignedShort(0);
            fileNames[i][f] = reader.readInt(0);
         }
         last = Math.max(last, ids[i]);
      }
      // Group ids {0, 3, 7} give 8 slots; slots 1, 2, 4, 5 and 6 stay unlisted and hasGroup
      // rejects them.
      int slots = last + 1;
      this.groupIds = ids;
      this.groupCount = slots;
      this.groupCrcs = new int[slots];
      this.fileCounts = new int[slots];
      this.fileIds = new int[slots][];
      this.groups = new Object[slots];
      this.groupEntries = new Object[slots][];
      this.groupsByName = new HashMap<>();
      this.filesByName = new HashMap[slots];
      for (int i = 0; i < count; i++) {
         int id = ids[i];
         // When two groups share a name hash, the one later in the index wins.
         this.groupsByName.put(nameHashes[i], id);
         this.groupCrcs[id] = crcs[i];
         this.fileIds[id] = files[i];
         this.filesByName[id] = new HashMap<>();
         int maxFile = -1;
         for (int f = 0; f < files[i].length; f++) {
            this.filesByName[id].put(fileNames[i][f], files[i][f]);
            maxFile = Math.max(maxFile, files[i][f]);
         }
         // A slot count, not a file count: file ids {0, 5} give 6, and a group with no files gives
         // 0.
         this.fileCounts[id] = maxFile + 1;
      }
   }

   boolean isIndexReady(int guard) {
      return this.fileIds != null;
   }

   public int getGroupCount(int guard) {
      return this.groupCount;
   }

   public boolean hasGroup(int group, byte guard) {
      // Checks the range and that the id was listed, so gaps between ids read as absent.
      return this.fileIds != null && group >= 0 && group < this.groupCount && this.fileIds[group] != null;
   }

   public boolean isGroupLoaded(int group, byte guard) {
      return this.hasGroup(group, guard) && (this.groups[group] != null || this.groupEntries[group] != null);
   }

   /** Number of file slots in the group: its highest file id plus one. */
   public int getFileCount(int group, int guard) {
      return this.hasGroup(group, (byte) 0) ? this.fileCounts[group] : 0;
   }

   public int getGroupFileCount(int group, int guard) {
      return this.getFileCount(group, guard);
   }

   public int fileCount(int group, int guard) {
      return this.getFileCount(group, guard);
   }

   /** The named group is held; its load is started otherwise. */
   public boolean isGroupReady(String name, byte guard) {
      int id = this.getGroupId(name, 0);
      // An unknown name, or an index not decoded yet, gives -1 and starts no load.
      return id >= 0 && this.loadGroup(id);
   }

   public int[] getFileIds(int group, int guard) {
      return this.hasGroup(group, (byte) 0) ? this.fileIds[group] : null;
   }

   public int getGroupId(String name, int guard) {
      if (this.groupsByName == null) {
         return -1;
      }
      Integer id = this.groupsByName.get(hashName(name));
      return id == null ? -1 : id;
   }

   public int getGroupIndex(String name, int guard) {
      return this.getGroupId(name, guard);
   }

   public int getFileId(int group, String name, short guard) {
      if (this.filesByName == null || !this.hasGroup(group, (byte) 0)) {
         return -1;
      }
      Integer id = this.filesByName[group].get(hashName(name));
      return id == null ? -1 : id;
   }

   public int getFileIndex(int group, String name, short guard) {
      return this.getFileId(group, name, guard);
   }

   /** Both the named group and the named file within it exist. */
   public boolean hasFile(String group, String file, byte guard) {
      int id = this.getGroupId(group, 0);
      return id >= 0 && this.getFileId(id, file, (short) 0) >= 0;
   }

   public boolean containsFile(String group, String file, byte guard) {
      return this.hasFile(group, file, guard);
   }

   public boolean containsName(String group, String file, byte guard) {
      return this.hasFile(group, file, guard);
   }

   public boolean isFilePresent(String group, String file, byte guard) {
      return this.hasFile(group, file, guard);
   }

   /**
    * Returns a file's bytes, or null when the group is not loaded yet (its load is then started)
    * or the file does not exist. With releaseFiles set a file is handed out once and dropped.
    */
   byte[] takeFile(int group, int file, int[] keys) {
      if (!this.hasGroup(group, (byte) 0) || file < 0 || file >= this.fileCounts[group]) {
         return null;
      }
      // A file not among the unpacked entries, including one already handed out under
      // releaseFiles, is unpacked again from the held container.
      if (this.groupEntries[group] == null || this.groupEntries[group][file] == null) {
         if (!this.loadGroup(group) || !this.unpackGroup(group)) {
            return null;
         }
      }
      Object entry = this.groupEntries[group][file];
      if (entry == null) {
         return null;
      }
      byte[] data = (byte[]) entry;
      // Under releaseFiles each file is handed out once and its slot cleared.
      if (this.releaseFiles) {
         this.groupEntries[group][file] = null;
         // Once the packed container is gone too and no file is left, the entries array is
         // dropped, so isGroupLoaded turns false and the next read loads the group again.
         if (this.groups[group] == null) {
            boolean empty = true;
            for (Object left : this.groupEntries[group]) {
               empty &= left == null;
            }
            if (empty) {
               this.groupEntries[group] = null;
            }
         }
         return data;
      }
      // A copy, so callers cannot change the bytes kept for later reads.
      return data.clone();
   }

   public byte[] getFile(int group, int file, int guard) {
      return this.takeFile(group, file, null);
   }

   public byte[] readRange(int group, int file, int[] keys, byte guard) {
      return this.takeFile(group, file, keys);
   }

   public byte[] takeFile(String group, String file, int guard) {
      int id = this.getGroupId(group, 0);
      // An unknown group name gives -1, for which getFileId also gives -1, so the result is null.
      return this.takeFile(id, this.getFileId(id, file, (short) 0), null);
   }

   public byte[] getFileData(String group, String file, int guard) {
      return this.takeFile(group, file, guard);
   }

   /**
    * Reads a file by a single id: file id of the only group, or the only file of group id.
    */
   byte[] takeFlat(int id) {
      // With a single group, id is a file id in it; otherwise id is a group id whose only file is
      // read.
      if (this.groupIds != null && this.groupIds.length == 1) {
         return this.takeFile(this.groupIds[0], id, null);
      }
      if (this.hasGroup(id, (byte) 0) && this.fileIds[id].length == 1) {
         return this.takeFile(id, this.fileIds[id][0], null);
      }
      return null;
   }

   /** True once the named file's group is held; starts its load otherwise. */
   boolean tryLoadNamed(String group, String file) {
      int id = this.getGroupId(group, 0);
      return id >= 0 && this.getFileId(id, file, (short) 0) >= 0 && this.loadGroup(id);
   }

   /**
    * Splits a packed group into its files. A group of one file is the whole payload; otherwise
    * each file, in the index's order, is its length (4 bytes) and its bytes.
    */
   boolean unpackGroup(int group) {
      Object packed = this.groups[group];
      if (packed == null) {
         return false;
      }
      // Decompressed before the container is dropped; under releaseGroups only the unpacked files
      // remain after this.
      byte[] raw = CompressedShape.decompress((byte[]) packed, 0);
      if (this.releaseGroups) {
         this.groups[group] = null;
      }
      int[] ids = this.fileIds[group];
      // An existing entries array is reused, so files still held stay and the rest are refilled.
      Object[] files = this.groupEntries[group] == null ? new Object[this.fileCounts[group]] : this.groupEntries[group];
      if (ids.length == 1) {
         // A one-file group has no length prefix; the whole payload is the file.
         files[ids[0]] = raw;
      } else {
         int pos = 0;
         for (int f = 0; f < ids.length; f++) {
            // Files follow in fileIds order: 00 00 00 02 AA BB 00 00 00 01 CC gives AA BB to the
            // first id and CC to the second.
            int size = readInt(raw, pos);
            files[ids[f]] = java.util.Arrays.copyOfRange(raw, pos + 4, pos + 4 + size);
            pos += 4 + size;
         }
      }
      this.groupEntries[group] = files;
      return true;
   }

   static int readInt(byte[] data, int pos) {
      // Big-endian: bytes 00 00 01 02 give 258.
      return (data[pos] & 255) << 24 | (data[pos + 1] & 255) << 16 | (data[pos + 2] & 255) << 8 | data[pos + 3] & 255;
   }

   /** Drops every packed container. */
   void flushGroups() {
      if (this.groups != null) {
         java.util.Arrays.fill(this.groups, null);
      }
   }

   /** Drops every unpacked file. */
   public void release(int guard) {
      if (this.groupEntries != null) {
         java.util.Arrays.fill(this.groupEntries, null);
      }
   }

   public void releaseAlt(int guard) {
      this.release(guard);
   }
}
