/*
 * Tracks one actor's current animation: the sequence id, the definition loaded for it, a frame
 * index, a frame offset, a cycle count and a delay. Each int field holds its value multiplied by a
 * fixed constant. Setters multiply by one constant and getters by another, so code that touches a
 * field directly must use the same constants as the methods around it. applyAnimation and its
 * variants change the id: they load the definition through ModelLoader2 and clear the delay, and
 * applyAnimation also announces the change through notifyAnimationChanged. The many copy, clear
 * and getter methods repeat a few operations under different names.
 */
package unnamed;

import net.runelite.api.events.AnimationChanged;

public class AnimationState2 {

    /**
     * Null when no animation is set; only the id-changing methods and the copy methods assign it.
     */
    AnimationState definition;
    public static final int BUFFER_SIZE = 8;
    /**
     * 444712833 equals -1 * -444712833, the value applyAnimation's setter would store for id -1,
     * and the negative-id branches write this same value.
     */
    int animationId = 444712833;
    int frameOffset;
    int frameIndex;
    int cycle;
    int delay;
    public ActorEntity actor;
    public static final int FRAME_LIMIT = 30;

    /**
     * Stores the delay in scaled form, which getDelay reads back by multiplying with 162051097.
     * setDelayChecked, setDelayInternal and setDelayScaled do the same.
     */
    void setDelay(int value) {
        this.delay = value * -2089195479;
    }

    public AnimationState2() {
        this.definition = null;
        // 253956801 equals -1 * -253956801, the value setFrameState would store for frame -1.
        // applyAnimation later tests for that -1 and moves the index to frame 0.
        this.frameIndex = 253956801;
        this.cycle = 0;
        this.delay = 0;
    }

