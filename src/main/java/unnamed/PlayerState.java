package unnamed;

import java.util.ArrayList;

/**
 * An actor's state in a world view: NPCs and the local player. Holds the fine position (128 units
 * a tile), the exact-movement path, sequences, model overrides, tint, overhead text, hitsplats and
 * health bars. Int fields are kept in the scaled form their callers read and write.
 */
public class PlayerState extends ActorEntity {

	static int overrideSerial;
	static int secondaryOverrideSerial;

	public int index;
	public int x;
	public int y;
	/**
	 * Stored scaled; getFootprint multiplies by 1966205439 before using it.
	 */
	public int size = -1192618497;
	public int orientation;
	public int plane;
	public int targetPlane;
	public int lastCycle;
	public int status;
	public boolean flagged;
	public boolean drawData;
	public EntityDef definition;
	public AnimationState2 animator = new AnimationState2();
	public int animationDelay;
	public int effectId;
	public int effectCycle;
	public int statusFlags;
	public String label;
	public int mode;

	public int idleSequence;
	public int turnLeftSequence;
	public int turnRightSequence;
	public int walkSequence;
	public int walkBackSequence;
	public int walkLeftSequence;
	public int walkRightSequence;
	public int runSequence;
	public int runBackSequence;
	public int runLeftSequence;
	public int runRightSequence;
	public int crawlSequence;
	public int crawlBackSequence;
	public int crawlLeftSequence;
	public int crawlRightSequence;

	public int moveStartX;
	public int moveStartY;
	public int moveEndX;
	public int moveEndY;
	public int moveStartCycle;
	public int moveEndCycle;
	public int moveDirection;
	public int pathIndex;
	public int animPathIndex;
	/**
	 * Room for ten path points; reset puts both indexes back to 0.
	 */
	public int[] pathX = new int[10];
	public int[] pathY = new int[10];

	public String overheadText;
	/** The cycles overheadText still shows for, read * 22620195 (the -1375866292 that ScriptOps sets is 100). */
	public int overheadTextCycle;
	public int tintStartCycle;
	public int tintEndCycle;
	public final Tint tint = new Tint();

	public AnimationFrame base;
	public AnimationFrame override;
	public AnimationFrame secondaryOverride;
	public int[] slotValues;
	public short[] slotShorts;
	public int markerId;
	public boolean markerFlag;

	/** Hitsplats, newest last: {type, amount, secondary type, secondary amount, cycle}. */
	final ArrayList hitsplats = new ArrayList();

	/** The four tint components shown between tintStartCycle and tintEndCycle. */
	public static final class Tint {
		public byte hue;
		public byte saturation;
		public byte lightness;
		public byte strength;

		public void set(byte hue, byte saturation, byte lightness, byte strength) {
			this.hue = hue;
			this.saturation = saturation;
			this.lightness = lightness;
			this.strength = strength;
		}
	}

	/** The animator reports its changes for this actor. */
	public PlayerState() {
		this.animator.actor = this;
	}

	public boolean isActive(int guard) {
		// An actor without a definition counts as inactive.
		return this.definition != null;
	}

	/** Width of the actor in fine units, for height sampling. */
	public int getFootprint(byte guard) {
		// The scaled size is turned back to tiles, then times 128 fine units a tile; e.g. 2 tiles
		// give 256.
		return this.size * 1966205439 * 128;
	}

	public int getAnimationId(byte guard) {
		return AnimationState2.getIdOf(this.animator, 0);
	}

	/** Drops the exact-movement path, so the actor stands at its current position. */
	public void reset(int guard) {
		this.pathIndex = 0;
		this.animPathIndex = 0;
		this.moveStartCycle = 0;
		this.moveEndCycle = 0;
	}

	/** Runs before the new definition is stored: marks the change. */
	public void onDefinitionChanged(EntityDef definition) {
		// Bit 16 of flags marks a definition change; effect changes set 8 and overhead text
		// changes set 4.
		this.flags |= 16;
	}

	public void onEffectChanged(int guard) {
		this.flags |= 8;
		// The cycle of the change is kept scaled, in the form effectCycle is read.
		this.effectCycle = client.cycle * -1422845267;
	}

	public void onOverheadTextChanged(int guard) {
		this.flags |= 4;
	}

	public void setLabel(String label, int guard) {
		this.label = label;
	}

	public void setMode(int mode, byte guard) {
		this.mode = mode;
	}

	public static void clearModelOverride(PlayerState state, int guard) {
		state.override = null;
	}

	public void setModelOverride(AnimationFrame frame, int guard) {
		this.override = frame;
	}

	public void setSecondaryOverride(AnimationFrame frame, byte guard) {
		this.secondaryOverride = frame;
	}

	public void clearSecondaryOverride(int guard) {
		this.secondaryOverride = null;
	}

	public void setSlotOverrides(int[] values, short[] shorts, byte guard) {
		this.slotValues = values;
		this.slotShorts = shorts;
	}

	public void clearSlotOverrides(int guard) {
		this.slotValues = null;
		this.slotShorts = null;
	}

	/** Keeps the four newest hitsplats. */
	public void addHitsplat(int type, int amount, int secondaryType, int secondaryAmount, int cycle, int delay, int guard) {
		// The delay is folded into the stored cycle, so the entry holds cycle + delay, not the two
		// apart.
		this.hitsplats.add(new int[] { type, amount, secondaryType, secondaryAmount, cycle + delay });
		// A fifth entry drops the oldest at index 0, so the list never holds more than four.
		if (this.hitsplats.size() > 4) {
			this.hitsplats.remove(0);
		}
	}

	public void addHealthBar(int barId, int cycle, int duration, int delay, int startValue, int endValue, int guard) {
		// One bar per id: a new bar with the same id replaces the old one.
		this.healthBars.put(barId, new int[] { cycle + delay, duration, startValue, endValue });
	}

	/** An NPC's model: the one its definition names; null without one or while it is not loaded. */
	@Override
	protected ModelData fetchModel(int mode) {
		// A model of -1 means the definition names none.
		if (this.definition == null || this.definition.model == -1) {
			return null;
		}
		return ModelStore.readModel(NpcDefinitions.modelsArchive, this.definition.model, null, null);
	}
}
