package unnamed;

/** The keys of the client's fonts, by file name in the sprite and font archives. */
public class FontIds extends ResourceKey {

	public static final FontIds small = new FontIds("font_small");
	public static final FontIds plain = new FontIds("font_plain");
	public static final FontIds bold = new FontIds("font_bold");

	FontIds(String name) {
		this.name = name;
	}

	public static FontIds[] getAll(int guard) {
		// Returns a new array on each call, so callers may change it without touching the keys.
		return new FontIds[] {small, plain, bold};
	}
}
