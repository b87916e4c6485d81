package unnamed;

/**
 * The right-click menu entries offered by each scene layer; a layer's store is made when it first
 * gets an entry.
 */
public class MenuState {

	static final int LAYERS = 4;

	final MenuEntryStore[] entryStores = new MenuEntryStore[LAYERS];
}
