package unnamed;

import net.runelite.api.Menu;
import net.runelite.api.MenuAction;
import net.runelite.api.MenuEntry;

/**
 * A right-click menu: parallel arrays of its entries (option, target, type in flags, identifier,
 * params, item, world view, submenu), where it is on screen, and which entry is selected, hovered
 * or has its submenu open. Entry 0 is drawn lowest. Ints are stored under their multipliers.
 */
public class MenuEntryStore implements Menu {
	static final int MAX_ENTRIES = 200;

	final boolean hasTitle;

	int entryCount;
	final String[] options = new String[MAX_ENTRIES];
	final String[] targets = new String[MAX_ENTRIES];
	final int[] flags = new int[MAX_ENTRIES];
	final int[] identifiers = new int[MAX_ENTRIES];
	final int[] param0s = new int[MAX_ENTRIES];
	final int[] param1s = new int[MAX_ENTRIES];
	final int[] itemIds = new int[MAX_ENTRIES];
	final int[] worldViewIds = new int[MAX_ENTRIES];
	final boolean[] forceLeftClicks = new boolean[MAX_ENTRIES];
	final MenuEntryStore[] subMenus = new MenuEntryStore[MAX_ENTRIES];
	/** The host's view of each entry the host made (createMenuEntry), which holds its click consumer. */
	final MenuEntryImpl[] hostEntries = new MenuEntryImpl[MAX_ENTRIES];

	int x;
	int y;
	int width;
	int height;
	/**
	 * Each index starts at -1, kept under its multiplier; place resets them the same way.
	 */
	int selectedIndex = 1311069639 * -1;
	int hoverIndex = -1953072641 * -1;
	int openIndex = -1574976539 * -1;
	long hoverTime;

	MenuEntryStore(boolean hasTitle) {
		this.hasTitle = hasTitle;
	}

	/**
	 * Appends an entry; returns its index, or -1 when the menu is full.
	 */
	int insertEntry(String option, String target, int type, int identifier, int param0, int param1, int itemId, boolean forceLeftClick, int worldViewId, byte guard) {
		// entryCount is kept under a multiplier; index is the plain count.
		int index = this.entryCount * -212704113;
		if (index >= MAX_ENTRIES) {
			return -1;
		}
		this.options[index] = option;
		this.targets[index] = target;
		this.flags[index] = type;
		this.identifiers[index] = identifier;
		this.param0s[index] = param0;
		this.param1s[index] = param1;
		this.itemIds[index] = itemId;
		this.forceLeftClicks[index] = forceLeftClick;
		this.worldViewIds[index] = worldViewId;
		// Clears what an earlier entry left in this slot.
		this.subMenus[index] = null;
		this.hostEntries[index] = null;
		// The count is written back only after every array is filled.
		this.entryCount = (index + 1) * -1365099921;
		return index;
	}

	/**
	 * The host adds an empty entry at the top (a Cancel until the host sets its type); choosing it
	 * calls the consumer the host gives it.
	 */
	@Override
	public MenuEntry createMenuEntry() {
		// Returns null once the menu already holds 200 entries.
		int index = this.insertEntry("", "", MenuAction.CANCEL.getId(), 0, 0, 0, -1, false, -1, (byte) 0);
		return index == -1 ? null : (this.hostEntries[index] = new MenuEntryImpl(this, index));
	}

	void addEntry(String option, String target, int type, int identifier, int param0, int param1, int itemId, boolean forceLeftClick, int worldViewId, byte guard) {
		this.insertEntry(option, target, type, identifier, param0, param1, itemId, forceLeftClick, worldViewId, guard);
	}

	// The row text: the option, then the target after a space when there is one.
	String getEntryText(int index, int guard) {
		String target = this.targets[index];
		return target == null || target.isEmpty() ? this.options[index] : this.options[index] + " " + target;
	}

	// The baseline of entry index's row, as MouseWheelCounter.drawList places it.
	int rowY(int index) {
		int count = this.entryCount * -212704113;
		// Rows are 15 apart, counted from the bottom. With 3 entries and y 100, entry 2 sits at
		// 114 and entry 0 at 144; a title adds 17 to each.
		int rowY = 14 + this.y * -1983324149 + 15 * (count - 1 - index);
		return this.hasTitle ? rowY + 17 : rowY;
	}

	/**
	 * The entry whose row band (12 above its baseline to 2 below, strictly inside the left and
	 * right edges) holds the point, or -1.
	 */
	int indexAt(int mouseX, int mouseY, int guard) {
		int left = this.x * 1699925617;
		int right = left + this.width * -46345949;
		// The edges themselves count as outside.
		if (mouseX <= left || mouseX >= right) {
			return -1;
		}
		for (int i = 0; i < this.entryCount * -212704113; i++) {
			int rowY = this.rowY(i);
			// With rowY 114, mouseY 102 to 116 hits.
			if (mouseY > rowY - 13 && mouseY < rowY + 3) {
				return i;
			}
		}
		return -1;
	}

	// Closes the open submenu, and the ones open below it.
	static void closeOpen(MenuEntryStore store, byte guard) {
		// Closes depth-first, so nested submenus are closed before this one's index is reset.
		int open = store.openIndex * -1882668563;
		if (open != -1) {
			MenuEntryStore subMenu = store.subMenus[open];
			if (subMenu != null) {
				closeOpen(subMenu, guard);
			}
			store.openIndex = -1574976539 * -1;
		}
	}

	static void drawSubMenu(MenuEntryStore store, int guard) {
		MouseWheelCounter.drawList(store);
	}

	boolean handleMouse(int mouseX, int mouseY, int guard) {
		return PathingUtil.processTileClick(this, mouseX, mouseY);
	}

	/**
	 * Sizes this submenu to its widest entry and places it to the right of the parent's open
	 * entry, with its top row level with that entry.
	 */
	void open(MenuEntryStore parent, byte guard) {
		int parentOpen = parent.openIndex * -1882668563;
		// Placed so the submenu's top entry shares the parent's open row: its baseline, 14 + y
		// plus 17 with a title, equals that row's baseline.
		this.place(parent.x * 1699925617 + parent.width * -46345949, parent.rowY(parentOpen) - 14 - (this.hasTitle ? 17 : 0));
	}

	/** Sizes the menu to its widest entry (and title) and puts its top left corner at (x, y), nothing selected. */
	void place(int x, int y) {
		int count = this.entryCount * -212704113;
		int widest = this.hasTitle ? FontRegistry.font.stringWidth(NumberSuffixes.titleText) : 0;
		for (int i = 0; i < count; i++) {
			widest = Math.max(widest, FontRegistry.font.stringWidth(this.getEntryText(i, 0)));
		}
		this.x = x * 766980753;
		this.y = y * 328641443;
		// Adds 3 pixels each side. The height is 15 per row plus 4, plus 17 with a title: 3 rows
		// and a title give 66.
		this.width = (widest + 6) * 1567090315;
		this.height = (15 * count + 4 + (this.hasTitle ? 17 : 0)) * 1180618689;
		// These indices refer to the old layout, so placing clears them.
		this.selectedIndex = 1311069639 * -1;
		this.hoverIndex = -1953072641 * -1;
		this.openIndex = -1574976539 * -1;
	}
}
