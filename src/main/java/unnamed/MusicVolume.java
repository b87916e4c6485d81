package unnamed;

/**
 * The music volume as the music system uses it, 0 to 127; it is kept in the preferences as a
 * fraction, so every change is saved there, told to the host and applied to the playing music.
 */
public class MusicVolume {

	static final int MAX = 127;

	int getMusicVolume(int guard) {
		// Rounds to nearest: a stored 0.5 gives 63.5, which becomes 64.
		return (int) Math.round(SettingsHolder.preferences.getMusicVolumePublic() * MAX);
	}

	void setMusicVolume(int level, int guard) {
		// Saved first, then announced, then applied; 64 is kept as 64 / 127 and reads back as 64.
		SettingsStore.setMusicVolumeStatic(SettingsHolder.preferences, (double) level / MAX);
		SettingsHolder.preferences.postMusicVolumeEvent(-1);
		MusicPlayer.setVolume(level);
	}
}
