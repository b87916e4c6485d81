package unnamed;

/**
 * Holds the 512 by 512 minimap picture of the scene: tile (x, y) is the 4 by 4 pixels from
 * column 48 + 4x and row 460 - 4y, north up (GameView.drawMinimapImage paints it).
 */
public class RasterHolder {

	/**
	 * Null until one is assigned; readers must expect none.
	 */
	public static Raster raster;
}
