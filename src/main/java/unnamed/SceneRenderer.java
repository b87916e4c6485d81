package unnamed;

/**
 * A model placed in the scene whose lighting is shared with its neighbours: merge finds the
 * vertices two models have in common (the other model moved by the offset) and marks them on both,
 * so the seam is lit as one surface.
 */
public class SceneRenderer extends ModelData {

	boolean[] shared;

	public SceneRenderer(int[] vertexX, int[] vertexY, int[] vertexZ, int[] faceA, int[] faceB, int[] faceC, int[] faceColors) {
		super(vertexX, vertexY, vertexZ, faceA, faceB, faceC, faceColors);
		// One flag per vertex, all false until a merge marks it.
		this.shared = new boolean[this.size];
	}

	/**
	 * Every vertex pair is compared, so the cost is model.size times other.size. Flags are only
	 * ever set here, never cleared.
	 */
	public static void merge(SceneRenderer model, SceneRenderer other, int offsetX, int offsetY, int offsetZ, boolean first) {
		for (int i = 0; i < model.size; i++) {
			for (int j = 0; j < other.size; j++) {
				if (model.vertexX[i] == other.vertexX[j] + offsetX && model.vertexY[i] == other.vertexY[j] + offsetY
						&& model.vertexZ[i] == other.vertexZ[j] + offsetZ) {
					model.shared[i] = true;
					other.shared[j] = true;
				}
			}
		}
	}
}
