package unnamed;

/** The base transform of each skeleton group: translation x, y, z first, then the rest. */
public class TransformTable {

	float[][] values;

	public float[] getValues(int index, int guard) {
		// Returns the stored row itself, so writes to it change the table.
		return this.values[index];
	}
}
