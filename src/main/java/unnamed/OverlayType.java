/*
 * Defines thirteen shared constants, one for each id from 0 to 12; the constructor is
 * package-private, so other instances can be made only inside this package.
 */
package unnamed;

/** The thirteen kinds of world-map overlay element, by id 0 to 12. */
public class OverlayType implements Identified {

	public static final OverlayType FIRST = new OverlayType(0);
	public static final OverlayType SECOND = new OverlayType(1);
	public static final OverlayType THIRD = new OverlayType(2);
	public static final OverlayType FOURTH = new OverlayType(3);
	public static final OverlayType FIFTH = new OverlayType(4);
	public static final OverlayType SIXTH = new OverlayType(5);
	public static final OverlayType SEVENTH = new OverlayType(6);
	public static final OverlayType EIGHTH = new OverlayType(7);
	public static final OverlayType NINTH = new OverlayType(8);
	public static final OverlayType TENTH = new OverlayType(9);
	public static final OverlayType ELEVENTH = new OverlayType(10);
	public static final OverlayType TWELFTH = new OverlayType(11);
	public static final OverlayType THIRTEENTH = new OverlayType(12);

	/**
	 * Fixed at construction: FIRST holds 0 and each following constant holds one more, up to
	 * THIRTEENTH at 12.
	 */
	final int id;

	OverlayType(int id) {
		this.id = id;
	}

	/**
	 * Returns the same id as getValue; the guard argument is never read.
	 */
	public int getValueFor(int guard) {
		return this.id;
	}

	public int getValue() {
		return this.id;
	}
}