    /**
     * Undoes the scaling to return the plain frame index; check is not read.
     */
    public int getFrameIndex(byte check) {
        try {
            return this.frameIndex * -871398721;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "sp.ao(" + ')');
        }
    }

    public static void reset(AnimationState2 state, int check) {
        if (state == null) {
            state.resetSequence(check);
            return;
        }

        // Clears the animation by sending id -1 through applyAnimation, which also posts the
        // change event.
        try {
            state.applyAnimation(-1, 1875309780);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "sp.aw(" + ')');
        }

    }

    /**
     * True when no definition is loaded or AnimationState.isEmptyAnimation reports it empty;
     * isEmpty and isEmptyAlt compute the same result.
     */
    public static boolean isNullOrEmpty(AnimationState2 state) {
        if (state == null) {
            return state.isEmptyAlt();
        }

        return null == state.definition || AnimationState.isEmptyAnimation(state.definition, -1006641339);
    }

    /**
     * Reports whether a definition is loaded. Passing -1827359021 as check while a definition is
     * loaded throws instead.
     */
    public boolean hasDefinition(int check) {
        try {
            boolean result;
            if (this.definition != null) {
                if (check == -1827359021) {
                    throw new IllegalStateException();
                }

                result = true;
            } else {
                result = false;
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "sp.ac(" + ')');
        }
    }

    /**
     * True only when a definition is loaded and the delay is strictly between 0 and limit. For
     * example, delay 3 with limit 5 gives true, while delay 5 or 0 gives false. Once a definition
     * is present, check must be 227 or the call throws.
     */
    public boolean isDelayPending(int limit, short check) {
        try {
            if (this.hasDefinition(1516162396)) {
                if (check != 227) {
                    throw new IllegalStateException();
                }

                if (162051097 * this.delay > 0) {
                    if (check != 227) {
                        throw new IllegalStateException();
                    }

                    if (162051097 * this.delay < limit) {
                        if (check != 227) {
                            throw new IllegalStateException();
                        }

                        return true;
                    }
                }
            }

            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "sp.an(" + ')');
        }
    }

    /**
     * Writes frame, offset and cycle together, each in scaled form. setFrameInfoFull,
     * setFrameInfoAlt and setFrameInfoScaled are identical, and setFrameInfo delegates to
     * setFrameInfoFull.
     */
    void setFrameState(int frame, int offset, int cycle) {
        this.frameIndex = -253956801 * frame;
        this.frameOffset = 1520117801 * offset;
        this.cycle = cycle * 1057916359;
    }

    public void setFrameInfo(int frame, int offset, int cycle) {
        this.setFrameInfoFull(frame, offset, cycle, -996881736);
    }

    public int getFrameIndexValue() {
        return frameIndex * -871398721;
    }

    public void resetAnimation() {
        applyAnimation(-1, 2084546686);
    }

    /**
     * No scaling is needed here because 0 times any constant is 0. Delay, id and definition are
     * left as they are. clearPosition, clearCounters, clearFrameState, clearAll and zeroState do
     * the same.
     */
    public void clearFrames(int check) {
        try {
            this.frameIndex = 0;
            this.frameOffset = 0;
            this.cycle = 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "sp.au(" + ')');
        }
    }

    /**
     * Switches to sequence id, or clears the animation when id is negative, then posts the change
     * event in both cases. A non-negative id equal to the current one loads nothing but still
     * notifies.
     */
    public void applyAnimation(int id, int flag) {
        try {
            if (id >= 0) {
                if (flag == -971052273) {
                    throw new IllegalStateException();
                }

                // Only a new id reloads the definition and resets the delay, so setting the same
                // id again keeps the frame position.
                if (id != 1441367935 * this.animationId) {
                    if (flag == -971052273) {
                        notifyAnimationChanged(id);
                        return;
                    }

                    this.animationId = id * -444712833;
                    this.definition = ModelLoader2.load(id, 431746989);
                    this.delay = 0;
                    // An existing frame index is kept. Only the cleared -1 marker becomes 0, so an
                    // animation set after a reset starts at frame 0.
                    if (-871398721 * this.frameIndex == -1) {
                        if (flag == -971052273) {
                            throw new IllegalStateException();
                        }

                        this.frameIndex = 0;
                    }
                }
            } else {
                // Restores the constructor's id and frame values but leaves delay, offset and
                // cycle unchanged.
                this.animationId = 444712833;
                this.definition = null;
                this.frameIndex = 253956801;
            }

            // Also runs for negative ids, so listeners see animations stop as well as start.
            notifyAnimationChanged(id);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "sp.at(" + ')');
        }

    }

    public int getDelay(int check) {
        try {
            return 162051097 * this.delay;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "sp.aa(" + ')');
        }
    }

    void setDelayChecked(int value, byte check) {
        try {
            this.delay = value * -2089195479;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "sp.am(" + ')');
        }
    }

    public int getAnimationId() {
        return 1441367935 * this.animationId;
    }

    void setFrameAndCycle(int frame, int cycle, byte check) {
        try {
            this.frameIndex = -253956801 * frame;
            this.cycle = cycle * 1057916359;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "sp.ay(" + ')');
        }
    }

    /**
     * Picks a random starting point within the loaded definition. It does nothing when no
     * definition is loaded, and throws when check is 193296594 or more.
     */
    public void randomizeFrame(int check) {
        try {
            if (null != this.definition) {
                if (check >= 193296594) {
                    throw new IllegalStateException();
                }

                // For a non-simple definition, the index is drawn from frames.length and the
                // offset from that frame's frameCounts entry. For example, 4 frames with
                // frameCounts[2] = 6 can yield frame 2 with an offset from 0 to 5. A simple
                // definition draws only the index, from getFrameCount, and keeps the old offset.
                if (!this.definition.isSimple(-1262124675)) {
                    this.frameIndex = (int) (Math.random() * this.definition.frames.length) * -253956801;
                    this.frameOffset = (int) (Math.random() * this.definition.frameCounts[-871398721 * this.frameIndex]) * 1520117801;
                } else {
                    this.frameIndex = (int) (Math.random() * this.definition.getFrameCount((byte) 37)) * -253956801;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "sp.ad(" + ')');
        }

    }

    public AnimationState getDefinition(int check) {
        try {
            return this.definition;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "sp.ap(" + ')');
        }
    }

    /**
     * Copies all six fields in their scaled form, so no conversion is needed. The definition
     * reference is shared and actor is not copied. copyStateFrom, assignFrom, cloneFrom,
     * copyFromSp and copyStatic do the same.
     */
    public void copyFrom(AnimationState2 other) {
        this.definition = other.definition;
        this.animationId = other.animationId * 1;
        this.frameOffset = other.frameOffset * 1;
        this.frameIndex = 1 * other.frameIndex;
        this.cycle = other.cycle * 1;
        this.delay = 1 * other.delay;
    }

    public void copyStateFrom(AnimationState2 other) {
        this.definition = other.definition;
        this.animationId = other.animationId * 1;
        this.frameOffset = other.frameOffset * 1;
        this.frameIndex = 1 * other.frameIndex;
        this.cycle = other.cycle * 1;
        this.delay = 1 * other.delay;
    }

    public void assignFrom(AnimationState2 other) {
        this.definition = other.definition;
        this.animationId = other.animationId * 1;
        this.frameOffset = other.frameOffset * 1;
        this.frameIndex = 1 * other.frameIndex;
        this.cycle = other.cycle * 1;
        this.delay = 1 * other.delay;
    }

    public void resetToDefault() {
        applyAnimation(-1, -1100157963);
    }

    /**
     * Handles ids the same way as applyAnimation but posts no change event; loadAnimation is
     * identical.
     */
    public void setAnimation(int id) {
        if (id >= 0) {
            if (id != 1441367935 * this.animationId) {
                this.animationId = id * -444712833;
                this.definition = ModelLoader2.load(id, -210432454);
                this.delay = 0;

                if (-871398721 * this.frameIndex == -1) {
                    this.frameIndex = 0;
                }
            }
        } else {
            this.animationId = 444712833;
            this.definition = null;
            this.frameIndex = 253956801;
        }
    }

    public void loadAnimation(int id) {
        if (id >= 0) {
            if (id != 1441367935 * this.animationId) {
                this.animationId = id * -444712833;
                this.definition = ModelLoader2.load(id, -27083766);
                this.delay = 0;

                if (-871398721 * this.frameIndex == -1) {
                    this.frameIndex = 0;
                }
            }
        } else {
            this.animationId = 444712833;
            this.definition = null;
            this.frameIndex = 253956801;
        }
    }

    public void clearCycle(byte check) {
        try {
            this.cycle = 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "sp.ai(" + ')');
        }
    }

    public void changeAnimation(int id) {
        applyAnimation(id, -1341537387);
    }

    /**
     * getSequence, getSequenceRef and getSequenceOrNull all return the loaded definition, or null
     * when none is loaded.
     */
    public AnimationState getSequence() {
        return definition;
    }

    public AnimationState getSequenceRef() {
        return definition;
    }

    public AnimationState getSequenceOrNull() {
        return definition;
    }

    public boolean isEmpty() {
        return null == definition || AnimationState.isEmptyAnimation(definition, -1006641339);
    }

    public int getAnimationIdRaw() {
        return 1441367935 * this.animationId;
    }

    public static void copyStatic(AnimationState2 target, AnimationState2 source, short check) {
        if (target == null) {
            target.copyFromSp(target, check);
            return;
        }

        try {
            target.definition = source.definition;
            target.animationId = source.animationId * 1;
            target.frameOffset = source.frameOffset * 1;
            target.frameIndex = 1 * source.frameIndex;
            target.cycle = source.cycle * 1;
            target.delay = 1 * source.delay;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "sp.af(" + ')');
        }

    }

    public int getFrameIndexRaw() {
        return this.frameIndex * -871398721;
    }

    /**
     * Makes the same random pick as randomizeFrame, without a check argument; state must be
     * non-null.
     */
    public static void randomizeStatic(AnimationState2 state) {
        if (null != state.definition) {
            if (!state.definition.isSimple(-1262124675)) {
                state.frameIndex = (int) (Math.random() * state.definition.frames.length) * -253956801;
                state.frameOffset = (int) (Math.random() * state.definition.frameCounts[-871398721 * state.frameIndex]) * 1520117801;
            } else {
                state.frameIndex = (int) (Math.random() * state.definition.getFrameCount((byte) 13)) * -253956801;
            }
        }

    }

    public void clearPosition() {
        this.frameIndex = 0;
        this.frameOffset = 0;
        this.cycle = 0;
    }

    public void clearCounters() {
        this.frameIndex = 0;
        this.frameOffset = 0;
        this.cycle = 0;
    }

    public int getFrameIndexAlt() {
        return frameIndex * -871398721;
    }

    /**
     * Reads the cycle back by multiplying with 156740599. getCycleCount, getCycleValue,
     * getCycleScaled, getCycleRaw and getCycleAt return the same value.
     */
    int getCycle() {
        return 156740599 * this.cycle;
    }

    int getCycleCount() {
        return 156740599 * this.cycle;
    }

    int getCycleValue() {
        return 156740599 * this.cycle;
    }

    /**
     * Goes through reset, which ends in applyAnimation with id -1 and so posts the change event.
     */
    public void resetState() {
        reset(this, 1978885966);
    }

    // Either marks the actor's flags or posts an AnimationChanged event for it.
    public void notifyAnimationChanged(int id) {
        // A state with no actor attached changes without telling anyone.
        if (actor == null) {
            return;
        }
        // While ActorEntity.deferred is set, the change sets bit 2 in actor.flags instead of
        // posting an event through the client callbacks.
        if (ActorEntity.deferred) {
            actor.flags |= 2;
        } else {
            AnimationChanged changed = new AnimationChanged();
            changed.setActor(actor);
            GameClient.clientInstance.getCallbacks().post(changed);
        }
    }

    int getCycleScaled() {
        return 156740599 * this.cycle;
    }

    int getCycleRaw() {
        return 156740599 * this.cycle;
    }

    public void clearFrameState() {
        this.frameIndex = 0;
        this.frameOffset = 0;
        this.cycle = 0;
    }

    public void clearAll() {
        this.frameIndex = 0;
        this.frameOffset = 0;
        this.cycle = 0;
    }

    /**
     * Supplies the 227 that isDelayPending requires. isDelayBetween performs the same test without
     * a check argument.
     */
    public boolean hasPendingDelay(int limit) {
        return isDelayPending(limit, (short) 227);
    }

    public static void clearCycleStatic(AnimationState2 state) {
        if (state == null) {
            state.getSequenceRef();
        }

        state.cycle = 0;
    }

    public static int getIdOf(AnimationState2 state, int check) {
        if (state == null) {
            return state.getDelayValue(check);
        }

        // Returns the animation id of state with its scaling undone.
        try {
            return 1441367935 * state.animationId;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "sp.aq(" + ')');
        }
    }

    public int getAnimationIdScaled() {
        return 1441367935 * this.animationId;
    }

    public void zeroState() {
        this.frameIndex = 0;
        this.frameOffset = 0;
        this.cycle = 0;
    }

    public int getAnimationIdAlt() {
        return 1441367935 * this.animationId;
    }

    public void resetCycle() {
        this.cycle = 0;
    }

    public int getDelayAlt() {
        return 162051097 * this.delay;
    }

    void setDelayInternal(int value) {
        this.delay = value * -2089195479;
    }

    int getCycleAt(byte check) {
        try {
            return 156740599 * this.cycle;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "sp.al(" + ')');
        }
    }

    void setDelayScaled(int value) {
        this.delay = value * -2089195479;
    }

    public boolean isDelayBetween(int limit) {
        return this.hasDefinition(-1923867248) && 162051097 * this.delay > 0 && 162051097 * this.delay < limit;
    }

    void setFrameIndexAndCycle(int frame, int cycle) {
        this.frameIndex = -253956801 * frame;
        this.cycle = cycle * 1057916359;
    }

    void setFrameInfoFull(int frame, int offset, int cycle, int check) {
        try {
            this.frameIndex = -253956801 * frame;
            this.frameOffset = 1520117801 * offset;
            this.cycle = cycle * 1057916359;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "sp.ae(" + ')');
        }
    }

    void setFrameInfoAlt(int frame, int offset, int cycle) {
        this.frameIndex = -253956801 * frame;
        this.frameOffset = 1520117801 * offset;
        this.cycle = cycle * 1057916359;
    }

    /**
     * Offsets are read back with -633146343, while every write multiplies by 1520117801.
     */
    public int getFrameOffset(int check) {
        try {
            return -633146343 * this.frameOffset;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "sp.as(" + ')');
        }
    }

    void setFrameInfoScaled(int frame, int offset, int cycle) {
        this.frameIndex = -253956801 * frame;
        this.frameOffset = 1520117801 * offset;
        this.cycle = cycle * 1057916359;
    }

    /**
     * True when state has no definition or its definition is empty, and false when a non-empty
     * definition is loaded. With a definition present, a check of 321 or more throws.
     * checkFrameValid is the instance form, and isNullOrEmpty gives the same result.
     */
    public static boolean isFrameValidStatic(AnimationState2 state, short check) {
        if (state == null) {
            state.checkFrameValid(check);
        }

        try {
            if (null != state.definition) {
                if (check >= 321) {
                    throw new IllegalStateException();
                }

                if (!AnimationState.isEmptyAnimation(state.definition, -1006641339)) {
                    return false;
                }

                if (check >= 321) {
                    throw new IllegalStateException();
                }
            }

            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "sp.ar(" + ')');
        }
    }

    void setFrameCycle(int frame, int cycle) {
        this.frameIndex = -253956801 * frame;
        this.cycle = cycle * 1057916359;
    }

    public void cloneFrom(AnimationState2 other) {
        this.definition = other.definition;
        this.animationId = other.animationId * 1;
        this.frameOffset = other.frameOffset * 1;
        this.frameIndex = 1 * other.frameIndex;
        this.cycle = other.cycle * 1;
        this.delay = 1 * other.delay;
    }

    /**
     * True while the iterator's next field differs from its list's size field; both are compared
     * without any scaling.
     */
    public static boolean hasMismatch(QueryIterator iterator) {
        return iterator.next != iterator.list.size;
    }

    public void copyFromSp(AnimationState2 other, short check) {
        try {
            this.definition = other.definition;
            this.delay = other.delay * 1;
            this.animationId = other.animationId * 1;
            this.frameIndex = 1 * other.frameIndex;
            this.cycle = other.cycle * 1;
            this.frameOffset = 1 * other.frameOffset;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "sp.af(" + ')');
        }

    }

    public boolean isEmptyAlt() {
        return null == this.definition || AnimationState.isEmptyAnimation(this.definition, -1006641339);
    }

    public boolean checkFrameValid(short check) {
        try {
            if (null != this.definition) {
                if (check >= 321) {
                    throw new IllegalStateException();
                }

                if (!AnimationState.isEmptyAnimation(this.definition, -1006641339)) {
                    return false;
                }

                if (check >= 321) {
                    throw new IllegalStateException();
                }
            }

            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "sp.ar(" + ')');
        }
    }

    public int getDelayValue(int check) {
        try {
            return 162051097 * this.delay;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "sp.aq(" + ')');
        }
    }

    /**
     * Instance form of reset: clears through applyAnimation with id -1.
     */
    public void resetSequence(int check) {
        try {
            this.applyAnimation(-1, 1875309780);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "sp.aw(" + ')');
        }
    }

}
