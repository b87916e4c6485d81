package unnamed;

/**
 * Where a route search should end. The target tile is kept scaled (targetX read as
 * targetX * -906535551, targetY as targetY * 1024531605); each test says whether a walker of a
 * size standing at (x, y) has arrived, given the collision map.
 */
public abstract class RouteTarget {

	/**
	 * Both stored encoded; multiply by the class's factors before comparing with a walker's x and
	 * y.
	 */
	int targetX;
	int targetY;

	protected abstract boolean matchesBase(int size, int x, int y, CollisionMap collisionMap);

	protected abstract boolean matchesAlt(int size, int x, int y, CollisionMap collisionMap);

	protected abstract boolean matchesAltTwo(int size, int x, int y, CollisionMap collisionMap);

	protected abstract boolean matchesOther(int size, int x, int y, CollisionMap collisionMap);

	protected abstract boolean matchesWithFlag(int size, int x, int y, CollisionMap collisionMap, int check);
}
