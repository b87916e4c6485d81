package unnamed;

/**
 * The interface components, by group and index, decoded from the interfaces archive on first use.
 * A component file holds: type (u8), hidden (u8), parent index in the group (s32, -1 for none),
 * x, y, width, height (s32 each, x and y from the parent's corner), flags (s32), sprite (s32, -1
 * for none), text, op name, then a count (u8) of actions and the actions, all strings
 * 0-terminated; then its colour (s32, 0xRRGGBB), its font (u8: 0 small, 1 plain, 2 bold), a count
 * (u8) of items, each an item id (u16) and a quantity (s32), and three handlers: on load, on op and
 * on Enter in an input field. A handler is
 * a script id (s32, -1 for none), a count (u8) of arguments and each argument: a kind (u8, 0 an
 * int, 1 a string), then the s32 or the string.
 *
 * Types: 0 layer, 1 box, 2 sprite, 3 text, 4 input field, 5 item container (its items are its
 * children), 6 minimap, 7 compass, 8 message box, 9 world map.
 */
public class ComponentStore {
	static final int BOX = 1, SPRITE = 2, TEXT = 3, INPUT = 4, ITEMS = 5, MINIMAP = 6, COMPASS = 7, MESSAGES = 8, WORLD_MAP = 9;

	final Archive interfaces;
	final Archive models;
	final Archive sprites;
	final Archive fonts;
	final Archive extras;

	ComponentNode[][] components;

	boolean[] loaded;

	ComponentStore(Archive interfaces, Archive models, Archive sprites, Archive fonts, Archive extras) {
		this.interfaces = interfaces;
		this.models = models;
		this.sprites = sprites;
		this.fonts = fonts;
		this.extras = extras;
		// One slot per group of archive 0; components and loaded always share this length.
		int groups = interfaces.getGroupCount(0);
		this.components = new ComponentNode[groups][];
		this.loaded = new boolean[groups];
	}

	// Throws for a packed id whose group is outside the archive.
	void validateId(int packedId) {
		// The group is the high 16 bits; a packed id with the sign bit set gives a negative group
		// and throws.
		int group = packedId >> 16;
		if (group < 0 || group >= this.components.length) {
			throw new IllegalArgumentException("component " + packedId);
		}
	}

	/**
	 * guard is unused. Both checks hold only after loadGroup has finished and before remove.
	 */
	boolean isGroupLoaded(int group, byte guard) {
		return this.loaded[group] && this.components[group] != null;
	}

	// Decodes every file of the group; false while the group's data is not yet available.
	boolean loadGroup(int group, byte guard) {
		if (this.isGroupLoaded(group, guard)) {
			return true;
		}
		// Nothing is decoded until the archive has the whole group, so callers retry until this
		// returns true.
		if (!this.interfaces.isGroupLoaded(group, (byte) 0)) {
			return false;
		}
		int count = this.interfaces.getGroupFileCount(group, 0);
		ComponentNode[] nodes = this.components[group];
		// An array from an earlier load is kept when it has room for every file.
		if (nodes == null || nodes.length < count) {
			nodes = new ComponentNode[count];
			this.components[group] = nodes;
		}
		for (int file = 0; file < count; file++) {
			byte[] data = this.interfaces.getFile(group, file, 0);
			// A file without data leaves its slot as it was, so lookups there must allow null.
			if (data != null) {
				nodes[file] = decode(group, file, new BitReader(data));
			}
		}
		this.loaded[group] = true;
		return true;
	}

	// Drops a group's components; the next lookup decodes them again.
	void remove(int group, byte guard) {
		// An out-of-range group is ignored rather than thrown for.
		if (group >= 0 && group < this.components.length) {
			this.components[group] = null;
			this.loaded[group] = false;
		}
	}

	static ComponentNode decode(int group, int file, BitReader buffer) {
		ComponentNode node = new ComponentNode();
		// The id packs group and file as (group << 16) + file, e.g. group 3 file 5 is 196613, then
		// is stored encoded.
		node.itemId = ((group << 16) + file) * 620615911;
		node.id = -1618486649 * -1;
		node.depth = buffer.readUnsignedByte((byte) 0) * 160505209;
		node.hidden = buffer.readUnsignedByte((byte) 0) == 1;
		// The reads follow the file layout in order; moving one shifts every later field.
		int parent = buffer.readInt(0);
		// -1 stays -1; any other parent is packed with this component's own group.
		node.parentId = (parent == -1 ? -1 : (group << 16) + parent) * 1541490979;
		node.x = buffer.readInt(0) * -1813894053;
		node.y = buffer.readInt(0) * -779077347;
		node.width = buffer.readInt(0) * 1447114837;
		node.height = buffer.readInt(0) * 978027633;
		// This field holds the file's flags word.
		node.widthRaw = buffer.readInt(0) * -2044402473;
		node.spriteId = buffer.readInt(0);
		node.text = buffer.readString((byte) 0);
		node.opName = buffer.readString((byte) 0);
		int actions = buffer.readUnsignedByte((byte) 0);
		if (actions > 0) {
			node.actions = new String[actions];
			for (int i = 0; i < actions; i++) {
				node.actions[i] = buffer.readString((byte) 0);
			}
		}
		node.color = buffer.readInt(0);
		node.font = buffer.readUnsignedByte((byte) 0);
		int items = buffer.readUnsignedByte((byte) 0);
		if (items > 0) {
			node.children = new Item[items];
			for (int i = 0; i < items; i++) {
				ComponentNode slot = new ComponentNode();
				slot.shownItemId = buffer.readUnsignedShort(0);
				slot.shownItemQuantity = buffer.readInt(0);
				node.children[i] = slot;
			}
		}
		node.onLoad = readHandler(buffer);
		node.onOp = readHandler(buffer);
		// Read for every component to keep the buffer aligned, but kept only for input fields.
		Object[] onEnter = readHandler(buffer);
		// An input field runs its Enter handler (submit mode 1) and scrolls its text within its size.
		if (node.depth * 1795407049 == INPUT) {
			node.makeInputField();
			ComponentNode.getLoader(node, (byte) 0).tempEntries = onEnter;
			node.getBuffer(0).setColumnHint(1);
			// width and height are decoded back here so the text box gets the component's plain
			// size.
			RenderBuffer.setSizeStatic(node.getBuffer(0), node.width * 469894397, node.height * 1156037777);
		}
		return node;
	}

	/** A handler as the script events take it: the script id, then its arguments; null for none. */
	static Object[] readHandler(BitReader buffer) {
		int script = buffer.readInt(0);
		// Arguments are read even for script -1, so the next handler starts at the right byte.
		Object[] handler = new Object[buffer.readUnsignedByte((byte) 0) + 1];
		handler[0] = script;
		for (int i = 1; i < handler.length; i++) {
			handler[i] = buffer.readUnsignedByte((byte) 0) == 0 ? (Object) buffer.readInt(0) : buffer.readString((byte) 0);
		}
		// Example: script 7 with an int and a string argument gives {7, int, string}.
		return script == -1 ? null : handler;
	}
}
