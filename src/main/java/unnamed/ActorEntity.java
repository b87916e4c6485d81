package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import net.runelite.api.Actor;

/**
 * Base of everything that acts in a world view, drawn from the model its subclass fetches. flags collects change marks while events are
 * deferred (bit 2: animation changed). The static helpers act on an actor's spot graphics, health
 * bars and draw height.
 */
public class ActorEntity extends ModelRenderable implements Actor {

	/** While true, changes are marked in flags instead of being posted at once. */
	public static boolean deferred;

	public int flags;

	/** Spot graphics by slot: {graphic id, height, start cycle}. */
	final Map graphics = new TreeMap();

	/** Health bars by bar id: {start cycle (its delay included), duration, start value, end value}. */
	final Map healthBars = new TreeMap();

	/** Extra height above the ground, raised by the highest active spot graphic. */
	public static int getZOffset(PlayerState state, int guard) {
		int offset = 0;
		// The same product of client.cycle that addGraphic stores, so start cycles compare
		// directly with it.
		int cycle = client.cycle * -1422845267;
		for (Iterator iterator = state.graphics.values().iterator(); iterator.hasNext();) {
			int[] graphic = (int[]) iterator.next();
			// Graphics whose delay has not run out yet add no height, and the result is never
			// below 0.
			if (graphic[0] != -1 && graphic[2] <= cycle && graphic[1] > offset) {
				offset = graphic[1];
			}
		}
		return offset;
	}

	/** Shows a spot graphic in a slot after delay cycles; id -1 clears the slot. */
	public static void addGraphic(PlayerState state, int slot, int graphicId, int height, int delay, int guard) {
		if (graphicId == -1) {
			// Removing an absent slot does nothing.
			state.graphics.remove(slot);
			return;
		}
		// The start cycle is now plus delay; a graphic already in the slot is replaced.
		state.graphics.put(slot, new int[] { graphicId, height, client.cycle * -1422845267 + delay });
	}

	public static void removeHealthBar(PlayerState state, int barId, int guard) {
		state.healthBars.remove(barId);
	}
}
