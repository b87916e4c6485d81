package unnamed;

public class ItemDefinition {
}
