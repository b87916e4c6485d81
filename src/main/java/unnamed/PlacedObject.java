package unnamed;

import net.runelite.api.GameObject;

/**
 * An object placed over a rectangle of tiles, inclusive. The bounds are kept scaled: startX read
 * as startX * -1193957357, endX * -158811479, startY * 1581408207, endY * -499861321.
 */
public class PlacedObject implements GameObject {

	public int plane;
	public int startX;
	public int startY;
	public int endX;
	public int endY;
	public int height;
	public int orientation;
	public long tag;
	public Object renderable;

	PlacedObject(int plane, int startX, int startY, int endX, int endY, Object renderable, long tag) {
		// plane is stored as given; only the four bounds are multiplied.
		this.plane = plane;
		// Each bound is stored times its own factor, and readers multiply back by the factor in
		// the class comment.
		this.startX = startX * -1872731621;
		this.startY = startY * -1537063121;
		this.endX = endX * -607876711;
		this.endY = endY * -74996473;
		this.renderable = renderable;
		this.tag = tag;
	}
}
