/*
 * Represents an animated graphics object for the RuneLite GraphicsObject API, positioned in a
 * world view and driven by an AnimationState2. The constructor stores its id, level, position and
 * start cycle, loads the definition for the id through Kind.loadDefinition and applies that
 * definition's sequenceId to the animator. Its last step posts a GraphicsObjectCreated event. Each
 * render call skips work when the animator has no definition; otherwise it brackets
 * AnimationStepper.advance between begin and end on the shared client.animationContext and resets
 * the animator when bit 0 of the result is set. Model lookups return null while the animator
 * reports a pending delay, and otherwise build the model for the current frame index.
 */
package unnamed;

import net.runelite.api.GraphicsObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.events.GraphicsObjectCreated;

public final class AnimatedGraphicsObject extends ModelRenderable implements GraphicsObject
{
	public static final int TYPE_ID = 54;
	static CacheLoader3 graphicsCache;
	static final int FLAG_MASK = 4;
	static final int HASH_SEED = 1076101438;
	int x;
	int y;
	int z;
	int objectId;
	int level;
	int startCycle;
	/**
	 * Per-object animation state; finished(), getAnimation() and the render methods all read its
	 * definition.
	 */
	AnimationState2 animator;
	/**
	 * World view passed to the animation context and used for the LocalPoint returned by
	 * getLocation.
	 */
	WorldView2 plane;

	public AnimatedGraphicsObject()
	{
	}

	/**
	 * Each coordinate and id is kept multiplied by a fixed constant, and the getters multiply by
	 * another constant to read it back, so writes should go through the setters or this same
	 * scaling.
	 */
	AnimatedGraphicsObject(WorldView2 region, int objectId, int level, int x, int y, int z, int cycleOffset, int cycleBase)
	{
		this.animator = new AnimationState2();
		this.plane = region;
		this.objectId = -151755343 * objectId;
		this.level = level * -1695614451;
		this.x = -2058711353 * x;
		this.y = y * 484752115;
		this.z = z * -1045206069;
		// Stores the sum of cycleBase and cycleOffset, scaled, as the cycle that getStartCycle
		// reports.
		this.startCycle = (cycleBase + cycleOffset) * 1922864259;
		this.animator.applyAnimation(Kind.loadDefinition(-703151279 * this.objectId, (byte)-121).sequenceId * -89069183, -510443956);
		// Posting comes last so listeners receive an object whose fields and animation are already
		// set.
		this.postCreatedEvent();
	}

	/**
	 * Wraps this object in a GraphicsObjectCreated event and posts it through the client's
	 * callbacks.
	 */
	public void postCreatedEvent()
	{
		GraphicsObjectCreated created = new GraphicsObjectCreated(this);
		GameClient.clientInstance.getCallbacks().post(created);
	}

	/**
	 * Returns true when the animator has no definition, which makes every render method return
	 * early. The callers in this class pass -3 and -62, both below -1, so the
	 * IllegalStateException branch is not reached from here.
	 */
	boolean isAnimationPending(byte check)
	{
		try
		{
			boolean pending;
			if(!this.animator.hasDefinition(-312487076))
			{
				if(check >= -1)
					throw new IllegalStateException();
				pending = true;
			}
			else
				pending = false;
			return pending;
		}
		catch(RuntimeException ex)
		{
			// Any runtime failure is rethrown through ErrorWrapper.wrap with a location tag added.
			throw ErrorWrapper.wrap(ex, "bm.af(" + ')');
		}
	}

	// Throws a NullPointerException when the handle is null
	public static void checkHandle(NodeHandle handle)
	{
		if(handle == null)
		{
			handle.release();
			return;
		}
	}

	public static void syncCounter(CounterState state)
	{
		state.current = state.base * -2061765336;
	}

	/**
	 * Ignores check and delegates to renderFrameAt.
	 */
	final void renderFrame(int frame, byte check)
	{
		this.renderFrameAt(frame);
	}

	final void drawFrame(int frame)
	{
		if(this.isAnimationPending((byte)-3))
			return;
		// begin and end must stay paired around advance because client.animationContext is shared
		// by every caller.
		client.animationContext.begin(this.plane, this.x * -2021141769, 1096412731 * this.y, false, (short)24763);
		int result = AnimationStepper.advance(this.animator, frame, client.animationContext, -30338501);
		client.animationContext.end((short)10524);
		// Bit 0 of the advance result triggers a reset of the animator.
		if((result & 1) != 0)
			AnimationState2.reset(this.animator, 1444960529);
	}

