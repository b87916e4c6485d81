package unnamed;

import net.runelite.api.GroundObject;

/** A flat object lying on a tile (floor decoration). */
public class GroundObjectImpl implements GroundObject {
}
