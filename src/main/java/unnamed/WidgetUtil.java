/*
 * Widget helpers: colouring a chat member by friends-list membership, laying out each entity of a
 * WorkQueue against a container, and ordering two Readers. compareItems treats the same reference
 * as equal and sorts null first. It then compares elements of matching kind over the shorter
 * length and breaks a tie by size.
 */
package unnamed;

public class WidgetUtil
{

	static final int SIZE_SHIFT = 7;

	public static final int FLAG_HIDDEN = 128;

	static final int ENTRY_LIMIT = 22;

	public static final int FLAG_LOCKED = 64;

	static
	{
		Math.sqrt(8192.0D);
	}

	public static void applyVisibility(ChatMemberNode node)
	{
		// pendingRank gets COLOR_ACTIVE when currentName is in the shared friends list, otherwise
		// COLOR_INACTIVE.
		node.pendingRank = TypeNode.sharedBrush.friends.containsEntry(node.currentName, 180195028) ? ColorTable.COLOR_ACTIVE : ColorTable.COLOR_INACTIVE;
	}

	WidgetUtil()
		throws Throwable
	{
		throw new Error();
	}

	public static void layoutChildren(WorkQueue queue, int containerX, int containerY, int width, int height, int flagA, int flagB, int flagC)
	{
		if(queue == null)
		{
			queue.configure(containerX, containerX);
		}
		for(int index = 0; index < queue.entries.size(); ++index)
		{
			Entity entity = (Entity)queue.entries.get(index);
			WorldView2 region = entity.getWorldView((byte)54);
			// left and top are the queue bounds measured from the entity's world view base. The
			// start corner adds the container origin, but the end corner adds width and height to
			// left and top alone. With bounds.left 100, baseX 64 and containerX 10, left is 36, x
			// derives from 46 and endX from width + 36.
			int left = 936901729 * queue.bounds.left - region.baseX * -1803587969;
			int top = 1470369101 * queue.bounds.top - region.baseY * 1957453421;
			entity.x = (containerX + left) * -1608586979;
			entity.y = 76919667 * (top + containerY);
			entity.endX = 597397919 * (width + left);
			entity.endY = (top + height) * 1825916225;
			entity.flagA = -1916523787 * flagA;
			entity.flagB = flagB * 2091899381;
			entity.flagC = 1353025925 * flagC;
			// flags is cleared, and setBounds then gets endX and endY read back from the fields
			// just set.
			entity.flags = 0;
			entity.setBounds(entity.endX * -1582085537, -1498264895 * entity.endY, 1734074381);
			entity.depth = -78389477 * queue.bounds.level;
		}
	}

	public static int compareItems(Reader a, Reader b, int mode)
	{
		try
		{
			// The same reference, including both null, gives 0; otherwise a null a sorts before
			// anything and a null b sorts after.
			if(a == b)
			{
				if(mode == 248298964)
				{
					throw new IllegalStateException();
				}
				else
				{
					return 0;
				}
			}
			if(a == null)
			{
				if(mode == 248298964)
				{
					throw new IllegalStateException();
				}
				else
				{
					return -1;
				}
			}
			if(null == b)
			{
				if(mode == 248298964)
				{
					throw new IllegalStateException();
				}
				else
				{
					return 1;
				}
			}
			else
			{
				int sizeA = Reader.sizeOf(a, 1771498025);
				int sizeB = Reader.sizeOf(b, 1771498025);
				// Only the shared prefix is compared element by element; a tie on the prefix is
				// settled by size below.
				int minSize = Math.min(sizeA, sizeB);
				compareDone: {
					// Each branch needs both kinds equal to its constant; a pair that matches no
					// branch reaches the RuntimeException below, which the catch wraps.
					if(Constants.KIND_INT == a.kind)
					{
						if(mode == 248298964)
						{
							throw new IllegalStateException();
						}
						if(b.kind == Constants.KIND_INT)
						{
							int[] intsA = Reader.toIntArray(a, 1192999187);
							int[] intsB = Reader.toIntArray(b, 1192999187);
							for(int idx = 0; idx < minSize; ++idx)
							{
								if(mode == 248298964)
								{
									throw new IllegalStateException();
								}
								if(intsA[idx] < intsB[idx])
								{
									if(mode == 248298964)
									{
										throw new IllegalStateException();
									}
									return -1;
								}
								if(intsA[idx] > intsB[idx])
								{
									if(mode == 248298964)
									{
										throw new IllegalStateException();
									}
									return 1;
								}
							}
							break compareDone;
						}
					}
					if(a.kind == Constants.KIND_LONG)
					{
						if(mode == 248298964)
						{
							throw new IllegalStateException();
						}
						else if(Constants.KIND_LONG == b.kind)
						{
							if(mode == 248298964)
							{
								throw new IllegalStateException();
							}
							else
							{
								long[] longsA = a.toLongArray(-107438030);
								long[] longsB = b.toLongArray(-1613422434);
								for(int idx = 0; idx < minSize; ++idx)
								{
									if(mode == 248298964)
									{
										throw new IllegalStateException();
									}
									if(longsA[idx] < longsB[idx])
									{
										if(mode == 248298964)
										{
											throw new IllegalStateException();
										}
										return -1;
									}
									if(longsA[idx] > longsB[idx])
									{
										if(mode == 248298964)
										{
											throw new IllegalStateException();
										}
										return 1;
									}
								}
								break compareDone;
							}
						}
					}
					if(Constants.KIND_STRING == a.kind)
					{
						if(mode == 248298964)
						{
							throw new IllegalStateException();
						}
						else if(b.kind == Constants.KIND_STRING)
						{
							if(mode == 248298964)
							{
								throw new IllegalStateException();
							}
							else
							{
								Object[] objsA = a.toObjectArray(-2028715623);
								Object[] objsB = b.toObjectArray(-1171075816);
								for(int idx = 0; idx < minSize; ++idx)
								{
									String strA = (String)objsA[idx];
									String strB = (String)objsB[idx];
									// compareTo's sign is reduced to -1 or 1; a null element
									// throws NullPointerException, which the catch wraps.
									int result = strA.compareTo(strB);
									if(result < 0)
									{
										if(mode == 248298964)
										{
											throw new IllegalStateException();
										}
										return -1;
									}
									if(result > 0)
									{
										if(mode == 248298964)
										{
											throw new IllegalStateException();
										}
										return 1;
									}
								}
								break compareDone;
							}
						}
					}
					throw new RuntimeException();
				}
				int diff;
				// [1, 2] against [1, 2, 5] ties on the prefix and gives -1 here, while [1, 3]
				// against [1, 2, 5] has already returned 1 in the loop.
				if(sizeA < sizeB)
				{
					if(mode == 248298964)
					{
						throw new IllegalStateException();
					}
					diff = -1;
				}
				else if(sizeA == sizeB)
				{
					if(mode == 248298964)
					{
						throw new IllegalStateException();
					}
					diff = 0;
				}
				else
				{
					diff = 1;
				}
				return diff;
			}
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "ox.af(" + ')');
		}
	}
}
