package unnamed;

/**
 * Settings read at start-up and while playing: the music volume, and the size of the scene drawn
 * around the player (the named preference "scene size", 104 tiles when unset).
 */
public class Settings {

	static final String SCENE_SIZE = "scene size";

	static final int DEFAULT_SCENE_SIZE = 104;

	static MusicVolume audio = new MusicVolume();

	static int getSceneSize(SettingsStore preferences, short guard) {
		// A missing key means unset, and 104 is returned without reading the store.
		if (!SettingsStore.containsSettingStatic(preferences, SCENE_SIZE)) {
			return DEFAULT_SCENE_SIZE;
		}
		return preferences.getSetting(SCENE_SIZE, 0);
	}
}
