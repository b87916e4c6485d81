package unnamed;

/** Holds the title screen's left background image. */
public class ButtonSet {

	public static Sprite leftImage;
}
