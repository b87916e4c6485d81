/*
 * Holds two values fixed at construction; either may be null.
 */
package unnamed;

/**
 * Two values.
 */
public class Pair {

	final Object first;

	final Object second;

	Pair(Object first, Object second) {
		this.first = first;
		this.second = second;
	}
}
