package unnamed;

/** The arrays a map load fills: overlays, vertex shading and the colour blend rows. */
public class SceneTiles {

	static int mapLoadState;
	static short[][][] overlayIds;
	static byte[][][] overlayShapes;
	static byte[][][] overlayRotations;
	static byte[][][] vertexShading;
	/**
	 * The blend rows are flat arrays, unlike the per-plane tile arrays above.
	 */
	static int[] blendLightness;
	static int[] blendWeights;
}
