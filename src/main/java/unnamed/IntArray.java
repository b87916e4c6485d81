package unnamed;

/**
 * An int array with its used length kept encoded (read as length * 466896143).
 */
public class IntArray {

	int length;

	int[] values;

	// The used length must fit in the array.
	public void validate() {
		// length is stored encoded and has to be decoded before it is compared with the array.
		if (this.length * 466896143 > this.values.length) {
			throw new IllegalStateException();
		}
	}
}
