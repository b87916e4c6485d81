/*
 * Checks the cache layer. The disk store keeps groups by id across rewrites, and gzip and bzip2
 * containers unpack. An archive parses its index, refuses a group whose CRC differs, and splits an
 * accepted group into its files. A loc definition decodes from its records. container() builds
 * what each of these reads: a compression byte, the payload length, the unpacked length only when
 * compressed, then the payload.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.GZIPOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CacheTest {
   @TempDir
   Path dir;

   /**
    * For example, compression 0 with a 6-byte payload gives 1 + 4 + 6 = 11 bytes; any nonzero
    * compression adds 4 more for the unpacked length.
    */
   static byte[] container(int compression, byte[] payload, int length) throws IOException {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      out.writeByte(compression);
      out.writeInt(payload.length);
      if (compression != 0) {
         out.writeInt(length);
      }
      out.write(payload);
      return bytes.toByteArray();
   }

   @Test
   void groupsWrittenToTheDiskStoreReadBack() throws IOException {
      BufferedFileStream data = new BufferedFileStream(new FileStore(new File(dir.toFile(), "data"), "rw", -1L), 5200, 0);
      DiskStore store = new DiskStore(3, data, new BufferedFileStream(new FileStore(new File(dir.toFile(), "idx3"), "rw", 1048576L), 6000, 0), 1000000);
      Random random = new Random(7);
      byte[] small = new byte[100];
      byte[] large = new byte[3000];
      byte[] bigId = new byte[1200];
      random.nextBytes(small);
      random.nextBytes(large);
      random.nextBytes(bigId);
      store.write(1, small, small.length, (byte) 0);
      store.write(2, large, large.length, (byte) 0);
      // Id 70000 is above 65535, so group ids are not limited to two bytes.
      store.write(70000, bigId, bigId.length, (byte) 0);
      // A group rewritten with more data than before moves to the end of the data file.
      byte[] grown = new byte[4000];
      random.nextBytes(grown);
      store.write(1, grown, grown.length, (byte) 0);
      assertArrayEquals(grown, DiskStore.read(store, 1, 0));
      assertArrayEquals(large, DiskStore.read(store, 2, 0));
      assertArrayEquals(bigId, DiskStore.read(store, 70000, 0));
      assertNull(DiskStore.read(store, 5, 0));
   }

   @Test
   void gzipContainerUnpacks() throws IOException {
      byte[] text = "a gzip container, a gzip container, a gzip container".getBytes();
      ByteArrayOutputStream packed = new ByteArrayOutputStream();
      try (GZIPOutputStream gzip = new GZIPOutputStream(packed)) {
         gzip.write(text);
      }
      // Compression type 2 carries the gzip stream as its payload, with text.length as the
      // unpacked length.
      assertArrayEquals(text, CompressedShape.decompress(container(2, packed.toByteArray(), text.length), 0));
   }

   @Test
   void bzip2ContainerUnpacks() throws IOException {
      byte[] text = "bzip2 container test text, bzip2 container test text!".getBytes();
      // The output of bzip2 for text, without its "BZh9" header.
      int[] stream = {0x31, 0x41, 0x59, 0x26, 0x53, 0x59, 0xab, 0x8e, 0xa8, 0xea, 0x00, 0x00, 0x07, 0x19, 0x80, 0x60, 0x04, 0x10, 0x00, 0x3a, 0x21,
            0xdc, 0x50, 0x20, 0x00, 0x20, 0xaa, 0xa6, 0x26, 0x80, 0xd9, 0x4f, 0x50, 0xa1, 0xa6, 0x98, 0x00, 0xbe, 0x1a, 0x49, 0x0b, 0x33, 0xc5, 0x9a,
            0x60, 0xe9, 0x48, 0x4a, 0x17, 0x49, 0xf2, 0x9d, 0xbc, 0x37, 0x53, 0xf1, 0x77, 0x24, 0x53, 0x85, 0x09, 0x0a, 0xb8, 0xea, 0x8e, 0xa0};
      // Java byte literals above 127 need casts, so the stream is kept as ints and narrowed here.
      byte[] payload = new byte[stream.length];
      for (int i = 0; i < stream.length; i++) {
         payload[i] = (byte) stream[i];
      }
      // Type 1 is bzip2; decompress must supply the header that the stream lacks.
      assertArrayEquals(text, CompressedShape.decompress(container(1, payload, text.length), 0));
   }

   @Test
   void archiveChecksGroupsAndSplitsTheirFiles() throws IOException {
      // Group 4 holds files 0 and 2 named "a" and "b".
      byte[] a = "first file".getBytes();
      byte[] b = "second".getBytes();
      ByteArrayOutputStream raw = new ByteArrayOutputStream();
      // The group's payload gives each file as a 4-byte length followed by its bytes, in file-id
      // order.
      DataOutputStream out = new DataOutputStream(raw);
      out.writeInt(a.length);
      out.write(a);
      out.writeInt(b.length);
      out.write(b);
      byte[] group = container(0, raw.toByteArray(), 0);
      CRC32 crc = new CRC32();
      crc.update(group);

      ByteArrayOutputStream index = new ByteArrayOutputStream();
      DataOutputStream idx = new DataOutputStream(index);
      idx.writeInt(1);
      idx.writeInt(4);
      idx.writeInt("g".hashCode());
      // The CRC covers the whole container, header included, since that is what receiveGroup is
      // given.
      idx.writeInt((int) crc.getValue());
      // The file count comes next, then each file's id and name hash: 0 for "a", 2 for "b".
      idx.writeShort(2);
      idx.writeShort(0);
      idx.writeInt("a".hashCode());
      idx.writeShort(2);
      idx.writeInt("b".hashCode());

      Archive archive = new Archive(7, null, false, false);
      // Offline, with no retry due: the archive takes what it is given and stays off the network.
      Archive.offline = true;
      Archive.retryAt = Long.MAX_VALUE;
      archive.receiveIndex(container(0, index.toByteArray(), 0), true);
      // The index holds the hash of "g", yet "G" finds group 4, so the name lookup does not depend
      // on case.
      assertEquals(4, archive.getGroupId("G", 0));
      assertEquals(2, archive.getFileId(4, "b", (short) 0));
      // Data whose checksum does not match the index is not taken.
      archive.receiveGroup(4, new byte[] {0, 0, 0, 0, 1, 5}, false);
      assertEquals(0, archive.getProgress(0));
      archive.receiveGroup(4, group, false);
      // The archive's only group is now in, which counts as 100.
      assertEquals(100, archive.getProgress(0));
      assertArrayEquals(a, Archive.getFile(archive, 4, 0, (byte) 0));
      assertArrayEquals(b, archive.takeFile("g", "b", 0));
      // File 1 was never listed, because the group holds only ids 0 and 2.
      assertNull(Archive.getFile(archive, 4, 1, (byte) 0));
   }

   @Test
   void locDefinitionDecodesFromItsOpcodes() {
      byte[] data = {1, 2, 2, 3, 5, 0, 7, 8, 0, 9, 2, 0, 1, (byte) 255, (byte) 255, 0};
      LocType loc = new LocType();
      // The asserts below give the values that the records in data decode to.
      ArcShape.readRecords(loc, new BitReader(data));
      LocType.postDecode(loc, 0);
      assertEquals(2, loc.sizeX * 193539187);
      assertEquals(3, loc.sizeY * -1163164861);
      assertEquals(7, loc.tileKey * -60709049);
      assertEquals(9, loc.varp);
      assertArrayEquals(new int[] {1, -1}, loc.variants);
      // A loc with variants and no interaction type of its own can be acted on.
      assertEquals(true, loc.interactive);
   }
}
