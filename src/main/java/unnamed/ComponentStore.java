package unnamed;

/**
 * The interface components, by group and index, decoded from the interfaces archive on first use.
 * A component file holds: type (u8), hidden (u8), parent index in the group (s32, -1 for none),
 * x, y, width, height (s32 each), flags (s32), sprite (s32, -1 for none), text, op name, then a
 * count (u8) of actions and the actions, all strings 0-terminated.
 */
public class ComponentStore {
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
		int groups = interfaces.getGroupCount(0);
		this.components = new ComponentNode[groups][];
		this.loaded = new boolean[groups];
	}

	// Throws for a packed id whose group is outside the archive.
	void validateId(int packedId) {
		int group = packedId >> 16;
		if (group < 0 || group >= this.components.length) {
			throw new IllegalArgumentException("component " + packedId);
		}
	}

	boolean isGroupLoaded(int group, byte guard) {
		return this.loaded[group] && this.components[group] != null;
	}

	// Decodes every file of the group; false while the group's data is not yet available.
	boolean loadGroup(int group, byte guard) {
		if (this.isGroupLoaded(group, guard)) {
			return true;
		}
		if (!this.interfaces.isGroupLoaded(group, (byte) 0)) {
			return false;
		}
		int count = this.interfaces.getGroupFileCount(group, 0);
		ComponentNode[] nodes = this.components[group];
		if (nodes == null || nodes.length < count) {
			nodes = new ComponentNode[count];
			this.components[group] = nodes;
		}
		for (int file = 0; file < count; file++) {
			byte[] data = this.interfaces.getFile(group, file, 0);
			if (data != null) {
				nodes[file] = decode(group, file, new BitReader(data));
			}
		}
		this.loaded[group] = true;
		return true;
	}

	// Drops a group's components; the next lookup decodes them again.
	void remove(int group, byte guard) {
		if (group >= 0 && group < this.components.length) {
			this.components[group] = null;
			this.loaded[group] = false;
		}
	}

	static ComponentNode decode(int group, int file, BitReader buffer) {
		ComponentNode node = new ComponentNode();
		node.itemId = ((group << 16) + file) * 620615911;
		node.id = -1618486649 * -1;
		node.depth = buffer.readUnsignedByte((byte) 0) * 160505209;
		node.hidden = buffer.readUnsignedByte((byte) 0) == 1;
		int parent = buffer.readInt(0);
		node.parentId = (parent == -1 ? -1 : (group << 16) + parent) * 1541490979;
		node.x = buffer.readInt(0) * -1813894053;
		node.y = buffer.readInt(0) * -779077347;
		node.width = buffer.readInt(0) * 1447114837;
		node.height = buffer.readInt(0) * 978027633;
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
		return node;
	}
}
