package unnamed;

/**
 * The world map view open on screen, if any.
 */
public class WidgetState {
	static WorldMap activeWidget;
}
