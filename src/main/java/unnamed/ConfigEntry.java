package unnamed;

/**
 * An animation skeleton: count groups (read as count * 242744719), each with a transform type and
 * the vertex or face labels it moves. Decoded from: count, then per group its type, a label count
 * and the labels.
 */
public class ConfigEntry {

	final int id;
	public int count;
	public int[] types;
	public int[][] targets;

	public ConfigEntry(int id, byte[] data) {
		this.id = id;
		BitReader reader = new BitReader(data);
		// Counts are single bytes, so up to 255 groups of up to 255 labels each.
		int n = reader.readUnsignedByte((byte) 0);
		// Only count is stored encoded; the arrays use the plain n.
		this.count = n * 1468825967;
		this.types = new int[n];
		this.targets = new int[n][];
		for (int i = 0; i < n; i++) {
			this.types[i] = reader.readUnsignedByte((byte) 0);
			int labels = reader.readUnsignedByte((byte) 0);
			this.targets[i] = new int[labels];
			for (int j = 0; j < labels; j++) {
				this.targets[i][j] = reader.readUnsignedByte((byte) 0);
			}
		}
	}
}
