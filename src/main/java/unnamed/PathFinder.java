package unnamed;

/**
 * The key and character filter of a text input field. Each key code has a slot type: 0 leaves the
 * key to the rest of the client, 2 lets the field handle it, 1 and 3 do the same and also keep it
 * from going further. Characters are taken when they are in allowedChars (null takes all).
 * Also holds the client's shared sound-effect mixer stream.
 */
public class PathFinder {

	static final int SLOT_COUNT = 256;

	static MixerStream mixerStream;

	static AbstractArchive configArchive;

	int[] slotTypes;

	String allowedChars;

	boolean consumeChars;

	PathFinder() {
		this.slotTypes = new int[SLOT_COUNT];
		for (int key = 0; key < SLOT_COUNT; key++) {
			// Every key starts as type 2: the field handles it and lets it go further.
			this.slotTypes[key] = 2;
		}
		this.consumeChars = true;
	}

	static void init(AbstractArchive archive, int guard) {
		configArchive = archive;
	}

	static boolean hasSlot(PathFinder finder, int slot, int guard) {
		// Key codes outside 0 to 255 are never accepted or consumed.
		return slot >= 0 && slot < finder.slotTypes.length;
	}

	boolean hasSpecialSlot(int slot) {
		// Bit 1 set means type 1 or 3.
		return hasSlot(this, slot, 0) && (this.slotTypes[slot] & 1) != 0;
	}

	boolean acceptsKey(int keyCode, int guard) {
		return hasSlot(this, keyCode, guard) && this.slotTypes[keyCode] != 0;
	}

	static boolean consumesKey(PathFinder finder, int keyCode, int guard) {
		return finder.hasSpecialSlot(keyCode);
	}

	static boolean acceptsChar(PathFinder finder, char c, int guard) {
		// null allows every character; an empty string allows none.
		return finder.allowedChars == null || finder.allowedChars.indexOf(c) >= 0;
	}

	static boolean consumesChar(PathFinder finder, char c, byte guard) {
		return finder.consumeChars && acceptsChar(finder, c, 0);
	}
}
