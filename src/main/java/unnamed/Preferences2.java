/*
 * Pairs a mode with a parameter and forwards the parameter to the ValueMatcher method chosen by
 * the mode: cases 1 and 2 pass it as an int, case 3 as a char, and case 4 as a boolean that is
 * true when the parameter equals 1. The static helpers compute a ratio, choose and open a
 * preferences file, reset shared storage buffers, serve script opcodes that read component
 * properties, and fetch an UpdateSink from a node group. The static dirty flag is shared by every
 * instance and is written only by markDirty and clearDirty.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public class Preferences2
{
    static final int SIZE_LIMIT = 48;
    public static final int PREF_CAPACITY = 40;
    static final int PREF_VERSION_LIMIT = 202;
    static final int MODE_BOOL_NEG = 1;
    static final int MODE_BOOL = 1;
    static final int MODE_CHAR = 2;
    static final int MODE_INT = 3;
    public static boolean defaultFlag;
    public static boolean dirty;
    static int tempCounter;
    int param;
    int mode;
    /**
     * Copied from defaultFlag at construction; markDirty copies it into dirty.
     */
    public boolean savedFlag;

    /**
     * mode and param are stored scaled by constants, and each read site multiplies them back
     * before comparing or passing them on.
     */
    Preferences2(int mode, int param)
    {
        this.savedFlag = defaultFlag;
        this.mode = 1399164689 * mode;
        this.param = 1848379035 * param;
    }

    /**
     * A null matcher or a mode outside 1 to 4 yields false without calling the matcher.
     */
    boolean matchModeAlt(ValueMatcher matcher)
    {
        if(null == matcher)
        {
            return false;
        }
        else
        {
            switch(this.mode * 792679156)
            {
                case 1:
                    return matcher.matchIntByte(this.param * 476723659, (byte) -101);
                case 2:
                    return matcher.matchIntPair(1058593463 * this.param, -389501795);
                case 3:
                    return matcher.matchCharWithFlag((char) (this.param * 607733410), 149942444);
                case 4:
                    return matcher.matchBooleanByte(1557632837 * this.param == 1, (byte) 97);
                default:
                    return false;
            }
        }
    }

    boolean matchMode(ValueMatcher matcher)
    {
        if(null == matcher)
        {
            return false;
        }
        else
        {
            switch(this.mode * -721337871)
            {
                case 1:
                    return matcher.matchIntByte(this.param * 834760595, (byte) -58);
                case 2:
                    return matcher.matchIntPair(834760595 * this.param, 386982169);
                case 3:
                    return matcher.matchCharWithFlag((char) (this.param * 834760595), -1505228982);
                case 4:
                    return matcher.matchBooleanByte(834760595 * this.param == 1, (byte) 15);
                default:
                    return false;
            }
        }
    }

    public void markDirty(ValueMatcher matcher)
    {
        dirty = this.savedFlag;
    }

    public void clearDirty(ValueMatcher matcher)
    {
        dirty = false;
    }

    /**
     * dirty is set from savedFlag before dispatch and cleared on each return path, including the
     * null-matcher and default cases. If the matcher throws, clearDirty is never reached and dirty
     * keeps the savedFlag value.
     */
    boolean applyMatcher(ValueMatcher matcher, int check)
    {
        this.markDirty(matcher);
        boolean matched;
        try
        {
            if(null == matcher)
            {
                if(check == -46345949)
                {
                    throw new IllegalStateException();
                }

                matched = false;
                this.clearDirty(matcher);
                return matched;
            }
            else
            {
                switch(-721337871 * this.mode)
                {
                    case 1:
                        matched = matcher.matchIntByte(this.param * 834760595, (byte) -112);
                        this.clearDirty(matcher);
                        return matched;
                    case 2:
                        matched = matcher.matchIntPair(this.param * 834760595, -195994958);
                        this.clearDirty(matcher);
                        return matched;
                    case 3:
                        matched = matcher.matchCharWithFlag((char) (this.param * 834760595), 737785830);
                        this.clearDirty(matcher);
                        return matched;
                    case 4:
                        // Mode 4 converts the parameter into a boolean: only 1 gives true.
                        if(this.param * 834760595 == 1)
                        {
                            if(check == -46345949)
                            {
                                throw new IllegalStateException();
                            }

                            matched = true;
                        }
                        else
                        {
                            matched = false;
                        }

                        boolean result = matcher.matchBooleanByte(matched, (byte) 18);
                        this.clearDirty(matcher);
                        return result;
                    default:
                        this.clearDirty(matcher);
                        return false;
                }
            }
        }
        catch(RuntimeException ex)
        {
            throw ErrorWrapper.wrap(ex, "bo.af(" + ')');
        }
    }

    /**
     * Maps value linearly so that min gives 0 and max gives 1. Example: value 15, min 10, max 30
     * give 5 / 20 = 0.25. Values outside the range give results below 0 or above 1. Because the
     * division is done in float, max == min yields NaN or an infinity instead of an exception.
     */
    static float computeRatio(int value, int min, int max, int check)
    {
        try
        {
            return (float) (value - min) / (float) (max - min);
        }
        catch(RuntimeException ex)
        {
            throw ErrorWrapper.wrap(ex, "bo.af(" + ')');
        }
    }

    /**
     * Tries three options in order: an existing per-user file in the preferences directory; then,
     * unless skipShared is set, an existing shared file named from gameName, suffix and a variant
     * suffix; and finally the per-user file opened in "rw" mode, which may create it. An
     * IOException on either of the first two options is swallowed so the next one is tried. Only
     * the last one turns an IOException into a RuntimeException, which the outer catch then wraps.
     */
    public static FileStore openPreferenceFile(String suffix, String gameName, boolean skipShared, int check)
    {
        try
        {
            File primaryFile = new File(LocalStorage.preferencesDirectory, "preferences" + suffix + ".dat");
            if(primaryFile.exists())
            {
                if(check <= 1239723906)
                {
                    throw new IllegalStateException();
                }

                try
                {
                    return new FileStore(primaryFile, "rw", 10000L);
                }
                catch(IOException ex)
                {
                    ;
                }
            }

            String variantSuffix = "";
            // The variant suffix is chosen by the scaled RouteComparator.counter: 33 gives "_rc",
            // 34 gives "_wip", and any other value adds nothing.
            if(-452342813 * RouteComparator.counter == 33)
            {
                if(check <= 1239723906)
                {
                    throw new IllegalStateException();
                }

                variantSuffix = "_rc";
            }
            else if(34 == RouteComparator.counter * -452342813)
            {
                if(check <= 1239723906)
                {
                    throw new IllegalStateException();
                }

                variantSuffix = "_wip";
            }

            File sharedFile = new File(UserStorage.baseDirectory, "acme_" + gameName + "_preferences" + suffix + variantSuffix + ".dat");
            if(!skipShared && sharedFile.exists())
            {
                if(check <= 1239723906)
                {
                    throw new IllegalStateException();
                }

                try
                {
                    return new FileStore(sharedFile, "rw", 10000L);
                }
                catch(IOException ex)
                {
                    ;
                }
            }

            try
            {
                return new FileStore(primaryFile, "rw", 10000L);
            }
            catch(IOException ex)
            {
                throw new RuntimeException();
            }
        }
        catch(RuntimeException ex)
        {
            throw ErrorWrapper.wrap(ex, "bo.ac(" + ')');
        }
    }

    /**
     * Records size, scaled, in LandscapeTools.counter, replaces Buffer2.holder with a new array of
     * size null slots, and resets CacheReset.count to 0. A negative size throws
     * NegativeArraySizeException, which is wrapped.
     */
    static void resetStorage(int size, int check)
    {
        try
        {
            LandscapeTools.counter = 1793869149 * size;
            Buffer2.holder = new Buffer2[size];
            CacheReset.count = 0;
        }
        catch(RuntimeException ex)
        {
            throw ErrorWrapper.wrap(ex, "bo.af(" + ')');
        }
    }

    static int runPrefCommand(int opcode, ScriptContext context, boolean flag, byte check)
    {
        try
        {
            // The component id is popped before the opcode is checked
            ComponentNode component = ThreadUtil.getCachedEntry(InterfaceHolder.loader, ScriptStack.intStack[(StackCounter.intStackSize -= 2011880333) * -1006641339]);
            if(opcode == 2500)
            {
                if(check <= 1)
                {
                    throw new IllegalStateException();
                }

                // Each push adds the same step that the pop subtracted, so a handled opcode leaves
                // the stack counter where it started, with the result in the slot the id came
                // from.
                ScriptStack.intStack[(StackCounter.intStackSize += 2011880333) * -1006641339 - 1] = component.x * 748626899;
                return 1;
            }
            else if(2501 == opcode)
            {
                ScriptStack.intStack[(StackCounter.intStackSize += 2011880333) * -1006641339 - 1] = component.y * -1397075659;
                return 1;
            }
            else if(opcode == 2502)
            {
                ScriptStack.intStack[(StackCounter.intStackSize += 2011880333) * -1006641339 - 1] = 469894397 * component.width;
                return 1;
            }
            else if(opcode == 2503)
            {
                if(check <= 1)
                {
                    throw new IllegalStateException();
                }

                ScriptStack.intStack[(StackCounter.intStackSize += 2011880333) * -1006641339 - 1] = component.height * 1156037777;
                return 1;
            }
            else if(opcode == 2504)
            {
                if(check <= 1)
                {
                    throw new IllegalStateException();
                }

                int[] stack = ScriptStack.intStack;
                int slot = (StackCounter.intStackSize += 2011880333) * -1006641339 - 1;
                int value;

                // hidden is pushed as 1 for true and 0 for false.
                if(component.hidden)
                {
                    if(check <= 1)
                    {
                        throw new IllegalStateException();
                    }

                    value = 1;
                }
                else
                {
                    value = 0;
                }

                stack[slot] = value;
                return 1;
            }
            else if(2505 == opcode)
            {
                if(check <= 1)
                {
                    throw new IllegalStateException();
                }

                ScriptStack.intStack[(StackCounter.intStackSize += 2011880333) * -1006641339 - 1] = component.parentId * 1399008907;
                return 1;
            }
            else
            {
                // 2 signals an unhandled opcode, but the component id has already been consumed
                // from the stack.
                return 2;
            }
        }
        catch(RuntimeException ex)
        {
            throw ErrorWrapper.wrap(ex, "bo.bs(" + ')');
        }
    }

    /**
     * Resolves the group, reads the table entry at client.activeIndex (scaled) and casts it to
     * UpdateSink; an entry of another type throws ClassCastException.
     */
    public static UpdateSink getPreferenceHolder(NodeGroup group)
    {
        if(group == null)
        {
            group.iterator();
        }

        UpdateSink holder = (UpdateSink) group.resolve(1706188374).table.byIndex(-839393889 * client.activeIndex);
        return holder;
    }
}
