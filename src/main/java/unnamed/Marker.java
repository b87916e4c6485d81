package unnamed;

/** A colour a model is drawn in while the marker is applied; EMPTY keeps the model's colours. */
public class Marker {

	public static final Marker EMPTY = new Marker(0);

	/**
	 * Fixed at construction; a different colour needs a new marker.
	 */
	final int color;

	public Marker(int color) {
		this.color = color;
	}
}
