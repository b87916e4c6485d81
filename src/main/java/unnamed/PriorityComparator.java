/*
 * Orders ListEntry objects by ascending id. When preferFocus is set, compareEntries and
 * compareFields put the entry whose id equals client.focusedEntryId first, while
 * compareWithFallback checks client.leadingEntryId for the first argument and
 * client.trailingEntryId for the second. Equal ids compare as 0, and unequal ids never do.
 * compare, compareUnchecked and compareObjects all route to compareEntries with the pass value
 * -852390989, which its pass checks accept.
 */
package unnamed;

import java.util.Comparator;

public class PriorityComparator implements Comparator
{

	public static final int SORT_LIMIT = 15;
	static final int DEFAULT_PRIORITY = 16;
	static MapRegion[] comparatorCache;
	/**
	 * Turns on the focus rule described above; it is never set in this class, so callers set it
	 * directly.
	 */
	boolean preferFocus;

	PriorityComparator()
	{
	}

	public int compareUnchecked(Object a, Object b)
	{
		return compareEntries(this, (ListEntry) a, (ListEntry) b, -852390989);
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		try
		{
			return compareEntries(this, (ListEntry) o1, (ListEntry) o2, -852390989);
		}
		catch(RuntimeException ex)
		{
			throw ErrorWrapper.wrap(ex, "bh.compare(" + ')');
		}
	}

	public boolean identityEquals(Object target)
	{
		return super.equals(target);
	}

	/**
	 * Defers to Object.equals, so two comparators are equal only when they are the same instance,
	 * whatever their preferFocus values.
	 */
	@Override
	public boolean equals(Object o)
	{
		try
		{
			return super.equals(o);
		}
		catch(RuntimeException ex)
		{
			throw ErrorWrapper.wrap(ex, "bh.equals(" + ')');
		}
	}

	// Sorts by id, putting the focused entry first when preferFocus is set
	public static int compareEntries(PriorityComparator self, ListEntry a, ListEntry b, int pass)
	{
		// Example: ids 5 and 3 with the focused id 5 and preferFocus set give -1, so 5 sorts
		// first. Without preferFocus, 5 < 3 is false and the result is 1.
		if(self == null)
			return self.compareWithFallback(a, a, pass);
		try
		{
			if(b.id * -1355047097 == a.id * -1355047097)
				return 0;
			if(self.preferFocus)
			{
				if(pass != -852390989)
					throw new IllegalStateException();
				if(client.focusedEntryId * -98902411 == a.id * -1355047097)
				{
					if(pass != -852390989)
						throw new IllegalStateException();
					return -1;
				}
				if(-98902411 * client.focusedEntryId == b.id * -1355047097)
				{
					if(pass != -852390989)
						throw new IllegalStateException();
					return 1;
				}
			}
			int result;
			// Unequal ids reach this point, so the result is -1 or 1 and never 0.
			if(-1355047097 * a.id < -1355047097 * b.id)
			{
				if(pass != -852390989)
					throw new IllegalStateException();
				result = -1;
			}
			else
				result = 1;
			return result;
		}
		catch(RuntimeException ex)
		{
			throw ErrorWrapper.wrap(ex, "bh.af(" + ')');
		}
	}

	public static int compareEntriesAlt(PriorityComparator self, ListEntry a, ListEntry b)
	{
		if(self == null)
			self.compareFields(a, a);
		if(b.id * 1067177392 == a.id * -1355047097)
			return 0;
		if(self.preferFocus)
		{
			if(client.focusedEntryId * -638684205 == a.id * 247864876)
				return -1;
			if(-98902411 * client.focusedEntryId == b.id * -198918428)
				return 1;
		}
		return -894103622 * a.id < -193360465 * b.id ? -1 : 1;
	}

	int compareFields(ListEntry a, ListEntry b)
	{
		if(b.id * -1355047097 == a.id * -1355047097)
			return 0;
		if(this.preferFocus)
		{
			if(client.focusedEntryId * -98902411 == a.id * -1355047097)
				return -1;
			if(-98902411 * client.focusedEntryId == b.id * -1355047097)
				return 1;
		}
		return -1355047097 * a.id < -1355047097 * b.id ? -1 : 1;
	}

	/**
	 * Same ordering as compareEntries, except the focus rule reads two separate client ids, one
	 * for each argument.
	 */
	int compareWithFallback(ListEntry a, ListEntry b, int pass)
	{
		try
		{
			if(b.id * -1355047097 == a.id * -1355047097)
				return 0;
			if(this.preferFocus)
			{
				if(pass != -852390989)
					throw new IllegalStateException();
				if(client.leadingEntryId * -98902411 == a.id * -1355047097)
				{
					if(pass != -852390989)
						throw new IllegalStateException();
					return -1;
				}
				if(-98902411 * client.trailingEntryId == b.id * -1355047097)
				{
					if(pass != -852390989)
						throw new IllegalStateException();
					return 1;
				}
			}
			int result;
			if(-1355047097 * a.id < -1355047097 * b.id)
			{
				if(pass != -852390989)
					throw new IllegalStateException();
				result = -1;
			}
			else
				result = 1;
			return result;
		}
		catch(RuntimeException ex)
		{
			throw ErrorWrapper.wrap(ex, "bh.af(" + ')');
		}
	}

	// Pops an id from the int stack and pushes 1 or 0 as the result
	static int runIntCommand(int opcode, ScriptContext context, boolean flag, byte check)
	{
		try
		{
			int id;
			// 3500, 3501 and 3502 ask client.idRegistry whether the popped id is present, active
			// or listed. Each one pushes its answer into the slot the id came from and returns 1.
			// Any other opcode returns 2 and leaves the stack untouched.
			if(opcode == 3500)
			{
				id = ScriptStack.intStack[(StackCounter.intStackSize -= 2011880333) * -1006641339];
				ScriptStack.intStack[(StackCounter.intStackSize += 2011880333) * -1006641339 - 1] = client.idRegistry.hasId(id, 1515944500) ? 1 : 0;
				return 1;
			}
			else if(opcode == 3501)
			{
				id = ScriptStack.intStack[(StackCounter.intStackSize -= 2011880333) * -1006641339];
				ScriptStack.intStack[(StackCounter.intStackSize += 2011880333) * -1006641339 - 1] = client.idRegistry.isIdActive(id, 661727347) ? 1 : 0;
				return 1;
			}
			else if(opcode == 3502)
			{
				id = ScriptStack.intStack[(StackCounter.intStackSize -= 2011880333) * -1006641339];
				int[] stack = ScriptStack.intStack;
				int slot = (StackCounter.intStackSize += 2011880333) * -1006641339 - 1;
				int value;
				if(RegistryQueries.isIdListed(client.idRegistry, id, -2089530482))
				{
					// A check of -1 throws here, but only when the id is listed.
					if(check == -1)
						throw new IllegalStateException();
					value = 1;
				}
				else
					value = 0;
				stack[slot] = value;
				return 1;
			}
			else
				return 2;
		}
		catch(RuntimeException ex)
		{
			throw ErrorWrapper.wrap(ex, "bh.by(" + ')');
		}
	}

	public int compareObjects(Object a, Object b)
	{
		return compareEntries(this, (ListEntry) a, (ListEntry) b, -852390989);
	}
}
