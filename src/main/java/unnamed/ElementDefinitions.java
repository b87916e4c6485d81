package unnamed;

public class ElementDefinitions {
}
