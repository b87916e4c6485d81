package unnamed;

import net.runelite.api.SceneTilePaint;

/** A tile drawn flat in one colour (rgb); minimapRaster is the minimap image. */
public class TilePaint implements SceneTilePaint {

	static Sprite minimapRaster;

	public int rgb;
}
