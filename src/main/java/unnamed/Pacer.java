/*
 * Declares int-keyed queries returning flags, counts, indices and int arrays, plus a scale
 * operation. Implementers supply every method except scaleDefault, which forwards to scale with
 * the fixed byte -50.
 */
package unnamed;

public interface Pacer {

	public default int scaleDefault(int value) {
		return scale(value, (byte) -50);
	}

	public abstract boolean isEnabled(int id);

	public abstract int scale(int scaled, byte value);

	public abstract int[] getLevels(int id);

	public abstract int[] getRange(int min, int max);

	public abstract boolean isReady(int id);

	public abstract int[] getSlots(int count);

	public abstract int getCount(int id);

	public abstract int getIndex(int id);

	public abstract boolean hasFlag(int id, short flag);

	public abstract boolean isActive(int id);

	public abstract int[] getValues(int id);

}
