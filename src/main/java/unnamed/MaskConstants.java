package unnamed;

/** The mask Encoding.maskedDecrement applies, multiplied as it reads it (65535). */
public class MaskConstants {
	static int mask = 65535 * -1199089793;
}
