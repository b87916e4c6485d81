package unnamed;

/** The table an OverlayDefinition belongs to. */
public class ConfigTable {
}
