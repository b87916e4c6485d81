package unnamed;

/**
 * One animation frame over a skeleton. After the two-byte skeleton id come the count of moved
 * groups and, for each, the group index, a flag byte (1 x, 2 y, 4 z) and a signed short per set
 * flag. enabled is set when the frame moves an alpha group (skeleton type 5).
 */
public class ConfigItem {

	final ConfigEntry skeleton;
	final int[] groups;
	final int[] dx;
	final int[] dy;
	final int[] dz;
	public boolean enabled;

	public ConfigItem(byte[] data, ConfigEntry skeleton) {
		this.skeleton = skeleton;
		BitReader reader = new BitReader(data);
		// Skips the two-byte skeleton id; the offset is stored encoded.
		reader.offset = 2 * -290410379;
		int n = reader.readUnsignedByte((byte) 0);
		this.groups = new int[n];
		this.dx = new int[n];
		this.dy = new int[n];
		this.dz = new int[n];
		for (int i = 0; i < n; i++) {
			// The group must be below the skeleton's group count, or types[group] throws.
			int group = this.groups[i] = reader.readUnsignedByte((byte) 0);
			int flags = reader.readUnsignedByte((byte) 0);
			// An axis whose flag is clear moves by 0; flags 5 reads x, then z.
			this.dx[i] = (flags & 1) != 0 ? reader.readShort(0) : 0;
			this.dy[i] = (flags & 2) != 0 ? reader.readShort(0) : 0;
			this.dz[i] = (flags & 4) != 0 ? reader.readShort(0) : 0;
			if (skeleton.types[group] == 5) {
				this.enabled = true;
			}
		}
	}
}
