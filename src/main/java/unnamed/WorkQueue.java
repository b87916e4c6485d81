package unnamed;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * One of the 2048 player slots that PlayerUpdater fills. The slot holds the player's exact
 * position (a TextList), its coarse location (plane << 28 | region x << 14 | region y, read as
 * packedLocation * 1784853113), the skip flags of the sync passes, and everything the extended
 * blocks carry. Every world view that sees the player holds an Entity attached here.
 */
public class WorkQueue {

	/** The slot's place relative to its views: left and top in tiles, level the plane. */
	static final class Bounds {
		/**
		 * left and top are kept scaled; level holds the plain plane.
		 */
		int left;
		int top;
		int level;
	}

	final int index;
	final TextList position = new TextList(0);
	final Bounds bounds = new Bounds();
	int packedLocation;
	int skipFlags;
	MoveSpeed moveSpeed = MoveSpeed.DEFAULT;
	boolean active;
	final ArrayList entities = new ArrayList();
	/** The same list as entities, under the name the layout code reads. */
	final ArrayList entries = this.entities;
	BitReader source;

	NameKey name;
	int bodyType;
	int[] appearance = new int[0];
	int[] colors = new int[0];
	int animationId = -1;
	int animationDelay;
	int graphicId = -1;
	int graphicHeight;
	int chatEffects;
	ChatType chatType;
	boolean autoChat;
	String chatText;
	byte[] chatExtra;
	String overheadText;
	/** The cycles overheadText shows for, kept as PlayerState.overheadTextCycle is. */
	int overheadTextCycle;
	int interactingIndex = -1;
	final String[] actions = new String[3];
	final int[] forcedMovement = new int[6];
	final int[] exactMovement = new int[7];
	final Map spotAnimations = new TreeMap();
	final Map healthBars = new TreeMap();
	final ArrayList hits = new ArrayList();

	public WorkQueue(int index) {
		this.index = index;
	}

	public boolean isActive(int guard) {
		return this.active;
	}

	/** Empties the slot: inactive, no entities, nothing pending. */
	public void reset(byte guard) {
		this.active = false;
		this.skipFlags = 0;
		this.packedLocation = 0;
		this.position.setPacked(0, 0);
		this.moveSpeed = MoveSpeed.DEFAULT;
		// Entities are dropped before onRemoved clears the rest, so nothing stays attached.
		this.entities.clear();
		this.onRemoved(guard);
	}

	public void markRemoved(int guard) {
		// Leaves the entities and the carried data in place; only reset clears them.
		this.active = false;
	}

	public void markDetached(int guard) {
		this.active = false;
	}

	/** Drops what the player carried once every view has let go of it. */
	public void onRemoved(byte guard) {
		this.name = null;
		this.animationId = -1;
		this.graphicId = -1;
		this.chatText = null;
		this.overheadText = null;
		this.interactingIndex = -1;
		this.spotAnimations.clear();
		this.healthBars.clear();
		this.hits.clear();
	}

	public void setLocation(int packed, int guard) {
		this.packedLocation = packed * 671160265;
	}

	public void setPlane(int plane, int guard) {
		this.position.plane = plane * 943169801;
		// position.plane is stored in its scaled form, while bounds.level keeps the plain value.
		this.bounds.level = plane;
	}

	public int getPlane(int guard) {
		return this.position.plane * -1110557383;
	}

	/** Used by the layout code as an origin for the slot's bounds. */
	public void configure(int left, int top) {
		this.bounds.left = left * 1088923553;
		this.bounds.top = top * 1832514437;
	}

	/** Places an inactive player at (x, y) on its coarse plane and makes it active. */
	public static void teleport(WorkQueue slot, int x, int y, int guard) {
		// The plane comes from the coarse location; only x and y come from the caller.
		int plane = TextList.planeOf(slot.packedLocation * 1784853113, guard);
		slot.position.setPacked(TextList.pack(plane, x, y, guard), guard);
		slot.bounds.left = x * 1088923553;
		slot.bounds.top = y * 1832514437;
		slot.bounds.level = plane;
		// The slot becomes active only after its position and bounds are set.
		slot.active = true;
	}

	public Entity createEntity(int index, WorldView2 view, int guard) {
		return new Entity(this, index, view);
	}

	public static void attach(WorkQueue slot, Entity entity, byte guard) {
		// The contains check keeps an entity from being listed twice.
		if (!slot.entities.contains(entity)) {
			slot.entities.add(entity);
		}
		slot.active = true;
		entity.refresh();
	}

	public static void detach(WorkQueue slot, Entity entity, byte guard) {
		// Removing the last entity leaves the slot active.
		slot.entities.remove(entity);
	}

	/** Applies this frame's move: every entity follows the slot's position at the given speed. */
	public void applyMoveSpeed(MoveSpeed speed, int guard) {
		this.bounds.left = this.position.x * 1526442279 * 1088923553;
		this.bounds.top = this.position.y;
		this.bounds.level = this.position.plane * -1110557383;
		for (int i = 0; i < this.entities.size(); i++) {
			Entity entity = (Entity) this.entities.get(i);
			// A null speed falls back to DEFAULT.
			entity.moveSpeed = speed == null ? MoveSpeed.DEFAULT : speed;
			entity.refresh();
		}
	}

