// Stand-in for the host API: only what the client's files use.
package net.runelite.api;

public interface Renderable
{
	int getModelHeight();

	void setModelHeight(int modelHeight);

	Model getModel();
}
