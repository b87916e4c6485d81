package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.CRC32;
import java.util.zip.GZIPOutputStream;

/**
 * A stand-in for the game's cache packer: files are put into groups of the 23 indices, by id or by
 * name, and build() packs them the way the client's AbstractArchive and Archive read them: each
 * group a gzip container, each index a container listing its groups (id, name hash, CRC-32 of the
 * group's container, file ids and name hashes), and the master table (group 255 of index 255)
 * holding the CRC-32 of each index's container.
 */
final class CacheBuilder {

	static final int INDICES = 23;

	/** One group: its name (null for none) and its files by id, each with its name. */
	static final class Group {
		final String name;
		final TreeMap<Integer, byte[]> files = new TreeMap<>();
		final Map<Integer, String> fileNames = new HashMap<>();

		Group(String name) {
			this.name = name;
		}
	}

	final List<TreeMap<Integer, Group>> indices = new ArrayList<>();

	CacheBuilder() {
		for (int i = 0; i < INDICES; i++) {
			indices.add(new TreeMap<>());
		}
	}

	/**
	 * Puts a file into the named group under the file's name. A new group takes the index's next
	 * free id and a new file the group's next free id. Returns the group id.
	 */
	int put(int index, String group, String file, byte[] data) {
		TreeMap<Integer, Group> groups = indices.get(index);
		int id = groups.isEmpty() ? 0 : groups.lastKey() + 1;
		for (Map.Entry<Integer, Group> entry : groups.entrySet()) {
			if (group.equals(entry.getValue().name)) {
				id = entry.getKey();
			}
		}
		Group existing = groups.get(id);
		int fileId = existing == null ? 0 : existing.files.lastKey() + 1;
		if (existing != null) {
			for (Map.Entry<Integer, String> entry : existing.fileNames.entrySet()) {
				if (file.equals(entry.getValue())) {
					fileId = entry.getKey();
				}
			}
		}
		put(index, id, group, fileId, file, data);
		return id;
	}

	/** Puts a file into a group by ids; either name may be null (it then hashes to 0). */
	void put(int index, int group, String groupName, int file, String fileName, byte[] data) {
		Group target = indices.get(index).computeIfAbsent(group, id -> new Group(groupName));
		target.files.put(file, data);
		target.fileNames.put(file, fileName);
	}

	/** Packs the cache: the containers by index << 32 | group, the indices and master table under index 255. */
	Map<Long, byte[]> build() {
		Map<Long, byte[]> containers = new HashMap<>();
		Buf master = new Buf();
		for (int index = 0; index < INDICES; index++) {
			Buf table = new Buf().i32(indices.get(index).size());
			for (Map.Entry<Integer, Group> entry : indices.get(index).entrySet()) {
				Group group = entry.getValue();
				Buf payload = new Buf();
				for (byte[] file : group.files.values()) {
					if (group.files.size() > 1) {
						payload.i32(file.length);
					}
					payload.write(file, 0, file.length);
				}
				byte[] container = container(payload.toByteArray());
				containers.put(key(index, entry.getKey()), container);
				table.i32(entry.getKey()).i32(hash(group.name)).i32(crc(container)).u16(group.files.size());
				for (int file : group.files.keySet()) {
					table.u16(file).i32(hash(group.fileNames.get(file)));
				}
			}
			byte[] container = container(table.toByteArray());
			containers.put(key(255, index), container);
			master.i32(crc(container));
		}
		containers.put(key(255, 255), container(master.toByteArray()));
		return containers;
	}

	static long key(int index, int group) {
		return (long) index << 32 | group & 0xffffffffL;
	}

	/** Names hash as the client hashes them: String.hashCode of the lower-case name; none is 0. */
	static int hash(String name) {
		return name == null ? 0 : name.toLowerCase().hashCode();
	}

	static int crc(byte[] data) {
		CRC32 crc = new CRC32();
		crc.update(data);
		return (int) crc.getValue();
	}

	/** A gzip container: type 2, compressed length, uncompressed length, the gzip stream. */
	static byte[] container(byte[] data) {
		Buf packed = new Buf();
		try (GZIPOutputStream gzip = new GZIPOutputStream(packed)) {
			gzip.write(data);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		byte[] compressed = packed.toByteArray();
		Buf container = new Buf().u8(2).i32(compressed.length).i32(data.length);
		container.write(compressed, 0, compressed.length);
		return container.toByteArray();
	}

	/** A big-endian byte builder. */
	static final class Buf extends ByteArrayOutputStream {
		Buf u8(int value) {
			write(value);
			return this;
		}

		Buf u16(int value) {
			return u8(value >> 8).u8(value);
		}

		Buf i32(int value) {
			return u16(value >> 16).u16(value);
		}

		/** A smart: one byte below 128, else two bytes with the top bit set, as the client's readSmartStaticBig reads it. */
		Buf smart(int value) {
			return value < 128 ? u8(value) : u16(value + 32768);
		}

		/** A CP-1252 string ended by 0. */
		Buf str(String text) {
			byte[] bytes = text.getBytes(Charset.forName("windows-1252"));
			write(bytes, 0, bytes.length);
			return u8(0);
		}
	}
}
