/*
 * Measures time spans on one object using NameUtil.currentTime and writes them out as a record of
 * seven shorts. A span opens when a timestamp is stored in lastUpdate or deadline. advanceTimer or
 * advanceElapsed close the lastUpdate span into elapsed. tickDeadline or resetTimer close the
 * deadline span into startTime, bump tickCount and set dirty. Each close puts its timestamp back
 * to the value the constructor gives it, and fields are written through one multiplier and read
 * through another.
 */
package unnamed;

public class IdleTimer
{

	/**
	 * Span from the deadline stamp to the last tickDeadline or resetTimer call; written second in
	 * each record.
	 */
	long startTime;

	/**
	 * Counts tickDeadline and resetTimer calls; written sixth.
	 */
	int tickCount;

	/**
	 * Time of the last setDeadline or setDeadlineValue call, kept until a tick closes the span.
	 */
	long deadline;

	/**
	 * Time of the last stamp, kept until advanceTimer or advanceElapsed closes the span.
	 */
	long lastUpdate;

	/**
	 * Span from the lastUpdate stamp to the last advance; written first.
	 */
	long elapsed;

	/**
	 * Set to the current time itself by stampCreation, not to a span; written third.
	 */
	long accumulated;

	/**
	 * The amount passed to setDeadline or setDeadlineValue; written fourth.
	 */
	int xValue;

	int flagBits;

	/**
	 * Set by each tick, and cleared together with flagBits by clearDirty and clearFlags.
	 */
	public boolean dirty = false;

	int extraValue;

