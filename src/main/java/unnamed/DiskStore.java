package unnamed;

import java.io.IOException;

/**
 * One index of the disk cache. Groups live in a data file shared by all indices, as chains of
 * 520-byte sectors: an 8-byte header (group id, part number, next sector, index id; 10 bytes with
 * a 4-byte id for ids above 65535) and the data. The index file holds 6 bytes per group: its size
 * and its first sector, 3 bytes each.
 */
public class DiskStore {
   static final int SECTOR_SIZE = 520;
   static final byte[] sector = new byte[SECTOR_SIZE];
   final int archive;
   final BufferedFileStream dataFile;
   final BufferedFileStream indexFile;
   final int maxEntrySize;

   public DiskStore(int archive, BufferedFileStream dataFile, BufferedFileStream indexFile, int maxEntrySize) {
      this.archive = archive;
      this.dataFile = dataFile;
      this.indexFile = indexFile;
      this.maxEntrySize = maxEntrySize;
   }

   /** The group's bytes, or null when it is not on disk or its sector chain is broken. */
   public static byte[] read(DiskStore store, int id, int guard) {
      synchronized (store.dataFile) {
         try {
            if (store.indexFile.getLength() < (long) (id * 6 + 6)) {
               return null;
            }
            store.indexFile.seek((long) (id * 6));
            store.indexFile.readBytes(sector, 0, 6, -69763938);
            int size = (sector[0] & 255) << 16 | (sector[1] & 255) << 8 | sector[2] & 255;
            int block = (sector[3] & 255) << 16 | (sector[4] & 255) << 8 | sector[5] & 255;
            if (size < 0 || size > store.maxEntrySize || block <= 0 || (long) block > store.dataFile.getLength() / SECTOR_SIZE) {
               return null;
            }
            byte[] data = new byte[size];
            int header = id > 65535 ? 10 : 8;
            int done = 0;
            for (int part = 0; done < size; part++) {
               if (block == 0) {
                  return null;
               }
               store.dataFile.seek((long) block * SECTOR_SIZE);
               int chunk = Math.min(size - done, SECTOR_SIZE - header);
               store.dataFile.readBytes(sector, 0, header + chunk, -69763938);
               int sectorId;
               int p = 0;
               if (header == 10) {
                  sectorId = (sector[0] & 255) << 24 | (sector[1] & 255) << 16 | (sector[2] & 255) << 8 | sector[3] & 255;
                  p = 4;
               } else {
                  sectorId = (sector[0] & 255) << 8 | sector[1] & 255;
                  p = 2;
               }
               int sectorPart = (sector[p] & 255) << 8 | sector[p + 1] & 255;
               int nextBlock = (sector[p + 2] & 255) << 16 | (sector[p + 3] & 255) << 8 | sector[p + 4] & 255;
               int sectorArchive = sector[p + 5] & 255;
               if (sectorId != id || sectorPart != part || sectorArchive != store.archive) {
                  return null;
               }
               if (nextBlock < 0 || (long) nextBlock > store.dataFile.getLength() / SECTOR_SIZE) {
                  return null;
               }
               System.arraycopy(sector, header, data, done, chunk);
               done += chunk;
               block = nextBlock;
            }
            return data;
         } catch (IOException e) {
            return null;
         }
      }
   }

   /**
    * Writes the group over its old sectors where they still belong to it, and into new sectors at
    * the end of the data file otherwise.
    */
   public boolean write(int id, byte[] data, int length, byte guard) {
      synchronized (this.dataFile) {
         if (length < 0 || length > this.maxEntrySize) {
            throw new IllegalArgumentException("" + this.archive + ',' + id + ',' + length);
         }
         if (this.write(id, data, length, true)) {
            return true;
         }
         return this.write(id, data, length, false);
      }
   }

   boolean write(int id, byte[] data, int length, boolean overwrite) {
      try {
         int block;
         if (overwrite) {
            if (this.indexFile.getLength() < (long) (id * 6 + 6)) {
               return false;
            }
            this.indexFile.seek((long) (id * 6));
            this.indexFile.readBytes(sector, 0, 6, -69763938);
            block = (sector[3] & 255) << 16 | (sector[4] & 255) << 8 | sector[5] & 255;
            if (block <= 0 || (long) block > this.dataFile.getLength() / SECTOR_SIZE) {
               return false;
            }
         } else {
            block = (int) ((this.dataFile.getLength() + SECTOR_SIZE - 1) / SECTOR_SIZE);
            if (block == 0) {
               block = 1;
            }
         }
         sector[0] = (byte) (length >> 16);
         sector[1] = (byte) (length >> 8);
         sector[2] = (byte) length;
         sector[3] = (byte) (block >> 16);
         sector[4] = (byte) (block >> 8);
         sector[5] = (byte) block;
         this.indexFile.seek((long) (id * 6));
         this.indexFile.write(sector, 0, 6);
         int header = id > 65535 ? 10 : 8;
         int done = 0;
         for (int part = 0; done < length; part++) {
            int nextBlock = 0;
            if (overwrite) {
               // Follows the old chain while it still holds this group's parts.
               this.dataFile.seek((long) block * SECTOR_SIZE);
               int p = header == 10 ? 4 : 2;
               if (this.dataFile.getLength() >= (long) block * SECTOR_SIZE + header) {
                  this.dataFile.readBytes(sector, 0, header, -69763938);
                  int sectorId = header == 10 ? (sector[0] & 255) << 24 | (sector[1] & 255) << 16 | (sector[2] & 255) << 8 | sector[3] & 255 : (sector[0] & 255) << 8 | sector[1] & 255;
                  int sectorPart = (sector[p] & 255) << 8 | sector[p + 1] & 255;
                  nextBlock = (sector[p + 2] & 255) << 16 | (sector[p + 3] & 255) << 8 | sector[p + 4] & 255;
                  if (sectorId != id || sectorPart != part || (sector[p + 5] & 255) != this.archive) {
                     return false;
                  }
                  if (nextBlock < 0 || (long) nextBlock > this.dataFile.getLength() / SECTOR_SIZE) {
                     return false;
                  }
               }
            }
            int chunk = Math.min(length - done, SECTOR_SIZE - header);
            if (nextBlock == 0 && done + chunk < length) {
               overwrite = false;
               nextBlock = (int) ((this.dataFile.getLength() + SECTOR_SIZE - 1) / SECTOR_SIZE);
               if (nextBlock == 0) {
                  nextBlock = 1;
               }
               if (nextBlock == block) {
                  nextBlock++;
               }
            }
            if (done + chunk >= length) {
               nextBlock = 0;
            }
            int p = 0;
            if (header == 10) {
               sector[p++] = (byte) (id >> 24);
               sector[p++] = (byte) (id >> 16);
            }
            sector[p++] = (byte) (id >> 8);
            sector[p++] = (byte) id;
            sector[p++] = (byte) (part >> 8);
            sector[p++] = (byte) part;
            sector[p++] = (byte) (nextBlock >> 16);
            sector[p++] = (byte) (nextBlock >> 8);
            sector[p++] = (byte) nextBlock;
            sector[p] = (byte) this.archive;
            System.arraycopy(data, done, sector, header, chunk);
            this.dataFile.seek((long) block * SECTOR_SIZE);
            this.dataFile.write(sector, 0, SECTOR_SIZE);
            done += chunk;
            block = nextBlock;
         }
         return true;
      } catch (IOException e) {
         return false;
      }
   }
}
