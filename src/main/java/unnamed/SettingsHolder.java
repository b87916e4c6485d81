package unnamed;

/**
 * The client's saved preferences, shared by everything that reads or changes them.
 */
public class SettingsHolder {

	/**
	 * Static and null until assigned. SceneFactory reads the camera zoom through it.
	 */
	static SettingsStore preferences;
}
