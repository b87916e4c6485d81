/*
 * Marks a route target that matches exactly one tile: every match method compares x and y with the
 * stored target coordinates, read through their scaling constants, and ignores size and
 * collisionMap. matchesWithFlag applies the same test but throws IllegalStateException on a
 * matching coordinate when check is at most -1006641339.
 */
package unnamed;

public class TypeNode extends RouteTarget {
	static final int NODE_TYPE = 14;
	public static Archive sharedBuffer;
	static final int NODE_LIMIT = 1076101600;
	public static SocialManager sharedBrush;
	static CacheLoader3 nodeCache;

	@Override
	protected boolean matchesBase(int size, int x, int y, CollisionMap collisionMap)
	{
		return -906535551 * this.targetX == x && this.targetY * 1024531605 == y;
	}

	@Override
	protected boolean matchesAltTwo(int size, int x, int y, CollisionMap collisionMap)
	{
		return -906535551 * this.targetX == x && 1024531605 * this.targetY == y;
	}

	@Override
	protected boolean matchesAlt(int size, int x, int y, CollisionMap collisionMap)
	{
		return -906535551 * this.targetX == x && this.targetY * 1024531605 == y;
	}

	@Override
	protected boolean matchesOther(int size, int x, int y, CollisionMap collisionMap)
	{
		return -906535551 * this.targetX == x && 1024531605 * this.targetY == y;
	}

	@Override
	protected boolean matchesWithFlag(int size, int x, int y, CollisionMap collisionMap, int check)
	{
		try
		{
			if(-906535551 * this.targetX == x)
			{
				if(check <= -1006641339)
					throw new IllegalStateException();
				if(1024531605 * this.targetY == y)
				{
					if(check <= -1006641339)
						throw new IllegalStateException();
					return true;
				}
			}
			return false;
		}
		catch(RuntimeException ex)
		{
			throw ErrorWrapper.wrap(ex, "bn.af(" + ')');
		}
	}

	TypeNode() {}
}
