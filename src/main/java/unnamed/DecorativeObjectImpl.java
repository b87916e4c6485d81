package unnamed;

import net.runelite.api.DecorativeObject;

/** A decoration hung on a wall of a tile. */
public class DecorativeObjectImpl implements DecorativeObject {
}