	public void setLastUpdate(byte b)
	{
		try
		{
			// setLastUpdate, resetLastUpdate, stampLastUpdate, stampLastUpdateAlt and the non-null
			// branch of stampTimer all make this same store.
			this.lastUpdate = NameUtil.currentTime(-1682751225) * 2767566149330644863L;
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "pa.af(" + ')');
		}
	}

	/**
	 * Adds nothing while the menu is open or when SocialManager rejects the effect and type. An
	 * index that is negative or past entryStores is dropped silently.
	 */
	static final void addSceneOption(int i, String option, String target, int type, int argument, int param4, int amount, int scale, int effect, int padding)
	{
		try
		{
			if(client.menuOpen)
			{
				if(padding == -1741000023)
				{
					return;
				}
				return;
			}
			// With padding -1741000023, a rejected access or any non-negative index throws
			// IllegalStateException instead of returning or adding; an open menu still just
			// returns.
			if(!SocialManager.checkAccess(effect, type, 1522979898))
			{
				if(padding == -1741000023)
				{
					throw new IllegalStateException();
				}
				else
				{
					return;
				}
			}
			if(i >= 0)
			{
				if(padding == -1741000023)
				{
					throw new IllegalStateException();
				}
				else if(i < client.menuState.entryStores.length)
				{
					if(null == client.menuState.entryStores[i])
					{
						if(padding == -1741000023)
						{
							throw new IllegalStateException();
						}
						// Slots are filled lazily: an empty slot gets a new MenuEntryStore before
						// its first entry.
						client.menuState.entryStores[i] = new MenuEntryStore(false);
					}
					client.menuState.entryStores[i].addEntry(option, target, type, argument, param4, amount, scale, false, effect, (byte)0);
					return;
				}
				if(padding == -1741000023)
				{
					throw new IllegalStateException();
				}
			}
			return;
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "pa.mp(" + ')');
		}
	}

	public void advanceElapsed(byte b)
	{
		try
		{
			if(-8444671973689126785L * this.lastUpdate != -1L)
			{
				// elapsed becomes now minus the stamp, then lastUpdate goes back to its
				// constructor value; advanceTimer uses the same logic.
				this.elapsed = 2487207847207710953L * (NameUtil.currentTime(-1682751225) - -8444671973689126785L * this.lastUpdate);
				this.lastUpdate = -2767566149330644863L;
			}
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "pa.aw(" + ')');
		}
	}

	public void setDeadline(int amount, int b)
	{
		try
		{
			// Opens a deadline span and records amount; setDeadlineValue does the same without the
			// exception wrapper.
			this.deadline = -2550443249181746949L * NameUtil.currentTime(-1682751225);
			this.xValue = 1684481875 * amount;
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "pa.at(" + ')');
		}
	}

	public void resetLastUpdate()
	{
		this.lastUpdate = NameUtil.currentTime(-1682751225) * 2767566149330644863L;
	}

	public void flushState(int delta)
	{
		try
		{
			// delta is not used; this only delegates to resetTimer, as resetTimerNow and
			// resetTimerFlag also do.
			resetTimer(this, (byte)-1);
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "pa.aq(" + ')');
		}
	}

	public static void drawSprite(CollisionMap map, int x, int y, int width, int height, boolean walkable)
	{
		if(map == null)
		{
			map.markBlockedTile(x, x);
		}
		else
		{
			// Marks the width by height rectangle at (x, y) through addRectFlags, passing walkable
			// on.
			map.addRectFlags(x, y, width, height, 0, walkable, (byte)11);
		}
	}

	public void clearDirty(int guard)
	{
		try
		{
			this.dirty = false;
			this.flagBits = 0;
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "pa.ap(" + ')');
		}
	}

	public void stampLastUpdate()
	{
		this.lastUpdate = NameUtil.currentTime(-1682751225) * 2767566149330644863L;
	}

	public void tickDeadline()
	{
		if(-1L != 5152616498439631411L * this.deadline)
		{
			// startTime becomes now minus the deadline stamp, and deadline goes back to its
			// constructor value. tickCount and dirty change on every call, whether or not a span
			// was open.
			this.startTime = -675440816958706337L * (NameUtil.currentTime(-1682751225) - 5152616498439631411L * this.deadline);
			this.deadline = 2550443249181746949L;
		}
		this.tickCount += 1782723457;
		this.dirty = true;
	}

	public void setDeadlineValue(int amount)
	{
		this.deadline = -2550443249181746949L * NameUtil.currentTime(-1682751225);
		this.xValue = 1684481875 * amount;
	}

	public static void resetTimer(IdleTimer timer, byte b)
	{
		if(timer == null)
		{
			timer.stampCreation(b);
		}
		else
		{
			try
			{
				// Same body as tickDeadline and tickDeadlineAlt, applied to timer.
				if(-1L != 5152616498439631411L * timer.deadline)
				{
					timer.startTime = -675440816958706337L * (NameUtil.currentTime(-1682751225) - 5152616498439631411L * timer.deadline);
					timer.deadline = 2550443249181746949L;
				}
				timer.tickCount += 1782723457;
				timer.dirty = true;
			}
			catch(RuntimeException e)
			{
				throw ExceptionWrapper.wrap(e, "pa.ac(" + ')');
			}
		}
	}

	public void stampLastUpdateAlt()
	{
		this.lastUpdate = NameUtil.currentTime(-1682751225) * 2767566149330644863L;
	}

	public static void writeTimerState(IdleTimer timer, Buffer2 buf)
	{
		// Each span is read, divided by 10 (truncating toward zero) and clamped to 0..65535 so it
		// fits an unsigned short. A reading of 1234567 becomes 123456 and is written as 65535; a
		// reading of -50 becomes -5 and is written as 0.
		long step = timer.elapsed * -3256971789739317415L / 10L;
		if(step < 0L)
		{
			step = 0L;
		}
		else if(step > 65535L)
		{
			step = 65535L;
		}
		buf.writeShort((int)step, 523998131);
		step = timer.startTime * 6715840556874542751L / 10L;
		if(step < 0L)
		{
			step = 0L;
		}
		else if(step > 65535L)
		{
			step = 65535L;
		}
		buf.writeShort((int)step, -205050730);
		step = 5837439338484093793L * timer.accumulated / 10L;
		if(step < 0L)
		{
			step = 0L;
		}
		else if(step > 65535L)
		{
			step = 65535L;
		}
		buf.writeShort((int)step, 1889301533);
		// The last four values go out without clamping, in the order xValue, flagBits, tickCount,
		// extraValue.
		buf.writeShort(timer.xValue * -1357269797, 949069885);
		buf.writeShort(1988686483 * timer.flagBits, 1633688372);
		buf.writeShort(792333441 * timer.tickCount, -737337110);
		buf.writeShort(timer.extraValue * -1632527543, 180044825);
	}

	public void advanceTimer()
	{
		if(-8444671973689126785L * this.lastUpdate != -1L)
		{
			this.elapsed = 2487207847207710953L * (NameUtil.currentTime(-1682751225) - -8444671973689126785L * this.lastUpdate);
			this.lastUpdate = -2767566149330644863L;
		}
	}

	/**
	 * Both timestamps start at the values the close steps restore, and every span and counter
	 * starts at zero.
	 */
	public IdleTimer()
	{
		this.lastUpdate = -2767566149330644863L;
		this.deadline = 2550443249181746949L;
		this.startTime = 0L;
		this.elapsed = 0L;
		this.accumulated = 0L;
		this.xValue = 0;
		this.flagBits = 0;
		this.tickCount = 0;
		this.extraValue = 0;
	}

	public void tickDeadlineAlt()
	{
		if(-1L != 5152616498439631411L * this.deadline)
		{
			this.startTime = -675440816958706337L * (NameUtil.currentTime(-1682751225) - 5152616498439631411L * this.deadline);
			this.deadline = 2550443249181746949L;
		}
		this.tickCount += 1782723457;
		this.dirty = true;
	}

	public void clearFlags()
	{
		this.dirty = false;
		this.flagBits = 0;
	}

	public void resetTimerNow()
	{
		resetTimer(this, (byte)-1);
	}

	public void writeTimerGuarded(Buffer2 buf, int guard)
	{
		try
		{
			// Writes the same record as writeTimerState. With a guard other than 1720703541, a
			// value that needs a clamp throws, with two exceptions: a negative startTime is
			// clamped, and a negative accumulated returns after only two shorts.
			long step = -3256971789739317415L * this.elapsed / 10L;
			if(step < 0L)
			{
				if(guard != 1720703541)
				{
					throw new IllegalStateException();
				}
				else
				{
					step = 0L;
				}
			}
			else if(step > 65535L)
			{
				if(guard != 1720703541)
				{
					throw new IllegalStateException();
				}
				else
				{
					step = 65535L;
				}
			}
			buf.writeShort((int)step, 1368954832);
			step = this.startTime * 6715840556874542751L / 10L;
			if(step < 0L)
			{
				step = 0L;
			}
			else if(step > 65535L)
			{
				if(guard != 1720703541)
				{
					throw new IllegalStateException();
				}
				else
				{
					step = 65535L;
				}
			}
			buf.writeShort((int)step, 1289791292);
			step = this.accumulated * 5837439338484093793L / 10L;
			if(step < 0L)
			{
				if(guard != 1720703541)
				{
					return;
				}
				else
				{
					step = 0L;
				}
			}
			else if(step > 65535L)
			{
				if(guard != 1720703541)
				{
					throw new IllegalStateException();
				}
				else
				{
					step = 65535L;
				}
			}
			buf.writeShort((int)step, -299176169);
			buf.writeShort(this.xValue * -1357269797, 1857566525);
			buf.writeShort(1988686483 * this.flagBits, 985088482);
			buf.writeShort(792333441 * this.tickCount, 71929439);
			buf.writeShort(this.extraValue * -1632527543, -111451100);
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "pa.ao(" + ')');
		}
	}

	public static void stampTimer(IdleTimer timer)
	{
		if(timer == null)
		{
			timer.advanceTimer();
		}
		else
		{
			timer.lastUpdate = NameUtil.currentTime(-1682751225) * 2767566149330644863L;
		}
	}

	public void writeTimerA(Buffer2 buf)
	{
		long step = -3256971789739317415L * this.elapsed / 10L;
		if(step < 0L)
		{
			step = 0L;
		}
		else if(step > 65535L)
		{
			step = 65535L;
		}
		buf.writeShort((int)step, 1617813401);
		step = this.startTime * 6715840556874542751L / 10L;
		if(step < 0L)
		{
			step = 0L;
		}
		else if(step > 65535L)
		{
			step = 65535L;
		}
		buf.writeShort((int)step, 1945959320);
		step = this.accumulated * 5837439338484093793L / 10L;
		if(step < 0L)
		{
			step = 0L;
		}
		else if(step > 65535L)
		{
			step = 65535L;
		}
		buf.writeShort((int)step, -826891469);
		buf.writeShort(this.xValue * -1357269797, 1747635564);
		buf.writeShort(this.flagBits * 1988686483, 1634821369);
		buf.writeShort(792333441 * this.tickCount, 1503899720);
		buf.writeShort(this.extraValue * -1632527543, -150560256);
	}

	public void writeTimerB(Buffer2 buf)
	{
		long step = -3256971789739317415L * this.elapsed / 10L;
		if(step < 0L)
		{
			step = 0L;
		}
		else if(step > 65535L)
		{
			step = 65535L;
		}
		buf.writeShort((int)step, -49398771);
		step = this.startTime * 6715840556874542751L / 10L;
		if(step < 0L)
		{
			step = 0L;
		}
		else if(step > 65535L)
		{
			step = 65535L;
		}
		buf.writeShort((int)step, -101117549);
		step = 5837439338484093793L * this.accumulated / 10L;
		if(step < 0L)
		{
			step = 0L;
		}
		else if(step > 65535L)
		{
			step = 65535L;
		}
		buf.writeShort((int)step, -38092828);
		// From here on, writeTimerB and writeTimerC read xValue, flagBits and extraValue through
		// different multipliers than writeTimerA, so the same state can give different shorts.
		buf.writeShort(this.xValue * -1262443271, 61573510);
		buf.writeShort(-1262701975 * this.flagBits, 700501221);
		buf.writeShort(792333441 * this.tickCount, 52854209);
		buf.writeShort(this.extraValue * 2126085972, 1086581956);
	}

	public void writeTimerC(Buffer2 buf)
	{
		long step = -3256971789739317415L * this.elapsed / 10L;
		if(step < 0L)
		{
			step = 0L;
		}
		else if(step > 65535L)
		{
			step = 65535L;
		}
		buf.writeShort((int)step, -698372710);
		step = this.startTime * 6715840556874542751L / 10L;
		if(step < 0L)
		{
			step = 0L;
		}
		else if(step > 65535L)
		{
			step = 65535L;
		}
		buf.writeShort((int)step, 2052951595);
		step = 5837439338484093793L * this.accumulated / 10L;
		if(step < 0L)
		{
			step = 0L;
		}
		else if(step > 65535L)
		{
			step = 65535L;
		}
		buf.writeShort((int)step, 1259166763);
		buf.writeShort(1981640050 * this.xValue, 240355435);
		buf.writeShort(this.flagBits * 2101045273, -63496603);
		buf.writeShort(792333441 * this.tickCount, 1275626538);
		buf.writeShort(this.extraValue * 755407036, 531579976);
	}

	public void resetTimerFlag()
	{
		resetTimer(this, (byte)-1);
	}

	static void processPendingState(int guard)
	{
		try
		{
			// Does nothing unless client.pendingSelection is set; on that path a guard of
			// -613264871 or less throws.
			if(!client.pendingSelection)
			{
				if(guard <= -613264871)
				{
					throw new IllegalStateException();
				}
				else
				{
					return;
				}
			}
			else
			{
				// An item with a payload is wrapped in an UpdateMessage and passed to applyLimits.
				// Whether or not an item was found, the selection is then cleared and refreshItem
				// is called with item, which may be null.
				Item item = LandscapeTools.getCachedLoc(InterfaceHolder.loader, Kind.counter * 785422869, client.selectionSlot * 1167624643);
				if(null != item && null != item.payload)
				{
					if(guard <= -613264871)
					{
						throw new IllegalStateException();
					}
					else
					{
						UpdateMessage msg = new UpdateMessage();
						msg.item = item;
						msg.payload = item.payload;
						RecyclableNode.applyLimits(msg, (byte)-57);
					}
				}
				client.selectionIndex = -1999307245;
				client.pendingSelection = false;
				WidgetDisplay.refreshItem(item, 1853994895);
			}
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "pa.lu(" + ')');
		}
	}

	public void stampCreation(byte b)
	{
		try
		{
			this.accumulated = NameUtil.currentTime(-1682751225) * -1101860268418690911L;
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "pa.af(" + ')');
		}
	}
}
