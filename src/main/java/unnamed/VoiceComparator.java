package unnamed;

import java.util.Comparator;

/**
 * Orders waiting samples by the priority of their instrument.
 */
public class VoiceComparator implements Comparator<VoiceEntry> {

	@Override
	public int compare(VoiceEntry first, VoiceEntry second) {
		// Integer.compare cannot overflow the way a subtraction could. Lower priority sorts first.
		return Integer.compare(first.priority, second.priority);
	}
}
