package unnamed;

public class DefinitionLookup {
}
