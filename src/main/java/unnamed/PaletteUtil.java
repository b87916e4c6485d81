package unnamed;

/**
 * The ids of the start-up load steps in the order SocialManager.advanceLoader runs them (the
 * client starts at openCoreArchives), the sound player it creates, and the gradient builder of
 * the fire palettes.
 */
public class PaletteUtil {

	/**
	 * The numbers are also the run order, 0 to 17; each must stay unique.
	 */
	static final int openCoreArchives = 0;
	static final int checkCoreArchives = 1;
	static final int initAudio = 2;
	static final int loadFonts = 3;
	static final int loadTitleSprites = 4;
	static final int titleScreen = 5;
	static final int openGameArchives = 6;
	static final int checkGameArchives = 7;
	static final int initScene = 8;
	static final int initDefinitions = 9;
	static final int loadSprites = 10;
	static final int loadTextures = 11;
	static final int waitForTextures = 12;
	static final int initMidi = 13;
	static final int loadHuffman = 14;
	static final int loadInterfaces = 15;
	static final int loadWorldMap = 16;
	static final int finished = 17;

	static PcmPlayer soundPlayer;

	/**
	 * A 256-entry RGB palette: black fading to first up to index firstEnd, first fading to second
	 * up to secondEnd, then second fading to third at 255.
	 */
	static int[] buildGradient(int first, int second, int third, int firstEnd, int secondEnd, int guard) {
		int[] palette = new int[256];
		for (int index = 0; index < 256; index++) {
			if (index <= firstEnd) {
				// Index firstEnd gets first itself; firstEnd 0 means no black at all. Expects
				// firstEnd <= secondEnd <= 255.
				palette[index] = blend(0, first, index, firstEnd);
			} else if (index <= secondEnd) {
				palette[index] = blend(first, second, index - firstEnd, secondEnd - firstEnd);
			} else {
				palette[index] = blend(second, third, index - secondEnd, 255 - secondEnd);
			}
		}
		return palette;
	}

	static int blend(int from, int to, int step, int steps) {
		// A zero-length band returns to at once, avoiding division by zero.
		if (steps <= 0) {
			return to;
		}
		// Integer division rounds down: blend(0, 0xff0000, 32, 64) gives red 127, so 0x7f0000.
		int r = ((from >> 16 & 0xff) * (steps - step) + (to >> 16 & 0xff) * step) / steps;
		int g = ((from >> 8 & 0xff) * (steps - step) + (to >> 8 & 0xff) * step) / steps;
		int b = ((from & 0xff) * (steps - step) + (to & 0xff) * step) / steps;
		return r << 16 | g << 8 | b;
	}
}
