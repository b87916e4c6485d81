// Stand-in for the host API: only what the client's files use.
package net.runelite.api;

public interface TextureProvider
{
	int[] load(int textureId);

	void setBrightness(double brightness);

	double getBrightness();

	int getDefaultColor(int textureId);

	Texture[] getTextures();
}
