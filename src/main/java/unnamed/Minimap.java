package unnamed;

/**
 * The minimap: the current one and the map markers (tile coordinates) it shows; as a widget
 * child, the target it sends its text to (-1: the server) and that text.
 */
public class Minimap {

	public static Minimap current;

	int targetId = -1;

	WrappedText text;

	int[] markerX = new int[16];
	int[] markerY = new int[16];
	int markerCount;

	public void clearMarkers(byte guard) {
		// Only the count resets; old coordinates stay and are overwritten by later adds.
		markerCount = 0;
	}

	public void addMarker(int x, int y, int guard) {
		if (markerCount == markerX.length) {
			// A full array doubles (16, 32, 64 ...), so adding never runs out of room.
			markerX = java.util.Arrays.copyOf(markerX, markerCount * 2);
			markerY = java.util.Arrays.copyOf(markerY, markerCount * 2);
		}
		markerX[markerCount] = x;
		markerY[markerCount] = y;
		markerCount++;
	}
}
