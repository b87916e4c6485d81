package unnamed;

public class Visitor {
}
