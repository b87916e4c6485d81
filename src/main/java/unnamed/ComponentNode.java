package unnamed;

import net.runelite.api.widgets.Widget;

/**
 * An interface component: an Item with geometry, text, op names and, for an input field, its
 * edit state (MapLoader). Geometry is stored under the multipliers the script ops decode it with.
 * Its colour and font (an index of FontIds.getAll) draw its box or text; the handlers run when
 * its interface opens (onLoad) and when one of its ops is chosen (onOp); the load handler of a
 * listener (op 3607) runs again when the client's listeners are refreshed: when the names lists
 * change, or an exchange offer or the history comes in.
 */
public class ComponentNode extends Item implements Widget, RefreshListener {
	int x;
	int y;
	int width;
	int height;
	boolean hidden;
	String text;
	String opName;
	String[] actions;
	// The item the component shows, -1 for none, and how many.
	int shownItemId = -1;
	int shownItemQuantity;
	int color;
	int font;
	Object[] onLoad;
	Object[] onOp;
	int stateTimer;
	int stateCounter;
	int spriteId = -1;
	NavNode mask;
	MapLoader loader;

	// The dynamic child at index, or null when there is none.
	@Override
	public Widget getChild(int index) {
		// A null children array, a negative index or an index past the end all give null.
		if (this.children == null || index < 0 || index >= this.children.length) {
			return null;
		}
		Item child = this.children[index];
		// A child that is not a Widget also gives null.
		return child instanceof Widget ? (Widget) child : null;
	}

	@Override
	public int getItemId() {
		return this.shownItemId;
	}

	/** A listener (op 3607): shows its values again by running its load handler. */
	@Override
	public void refresh(int guard) {
		// Posts the same onLoad arguments the interface used when it opened.
		InterfaceTree.post(this, this.onLoad);
	}

	static MapLoader getLoader(ComponentNode node, byte guard) {
		// Created on first use, so components that are never edited carry no edit state.
		if (node.loader == null) {
			node.loader = new MapLoader();
		}
		return node.loader;
	}

	/** Makes the component an input field: its key filter leaves Tab (client key 80) to the rest of the client. */
	void makeInputField() {
		// The path finder must be created before its slotTypes entry for key 80 is cleared.
		getLoader(this, (byte) 0).pathFinder = new PathFinder();
		this.getPathFinder(0).slotTypes[80] = 0;
	}

	Font getFont() {
		// font indexes FontIds.getAll, so an index out of range throws.
		return (Font) client.fonts.get(FontIds.getAll(0)[this.font]);
	}

	RenderBuffer getBuffer(int guard) {
		return getLoader(this, (byte) 0).buffer;
	}

	PathFinder getPathFinder(int guard) {
		return getLoader(this, (byte) 0).pathFinder;
	}

	// Where text first occurs in the component's text, or -1.
	static int findText(ComponentNode node, String text, int guard) {
		// Null text on either side gives -1 instead of throwing.
		return node.text == null || text == null ? -1 : node.text.indexOf(text);
	}

	// The opaque shape of the component's sprite in archive, built on first use; null when it has
	// no sprite or the data is missing. The compass reads it as a Sprite.
	NavNode getSprite(Archive archive, boolean flag, int guard) {
		// If the load fails, mask stays null and the load is tried again on the next call.
		if (this.mask == null && this.spriteId != -1) {
			Raster raster = CacheLoader.loadSprite(archive, this.spriteId, 0, 0);
			if (raster != null) {
				this.mask = new NavNode(raster);
			}
		}
		return this.mask;
	}

	// The same mask, with the sprite taken from the store's sprite archive.
	NavNode getMask(ComponentStore store, boolean flag) {
		return this.getSprite(store.sprites, flag, 0);
	}
}
