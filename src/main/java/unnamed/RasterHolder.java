package unnamed;

/** Holds the 512 by 512 scene raster. */
public class RasterHolder {

	public static Raster raster;
}
