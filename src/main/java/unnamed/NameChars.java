package unnamed;

/** Characters accepted in a player name: those of GameState.validChars (ASCII letters and digits, space, '_' and '-'). */
public class NameChars {
	public static boolean isNameChar(char c, int guard) {
		// Only GameState.validChars decides; a character absent there is rejected.
		return GameState.validChars.indexOf(c) >= 0;
	}
}
