package unnamed;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Puts the first count values of a script array in ascending order; strings sort with nulls last.
 */
public class Painter {
	static void drawPrimary(int[] values, int count, int x, int y) {
		// Only indexes 0 to count - 1 move; a count past the length throws.
		Arrays.sort(values, 0, count);
	}

	static void drawSecondary(long[] values, int count, int x, int y) {
		Arrays.sort(values, 0, count);
	}

	static void draw(Object[] values, int count, int x, int y) {
		// Non-string elements throw ClassCastException.
		Arrays.sort(values, 0, count, Comparator.nullsLast(Comparator.comparing(value -> (String) value)));
	}
}
