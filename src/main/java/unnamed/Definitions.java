package unnamed;

public class Definitions {
}
