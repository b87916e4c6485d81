package unnamed;

public class ItemDefinitions {
}
