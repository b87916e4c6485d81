package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.zip.CRC32;

/**
 * A cache archive. Its index and groups come from the disk cache when they are there and valid,
 * otherwise from the file server, and what the server sends is written back to disk.
 *
 * The server exchange (one socket shared by all archives): a request is 5 bytes, the index (255
 * for the master table and the indices) and the group id as an int. A reply is that index and
 * group, the length of the data as an int, then the data: a container (compression type, length,
 * [uncompressed length], payload). Group 255 of index 255 is the master table: per index its
 * checksum, 4 bytes each.
 */
public class Archive extends AbstractArchive implements CacheLoader3, ResourceArchive {
   public static GzipDecompressor decompressor = new GzipDecompressor();
   /**
    * Keyed by index << 32 | group, one entry per request; the value is the archive to hand the
    * reply to, null for the master table.
    */
   static final HashMap<Long, Archive> waiting = new HashMap<>();
   static final ArrayDeque<Long> unsent = new ArrayDeque<>();
   static AsyncLoader asyncLoader;
   static AsyncRequest socketRequest;
   static Socket socket;
   static InputStream input;
   static AsyncStreamWriter output;
   static long retryAt;
   static boolean offline;
   static int[] masterCrcs;
   /**
    * Reply header: index (1 byte), group (4 bytes) and data length (4 bytes).
    */
   static final byte[] header = new byte[9];
   static int headerRead;
   static byte[] reply;
   static int replyRead;
   static DiskStore masterStore;

   final int index;
   final DiskStore store;
   boolean[] valid;
   boolean[] requested;
   int validCount;
   boolean indexRequested;

   Archive(int index, DiskStore store, boolean releaseGroups, boolean releaseFiles) {
      super(releaseGroups, releaseFiles);
      this.index = index;
      this.store = store;
   }

   static int crc(byte[] data, int length) {
      CRC32 crc = new CRC32();
      crc.update(data, 0, length);
      return (int) crc.getValue();
   }

   /** Loads the index once the master table is known (or the server is out of reach). */
   boolean pollIndex() {
      if (this.fileIds != null) {
         return true;
      }
      poll();
      // Indices are checked against the master table, so nothing is requested until it has arrived
      // or the server is out of reach.
      if (masterCrcs == null && !offline) {
         return false;
      }
      // Asked for once; every retry after that goes through request.
      if (!this.indexRequested) {
         this.indexRequested = true;
         if (masterStore != null) {
            LoadWorker.loadData(this.index, masterStore, new ArchiveLoader(this, -1, this.index));
         } else {
            this.receiveIndex(null, true);
         }
      }
      return this.fileIds != null;
   }

   /** The archive's index, from the master store (null when absent there) or the server. */
   void receiveIndex(byte[] data, boolean fromDisk) {
      if (this.fileIds != null) {
         return;
      }
      // Without a master table an index is taken only while offline; an index past the table's
      // end, or a checksum mismatch, sends it to the server instead.
      if (data != null && (masterCrcs == null ? offline : this.index < masterCrcs.length && crc(data, data.length) == masterCrcs[this.index])) {
         this.decodeIndex(data);
         this.indexCrc = crc(data, data.length);
         this.valid = new boolean[this.groupCount];
         this.requested = new boolean[this.groupCount];
         // Only server copies are written back; disk copies are already there.
         if (!fromDisk && masterStore != null) {
            LoadRequest.queueWrite(masterStore, this.index, data);
         }
      } else {
         request(this, 255, this.index);
      }
   }

   /**
    * One of the archive's groups, from disk (null when absent there) or from the server. Copies
    * whose checksum does not match the index are fetched again.
    */
   void receiveGroup(int id, byte[] data, boolean fromDisk) {
      if (!this.hasGroup(id, (byte) 0)) {
         return;
      }
      // A group is taken only when its checksum matches the index; a server copy is then written
      // to disk.
      if (data != null && crc(data, data.length) == this.groupCrcs[id]) {
         if (!fromDisk && this.store != null) {
            LoadRequest.queueWrite(this.store, id, data);
         }
         // Cleared so that a later load after flushAll asks the disk first again.
         this.requested[id] = false;
         this.accept(id, data);
      } else if (!fromDisk || !this.requested[id]) {
         this.requested[id] = true;
         request(this, this.index, id);
      }
   }

