// Stand-in for the host API: only what the client's files use.
package net.runelite.api.widgets;

public interface Widget
{
	// The dynamic child at index, or null when there is none.
	Widget getChild(int index);

	// The item shown, or -1 for none.
	int getItemId();
}
