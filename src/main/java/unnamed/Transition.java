/*
 * Declares the callbacks that a transition subclass implements to test tile locations and to fill
 * point buffers at start, step and end, along with the shared lerpFraction helper.
 */
package unnamed;

public abstract class Transition
{
	abstract boolean isInside(TileLocation tileLoc, int i, int j);

	abstract void applyTo(TileLocation tileLoc, PointBuffer buffer, int i, int j);

	// Fraction of the way value lies between min and max
	static float lerpFraction(int value, int min, int max)
	{
		// For value 15 between 10 and 20 this gives 0.5; values outside the range give results
		// below 0 or above 1, and equal min and max lead to a float division by zero.
		return (float) (value - min) / (float) (max - min);
	}

	abstract void onRange(int min, int max, int value);


	abstract void onPair(int tag, int secondary);

	abstract void onStart(TileLocation tileLoc, PointBuffer buffer, int i);

	abstract boolean containsAll(TileLocation loc, int few, int many, int all);

	abstract void onStep(TileLocation tileLoc, PointBuffer buffer, int i);

	abstract boolean isEdge(TileLocation tileLoc, int i, int j);

	abstract void onEnd(TileLocation tileLoc, PointBuffer buffer, int i);

	abstract void onSkip(int tag, int secondary);

	Transition()
	{
	}

	abstract void onReset(int tag, int secondary);

	abstract void onFinish(int tag, int secondary);

}
