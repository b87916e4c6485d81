// Stand-in for the host API: only what the client's files use.
package net.runelite.api.hooks;

import java.awt.event.MouseWheelEvent;

// What the host offers the client: its event bus, a browser, input and overlay hooks.
public interface Callbacks
{
	// Delivers an event to the host's subscribers now.
	void post(Object event);

	// Delivers an event to the host's subscribers after the current client tick.
	void postDeferred(Object event);

	void openUrl(String url);

	// Returns the event for the client to handle, or a consumed one.
	MouseWheelEvent mouseWheelMoved(MouseWheelEvent event);

	void drawAboveOverheads();
}
