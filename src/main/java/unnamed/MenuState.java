package unnamed;

/**
 * The submenus of the menu's entries, made when an entry first gets a submenu entry: the same
 * array as the menu's subMenus, which its drawing and mouse handling read.
 */
public class MenuState {

	final MenuEntryStore[] entryStores;

	MenuState(MenuEntryStore menu) {
		// The same array as the menu's, not a copy, so both see new submenus.
		this.entryStores = menu.subMenus;
	}
}
