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

	/**
	 * The scene point (x east, y the height growing downward, z north, fine units) as the camera
	 * sees it: {right, down, depth}, the camera turned by yaw and looking down by pitch.
	 */
	double[] toView(int x, int y, int z) {
		double dx = x - this.x;
		double dy = y - this.y;
		double dz = z - this.z;
		// Yaw is negated to undo the camera's turn, and 1024 units are half a turn. For example,
		// yaw 512 gives -π/2.
		double yaw = -this.yaw * Math.PI / 1024.0D;
		double pitch = this.pitch * Math.PI / 1024.0D;
		double rx = dx * Math.cos(yaw) + dz * Math.sin(yaw);
		double rz = dz * Math.cos(yaw) - dx * Math.sin(yaw);
		// Pitch tilts the height and depth axes. A pitch of 0 looks straight along the depth axis.
		return new double[] { rx, dy * Math.cos(pitch) - rz * Math.sin(pitch), rz * Math.cos(pitch) + dy * Math.sin(pitch) };
	}

	public void applyCameraZoom(int zoom) {
		this.zoom = zoom;
	}
}
