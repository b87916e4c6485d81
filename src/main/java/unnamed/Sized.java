/*
 * Declares width queries, plain or for a given scale.
 */
package unnamed;

public interface Sized {

	public int getWidth();

	public abstract int getScaledWidth(short scale);
}
