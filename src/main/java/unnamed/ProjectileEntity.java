package unnamed;

import net.runelite.api.Actor;

/**
 * A projectile made for the host: it flies from (x, y) on a level between two cycles, rising
 * from startHeight to endHeight along slope, from a source actor or index to a target index.
 */
public class ProjectileEntity extends LinkedNode implements net.runelite.api.Projectile {

	final int level;
	final int id;
	final int x;
	final int y;
	final int tileHeight;
	final int startCycle;
	final int endCycle;
	final int startHeight;
	final int endHeight;
	final int slope;
	final Actor source;
	final int sourceIndex;
	final int targetIndex;

	/**
	 * Every value is stored as passed, with no scaling, and none can change after construction.
	 */
	ProjectileEntity(int level, int id, int x, int y, int tileHeight, int startCycle, int endCycle, int startHeight, int endHeight, int slope,
			Actor source, int sourceIndex, int targetIndex) {
		this.level = level;
		this.id = id;
		this.x = x;
		this.y = y;
		this.tileHeight = tileHeight;
		this.startCycle = startCycle;
		this.endCycle = endCycle;
		this.startHeight = startHeight;
		this.endHeight = endHeight;
		this.slope = slope;
		this.source = source;
		this.sourceIndex = sourceIndex;
		this.targetIndex = targetIndex;
	}
}
