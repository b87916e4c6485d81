package unnamed;

/**
 * Something that can be switched on and off.
 */
public interface Switchable {

	/**
	 * One method for both ways: true switches on, false switches off.
	 */
	void setEnabled(boolean enabled);
}
