package unnamed;

public class PathCosts {
}