	/**
	 * Returns null while the animator reports a pending delay for 30; otherwise builds the
	 * definition's model at the animator's current frame index. The guard starts at -1879635116,
	 * which is below -852378921, so the pending branch returns null instead of throwing.
	 */
	public ModelData resolveModel()
	{
		int guard = -1879635116;
		try
		{
			if(this.animator.isDelayPending(30, (short)227))
			{
				if(guard >= -852378921)
					throw new IllegalStateException();
				return null;
			}
			else
			{
				ModelData loaded = Kind.loadDefinition(this.objectId * -703151279, (byte)-18).buildModel(this.animator.getFrameIndex((byte)0), (byte)6);
				return null == loaded ? null : loaded;
			}
		}
		catch(RuntimeException ex)
		{
			throw ErrorWrapper.wrap(ex, "bm.at(" + ')');
		}
	}

	/**
	 * Only true is accepted: it resets the animator state, while false throws
	 * UnsupportedOperationException.
	 */
	@Override
	public void setFinished(boolean finished)
	{
		if(!finished)
			throw new UnsupportedOperationException();
		else
			this.animator.resetState();
	}

	public int getX()
	{
		return this.x * -2021141769;
	}

	/**
	 * Finished means the animator currently holds no definition.
	 */
	@Override
	public boolean finished()
	{
		return this.animator.definition == null;
	}

	/**
	 * Each hasNoAnimation variant negates hasDefinition and differs from the others only in the
	 * argument it passes.
	 */
	boolean hasNoAnimationA()
	{
		return !this.animator.hasDefinition(1530440407);
	}

	boolean hasNoAnimationB()
	{
		return !this.animator.hasDefinition(130621364);
	}

	@Override
	public int getZ()
	{
		return 859759075 * this.z;
	}

	boolean hasNoAnimationC()
	{
		return !this.animator.hasDefinition(-739868853);
	}

	boolean hasNoAnimationD()
	{
		return !this.animator.hasDefinition(-778516664);
	}

	final void drawFrameAlt(int frame)
	{
		if(this.isAnimationPending((byte)-3))
			return;
		client.animationContext.begin(this.plane, this.x * 875487467, 526710898 * this.y, false, (short)16755);
		int result = AnimationStepper.advance(this.animator, frame, client.animationContext, -30338501);
		client.animationContext.end((short)23892);
		if((result & 1) != 0)
			AnimationState2.reset(this.animator, -414529511);
	}

	@Override
	public AnimationState getAnimation()
	{
		return this.animator.definition;
	}

	@Override
	public LocalPoint getLocation()
	{
		return new LocalPoint(this.getX(), this.getY(), this.plane);
	}

	@Override
	public int getAnimationFrame()
	{
		return this.animator.frameIndex * -871398721;
	}

	public void setX(int value)
	{
		this.x = value * -2058711353;
	}

	@Override
	public int getId()
	{
		return this.objectId * -703151279;
	}

	@Override
	public int getStartCycle()
	{
		return 402610731 * this.startCycle;
	}

	public int getY()
	{
		return 1096412731 * this.y;
	}

	public void setY(int value)
	{
		this.y = value * 484752115;
	}

	public void renderFrameAt(int frame)
	{
		// guard is fixed at 1, so neither guard check throws.
		int guard = 1;
		try
		{
			if(this.isAnimationPending((byte)-62))
			{
				if(guard != 1)
					throw new IllegalStateException();
				return;
			}
			client.animationContext.begin(this.plane, this.x * -2021141769, 1096412731 * this.y, false, (short)-27628);
			int result = AnimationStepper.advance(this.animator, frame, client.animationContext, -30338501);
			client.animationContext.end((short)320);
			if((result & 1) != 0)
			{
				if(guard != 1)
					throw new IllegalStateException();
				AnimationState2.reset(this.animator, 1791475604);
			}
		}
		catch(RuntimeException ex)
		{
			throw ErrorWrapper.wrap(ex, "bm.aw(" + ')');
		}
	}

	/**
	 * Same lookup as resolveModel, except that failures propagate unwrapped.
	 */
	@Override
	protected final ModelData nullModel()
	{
		if(this.animator.isDelayPending(30, (short)227))
			return null;
		else
		{
			ModelData model = Kind.loadDefinition(this.objectId * -703151279, (byte)-52).buildModel(this.animator.getFrameIndex((byte)0), (byte)6);
			return null == model ? null : model;
		}
	}

	/**
	 * Ignores check and delegates to resolveModel, so failures arrive wrapped by ErrorWrapper.
	 */
	@Override
	protected final ModelData fetchModel(int check)
	{
		return this.resolveModel();
	}

	@Override
	public int getLevel()
	{
		return 293528773 * this.level;
	}
}
