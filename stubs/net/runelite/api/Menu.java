// Stand-in for the host API: only what the client's files use.
package net.runelite.api;

public interface Menu
{
	// Adds an empty entry at the top of the menu; what its onClick consumer is given runs when it is chosen.
	MenuEntry createMenuEntry();
}
