package unnamed;

/**
 * A caret position returned by a text edit (see InsertResult, the full form).
 */
public class TextCursor {

	int position;

	TextCursor(int position) {
		this.position = position;
	}

	/**
	 * Returns the stored caret position whatever guard is given.
	 */
	public int getPosition(int guard) {
		return position;
	}
}
