package unnamed;

public abstract class RouteTarget {
}