   void accept(int id, byte[] data) {
      this.groups[id] = data;
      // Each group counts once toward validCount, however often it is accepted.
      if (!this.valid[id]) {
         this.valid[id] = true;
         this.validCount++;
      }
   }

   @Override
   boolean loadGroup(int group) {
      if (!this.pollIndex() || !this.hasGroup(group, (byte) 0)) {
         return false;
      }
      // Unpacked files alone count as holding the group.
      if (this.groups[group] != null || this.groupEntries[group] != null) {
         return true;
      }
      if (!this.requested[group]) {
         if (this.store != null) {
            LoadWorker.loadData(group, this.store, new ArchiveLoader(this, group, -1));
         } else {
            this.receiveGroup(group, null, true);
         }
      } else {
         // Already on its way: only service the connection.
         poll();
      }
      // True only if the group arrived during this call.
      return this.groups[group] != null;
   }

   /** Checks every group not yet held, so all of them end up loading. */
   void loadAll() {
      if (this.pollIndex()) {
         for (int group : this.groupIds) {
            if (!this.valid[group] && !this.requested[group]) {
               this.loadGroup(group);
            }
         }
         poll();
      }
   }

   public int getProgress(int guard) {
      this.loadAll();
      if (this.fileIds == null) {
         return 0;
      }
      // An empty index counts as complete; 3 of 4 groups held gives 75.
      return this.groupIds.length == 0 ? 100 : this.validCount * 100 / this.groupIds.length;
   }

   public int getPercentage(int guard) {
      return this.getProgress(guard);
   }

   @Override
   public boolean isIndexReady(int guard) {
      return this.pollIndex();
   }

   @Override
   public boolean isFullyLoaded(int guard) {
      return this.getProgress(guard) == 100;
   }

   /** Makes sure the whole archive is being loaded. */
   public void ensureLoaded() {
      this.loadAll();
   }

   public static byte[] getFile(Archive archive, int group, int file, byte guard) {
      return archive.takeFile(group, file, null);
   }

   public static byte[] fetchFile(Archive archive, int group, int file, byte guard) {
      return archive.takeFile(group, file, null);
   }

   public static byte[] loadFile(Archive archive, int group, int file, byte guard) {
      return archive.takeFile(group, file, null);
   }

   public static byte[] takeFile(Archive archive, int group, int file, byte guard) {
      return archive.takeFile(group, file, null);
   }

   public static byte[] readFile(CacheLoader3 archive, int group, int file, byte guard) {
      return ((AbstractArchive) archive).takeFile(group, file, null);
   }

   public static byte[] readEntry(Archive archive, int id, int guard) {
      return archive.takeFlat(id);
   }

   public static boolean tryLoadFile(AbstractArchive archive, String group, String file, byte guard) {
      return archive.tryLoadNamed(group, file);
   }

   public static boolean tryLoad(Archive archive, String group, String file, byte guard) {
      return archive.tryLoadNamed(group, file);
   }

   public static boolean isComplete(Archive archive, int group, int guard) {
      return archive.loadGroup(group);
   }

   /** Progress of the named group in tenths of a percent. */
   public static int getGroupProgress(Archive archive, String group, byte guard) {
      int id = archive.getGroupId(group, 0);
      if (id < 0) {
         return 0;
      }
      if (archive.loadGroup(id)) {
         return 1000;
      }
      // Partial progress only when the reply being read is this group's; the long product keeps
      // large replies from overflowing.
      if (reply != null && replyRead > 0 && (header[0] & 255) == archive.index && readInt(header, 1) == id) {
         return (int) (replyRead * 1000L / reply.length);
      }
      return 0;
   }

   public static void flushAll(Archive archive, int guard) {
      archive.flushGroups();
      for (int group = 0; group < archive.groupCount; group++) {
         // Only groups whose unpacked files are gone too stop counting as held.
         if (archive.valid != null && archive.valid[group] && archive.groupEntries[group] == null) {
            archive.valid[group] = false;
            archive.validCount--;
         }
      }
   }

   static void request(Archive archive, int index, int group) {
      // Index 2, group 7 gives 0x0000000200000007.
      Long key = (long) index << 32 | group;
      // Queued for sending only the first time; a later archive for the same key replaces the
      // earlier one as receiver.
      if (waiting.put(key, archive) == null) {
         unsent.add(key);
      }
   }

