package unnamed;

/**
 * An on/off state that can be reset.
 */
public interface Toggle {

	boolean isOn();

	/**
	 * What isOn returns after reset is up to each implementation.
	 */
	void reset();
}
