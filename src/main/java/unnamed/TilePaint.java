package unnamed;

import net.runelite.api.SceneTilePaint;

/** A tile drawn flat in one colour (rgb). */
public class TilePaint implements SceneTilePaint {

	/**
	 * One colour for the whole tile; no per-corner colour is kept.
	 */
	public int rgb;
}
