/*
 * Pairs a tile location with a point count, and scales vectors in place to unit length.
 */
package unnamed;

public class PointBuffer
{
	final TileLocation points = new TileLocation();
	int count;

	static final int COMPONENTS = 4;

	public static void normalize(Vector3 vector)
	{
		if (vector == null)
		{
			vector.returnToPool();
		}
		else
		{
			// A zero magnitude makes factor infinite, so the components become infinite or NaN.
			float factor = 1.0F / vector.magnitude(-1047702587);
			vector.x *= factor;
			vector.y *= factor;
			vector.z *= factor;
		}
	}

	PointBuffer()
	{
	}
}
