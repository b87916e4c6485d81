// Stand-in for the host API: only what the client's files use.
package net.runelite.api;

public interface Preferences
{
	boolean getHideUsername();

	String getRememberedUsername();

	void setRememberedUsername(String username);

	int getSoundEffectVolume();

	void setSoundEffectVolume(int volume);

	int getAreaSoundEffectVolume();

	void setAreaSoundEffectVolume(int volume);
}
