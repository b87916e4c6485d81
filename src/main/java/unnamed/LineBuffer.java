package unnamed;

import java.util.ArrayList;

/** Lines of text (WrappedText) that are laid out again on demand. */
public class LineBuffer {

	ArrayList lines = new ArrayList();

	/** Lays out lines [start, end) again. */
	public static void refreshRange(LineBuffer buffer, int start, int end, int guard) {
		// end is exclusive, and both bounds must lie inside lines. A start of end or more does
		// nothing.
		for (int k = start; k < end; k++) {
			WrappedText.notifyChanged((WrappedText) buffer.lines.get(k), guard);
		}
	}
}
