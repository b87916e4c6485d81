package unnamed;

/** The 3D rasterizer as the start-up sets it up (texture provider, brightness): see Rasterizer. */
public class Rasterizer3D extends Rasterizer {
}
