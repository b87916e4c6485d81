package unnamed;

/**
 * Where the animation being stepped plays: its plane and position, set between begin and end so
 * that frame effects (sounds) know where they happen.
 */
public class AnimationContext {

	int plane;

	int x;

	int y;

	boolean local;

	boolean active;

	void begin(int plane, int x, int y, boolean local, short guard) {
		this.plane = plane;
		this.x = x;
		this.y = y;
		this.local = local;
		this.active = true;
	}

	void end(short guard) {
		this.active = false;
	}
}
