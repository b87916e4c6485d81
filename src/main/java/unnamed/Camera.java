package unnamed;

/**
 * Where the scene is seen from: position in fine units, pitch and yaw (2048 units a turn), and the
 * zoom from the saved settings.
 */
public class Camera {

	public int x;
	public int y;
	public int z;
	public int pitch;
	public int yaw;
	public int zoom;

	public void applyCameraZoom(int zoom) {
		this.zoom = zoom;
	}
}
