/*
 * Declares boolean match callbacks over char, int and boolean values, some with an extra int or
 * byte argument. Preferences2 uses matchIntByte, matchIntPair, matchCharWithFlag and
 * matchBooleanByte.
 */
package unnamed;

public interface ValueMatcher
{
    boolean matchChar(char arg0);

    boolean matchIntPair(int arg0, int arg1);

    boolean matchCharWithFlag(char arg0, int arg1);

    boolean matchBooleanByte(boolean arg0, byte arg1);

    boolean matchInt(int arg0);

    boolean matchBoolean(boolean arg0);

    boolean matchIntAlt(int arg0);

    boolean matchIntOther(int arg0);

    boolean matchBooleanAlt(boolean arg0);

    boolean matchCharAlt(char arg0);

    boolean matchBooleanFlag(boolean arg0);

    boolean matchIntFlag(int arg0);

    boolean matchIntByte(int arg0, byte arg1);

    /**
     * Returns the length of archive.groupEntries[index], or 0 when the array is null, index is at
     * least its length, or that slot is null. Example: a length of 3 with index 5 gives 0. Only
     * the upper bound is checked, so a negative index throws ArrayIndexOutOfBoundsException.
     */
    static int getEntryCount(Archive archive, int index)
    {
        return null != archive.groupEntries && index < archive.groupEntries.length && archive.groupEntries[index] != null ? archive.groupEntries[index].length : 0;
    }
}
