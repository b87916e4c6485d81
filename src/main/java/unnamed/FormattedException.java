/*
 * Unchecked exception whose message is String.format of the pattern and arguments; also scales a
 * tile plane.
 */
package unnamed;

public class FormattedException extends RuntimeException {

	public static int readScaledValue(TileLocation tileLocation) {
		return 315892635 * tileLocation.plane;
	}

	public FormattedException(String format, Object[] arguments) {
		super(String.format(format, arguments));
	}
}