	public void setAnimation(int id, int delay, int guard) {
		this.animationId = id;
		this.animationDelay = delay;
		for (int i = 0; i < this.entities.size(); i++) {
			Entity entity = (Entity) this.entities.get(i);
			// Every attached entity restarts the animation and drops its current frames.
			entity.animator.applyAnimation(id, 0);
			entity.animator.clearFrames(0);
			entity.animationDelay = delay;
		}
	}

	/** The line also shows over the player's head and in the message box, as type 2 under the player's name. */
	public void setChat(int effects, ChatType type, boolean autoChat, String text, byte[] extra, short guard) {
		this.chatEffects = effects;
		this.chatType = type;
		this.autoChat = autoChat;
		this.chatText = text;
		this.chatExtra = extra;
		// Sets the overhead text first, which also restarts its display time.
		this.setOverheadText(text, guard);
		// A player with no name yet is sent as an empty string.
		VarStore.sendStrEvent(2, this.name == null ? "" : this.name.toString(), text, guard);
	}

	public void setGraphic(int graphic, int guard) {
		// The id is in the low 16 bits and the height in the high 16: 0x00320064 gives id 100 and
		// height 50. A graphic of -1 clears both.
		this.graphicId = graphic == -1 ? -1 : graphic & 0xffff;
		this.graphicHeight = graphic == -1 ? 0 : graphic >> 16;
	}

	public void setForcedMovement(int startCycle, int endCycle, int startX, int startY, int endX, int endY, int guard) {
		// The cycles come first here but last in exactMovement, so callers must mind the order.
		this.forcedMovement[0] = startCycle;
		this.forcedMovement[1] = endCycle;
		this.forcedMovement[2] = startX;
		this.forcedMovement[3] = startY;
		this.forcedMovement[4] = endX;
		this.forcedMovement[5] = endY;
	}

	public void setExactMovement(int startX, int startY, int endX, int endY, int startCycle, int endCycle, int direction, int guard) {
		this.exactMovement[0] = startX;
		this.exactMovement[1] = startY;
		this.exactMovement[2] = endX;
		this.exactMovement[3] = endY;
		this.exactMovement[4] = startCycle;
		this.exactMovement[5] = endCycle;
		this.exactMovement[6] = direction;
	}

	/**
	 * Reads an appearance block: the body type, a count and that many look ids (unsigned shorts,
	 * 65535 for none), a count and that many colour bytes, then the name.
	 */
	public void decodeAppearance(Buffer2 buffer, int guard) {
		// Reads must stay in this order, and each count is a single unsigned byte, so 0 to 255.
		this.bodyType = buffer.readUnsignedByte((byte) 0);
		this.appearance = new int[buffer.readUnsignedByte((byte) 0)];
		for (int i = 0; i < this.appearance.length; i++) {
			int id = buffer.readUnsignedShort(0);
			this.appearance[i] = id == 65535 ? -1 : id;
		}
		this.colors = new int[buffer.readUnsignedByte((byte) 0)];
		for (int i = 0; i < this.colors.length; i++) {
			this.colors[i] = buffer.readUnsignedByte((byte) 0);
		}
		this.name = new NameKey(buffer.readString((byte) 0));
		// Every attached entity shares the new name object.
		for (int i = 0; i < this.entities.size(); i++) {
			((Entity) this.entities.get(i)).nameKey = this.name;
		}
	}

	public void addSpotAnimation(int slot, int id, int height, int delay, int guard) {
		// 65535 removes the slot's animation instead of adding one.
		if (id == 65535) {
			this.spotAnimations.remove(slot);
		} else {
			// The third entry is the cycle it starts at: the current cycle plus delay.
			this.spotAnimations.put(slot, new int[] { id, height, client.cycle * -1422845267 + delay });
		}
	}

	public void setActions(String[] actions, byte guard) {
		// Copies exactly three entries. A shorter array throws IndexOutOfBoundsException, and
		// extra entries are ignored.
		System.arraycopy(actions, 0, this.actions, 0, this.actions.length);
	}

	/** Keeps the four newest hits. */
	public void addHit(int type, int damage, int secondaryType, int secondaryDamage, int delay, byte guard) {
		this.hits.add(new int[] { type, damage, secondaryType, secondaryDamage, client.cycle * -1422845267 + delay });
		// When a fifth hit arrives, the oldest one at index 0 is dropped.
		if (this.hits.size() > 4) {
			this.hits.remove(0);
		}
	}

	public void updateHealthBar(int barId, int duration, int delay, int startValue, int endValue, int guard) {
		// A new bar with the same barId replaces the earlier one. The first entry is the start
		// cycle.
		this.healthBars.put(barId, new int[] { client.cycle * -1422845267 + delay, duration, startValue, endValue });
	}

	public void removeHealthBar(int barId, byte guard) {
		this.healthBars.remove(barId);
	}

	public void setOverheadText(String text, int guard) {
		this.overheadText = text;
		// Restarts the display time from its starting value on every new text.
		this.overheadTextCycle = -1375866292;
	}

	/** 65535 clears the target. */
	public static void setInteracting(WorkQueue slot, int target, int guard) {
		// Any other value is stored as the target index unchanged.
		slot.interactingIndex = target == 65535 ? -1 : target;
	}
}
