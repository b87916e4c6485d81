package unnamed;

/**
 * Where the animation being stepped plays: its world view and position, set between begin and
 * end so that frame effects (sounds) know where they happen.
 */
public class AnimationContext {

	WorldView2 view;

	int x;

	int y;

	boolean local;

	/**
	 * end clears only this flag; view and position keep their last values, so check active before
	 * using them.
	 */
	boolean active;

	void begin(WorldView2 view, int x, int y, boolean local, short guard) {
		this.view = view;
		this.x = x;
		this.y = y;
		this.local = local;
		this.active = true;
	}

	void end(short guard) {
		this.active = false;
	}
}
