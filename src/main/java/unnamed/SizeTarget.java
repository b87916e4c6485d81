package unnamed;

/**
 * A target with a width and height, stored encoded as KeyComparator.setDimensions writes them.
 */
public class SizeTarget {

	int width;

	int height;

	public void resize(int width, int height) {
		// Go through resize so that both fields stay encoded. Do not assign them directly.
		KeyComparator.setDimensions(this, width, height);
	}
}
