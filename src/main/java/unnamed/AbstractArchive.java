package unnamed;

import java.util.HashMap;

/**
 * Base of the cache archives: the decoded index (groups, their files, name hashes, checksums and
 * versions), the packed group containers and the files unpacked from them. Subclasses fetch the
 * groups (loadGroup) and report what is still missing.
 */
public abstract class AbstractArchive {
   int groupCount;
   int[] groupIds;
   int[] groupNameHashes;
   HashMap<Integer, Integer> groupsByName;
   int[] groupCrcs;
   int[] groupVersions;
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
    * Decodes an index: protocol (5, 6, or 7 with big ids), a revision from 6 on, flags (bit 0:
    * named), the group count and delta-coded ids, [name hashes], checksums, versions, file counts,
    * delta-coded file ids per group and [file name hashes].
    */
   @SuppressWarnings("unchecked")
   void decodeIndex(byte[] data) {
      BitReader reader = new BitReader(CompressedShape.decompress(data, 0));
      int protocol = reader.readUnsignedByte((byte) 0);
      if (protocol < 5 || protocol > 7) {
         throw new RuntimeException("index protocol " + protocol);
      }
      if (protocol >= 6) {
         reader.readInt(0);
      }
      int flags = reader.readUnsignedByte((byte) 0);
      int count = protocol >= 7 ? reader.readBigSmart(0) : reader.readUnsignedShort(0);
      int[] ids = new int[count];
      int last = -1;
      for (int i = 0, id = 0; i < count; i++) {
         id += protocol >= 7 ? reader.readBigSmart(0) : reader.readUnsignedShort(0);
         ids[i] = id;
         if (id > last) {
            last = id;
         }
      }
      int slots = last + 1;
      this.groupIds = ids;
      this.groupCount = slots;
      this.groupCrcs = new int[slots];
      this.groupVersions = new int[slots];
      this.fileCounts = new int[slots];
      this.fileIds = new int[slots][];
      this.groups = new Object[slots];
      this.groupEntries = new Object[slots][];
      this.groupsByName = null;
      this.filesByName = null;
      if ((flags & 1) != 0) {
         this.groupNameHashes = new int[slots];
         this.groupsByName = new HashMap<>();
         for (int i = 0; i < count; i++) {
            this.groupNameHashes[ids[i]] = reader.readInt(0);
            this.groupsByName.put(this.groupNameHashes[ids[i]], ids[i]);
         }
      }
      for (int i = 0; i < count; i++) {
         this.groupCrcs[ids[i]] = reader.readInt(0);
      }
      for (int i = 0; i < count; i++) {
         this.groupVersions[ids[i]] = reader.readInt(0);
      }
      int[] counts = new int[count];
      for (int i = 0; i < count; i++) {
         counts[i] = reader.readUnsignedShort(0);
      }
      for (int i = 0; i < count; i++) {
         int[] files = new int[counts[i]];
         int maxFile = -1;
         for (int f = 0, id = 0; f < counts[i]; f++) {
            id += protocol >= 7 ? reader.readBigSmart(0) : reader.readUnsignedShort(0);
            files[f] = id;
            if (id > maxFile) {
               maxFile = id;
            }
         }
         this.fileIds[ids[i]] = files;
         this.fileCounts[ids[i]] = maxFile + 1;
      }
      if ((flags & 1) != 0) {
         this.filesByName = new HashMap[slots];
         for (int i = 0; i < count; i++) {
            HashMap<Integer, Integer> names = new HashMap<>();
            for (int f = 0; f < counts[i]; f++) {
               names.put(reader.readInt(0), this.fileIds[ids[i]][f]);
            }
            this.filesByName[ids[i]] = names;
         }
      }
   }

   boolean isIndexReady(int guard) {
      return this.fileIds != null;
   }

   public int getGroupCount(int guard) {
      return this.groupCount;
   }

   public boolean hasGroup(int group, byte guard) {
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
      if (this.releaseFiles) {
         this.groupEntries[group][file] = null;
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
      return this.takeFile(id, this.getFileId(id, file, (short) 0), null);
   }

   public byte[] getFileData(String group, String file, int guard) {
      return this.takeFile(group, file, guard);
   }

   /**
    * Reads a file by a single id: file id of the only group, or the only file of group id.
    */
   byte[] takeFlat(int id) {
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
    * Splits a packed group into its files. A group of one file is the whole payload; otherwise the
    * last byte is the chunk count, preceded by a table of per-file size deltas for each chunk.
    */
   boolean unpackGroup(int group) {
      Object packed = this.groups[group];
      if (packed == null) {
         return false;
      }
      byte[] raw = CompressedShape.decompress((byte[]) packed, 0);
      if (this.releaseGroups) {
         this.groups[group] = null;
      }
      int[] ids = this.fileIds[group];
      Object[] files = this.groupEntries[group] == null ? new Object[this.fileCounts[group]] : this.groupEntries[group];
      if (ids.length == 1) {
         files[ids[0]] = raw;
      } else {
         int chunks = raw[raw.length - 1] & 255;
         int table = raw.length - 1 - chunks * ids.length * 4;
         int[] sizes = new int[ids.length];
         int pos = table;
         for (int c = 0; c < chunks; c++) {
            int size = 0;
            for (int f = 0; f < ids.length; f++) {
               size += readInt(raw, pos);
               pos += 4;
               sizes[f] += size;
            }
         }
         byte[][] out = new byte[ids.length][];
         for (int f = 0; f < ids.length; f++) {
            out[f] = new byte[sizes[f]];
            sizes[f] = 0;
         }
         pos = table;
         int offset = 0;
         for (int c = 0; c < chunks; c++) {
            int size = 0;
            for (int f = 0; f < ids.length; f++) {
               size += readInt(raw, pos);
               pos += 4;
               System.arraycopy(raw, offset, out[f], sizes[f], size);
               sizes[f] += size;
               offset += size;
            }
         }
         for (int f = 0; f < ids.length; f++) {
            files[ids[f]] = out[f];
         }
      }
      this.groupEntries[group] = files;
      return true;
   }

   static int readInt(byte[] data, int pos) {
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
