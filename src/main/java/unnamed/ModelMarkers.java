package unnamed;

/** Applies a marker to a model for the draws that follow. */
public class ModelMarkers {

	public static void apply(ModelData model, Marker marker) {
		// Null is replaced by EMPTY, so model.marker is never left null from here.
		model.marker = marker == null ? Marker.EMPTY : marker;
	}
}