   /**
    * Serves the connection: opens it through the AsyncLoader, sends the queued requests through
    * the AsyncStreamWriter and reads whatever part of the replies has arrived.
    */
   static void poll() {
      try {
         if (socket == null) {
            if (socketRequest == null) {
               // After a failure nothing is tried until retryAt, 5 seconds later.
               if (System.currentTimeMillis() < retryAt) {
                  return;
               }
               if (asyncLoader == null) {
                  asyncLoader = new AsyncLoader();
               }
               socketRequest = asyncLoader.requestSocket(System.getProperty("unnamed.cache.host", "localhost"), Integer.getInteger("unnamed.cache.port", 40001));
            }
            // Status 0 is still connecting, 1 connected; any other value is a failure.
            if (socketRequest.status == 0) {
               return;
            }
            if (socketRequest.status != 1) {
               throw new IOException("connect");
            }
            socket = (Socket) socketRequest.result;
            socketRequest = null;
            socket.setTcpNoDelay(true);
            input = socket.getInputStream();
            output = new AsyncStreamWriter(socket.getOutputStream(), 5000);
            // A new connection drops any reply that was half read on the old one.
            headerRead = 0;
            reply = null;
            offline = false;
            // The master table goes first: the indices are checked against it.
            unsent.clear();
            if (masterCrcs == null) {
               waiting.put(255L << 32 | 255, null);
               unsent.add(255L << 32 | 255);
            }
            for (Long key : waiting.keySet()) {
               if (key != (255L << 32 | 255)) {
                  unsent.add(key);
               }
            }
         }
         byte[] message = new byte[5];
         while (!unsent.isEmpty()) {
            // A key leaves the queue only after writeToBuffer returns.
            long key = unsent.peek();
            // Index byte, then the group big-endian: index 2, group 7 gives 02 00 00 00 07.
            message[0] = (byte) (key >> 32);
            message[1] = (byte) (key >> 24);
            message[2] = (byte) (key >> 16);
            message[3] = (byte) (key >> 8);
            message[4] = (byte) key;
            output.writeToBuffer(message, 0, 5);
            unsent.poll();
         }
         while (true) {
            if (reply == null) {
               // Reads only what available() reports, so poll never blocks; partial headers and
               // replies carry over to the next call.
               int available = input.available();
               if (available <= 0) {
                  return;
               }
               int read = input.read(header, headerRead, Math.min(9 - headerRead, available));
               if (read < 0) {
                  throw new IOException("eof");
               }
               headerRead += read;
               if (headerRead < 9) {
                  return;
               }
               // The data length comes from header bytes 5 to 8.
               reply = new byte[readInt(header, 5)];
               replyRead = 0;
            }
            if (replyRead < reply.length) {
               int available = input.available();
               if (available <= 0) {
                  return;
               }
               int read = input.read(reply, replyRead, Math.min(reply.length - replyRead, available));
               if (read < 0) {
                  throw new IOException("eof");
               }
               replyRead += read;
               if (replyRead < reply.length) {
                  return;
               }
            }
            int index = header[0] & 255;
            int group = readInt(header, 1);
            byte[] data = reply;
            reply = null;
            headerRead = 0;
            // Removed before dispatch, so the receiver can ask for the same key again.
            Archive archive = waiting.remove((long) index << 32 | group);
            if (index == 255 && group == 255) {
               byte[] table = CompressedShape.decompress(data, 0);
               // Four bytes per index; trailing bytes short of four are ignored.
               masterCrcs = new int[table.length / 4];
               for (int i = 0; i < masterCrcs.length; i++) {
                  masterCrcs[i] = readInt(table, i * 4);
               }
            } else if (archive != null) {
               if (index == 255) {
                  archive.receiveIndex(data, false);
               } else {
                  archive.receiveGroup(group, data, false);
               }
            }
         }
      } catch (IOException e) {
         // Drops the connection; the requests stay waiting and are sent again on reconnection,
         // while archives fall back to what the disk holds.
         if (socket != null) {
            try {
               socket.close();
            } catch (IOException ignored) {
            }
         }
         socket = null;
         socketRequest = null;
         // offline lets indices from disk be taken without the master table until the next
         // connection.
         offline = true;
         retryAt = System.currentTimeMillis() + 5000L;
      }
   }
}
