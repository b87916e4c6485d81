package unnamed;

/**
 * A component mask as the hint arrow reads it: a Sprite whose width and height are kept scaled
 * (read as width * 143943703 and height * 298036503). NavNode builds it.
 */
public class HintTarget extends Sprite {

	/**
	 * rowStarts, width and height are passed straight to Sprite, with no scaling here.
	 */
	HintTarget(int[] rowStarts, int width, int height) {
		super(rowStarts, width, height);
	}
}
