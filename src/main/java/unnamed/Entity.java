package unnamed;

import net.runelite.api.Player;

/**
 * A player as seen by one world view. The view's player table holds it under the player's index;
 * its owner slot (a WorkQueue) carries the shared state. fineX and fineY are the position in fine
 * units (128 a tile) inside the view, read as fineX * 303437413 and fineY * -1160761169; plane is
 * read as plane * -71765503, and targetPlane, the plane it goes to on the next map load, is plain.
 */
public class Entity extends ActorEntity implements Player {

	public int playerIndex;
	public int ownerIndex;
	public int fineX;
	public int fineY;
	public int x;
	public int y;
	public int endX;
	public int endY;
	public int flagA;
	public int flagB;
	public int flagC;
	public int depth;
	public int plane;
	public int targetPlane;
	/** Whether this player is on the friends list: UNSET or PENDING until resolved. */
	public ColorTable state = ColorTable.PENDING;
	public NameKey nameKey;
	public MoveSpeed moveSpeed = MoveSpeed.DEFAULT;
	/**
	 * The player's sequence, played as an NPC's (WorldUpdates.cycle), and the cycles before it
	 * starts; its changes are reported for this player.
	 */
	public final AnimationState2 animator = new AnimationState2();
	public int animationDelay;
	final WorkQueue owner;
	final WorldView2 view;

	Entity(WorkQueue owner, int index, WorldView2 view) {
		this.owner = owner;
		this.view = view;
		// Both index fields hold the same scaled value of index, while key keeps it plain.
		this.playerIndex = index * 661043719;
		this.ownerIndex = index * 661043719;
		this.key = index;
		this.animator.actor = this;
	}

	public WorldView2 getWorldView(byte guard) {
		return this.view;
	}

	/** Moves the fine position to the centre of the owner's tile, relative to the view's base, and takes its plane. */
	public void refresh() {
		TextList position = this.owner.position;
		int tileX = position.x * 1526442279 - this.view.baseX * -1803587969;
		int tileY = position.y * 1470369101 - this.view.baseY * 1957453421;
		// Centre of the tile in fine units: tile 3 gives 3 * 128 + 64 = 448.
		this.fineX = (tileX * 128 + 64) * 1432857453;
		this.fineY = (tileY * 128 + 64) * 1638475343;
		this.targetPlane = position.plane * -1110557383;
		// plane is set from targetPlane, so the two agree after every refresh.
		this.plane = this.targetPlane * -2129981951;
		// A null owner name keeps the last known key.
		if (this.owner.name != null) {
			this.nameKey = this.owner.name;
		}
	}

	/** Resolves the friend state from the name registry. */
	public static void refresh(Entity entity, int guard) {
		// Without a name key, the state resolves to NO.
		entity.state = entity.nameKey != null && TypeNode.sharedBrush.friends.containsEntry(entity.nameKey, -309807041) ? ColorTable.TERMINAL : ColorTable.NO;
	}

	/** Places the entity at a fine position. */
	public void setBounds(int fineX, int fineY, int guard) {
		this.fineX = fineX * 1432857453;
		this.fineY = fineY * 1638475343;
	}

	/**
	 * The player's model: the models its appearance names (each look id is a model id), as one;
	 * null while a look's model is not loaded.
	 */
	@Override
	protected ModelData fetchModel(int mode) {
		int[] looks = this.owner.appearance;
		java.util.ArrayList parts = new java.util.ArrayList();
		for (int look : looks) {
			// -1 marks an empty appearance slot.
			if (look != -1) {
				ModelData part = ModelStore.readModel(IdentityKits.modelsArchive, look, null, null);
				if (part == null) {
					// One unloaded part makes the whole model null, so a partial model is never
					// built.
					return null;
				}
				parts.add(part);
			}
		}
		// An appearance with no looks also gives null.
		return parts.isEmpty() ? null : new ModelData((ModelData[]) parts.toArray(new ModelData[0]));
	}

	/** Leaving the list also leaves the view's player table. */
	@Override
	public void onRemove() {
		this.detach3();
	}
}
