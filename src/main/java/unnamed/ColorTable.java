package unnamed;

/**
 * A tri-state: UNSET until looked up, then YES or NO; the other names are the same three states.
 * Also the palette array of the sprite being decoded.
 */
public class ColorTable {
	public static final ColorTable YES = new ColorTable();
	public static final ColorTable NO = new ColorTable();
	public static final ColorTable UNSET = new ColorTable();
	/**
	 * The aliases are the same objects, so == works against any of the names.
	 */
	public static final ColorTable COLOR_ACTIVE = YES;
	public static final ColorTable COLOR_INACTIVE = NO;
	public static final ColorTable PENDING = UNSET;
	public static final ColorTable TERMINAL = YES;

	public static int[] colors;
}
