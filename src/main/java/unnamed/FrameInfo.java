package unnamed;

/**
 * Size and layout of the client's frame buffer: width, height, row stride and start offset, each
 * kept scaled (GameUtil.setFrameInfo writes them).
 */
public class FrameInfo {

	int width;

	int height;

	/**
	 * Distance between row starts, kept separate from width.
	 */
	int stride;

	int offset;
}
