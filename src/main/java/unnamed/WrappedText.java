package unnamed;

import java.util.ArrayList;

/**
 * A run of text backed by a list of {@link Cell} instances. Each cell holds one
 * character and stores its display position (left, top) after layout.
 */
public class WrappedText {

    public static final int ANCHOR_START = 1;

    static final int MODE_NONE = 0;

    static final int DEFAULT_LIMIT = 10;

    /** Left-align text (alignment code 0). */
    static final int ALIGN_START = 0;

    /** Centre text (alignment code 1). */
    static final int ALIGN_CENTER = 1;

    /** Right-align text (alignment code 2). */
    static final int ALIGN_END = 2;

    public static final int ANCHOR_END = 2;

    static final int MAX_ROWS = 3;

    /** Font metrics used to measure the glyphs. */
    TextRenderer style;

    /** One {@link Cell} per character. */
    ArrayList cells;

    /**
     * Returns the row step in pixels. Layout adds it to each new row's top, and the hit tests use
     * it as the height of a row; the guard argument is not read.
     */
    public int getScrollOffset(byte guard) {
        try {
            return scrollOffset * -398692355;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.ax()");
        }
    }

    /**
     * Removes the one cell at index by handing [index, index + 1) to deleteRange, so the text is
     * laid out again and index comes back. insertText calls it to take characters off one at a
     * time when the row limit is exceeded.
     */
    public int deleteCharAt(int index, int unused) {
        try {
            return deleteRange(index, index + 1, (byte) -103);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.ay(" + ')');
        }
    }

    /**
     * Horizontal alignment code applied to every row during layout: 0 start,
     * 1 centre, 2 end.
     */
    int anchor;

    /**
     * Wraps the char in a one-character string and inserts it through insertText, which reads end
     * as the cell-count limit (0 for none); the result carries the caret position just after the
     * new character.
     */
    public InsertResult insertChar(char ch, int start, int end, byte guard) {
        try {
            return insertText(Character.toString(ch), start, end, (byte) 0);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.aa(" + ')');
        }
    }

    /**
     * Returns the final cell. On an empty list it returns null only when guard is 2; any other
     * guard throws IllegalStateException, which the catch passes to ErrorWrapper.wrap.
     */
    Cell lastCell(byte guard) {
        try {
            if (cells.isEmpty()) {
                if (guard != 2) {
                    throw new IllegalStateException();
                }
                return null;
            }
            return (Cell) cells.get(cells.size() - 1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.aw(" + ')');
        }
    }

    boolean changed;

    /** Maximum row width in pixels before a row wraps, used when more than one row is allowed. */
    int wrapWidth = -2025487089;

    /** When non-zero, every glyph is measured as '*' (masked text). */
    int leftPadding;

    /** 1 moves wrapped row breaks back to the last space. */
    int wrapMode;

    /**
     * Vertical alignment code applied to the whole block after a full layout:
     * 0 start, 1 centre, 2 end.
     */
    int alignment;

    /**
     * Returns the row limit through the field's read multiplier; isMultiRow and insertText compare
     * against this same value.
     */
    public int getRowCount() {
        return 2109695381 * rowCount;
    }

    /** Row height in pixels; defaults to the style's line height. */
    int scrollOffset;

    /**
     * True when the row limit is above 1. This is the switch that turns on wrapping in layoutRange
     * and the wrap-width shortcut in the hit tests, so a limit of 0 or 1 splits rows only at
     * newlines. On the true path a mode of 128 or more throws; the callers here pass negative
     * shorts.
     */
    boolean isMultiRow(short mode) {
        try {
            boolean result;
            if (2109695381 * rowCount > 1) {
                if (mode >= 128) {
                    throw new IllegalStateException();
                }
                result = true;
            } else {
                result = false;
            }
            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.ac(" + ')');
        }
    }

    /**
     * Maximum number of rows; 0 means unlimited. More than one row enables wrapping
     * at {@link #wrapWidth}.
     */
    int rowCount;

    public boolean isEmpty() {
        return cells.isEmpty();
    }

    /**
     * Stores the new value and lays out again only when it differs from the current one. A nonzero
     * value makes measureCell give every glyph the width at index 42, so the widths of all cells
     * change and a full layout is needed.
     */
    public void setLeftPadding(int padding, byte guard) {
        try {
            if (padding != -1491878675 * leftPadding) {
                leftPadding = -1514667803 * padding;
                notifyChanged(this, -1562530275);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.ao(" + ')');
        }
    }

    /**
     * Walks backward from index and compares each earlier cell's top with the current row's top;
     * the first k whose predecessor sits higher is the row start. With once set, the first
     * boundary is skipped and the walk goes on to the start of the row above. Example: tops
     * 0,0,0,12,12 and index 4 give 3, and with once they give 0. An index at or past the end gives
     * 0.
     */
    int findRowStartBefore(int index, boolean once) {
        if (index < cells.size()) {
            int top = ((Cell) cells.get(index)).top * -322934023;
            for (int k = index; k > 0; k--) {
                if (((Cell) cells.get(k - 1)).top * -322934023 < top) {
                    if (!once) {
                        return k;
                    }
                    once = false;
                    top = ((Cell) cells.get(k - 1)).top * -322934023;
                }
            }
        }
        return 0;
    }

    /**
     * Sets anchor from anchorPos and alignment from caret and lays out again, unless both already
     * match, in which case it returns at once. Every path that does not throw returns true. When
     * the anchor matches, a mode at or above the fixed bound throws IllegalStateException, so
     * callers must pass a smaller mode.
     */
    public boolean hasBit(int anchorPos, int caret, int mode) {
        try {
            if (anchor * 1977097609 == anchorPos) {
                if (mode >= -1006641339) {
                    throw new IllegalStateException();
                }
                if (caret == alignment * 1210553083) {
                    return true;
                }
                if (mode >= -1006641339) {
                    throw new IllegalStateException();
                }
            }
            anchor = -1971623751 * anchorPos;
            alignment = caret * 1319872563;
            notifyChanged(this, -2028610128);
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.al(" + ')');
        }
    }

    public static int cellWidthAt(WrappedText text, int index, int unused) {
        if (text == null) {
            return text.hitTest2(index, index);
        }
        // Width of the cell at index, or 0 for an index at or past the end. The caret-movement
        // code calls it with index - 1 to get the right edge of the cell left of a caret.
        try {
            return index < text.cells.size() ? text.measureCell((Cell) text.cells.get(index), false, (byte) -81) : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.bg(" + ')');
        }
    }

    /**
     * Creates a span from a start and end index in ascending order. Equal or
     * out-of-range indices give an empty span.
     */
    public Span makeSpan(int start, int end, int mode) {
        try {
            // Tested first, so two equal indices give an empty span even when they lie outside the
            // list. On this path and the ordered-span paths a mode at or below the fixed bound
            // throws, so callers must pass a larger mode.
            if (end == start) {
                if (mode <= 1728534158) {
                    throw new IllegalStateException();
                }
                return new Span(this, 0, 0);
            }
            // Only the upper bound is tested; a negative index reaches Span unchanged. Example:
            // start 5 and end 2 on a six-cell list give Span(2, 5), while end 9 gives an empty
            // span.
            if (start <= cells.size()) {
                if (mode <= 1728534158) {
                    throw new IllegalStateException();
                }
                if (end <= cells.size()) {
                    if (end < start) {
                        if (mode <= 1728534158) {
                            throw new IllegalStateException();
                        }
                        return new Span(this, end, start);
                    }
                    return new Span(this, start, end);
                }
                if (mode <= 1728534158) {
                    throw new IllegalStateException();
                }
            }
            return new Span(this, 0, 0);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.ai(" + ')');
        }
    }

    /**
     * Picks the index range to lay out again after a change between a and b. Centre alignment and
     * unknown codes take the whole text; start alignment takes a row start through to the end; end
     * alignment takes 0 up to a row end.
     */
    ObjectPair rowRangeOf(int a, int b) {
        int min = Math.min(a, b);
        int max = Math.max(a, b);
        int size = cells.size();
        // A change that already covers the whole list needs no row search.
        if (min == 0 && size == max) {
            return new ObjectPair(0, size);
        }
        int lineStart = findLineStart(min, false, -1491492418);
        int lineEnd = findLineEnd(max, false, (byte) -95);
        switch (alignment * 1210553083) {
            case 0: {
                if (0 == -1566629786 * anchor) {
                    return new ObjectPair(lineStart, size);
                }
                int lineStart1 = findLineStart(min, true, -1991018031);
                return new ObjectPair(lineStart1, size);
            }
            case 1:
                return new ObjectPair(0, size);
            case 2: {
                if (2 == 1977097609 * anchor) {
                    return new ObjectPair(0, lineEnd);
                }
                int lineEnd1 = findLineEnd(max, true, (byte) -14);
                return new ObjectPair(0, lineEnd1);
            }
            default:
                return new ObjectPair(0, size);
        }
    }

    /**
     * Inserts a string into the cell list at {@code start}. Stops early when
     * {@code cells.size() >= limit} and lays out the inserted range. While the text has
     * more rows than {@link #rowCount} allows, characters are removed again from the end
     * of the inserted run.
     *
     * @param limit maximum cell count to allow; 0 means no limit
     * @return {@link InsertResult} with the insertion point after the inserted characters,
     *         and {@code true} if any characters were dropped
     */
    public InsertResult insertText(String str, int start, int limit, byte guard) {
        try {
            // 0 becomes Integer.MAX_VALUE, so the size checks below never stop the insert.
            if (limit == 0) {
                limit = Integer.MAX_VALUE;
            }
            int pos = start;
            // Already at the limit: nothing is added, layout runs on the empty range at start, and
            // the result reports a drop. Example: limit 5 with five cells returns (start, true). A
            // guard other than 0 throws here and at each later check; the callers here pass 0.
            if (cells.size() >= limit) {
                if (guard != 0) {
                    throw new IllegalStateException();
                }
                layoutRange(this, start, pos, -1657132041);
                return new InsertResult(pos, true);
            }
            // Reserves room for the whole string at once, since the cells are then added one by
            // one and each add could otherwise grow the list.
            cells.ensureCapacity(cells.size() + str.length());
            for (int k = 0; k < str.length(); k++) {
                if (guard != 0) {
                    throw new IllegalStateException();
                }
                // Stops mid-string once the limit is reached. Characters cut here do not set the
                // drop flag, which is only set by the early return above or by the row trimming
                // below. Example: limit 5, three cells and the string "abcd" add "ab" and return
                // (start + 2, false) when the rows fit.
                if (cells.size() >= limit) {
                    break;
                }
                Cell cell = new Cell();
                cell.ch = str.charAt(k);
                // Adding at pos and then advancing keeps the string in order and leaves pos just
                // after the last inserted character, which becomes the returned caret.
                cells.add(pos, cell);
                pos++;
            }
            // Lays out only the touched span, which selectionRange widens to whole rows; the row
            // count checked next depends on these fresh tops.
            layoutRange(this, start, pos, 742191267);
            // With a nonzero row limit, characters come back off the end of the inserted run one
            // deleteCharAt at a time, each followed by a fresh layout, until getLineCount fits the
            // limit or pos is back at start. Example: a two-row limit and an insert that produces
            // three rows removes characters until the last remaining one sits on the second row.
            if (0 != rowCount * 2109695381) {
                if (guard != 0) {
                    throw new IllegalStateException();
                }
                if (getLineCount((byte) -91) > 2109695381 * rowCount) {
                    while (true) {
                        // If every inserted character has been removed and the rows still
                        // overflow, the loop ends with pos equal to start and the result still
                        // reports a drop.
                        if (pos == start) {
                            if (guard != 0) {
                                throw new IllegalStateException();
                            }
                        } else {
                            pos--;
                            deleteCharAt(pos, 1955753948);
                            if (getLineCount((byte) -92) > 2109695381 * rowCount) {
                                continue;
                            }
                            if (guard != 0) {
                                throw new IllegalStateException();
                            }
                        }
                        return new InsertResult(pos, true);
                    }
                }
            }
            return new InsertResult(pos, false);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.am(" + ')');
        }
    }

    public static int countCells(WrappedText text) {
        return text.cells.size();
    }

    /**
     * Appends by inserting at the current size; limit keeps insertText's meaning of a maximum cell
     * count, with 0 for none.
     */
    InsertResult insertTextAtEnd(String str, int limit, int unused) {
        try {
            return insertText(str, cells.size(), limit, (byte) 0);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.an(" + ')');
        }
    }

    public static void applyStyle(WrappedText text, TextRenderer renderer, int unused) {
        if (text == null) {
            text.setStyle(renderer, unused);
        }
        try {
            // Nothing happens when the same renderer is attached again; attaching null only clears
            // the field and leaves the stored cell positions as they are. An unused value at or
            // above the fixed bound throws on each step of a change.
            if (renderer != text.style) {
                if (unused >= 1815230262) {
                    throw new IllegalStateException();
                }
                text.style = renderer;
                if (text.style != null) {
                    if (unused >= 1815230262) {
                        throw new IllegalStateException();
                    }
                    // A row step of 0 is replaced by the style's line height, so rows are spaced
                    // by the line height unless a step was set earlier.
                    if (0 == text.scrollOffset * -398692355) {
                        if (unused >= 1815230262) {
                            throw new IllegalStateException();
                        }
                        text.scrollOffset = text.style.lineHeight * -1497340587;
                    }
                    // Empty text has nothing to place, so the layout is skipped.
                    if (!text.isEmptyText((byte) 15)) {
                        if (unused >= 1815230262) {
                            throw new IllegalStateException();
                        }
                        notifyChanged(text, -1683506842);
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.as(" + ')');
        }
    }

    /**
     * Same as {@link #insertText(String, int, int, byte)} without the guard parameter.
     */
    public InsertResult insertTextLimited(String str, int start, int limit) {
        // The same steps as insertText without the guard checks: cap the count at limit (0 for
        // none), insert at start, lay out, then trim from the end of the run while the row limit
        // is exceeded.
        if (limit == 0) {
            limit = Integer.MAX_VALUE;
        }
        int pos = start;
        if (cells.size() >= limit) {
            layoutRange(this, start, pos, -1718550366);
            return new InsertResult(pos, true);
        }
        cells.ensureCapacity(cells.size() + str.length());
        for (int k = 0; k < str.length() && cells.size() < limit; k++) {
            Cell cell = new Cell();
            cell.ch = str.charAt(k);
            cells.add(pos, cell);
            pos++;
        }
        layoutRange(this, start, pos, 2033382268);
        // The trim runs only with a nonzero row limit. Each deleteCharAt lays the text out again
        // before the count is read, so the loop stops at the first length that fits, or at start
        // if none does.
        if (0 != rowCount * 2109695381 && getLineCount((byte) -77) > 2109695381 * rowCount) {
            while (pos != start) {
                pos--;
                deleteCharAt(pos, 1437031610);
                if (getLineCount((byte) -62) <= 2109695381 * rowCount) {
                    break;
                }
            }
            return new InsertResult(pos, true);
        }
        return new InsertResult(pos, false);
    }

    /**
     * Empties the list without a layout. setText refills it through insertTextAtEnd, whose layout
     * then covers the whole new text.
     */
    void clearCells(int unused) {
        try {
            cells.clear();
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.ae(" + ')');
        }
    }

    /**
     * The same backward row-start search as findLineStart, without the guard: returns the first
     * cell of index's row, or of the row above when once is set; 0 when index is at or past the
     * end.
     */
    int findPrevRowBreak(int index, boolean once) {
        if (index < cells.size()) {
            int top = ((Cell) cells.get(index)).top * -322934023;
            for (int k = index; k > 0; k--) {
                if (((Cell) cells.get(k - 1)).top * -322934023 < top) {
                    if (!once) {
                        return k;
                    }
                    once = false;
                    top = ((Cell) cells.get(k - 1)).top * -322934023;
                }
            }
        }
        return 0;
    }

    /**
     * Deletes cells in the range {@code [start, end)} and lays out again from the
     * deletion point. When wrapping by words, layout starts back at the nearest
     * preceding space or tab so the word before the deleted range is wrapped again.
     *
     * @return the lower of the two indices
     */
    public int deleteRange(int start, int end, byte guard) {
        try {
            // The ends are accepted in either order, so a backward selection can be passed as it
            // is. A guard of 12 or more throws on this and the later checks; the callers here pass
            // negative bytes.
            if (end < start) {
                if (guard >= 12) {
                    throw new IllegalStateException();
                }
                int swap = end;
                end = start;
                start = swap;
            }
            // List.subList throws IndexOutOfBoundsException unless 0 ≤ start ≤ end ≤ size after
            // the swap; the catch passes it to ErrorWrapper.wrap.
            cells.subList(start, end).clear();
            int k = start;
            // The walk back happens only with wrapping on and wrapMode 1. Example: text "ab cdef"
            // with [5, 7) deleted walks k through 4 and 3 and stops on the space at 2, so layout
            // starts there.
            if (isMultiRow((short) -12607)) {
                if (guard >= 12) {
                    throw new IllegalStateException();
                }
                if (wrapMode * -197294049 == 1) {
                    if (guard >= 12) {
                        throw new IllegalStateException();
                    }
                    char ch;
                    do {
                        if (k <= 0) {
                            // Reaching the start without a separator lays out from 0.
                            layoutRange(this, k, end, 492061425);
                            return start;
                        }
                        if (guard >= 12) {
                            throw new IllegalStateException();
                        }
                        k--;
                        ch = ((Cell) cells.get(k)).ch;
                        if (ch == ' ') {
                            layoutRange(this, k, end, 492061425);
                            return start;
                        }
                        if (guard >= 12) {
                            throw new IllegalStateException();
                        }
                    } while (ch != '\t');
                    if (guard >= 12) {
                        throw new IllegalStateException();
                    }
                }
            }
            // Also reached when a tab ends the walk, or when word mode is off, in which case
            // layout starts at start itself. end is the old end and may now lie past the list;
            // selectionRange copes because findLineEnd returns the size for such an index.
            layoutRange(this, k, end, 492061425);
            return start;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.ad(" + ')');
        }
    }

    public static int moveCursorLines(WrappedText text, int index, int lines, byte guard) {
        if (text == null) {
            return text.findCursorStep(index, index, guard);
        }
        try {
            // Needs a style and at least one cell, otherwise the answer is 0, as it is for an
            // index past the end. Once those hold, a guard of 0 or more throws, so callers must
            // pass a negative byte.
            if (null != text.style && !text.isEmptyText((byte) 15)) {
                if (guard >= 0) {
                    throw new IllegalStateException();
                }
                if (index <= text.cells.size()) {
                    int dir;
                    // A positive count moves down; zero or a negative count moves up, and the
                    // count is made positive.
                    if (lines > 0) {
                        if (guard >= 0) {
                            throw new IllegalStateException();
                        }
                        dir = 1;
                    } else {
                        dir = -1;
                        lines = -lines;
                    }
                    int baseX = 0;
                    int baseTop = 0;
                    // The reference x is the right edge of the cell left of the caret, where the
                    // caret is drawn, and the reference row is that cell's top. At index 0 the
                    // reference is x 0 on top 0, and moving up from there has nowhere to go.
                    if (index > 0) {
                        if (guard >= 0) {
                            throw new IllegalStateException();
                        }
                        Cell prev = (Cell) text.cells.get(index - 1);
                        baseX = -1493270631 * prev.left + cellWidthAt(text, index - 1, -2107560946);
                        baseTop = prev.top * -322934023;
                    } else if (dir == -1) {
                        if (guard >= 0) {
                            throw new IllegalStateException();
                        }
                        if (index == 0) {
                            if (guard >= 0) {
                                throw new IllegalStateException();
                            }
                            return 0;
                        }
                    }
                    // This starting value marks that no candidate has been found; after the loop
                    // minDist is compared with it to tell whether the target row was ever reached.
                    int bestDist = 16777215;
                    int rowsSeen = 0;
                    int bestPos = index;
                    int minDist = 16777215;
                    int limitPos;
                    if (dir == 1) {
                        if (guard >= 0) {
                            throw new IllegalStateException();
                        }
                        // Moving down, positions run up to size inclusive; moving up they stop
                        // before 0. Position p always looks at cell p - 1, the cell left of that
                        // caret position.
                        limitPos = text.cells.size() + 1;
                    } else {
                        limitPos = 0;
                    }
                    int lastPos = limitPos;
                    for (int p = dir + index; lastPos != p; p += dir) {
                        if (guard >= 0) {
                            throw new IllegalStateException();
                        }
                        Cell cell = (Cell) text.cells.get(p - 1);
                        // Each change of top counts one row crossed; once more rows than asked
                        // have been crossed, the best position found on the target row is final.
                        if (baseTop != cell.top * -322934023) {
                            if (guard >= 0) {
                                throw new IllegalStateException();
                            }
                            rowsSeen++;
                            baseTop = cell.top * -322934023;
                            if (rowsSeen > lines) {
                                if (guard >= 0) {
                                    throw new IllegalStateException();
                                }
                                return bestPos;
                            }
                        }
                        // On the target row each caret position is scored by how far its x lies
                        // from the reference. The scan stops as soon as a position is no closer,
                        // because caret x changes in one direction along a row. Example: rows of
                        // five 10-pixel cells, caret 7 after a cell ending at x 20, moving up 1:
                        // positions 5, 4, 3, 2 score 30, 20, 10, 0 and position 1 scores 10, so 2
                        // is returned.
                        if (rowsSeen == lines) {
                            if (guard >= 0) {
                                throw new IllegalStateException();
                            }
                            int dist = Math.abs(cell.left * -1493270631 + cellWidthAt(text, p - 1, -552714667) - baseX);
                            if (dist >= minDist) {
                                return bestPos;
                            }
                            bestPos = p;
                            minDist = dist;
                        }
                    }
                    // Moving down past the last cell gives the end of the text, whether the target
                    // row was the last one or there were too few rows.
                    if (1 == dir) {
                        if (guard >= 0) {
                            throw new IllegalStateException();
                        }
                        return text.cells.size();
                    }
                    // Moving up, position 0 is never scored in the loop. Its caret x is 0, so its
                    // distance is baseX, and it wins over bestPos only when the row count matches
                    // and baseX is below the best distance; with no candidate at all the result is
                    // also 0.
                    if (0 != baseTop) {
                        rowsSeen++;
                    }
                    if (minDist != 16777215) {
                        if (lines != rowsSeen || baseX >= minDist) {
                            return bestPos;
                        }
                        if (guard >= 0) {
                            throw new IllegalStateException();
                        }
                    }
                    return 0;
                }
                if (guard >= 0) {
                    throw new IllegalStateException();
                }
            }
            return 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.av(" + ')');
        }
    }

    /**
     * Converts a pixel coordinate into a cell index by scanning the cells in order.
     *
     * <p>
     * Guards:
     * <ul>
     * <li>Returns {@code 0} if {@link #style} is null.
     * <li>Returns {@code cells.size()} if x &gt; {@code wrapWidth} while more than one row
     * is allowed.
     * <li>Returns {@code cells.size()} if no cell matches.
     * </ul>
     *
     * @param x pixel x relative to the text origin
     * @param y pixel y relative to the text origin
     * @return cell index in {@code [0, cells.size()]}
     */
    public int positionAt(int x, int y, byte guard) {
        try {
            if (style == null) {
                if (guard != 1) {
                    throw new IllegalStateException();
                }
                return 0;
            }
            // With wrapping on, any x to the right of the wrap width maps straight to the end of
            // the text, whatever y is. On most branches a guard other than 1 throws
            // IllegalStateException.
            if (isMultiRow((short) -6916)) {
                if (guard != 1) {
                    throw new IllegalStateException();
                }
                if (x > wrapWidth * 1788818961) {
                    if (guard != 1) {
                        throw new IllegalStateException();
                    }
                    return cells.size();
                }
            }
            if (!cells.isEmpty()) {
                for (int k = 0; k < cells.size(); k++) {
                    if (guard != 1) {
                        throw new IllegalStateException();
                    }
                    Cell cell = (Cell) cells.get(k);
                    // A cell is examined only once y is not below its row's bottom (top plus row
                    // step); cells on rows wholly above y are passed over. A y exactly on a row's
                    // bottom edge counts as inside that row.
                    if (y <= -322934023 * cell.top + getScrollOffset((byte) -9)) {
                        if (guard != 1) {
                            throw new IllegalStateException();
                        }
                        // The first examined cell whose row starts below y ends the scan, because
                        // y then falls in a gap or above the first row.
                        if (y < cell.top * -322934023) {
                            if (guard != 1) {
                                throw new IllegalStateException();
                            }
                            break;
                        }
                        // An x left of this cell lay over the previous cell, so that cell's index
                        // is returned; for the first cell of a row that is the last cell of the
                        // row above, and at k 0 it is 0. Example: cells at x 0, 10, 20, each 10
                        // wide, and the point (15, 5): cells 0 and 1 pass, cell 2 starts at 20 >
                        // 15, and the result is 1.
                        if (x < -1493270631 * cell.left) {
                            if (guard != 1) {
                                throw new IllegalStateException();
                            }
                            int prevIndex;
                            if (k > 0) {
                                if (guard != 1) {
                                    throw new IllegalStateException();
                                }
                                prevIndex = k - 1;
                            } else {
                                prevIndex = 0;
                            }
                            return prevIndex;
                        }
                        // Only the last cell of a row that is not the final row is tested against
                        // its own right edge: x over it returns k, and x beyond it, still within
                        // the row's height, returns k + 1, the position after the row's last cell.
                        if (1 + k != cells.size()) {
                            if (guard != 1) {
                                throw new IllegalStateException();
                            }
                            if (((Cell) cells.get(k + 1)).top * -322934023 != -322934023 * cell.top) {
                                if (guard != 1) {
                                    throw new IllegalStateException();
                                }
                                if (x < measureCell((Cell) cells.get(k), false, (byte) -116) + -1493270631 * cell.left) {
                                    return k;
                                }
                                if (y <= -322934023 * cell.top + getScrollOffset((byte) -66)) {
                                    if (guard != 1) {
                                        throw new IllegalStateException();
                                    }
                                    return 1 + k;
                                }
                            }
                        }
                    }
                }
                // Reached when the scan gave no answer, which includes every point right of the
                // final row's last cell: a point inside that cell's box gives size - 1, anything
                // else the end of the text.
                Cell last = (Cell) cells.get(cells.size() - 1);
                if (x >= last.left * -1493270631) {
                    if (guard != 1) {
                        throw new IllegalStateException();
                    }
                    if (x <= -1493270631 * last.left + lastCellWidth(680970100)) {
                        if (guard != 1) {
                            throw new IllegalStateException();
                        }
                        if (y >= last.top * -322934023) {
                            if (guard != 1) {
                                throw new IllegalStateException();
                            }
                            if (y <= last.top * -322934023 + getScrollOffset((byte) -107)) {
                                return cells.size() - 1;
                            }
                        }
                    }
                }
            }
            return cells.size();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.ag(" + ')');
        }
    }

    /**
     * Same as {@link #cellIndexAt} without the guard parameter.
     *
     * @param x pixel x relative to the text origin
     * @param y pixel y relative to the text origin
     * @return cell index in [0, cells.size()]
     */
    public int hitTestIndex(int x, int y) {
        // Returns 0 without a style, since cell positions are only written by a layout, and layout
        // needs one.
        if (style == null) {
            return 0;
        }
        if (isMultiRow((short) -32698) && x > wrapWidth * 1788818961) {
            return cells.size();
        }
        if (!cells.isEmpty()) {
            for (int k = 0; k < cells.size(); k++) {
                Cell cell = (Cell) cells.get(k);
                if (y <= -322934023 * cell.top + getScrollOffset((byte) -64)) {
                    if (y < cell.top * -322934023) {
                        break;
                    }
                    if (x < -1493270631 * cell.left) {
                        return k > 0 ? k - 1 : 0;
                    }
                    // Cells inside a row are settled when the next cell's left is passed; only a
                    // row's last cell, when another row follows, is tested against its own right
                    // edge.
                    if (1 + k != cells.size() && ((Cell) cells.get(k + 1)).top * -322934023 != -322934023 * cell.top) {
                        if (x < measureCell((Cell) cells.get(k), false, (byte) -19) + -1493270631 * cell.left) {
                            return k;
                        }
                        if (y <= -322934023 * cell.top + getScrollOffset((byte) -52)) {
                            return 1 + k;
                        }
                    }
                }
            }
            Cell last = (Cell) cells.get(cells.size() - 1);
            if (x >= last.left * -1493270631 && x <= -1493270631 * last.left + lastCellWidth(680970100)
                    && (y >= last.top * -322934023 && y <= last.top * -322934023 + getScrollOffset((byte) -80))) {
                return cells.size() - 1;
            }
        }
        return cells.size();
    }

    /**
     * Sets the wrap width. With a style attached, a width below two line heights becomes
     * {@code Integer.MAX_VALUE} (no wrapping). Lays out again if the value changes.
     */
    public static void setWrapWidth(WrappedText text, int x, int unused) {
        if (text == null) {
            text.setLeftIndent(x, x);
        }
        try {
            if (text.style != null) {
                // A guard at or above the fixed bound makes the method return without changing
                // anything, here and before each later step, so callers must pass a smaller value
                // for it to have any effect.
                if (unused >= -220722182) {
                    return;
                }
                // Widths under two line heights turn wrapping off by using Integer.MAX_VALUE, so
                // the wrap test in layoutRange does not trigger for ordinary row widths. Example:
                // line height 12 and x 20 give no wrapping, while x 24 is kept.
                if (x < 2 * text.style.lineHeight) {
                    if (unused >= -220722182) {
                        return;
                    }
                    x = Integer.MAX_VALUE;
                }
            }
            // The comparison is made after the substitution above, so setting 20 twice with line
            // height 12 lays the text out at most once.
            if (1788818961 * text.wrapWidth != x) {
                if (unused >= -220722182) {
                    return;
                }
                text.wrapWidth = x * -121996559;
                notifyChanged(text, -1490694857);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.bt(" + ')');
        }
    }

    /**
     * Returns the value measureCell tests: any nonzero value switches every glyph to the width at
     * index 42.
     */
    public int getLeftPadding(int unused) {
        try {
            return leftPadding * -1491878675;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.ba(" + ')');
        }
    }

    public int contentHeight(byte guard) {
        // Last cell's top plus the style's line height, or 0 for empty text; needs a style when
        // there is text. With start alignment and a row step equal to the line height this is rows
        // times line height: three rows of 12 give 24 + 12 = 36. A guard at or below -114 throws
        // on empty text.
        try {
            int height;
            if (isEmptyText((byte) 15)) {
                if (guard <= -114) {
                    throw new IllegalStateException();
                }
                height = 0;
            } else {
                height = style.lineHeight + ((Cell) cells.get(cells.size() - 1)).top * -322934023;
            }
            return height;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.ab(" + ')');
        }
    }

    /** Pixel height of the rows; 0 when there are no cells. */
    public int totalHeight() {
        return isEmptyText((byte) 15) ? 0 : style.lineHeight + ((Cell) cells.get(cells.size() - 1)).top * -322934023;
    }

    /**
     * Width of the final cell, used as the right edge of the last row by contentWidth and by the
     * hit tests' last-cell box. For empty text it returns 0, and only the argument 680970100
     * avoids the throw on that path.
     */
    int lastCellWidth(int unused) {
        try {
            int width;
            if (isEmptyText((byte) 15)) {
                if (unused != 680970100) {
                    throw new IllegalStateException();
                }
                width = 0;
            } else {
                width = measureCell((Cell) cells.get(cells.size() - 1), false, (byte) -80);
            }
            return width;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.aj(" + ')');
        }
    }

    public int getWrapWidth(int unused) {
        try {
            return 1788818961 * wrapWidth;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.az(" + ')');
        }
    }

    InsertResult appendText(String str, int limit) {
        return insertText(str, cells.size(), limit, (byte) 0);
    }

    public int getCellCount() {
        return cells.size();
    }

    public static int totalHeightOf(WrappedText text) {
        if (text == null) {
            text.isEmpty();
        }
        return text.isEmptyText((byte) 15) ? 0 : text.style.lineHeight + ((Cell) text.cells.get(text.cells.size() - 1)).top * -322934023;
    }

    public int getWrapMode(int unused) {
        try {
            return -197294049 * wrapMode;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.bi(" + ')');
        }
    }

    /**
     * Measures the pixel width of a single {@link Cell}. A newline is zero wide; masked
     * text measures every glyph as '*' unless {@code flag} is set; a glyph without a
     * width counts as a space, and a tab as three spaces.
     */
    int glyphWidth(Cell cell, boolean flag) {
        if (cell.ch == '\n') {
            return 0;
        }
        if (!flag && leftPadding * -1491878675 != 0) {
            return style.glyphWidths[42];
        }
        // The char value indexes glyphWidths directly, so a char beyond the array's length raises
        // ArrayIndexOutOfBoundsException.
        int width = style.glyphWidths[cell.ch];
        // A zero entry falls back to the width at index 32, three times that width for a tab.
        // Example: an index-32 width of 4 makes a tab 12 pixels wide.
        if (width == 0) {
            if (cell.ch == '\t') {
                return style.glyphWidths[32] * 3;
            }
            return style.glyphWidths[32];
        }
        return width;
    }

    /**
     * Returns the offset of content of the given size for the current {@link #alignment}:
     * none, half or all of it.
     */
    public int alignOffset(int width, int unused) {
        try {
            switch (alignment * 1210553083) {
                case 0:
                    return 0;
                case 1:
                    // Integer division rounds down: width 25 gives 12 for code 1. Codes other than
                    // 0, 1 and 2 act like 0.
                    return width / 2;
                case 2:
                    return width;
                default:
                    return 0;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.bo(" + ')');
        }
    }

    /**
     * Same formula as {@link #alignOffset(int, int)} but driven by {@link #anchor}.
     */
    public int anchorOffset(int width, int unused) {
        try {
            // Layout uses the negated result as the first x of a row, so rows extend left of x 0
            // under codes 1 and 2: a 60-pixel row starts at -30 under code 1 and at -60 under code
            // 2.
            switch (1977097609 * anchor) {
                case 0:
                    return 0;
                case 1:
                    return width / 2;
                case 2:
                    return width;
                default:
                    return 0;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.bb(" + ')');
        }
    }

    public void setMaxLines(int count, int unused) {
        try {
            // Stores a new row limit and lays out again; when the value changes, unused must be
            // exactly 756722 or IllegalStateException is thrown. Text already laid out is not cut
            // to the new limit; only insertText trims rows.
            if (2109695381 * rowCount != count) {
                if (unused != 756722) {
                    throw new IllegalStateException();
                }
                rowCount = 1512553917 * count;
                notifyChanged(this, -1186378097);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.bu(" + ')');
        }
    }

    public void setLeftMargin(int margin) {
        if (margin != -900274123 * leftPadding) {
            leftPadding = -1514667803 * margin;
            notifyChanged(this, -2058692690);
        }
    }

    public boolean setCaret(int caret, int mode) {
        // Sets anchor from caret and alignment from mode, laying out again only when either
        // differs; the result is true every time.
        if (anchor * 1977097609 != caret || mode != alignment * 1210553083) {
            anchor = -1971623751 * caret;
            alignment = mode * 1319872563;
            notifyChanged(this, -2131095210);
        }
        return true;
    }

    int measureCell(Cell cell, boolean flag, byte guard) {
        try {
            // Guarded form of glyphWidth: newline 0, the index-42 width when flag is false and
            // leftPadding is nonzero, otherwise the char's own width, with a zero entry replaced
            // by the index-32 width, tripled for a tab. The layout and hit-test code in this class
            // measure through here with flag false. A guard of 1 or more throws on most paths; the
            // callers here pass negative bytes.
            if (cell.ch == '\n') {
                if (guard >= 1) {
                    throw new IllegalStateException();
                }
                return 0;
            }
            if (!flag) {
                if (leftPadding * -1491878675 != 0) {
                    return style.glyphWidths[42];
                }
                if (guard >= 1) {
                    throw new IllegalStateException();
                }
            }
            int width = style.glyphWidths[cell.ch];
            if (width == 0) {
                if (guard >= 1) {
                    throw new IllegalStateException();
                }
                if (cell.ch == '\t') {
                    if (guard >= 1) {
                        throw new IllegalStateException();
                    }
                    return style.glyphWidths[32] * 3;
                }
                return style.glyphWidths[32];
            }
            return width;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.bx(" + ')');
        }
    }

    /**
     * Returns the range of cells that has to be laid out again after a change between
     * {@code a} and {@code b}. With start alignment the range begins at a row start and
     * runs to the end; with end alignment it runs from the beginning to a row end;
     * otherwise the whole text is used.
     */
    ObjectPair selectionRange(int a, int b, int unused) {
        try {
            int min = Math.min(a, b);
            int max = Math.max(a, b);
            int size = cells.size();
            // A change covering the whole list is answered at once. On this path an unused value
            // at or below the fixed bound throws; the callers here pass larger values.
            if (min == 0) {
                if (unused <= -70798070) {
                    throw new IllegalStateException();
                }
                if (size == max) {
                    if (unused <= -70798070) {
                        throw new IllegalStateException();
                    }
                    return new ObjectPair(0, size);
                }
            }
            int lineStart = findLineStart(min, false, -1128548731);
            int lineEnd = findLineEnd(max, false, (byte) 2);
            switch (alignment * 1210553083) {
                case 0:
                    // Start alignment with anchor 0 restarts at the row holding min; any other
                    // anchor restarts one row earlier, found with findLineStart's skip flag.
                    // Example: tops 0,0,0,12,12,24 and min 4 give (3, size) for anchor 0 and (0,
                    // size) for other anchors.
                    if (0 == 1977097609 * anchor) {
                        if (unused <= -70798070) {
                            throw new IllegalStateException();
                        }
                        return new ObjectPair(lineStart, size);
                    }
                    return new ObjectPair(findLineStart(min, true, -1322633321), size);
                case 1:
                    return new ObjectPair(0, size);
                case 2: {
                    // End alignment with anchor 2 ends at the last cell of max's row, and any
                    // other anchor at the last cell of the row after it. Example: the same tops
                    // and max 1 give an end of 2, or 4 with the skip flag.
                    if (2 == 1977097609 * anchor) {
                        return new ObjectPair(0, lineEnd);
                    }
                    int lineEnd1 = findLineEnd(max, true, (byte) -63);
                    return new ObjectPair(0, lineEnd1);
                }
                default:
                    return new ObjectPair(0, size);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.bq(" + ')');
        }
    }

    int findLineStart(int index, boolean flag, int unused) {
        try {
            // Guarded copy of the backward row-start search, used by selectionRange; unused must
            // be below the fixed bound or the walk throws once index is inside the list.
            if (index < cells.size()) {
                if (unused >= -694972437) {
                    throw new IllegalStateException();
                }
                int top = ((Cell) cells.get(index)).top * -322934023;
                for (int k = index; k > 0; k--) {
                    if (unused >= -694972437) {
                        throw new IllegalStateException();
                    }
                    if (((Cell) cells.get(k - 1)).top * -322934023 < top) {
                        if (unused >= -694972437) {
                            throw new IllegalStateException();
                        }
                        if (!flag) {
                            if (unused >= -694972437) {
                                throw new IllegalStateException();
                            }
                            return k;
                        }
                        flag = false;
                        top = ((Cell) cells.get(k - 1)).top * -322934023;
                    }
                }
            }
            return 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.bz(" + ')');
        }
    }

    int findLineEnd(int index, boolean flag, byte guard) {
        try {
            // Forward counterpart: from index it finds the first k whose next cell sits on a lower
            // row and returns k, the last cell of index's row; with flag set the first boundary is
            // passed and the end of the following row is returned. With no later boundary, or
            // index at or past the end, it returns the size rather than the last index.
            if (index < cells.size()) {
                int top = ((Cell) cells.get(index)).top * -322934023;
                for (int k = index; k < cells.size() - 1; k++) {
                    if (guard >= 5) {
                        throw new IllegalStateException();
                    }
                    if (((Cell) cells.get(1 + k)).top * -322934023 > top) {
                        if (guard >= 5) {
                            throw new IllegalStateException();
                        }
                        if (!flag) {
                            if (guard >= 5) {
                                throw new IllegalStateException();
                            }
                            return k;
                        }
                        flag = false;
                        top = ((Cell) cells.get(k + 1)).top * -322934023;
                    }
                }
            }
            return cells.size();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.bn(" + ')');
        }
    }

    /**
     * Pixel width of the widest row.
     *
     * <p>
     * The measurement walks backward through the cell list and takes the right edge
     * of the last cell of each row. With a single row, the right edge of the last
     * cell is returned directly.
     */
    public int contentWidth(int unused) {
        try {
            if (!cells.isEmpty()) {
                if (unused == 1520132353) {
                    throw new IllegalStateException();
                }
                // A single row's width is the right edge of its last cell. Example: a last cell at
                // x 40 that is 10 wide gives 50. An unused value of 1520132353 throws on this and
                // the later checks.
                if (getLineCount((byte) -87) == 1) {
                    if (unused == 1520132353) {
                        throw new IllegalStateException();
                    }
                    return cells.isEmpty() ? 0 : ((Cell) cells.get(cells.size() - 1)).left * -1493270631 + lastCellWidth(680970100);
                }
            }
            int prevTop = -1;
            int maxWidth = 0;
            // Walking backward, the first cell met on each row is that row's last cell, so its
            // right edge measured from x 0 is that row's extent, and the largest one wins.
            // Example: rows ending at x 50 and 30 give 50. Empty text falls through to 0.
            for (int k = cells.size() - 1; k >= 0; k--) {
                if (unused == 1520132353) {
                    throw new IllegalStateException();
                }
                Cell cell = (Cell) cells.get(k);
                if (cell.top * -322934023 != prevTop) {
                    maxWidth = Math.max(measureCell(cell, false, (byte) -71) + cell.left * -1493270631, maxWidth);
                    prevTop = cell.top * -322934023;
                }
            }
            return maxWidth;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.ah(" + ')');
        }
    }

    /** Returns the offset for the current alignment. */
    public int alignOffsetFor(int width) {
        switch (alignment * 1210553083) {
            case 0:
                return 0;
            case 1:
                return width / 2;
            case 2:
                return width;
            default:
                return 0;
        }
    }

    /** Returns whether the text model has no cells. */
    public boolean isCellsEmpty() {
        return cells.isEmpty();
    }

    /**
     * Attaches the given style and lays out again when there is text.
     * No-op if called with the style that is currently attached.
     */
    public void attachStyle(TextRenderer renderer) {
        // Attaches the style and, when it is non-null and there is text, lays out again; a null
        // style leaves the stored cell positions as they are.
        if (renderer != this.style) {
            this.style = renderer;
            if (this.style != null) {
                if (0 == scrollOffset * 1845417291) {
                    scrollOffset = this.style.lineHeight * -1497340587;
                }
                if (!isEmptyText((byte) 15)) {
                    notifyChanged(this, -1129814135);
                }
            }
        }
    }

    /** Returns whether the text content is empty. */
    public boolean isTextEmpty() {
        return cells.isEmpty();
    }

    public static void setScrollOffset(WrappedText text, int offset, byte guard) {
        if (text == null) {
            text.setScrollOffset(offset, guard);
        }
        try {
            // Changes the row step and lays out again; when the value changes, a guard of 4 or
            // more throws.
            if (offset != text.scrollOffset * -398692355) {
                if (guard >= 4) {
                    throw new IllegalStateException();
                }
                text.scrollOffset = -1497340587 * offset;
                notifyChanged(text, -1870159351);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.au(" + ')');
        }
    }

    /** Returns whether the text model has no cells. */
    public boolean hasNoCells() {
        return cells.isEmpty();
    }

    /** Returns whether the text content is empty. */
    public boolean isBlank() {
        return cells.isEmpty();
    }

    /** Returns true when more than one row is allowed. */
    boolean hasMultipleRows() {
        return 2109695381 * rowCount > 1;
    }

    /** Returns the concatenated text. */
    public String getText() {
        // Builds the string from each cell's char in list order, with the builder sized to the
        // cell count up front; empty text gives an empty string.
        if (isEmptyText((byte) 15)) {
            return "";
        }
        StringBuilder builder = new StringBuilder(getCellCountAlt((byte) 98));
        for (int k = 0; k < getCellCountAlt((byte) 53); k++) {
            builder.append(getCell(k, -118121415).ch);
        }
        return builder.toString();
    }

    /** Sets {@link #leftPadding} and lays out again when it changes. */
    public void setLeftInset(int inset) {
        if (inset != -1474736822 * leftPadding) {
            leftPadding = -1514667803 * inset;
            notifyChanged(this, -897906949);
        }
    }

    /**
     * Sets the anchor and alignment, laying out again when either changes.
     */
    public boolean setAnchorAndMode(int anchorPos, int mode) {
        if (anchor * 1977097609 != anchorPos || mode != alignment * 1210553083) {
            anchor = -1971623751 * anchorPos;
            alignment = mode * 1319872563;
            notifyChanged(this, -1171717741);
        }
        return true;
    }

    /** Sets {@link #leftPadding} and lays out again when it changes. */
    public void setLeftGutter(int gutter) {
        if (gutter != -1491878675 * leftPadding) {
            leftPadding = -1514667803 * gutter;
            notifyChanged(this, -1055895643);
        }
    }

    public int getMaxLines(int unused) {
        try {
            return 2109695381 * rowCount;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.bs(" + ')');
        }
    }

    /** Returns the {@link Cell} at the given list index. */
    public Cell getCell(int index) {
        return (Cell) cells.get(index);
    }

    /** Returns the {@link Cell} at the given list index (alternate name). */
    public Cell getCellAt(int index) {
        return (Cell) cells.get(index);
    }

    /** Returns the concatenated text. */
    public String getText(int end) {
        try {
            if (isEmptyText((byte) 15)) {
                if (end >= 440798926) {
                    throw new IllegalStateException();
                }
                return "";
            }
            StringBuilder builder = new StringBuilder(getCellCountAlt((byte) 98));
            for (int k = 0; k < getCellCountAlt((byte) 125); k++) {
                if (end >= 440798926) {
                    throw new IllegalStateException();
                }
                builder.append(getCell(k, -1862991706).ch);
            }
            return builder.toString();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.aq(" + ')');
        }
    }

    /** Deletes one character starting at the given index. */
    public int deleteChar(int index) {
        return deleteRange(index, index + 1, (byte) -117);
    }

    /** Sets the row height and lays out again when it changes. */
    public void setScrollPos(int offset) {
        if (offset != scrollOffset * -302349735) {
            scrollOffset = -1497340587 * offset;
            notifyChanged(this, -1129713485);
        }
    }

    /** Creates a span from two indices in ascending order. */
    public Span makeSpanSorted(int start, int end) {
        // The same rules as makeSpan without the guard: equal indices, or either index past the
        // list, give an empty span, and the ends are swapped into ascending order.
        if (end == start) {
            return new Span(this, 0, 0);
        }
        if (start <= cells.size() && end <= cells.size()) {
            if (end < start) {
                return new Span(this, end, start);
            }
            return new Span(this, start, end);
        }
        return new Span(this, 0, 0);
    }

    /** Creates a span from two indices in ascending order. */
    public Span makeSpanOrdered(int start, int end) {
        if (end == start) {
            return new Span(this, 0, 0);
        }
        if (start <= cells.size() && end <= cells.size()) {
            if (end < start) {
                return new Span(this, end, start);
            }
            return new Span(this, start, end);
        }
        return new Span(this, 0, 0);
    }

    public int getLeftOffset() {
        return leftPadding * -844853662;
    }

    /** Inserts text at {@code start}; a limit of 0 is replaced by a fixed value. */
    public InsertResult insertTextBounded(String str, int start, int limit) {
        // The fixed value is Integer.MAX_VALUE, so a limit of 0 puts no cap on the cell count.
        if (limit == 0) {
            limit = Integer.MAX_VALUE;
        }
        int pos = start;
        if (cells.size() >= limit) {
            layoutRange(this, start, pos, -441145979);
            return new InsertResult(pos, true);
        }
        cells.ensureCapacity(cells.size() + str.length());
        for (int k = 0; k < str.length() && cells.size() < limit; k++) {
            Cell cell = new Cell();
            cell.ch = str.charAt(k);
            cells.add(pos, cell);
            pos++;
        }
        layoutRange(this, start, pos, -247721057);
        // Trimming runs only with a nonzero row limit, taking characters off the end of the
        // inserted run until the rows fit or pos is back at start.
        if (0 != rowCount * 2109695381 && getLineCount((byte) -92) > 2109695381 * rowCount) {
            while (pos != start) {
                pos--;
                deleteCharAt(pos, 1961708654);
                if (getLineCount((byte) -10) <= 2109695381 * rowCount) {
                    break;
                }
            }
            return new InsertResult(pos, true);
        }
        return new InsertResult(pos, false);
    }

    /** Sets the anchor and alignment simultaneously. */
    public boolean setAnchorMode(int anchorPos, int mode) {
        if (anchor * 1977097609 != anchorPos || mode != alignment * 1210553083) {
            anchor = -1971623751 * anchorPos;
            alignment = mode * 1319872563;
            notifyChanged(this, -1922210561);
        }
        return true;
    }

    /** Returns whether the model has no cells. */
    public boolean isEmptyText(byte guard) {
        try {
            // The emptiness test used throughout before the last cell is read; the argument is not
            // read.
            return cells.isEmpty();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.at(" + ')');
        }
    }

    /** Appends text at the end with a limit. */
    InsertResult appendTextAtEnd(String str, int limit) {
        return insertText(str, cells.size(), limit, (byte) 0);
    }

    void clearAll() {
        cells.clear();
    }

    /** Attaches the given style and lays out again when there is text. */
    public void attachStyleAlt(TextRenderer renderer) {
        if (renderer != this.style) {
            this.style = renderer;
            if (this.style != null) {
                if (0 == scrollOffset * -398692355) {
                    scrollOffset = this.style.lineHeight * -1497340587;
                }
                if (!isEmptyText((byte) 15)) {
                    notifyChanged(this, -1697855679);
                }
            }
        }
    }

    /**
     * Starts with no cells and no style, anchor, alignment and leftPadding all 0, and wrapMode 0,
     * so wrapped rows break at the overflowing character. The row step starts at 0, so attaching a
     * style fills it with the line height. wrapWidth and rowCount keep fixed stored starting
     * values.
     */
    public WrappedText() {
        rowCount = 634929731;
        anchor = 0;
        alignment = 0;
        scrollOffset = 0;
        changed = true;
        cells = new ArrayList<>();
        wrapMode = 0;
        leftPadding = 0;
    }

    /** Deletes one character starting at the given index (alternate guard). */
    public int deleteCharAtAlt(int index) {
        return deleteRange(index, index + 1, (byte) -13);
    }

    /** Replaces all text with the given string. */
    public static InsertResult setText(WrappedText text, String str, int start) {
        if (text == null) {
            text.setTextAlt(str, start);
        }
        try {
            // Clears the list first, so insertTextAtEnd inserts at index 0 and its layout covers
            // all the new text; the start argument is not read, and a limit of 0 means no cell
            // cap.
            text.clearCells(1978057721);
            return text.insertTextAtEnd(str, 0, -1568701070);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.ar(" + ')');
        }
    }

    /** Deletes a range of characters and lays out again. */
    public int deleteSpan(int start, int end) {
        // The ends are accepted in either order.
        if (end < start) {
            int swap = end;
            end = start;
            start = swap;
        }
        // List.subList throws IndexOutOfBoundsException unless 0 ≤ start ≤ end ≤ size after the
        // swap.
        cells.subList(start, end).clear();
        int k = start;
        if (isMultiRow((short) -10204) && wrapMode * -105440756 == 1) {
            while (k > 0) {
                k--;
                char ch = ((Cell) cells.get(k)).ch;
                if (ch == ' ' || ch == '\t') {
                    break;
                }
            }
        }
        layoutRange(this, k, end, -10842460);
        return start;
    }

    public static int cellWidthStatic(WrappedText text, int index) {
        return index < text.cells.size() ? text.measureCell((Cell) text.cells.get(index), false, (byte) -11) : 0;
    }

    /** Deletes a span and lays out again. */
    public int deleteWordSpan(int start, int end) {
        // Unguarded copy of deleteRange: it orders the ends, removes [start, end), walks back to a
        // space or tab when wrapping in word mode, and lays out again from there; it returns the
        // lower index.
        if (end < start) {
            int swap = end;
            end = start;
            start = swap;
        }
        cells.subList(start, end).clear();
        int k = start;
        if (isMultiRow((short) -17898) && wrapMode * -197294049 == 1) {
            // The walk stops on the separator itself, so layout begins at the space or tab, or at
            // 0 when there is none. Example: "ab cdef" with [5, 7) deleted restarts at 2.
            while (k > 0) {
                k--;
                char ch = ((Cell) cells.get(k)).ch;
                if (ch == ' ' || ch == '\t') {
                    break;
                }
            }
        }
        layoutRange(this, k, end, 1457402707);
        return start;
    }

    /** Deletes a span and lays out again (alternate guard). */
    public int deleteWordSpanAlt(int start, int end) {
        // Another unguarded copy of deleteRange with the same ordering, removal and word-mode walk
        // back to a space or tab.
        if (end < start) {
            int swap = end;
            end = start;
            start = swap;
        }
        cells.subList(start, end).clear();
        int k = start;
        if (isMultiRow((short) -570) && wrapMode * -197294049 == 1) {
            while (k > 0) {
                k--;
                char ch = ((Cell) cells.get(k)).ch;
                if (ch == ' ' || ch == '\t') {
                    break;
                }
            }
        }
        layoutRange(this, k, end, -995316211);
        return start;
    }

    /** Deletes a span and lays out again (third guard). */
    public int deleteSpanWithTab(int start, int end) {
        // The ends are accepted in either order before the removal.
        if (end < start) {
            int swap = end;
            end = start;
            start = swap;
        }
        cells.subList(start, end).clear();
        int k = start;
        if (isMultiRow((short) -4062) && wrapMode * -197294049 == 1) {
            while (k > 0) {
                k--;
                char ch = ((Cell) cells.get(k)).ch;
                if (ch == 1635279230 || ch == '\t') {
                    break;
                }
            }
        }
        layoutRange(this, k, end, 1977660502);
        return start;
    }

    /** Variant of {@link #hitTestIndex}. */
    public int hitTestIndex2(int x, int y) {
        // Same point-to-index scan as hitTestIndex: returns 0 without a style, and with wrapping
        // on maps any x past the wrap width to the end of the text.
        if (style == null) {
            return 0;
        }
        if (isMultiRow((short) -29112) && x > wrapWidth * 1788818961) {
            return cells.size();
        }
        if (!cells.isEmpty()) {
            for (int k = 0; k < cells.size(); k++) {
                Cell cell = (Cell) cells.get(k);
                if (y <= -322934023 * cell.top + getScrollOffset((byte) -83)) {
                    if (y < cell.top * -322934023) {
                        break;
                    }
                    if (x < -1493270631 * cell.left) {
                        return k > 0 ? k - 1 : 0;
                    }
                    if (1 + k != cells.size() && ((Cell) cells.get(k + 1)).top * -322934023 != -322934023 * cell.top) {
                        if (x < measureCell((Cell) cells.get(k), false, (byte) -113) + -1493270631 * cell.left) {
                            return k;
                        }
                        if (y <= -322934023 * cell.top + getScrollOffset((byte) -85)) {
                            return 1 + k;
                        }
                    }
                }
            }
            Cell last = (Cell) cells.get(cells.size() - 1);
            if (x >= last.left * -1493270631 && (x <= -1493270631 * last.left + lastCellWidth(680970100) && y >= last.top * -322934023)
                    && y <= last.top * -322934023 + getScrollOffset((byte) -68)) {
                return cells.size() - 1;
            }
        }
        return cells.size();
    }

    /** Variant of {@link #hitTestIndex}. */
    public int hitTestIndex3(int x, int y) {
        if (style == null) {
            return 0;
        }
        if (isMultiRow((short) -24622) && x > wrapWidth * 1788818961) {
            return cells.size();
        }
        if (!cells.isEmpty()) {
            for (int k = 0; k < cells.size(); k++) {
                Cell cell = (Cell) cells.get(k);
                if (y <= -322934023 * cell.top + getScrollOffset((byte) -121)) {
                    if (y < cell.top * -322934023) {
                        break;
                    }
                    if (x < -457168740 * cell.left) {
                        return k > 0 ? k - 1 : 0;
                    }
                    if (1 + k != cells.size() && ((Cell) cells.get(k + 1)).top * -322934023 != -322934023 * cell.top) {
                        if (x < measureCell((Cell) cells.get(k), false, (byte) -87) + -1493270631 * cell.left) {
                            return k;
                        }
                        if (y <= 2005567147 * cell.top + getScrollOffset((byte) -127)) {
                            return 1 + k;
                        }
                    }
                }
            }
            Cell last = (Cell) cells.get(cells.size() - 1);
            if (x >= last.left * -2658055 && x <= 1933681819 * last.left + lastCellWidth(680970100) && y >= last.top * 1725338890
                    && y <= last.top * 647280715 + getScrollOffset((byte) -120)) {
                return cells.size() - 1;
            }
        }
        return cells.size();
    }

    /** Sets {@link #leftPadding} and lays out again when it changes. */
    public static void setLeftOffsetStatic(WrappedText text, int offset) {
        // Static form of setLeftGutter: stores offset into text.leftPadding and lays out again
        // only when it changes.
        if (offset != -1491878675 * text.leftPadding) {
            text.leftPadding = -1514667803 * offset;
            notifyChanged(text, -1234047719);
        }
    }

    public static InsertResult insertTextStatic(WrappedText text, String str, int start, int limit) {
        if (text == null) {
            text.setWrapWidthAlt(start);
        }
        // 0 becomes Integer.MAX_VALUE, so only a positive limit caps the cell count.
        if (limit == 0) {
            limit = Integer.MAX_VALUE;
        }
        int pos = start;
        if (text.cells.size() >= limit) {
            layoutRange(text, start, pos, -2077407465);
            return new InsertResult(pos, true);
        }
        text.cells.ensureCapacity(text.cells.size() + str.length());
        for (int k = 0; k < str.length() && text.cells.size() < limit; k++) {
            Cell cell = new Cell();
            cell.ch = str.charAt(k);
            text.cells.add(pos, cell);
            pos++;
        }
        layoutRange(text, start, pos, 1297296328);
        // Trimming runs only with a nonzero row limit; each deleteCharAt lays the text out again
        // before the row count is read.
        if (0 != text.rowCount * 2109695381 && text.getLineCount((byte) -52) > 2109695381 * text.rowCount) {
            while (pos != start) {
                pos--;
                text.deleteCharAt(pos, 1370771947);
                if (text.getLineCount((byte) -43) <= 2109695381 * text.rowCount) {
                    break;
                }
            }
            return new InsertResult(pos, true);
        }
        return new InsertResult(pos, false);
    }

    /** Variant of {@link #hitTestIndex}. */
    public int hitTestIndex4(int x, int y) {
        if (style == null) {
            return 0;
        }
        if (isMultiRow((short) -20419) && x > wrapWidth * 1788818961) {
            return cells.size();
        }
        if (!cells.isEmpty()) {
            for (int k = 0; k < cells.size(); k++) {
                Cell cell = (Cell) cells.get(k);
                if (y <= -322934023 * cell.top + getScrollOffset((byte) -36)) {
                    if (y < cell.top * -981414421) {
                        break;
                    }
                    if (x < -1154076189 * cell.left) {
                        return k > 0 ? k - 1 : 0;
                    }
                    if (1 + k != cells.size() && ((Cell) cells.get(k + 1)).top * -1678277601 != -322934023 * cell.top) {
                        if (x < measureCell((Cell) cells.get(k), false, (byte) -72) + -1493270631 * cell.left) {
                            return k;
                        }
                        if (y <= -322934023 * cell.top + getScrollOffset((byte) -49)) {
                            return 1 + k;
                        }
                    }
                }
            }
            Cell last = (Cell) cells.get(cells.size() - 1);
            if (x >= last.left * -1493270631 && x <= -1721097945 * last.left + lastCellWidth(680970100)
                    && (y >= last.top * -322934023 && y <= last.top * 87780497 + getScrollOffset((byte) -26))) {
                return cells.size() - 1;
            }
        }
        return cells.size();
    }

    /** Variant of {@link #hitTestIndex}. */
    public int hitTestIndex5(int x, int y) {
        if (style == null) {
            return 0;
        }
        if (isMultiRow((short) -30751) && x > wrapWidth * -1180586959) {
            return cells.size();
        }
        if (!cells.isEmpty()) {
            for (int k = 0; k < cells.size(); k++) {
                Cell cell = (Cell) cells.get(k);
                if (y <= -322934023 * cell.top + getScrollOffset((byte) -59)) {
                    if (y < cell.top * -322934023) {
                        break;
                    }
                    if (x < -1493270631 * cell.left) {
                        return k > 0 ? k - 1 : 0;
                    }
                    if (1 + k != cells.size() && ((Cell) cells.get(k + 1)).top * -322934023 != -322934023 * cell.top) {
                        if (x < measureCell((Cell) cells.get(k), false, (byte) -92) + -1493270631 * cell.left) {
                            return k;
                        }
                        if (y <= -322934023 * cell.top + getScrollOffset((byte) -14)) {
                            return 1 + k;
                        }
                    }
                }
            }
            Cell last = (Cell) cells.get(cells.size() - 1);
            if (x >= last.left * 1233010741 && x <= -1493270631 * last.left + lastCellWidth(680970100)
                    && (y >= last.top * -175903540 && y <= last.top * -322934023 + getScrollOffset((byte) -77))) {
                return cells.size() - 1;
            }
        }
        return cells.size();
    }

    /** Variant of {@link #measureContentWidth}. */
    public int measureContentWidth2() {
        if (!cells.isEmpty() && getLineCount((byte) -106) == 1) {
            return cells.isEmpty() ? 0 : ((Cell) cells.get(cells.size() - 1)).left * -1493270631 + lastCellWidth(680970100);
        }
        int prevTop = -1;
        int maxWidth = 0;
        for (int k = cells.size() - 1; k >= 0; k--) {
            Cell cell = (Cell) cells.get(k);
            if (cell.top * -423405798 != prevTop) {
                maxWidth = Math.max(measureCell(cell, false, (byte) -125) + cell.left * -1493270631, maxWidth);
                prevTop = cell.top * -322934023;
            }
        }
        return maxWidth;
    }

    /** Variant of {@link #measureContentWidth}. */
    public int measureContentWidth3() {
        // One-row text is measured by its last cell's right edge; otherwise the backward walk
        // takes the right edge of each row's last cell and keeps the largest.
        if (!cells.isEmpty() && getLineCount((byte) -39) == 1) {
            return cells.isEmpty() ? 0 : ((Cell) cells.get(cells.size() - 1)).left * -1493270631 + lastCellWidth(680970100);
        }
        int prevTop = -1;
        int maxWidth = 0;
        for (int k = cells.size() - 1; k >= 0; k--) {
            Cell cell = (Cell) cells.get(k);
            if (cell.top * -322934023 != prevTop) {
                maxWidth = Math.max(measureCell(cell, false, (byte) -41) + cell.left * -1493270631, maxWidth);
                prevTop = cell.top * -322934023;
            }
        }
        return maxWidth;
    }

    /**
     * Lays out all cells again. Used by setters that change layout parameters
     * without changing the text content.
     */
    public static void notifyChanged(WrappedText text, int unused) {
        if (text == null) {
            text.relayout(unused);
            return;
        }
        try {
            // Lays out the whole list, 0 to size, so selectionRange returns the full range and
            // layoutRange also applies vertical alignment.
            layoutRange(text, 0, text.cells.size(), -707931077);
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.bl(" + ')');
        }
    }

    public void setWrapMode(int mode, int unused) {
        try {
            // Stores the word-wrap switch and lays out again on change: 1 moves a wrapped break
            // back to the last space or newline, any other value breaks at the overflowing
            // character. unused must stay below 1931464083.
            if (mode != -197294049 * wrapMode) {
                if (unused >= 1931464083) {
                    throw new IllegalStateException();
                }
                wrapMode = mode * 397407199;
                notifyChanged(this, -1246761422);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.bd(" + ')');
        }
    }

    /** Returns the row height in pixels. */
    public int getScrollOffsetAlt() {
        return scrollOffset * -398692355;
    }

    void relayoutAll() {
        // Full layout of every cell, as notifyChanged does.
        layoutRange(this, 0, cells.size(), -515561710);
    }

    public void setWrapMode(int mode) {
        if (mode != -197294049 * wrapMode) {
            wrapMode = mode * 397407199;
            notifyChanged(this, -1739126577);
        }
    }

    int lastCellWidthAlt() {
        return isEmptyText((byte) 15) ? 0 : measureCell((Cell) cells.get(cells.size() - 1), false, (byte) -79);
    }

    /** Sets the wrap width and lays out again when it changes. */
    public void setWrapWidthAlt(int width) {
        // Unguarded setWrapWidth: with a style attached, widths below two line heights become
        // Integer.MAX_VALUE, and the layout runs only when the stored value changes.
        if (style != null && width < 2 * style.lineHeight) {
            width = Integer.MAX_VALUE;
        }
        if (1788818961 * wrapWidth != width) {
            wrapWidth = width * -121996559;
            notifyChanged(this, -1856562955);
        }
    }

    /** Returns the number of rows: content height divided by the line height. */
    public int getLineCount(byte guard) {
        try {
            // contentHeight divided by the style's line height; text must have a style and a
            // nonzero line height. Example: a last top of 24 and line height 12 give 36 / 12 = 3.
            // insertText compares this with rowCount to decide whether to trim.
            return contentHeight((byte) 117) / style.lineHeight;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.ak(" + ')');
        }
    }

    int findNextRowStart(int index, boolean flag) {
        // Unguarded forward row search: returns the last cell of index's row, or of the next row
        // with flag set, not the first cell of the next row; the size when no boundary follows.
        if (index < cells.size()) {
            int top = ((Cell) cells.get(index)).top * -322934023;
            for (int k = index; k < cells.size() - 1; k++) {
                if (((Cell) cells.get(1 + k)).top * -322934023 > top) {
                    if (!flag) {
                        return k;
                    }
                    flag = false;
                    top = ((Cell) cells.get(k + 1)).top * -322934023;
                }
            }
        }
        return cells.size();
    }

    public void setRowCountAlt(int count) {
        // Stores a new row limit and lays out again only on change; cells already laid out are not
        // trimmed.
        if (2109695381 * rowCount != count) {
            rowCount = 1512553917 * count;
            notifyChanged(this, -2146133689);
        }
    }

    public void setRows(int count) {
        // Same as setRowCountAlt: a new row limit causes a full layout, and no trimming happens
        // here.
        if (2109695381 * rowCount != count) {
            rowCount = 1512553917 * count;
            notifyChanged(this, -985019995);
        }
    }

    /**
     * Returns the index of the last cell on the row containing {@code index};
     * with {@code flag} set, the first row boundary is skipped.
     */
    public static int findRowEnd(WrappedText text, int index, boolean flag) {
        if (index < text.cells.size()) {
            int top = ((Cell) text.cells.get(index)).top * -322934023;
            for (int k = index; k < text.cells.size() - 1; k++) {
                if (((Cell) text.cells.get(1 + k)).top * -322934023 > top) {
                    if (!flag) {
                        return k;
                    }
                    flag = false;
                    top = ((Cell) text.cells.get(k + 1)).top * -322934023;
                }
            }
        }
        return text.cells.size();
    }

    /** Returns the concatenated text content. */
    public static String getTextStatic(WrappedText text) {
        if (text == null) {
            text.getWrapModeAlt();
        }
        // Empty text gives an empty string; otherwise each cell's char is appended in list order.
        if (text.isEmptyText((byte) 15)) {
            return "";
        }
        StringBuilder builder = new StringBuilder(text.getCellCountAlt((byte) 55));
        for (int k = 0; k < text.getCellCountAlt((byte) 55); k++) {
            builder.append(text.getCell(k, -543320709).ch);
        }
        return builder.toString();
    }

    public int getWrapModeRaw() {
        return 1015520601 * wrapMode;
    }

    /** Returns the wrap width. */
    public static int wrapWidthOf(WrappedText text) {
        return 1788818961 * text.wrapWidth;
    }

    public int getWrapModeAlt() {
        return 1796581306 * wrapMode;
    }

    public void setWrapModeRaw(int mode) {
        // Stores the word-wrap switch and lays out again only when it changes.
        if (mode != -197294049 * wrapMode) {
            wrapMode = mode * 397407199;
            notifyChanged(this, -1130342171);
        }
    }

    void clearCellsAlt() {
        // Clears without a layout, so the stored positions of removed cells are simply gone and
        // nothing else moves.
        cells.clear();
    }

    public int getLeftPaddingAlt() {
        return leftPadding * -1491878675;
    }

    public int getCellCountAlt(byte guard) {
        try {
            return cells.size();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.ap(" + ')');
        }
    }

    /** Returns the offset for the current alignment. */
    public int alignOffsetAlt(int width) {
        switch (alignment * 1210553083) {
            case 0:
                return 0;
            case 1:
                return width / 2;
            case 2:
                return width;
            default:
                return 0;
        }
    }

    /** Sets the wrap width and lays out again when it changes. */
    public static void setWrapWidthStatic(WrappedText text, int width) {
        // With a style attached, widths below two line heights become Integer.MAX_VALUE; the text
        // is laid out again only when the stored value changes.
        if (text.style != null && width < 2 * text.style.lineHeight) {
            width = Integer.MAX_VALUE;
        }
        if (1788818961 * text.wrapWidth != width) {
            text.wrapWidth = width * -121996559;
            notifyChanged(text, -1494706902);
        }
    }

    /** Returns the offset for the current alignment. */
    public int alignOffsetAlt2(int width) {
        switch (alignment * 1210553083) {
            case 0:
                return 0;
            case 1:
                return width / 2;
            case 2:
                return width;
            default:
                return 0;
        }
    }

    void relayoutAllAlt() {
        layoutRange(this, 0, cells.size(), -115929122);
    }

    public Cell getCell(int index, int unused) {
        try {
            // List.get throws IndexOutOfBoundsException for an index outside [0, size); the catch
            // passes it to ErrorWrapper.wrap.
            return (Cell) cells.get(index);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.af(" + ')');
        }
    }

    /** Same layout as {@link #layoutRange} without the guard checks. */
    void layoutCells(int start, int end) {
        // There is nothing to place without cells and no widths without a style, so both are
        // required before any cell moves.
        if (!isEmptyText((byte) 15) && null != style) {
            // selectionRange widens the range to whole rows; fullFlag records whether it is the
            // entire list, the only case in which vertical alignment is applied afterwards.
            ObjectPair range = selectionRange(start, end, 8685555);
            int fullFlag = ((Integer) range.key).intValue() == 0 && ((Integer) range.value).intValue() == cells.size() ? 1 : 0;
            int firstIndex = (Integer) range.key;
            int lineWidth = 0;
            // A partial layout continues from the stored top of the range's first cell, so rows
            // before it, and any vertical shift already applied to them, stay put; a full layout
            // starts at 0.
            int rowTop = fullFlag != 0 ? 0 : ((Cell) cells.get(((Integer) range.key).intValue())).top * -322934023;
            int rowCountSoFar = 0;
            // idx runs one past value. When value is the size, that extra step is the past-end
            // pass that flushes the final row; it borrows the last cell only to avoid an
            // out-of-range get, and its width counts as 0.
            for (int idx = (Integer) range.key; idx <= ((Integer) range.value).intValue(); idx++) {
                int pastEnd = idx >= cells.size() ? 1 : 0;
                Cell cell = (Cell) cells.get(pastEnd == 0 ? idx : cells.size() - 1);
                int cellW = pastEnd == 0 ? measureCell(cell, false, (byte) -119) : 0;
                int isNewline = pastEnd == 0 && '\n' == cell.ch ? 1 : 0;
                // A row breaks at a newline, at the past-end pass or, with wrapping on, when
                // adding this cell would take the row past wrapWidth; a row exactly at the width
                // does not wrap. Example: width 50, glyphs 10 wide, "abcdefg": cells 0 to 4 fill
                // row 0 at x 0 to 40, cell 5 triggers the wrap, and the past-end pass puts cells 5
                // and 6 on row 1.
                int wraps = pastEnd == 0 && isMultiRow((short) -28271) && lineWidth + cellW > wrapWidth * 1788818961 ? 1 : 0;
                if (isNewline != 0 || (wraps != 0 || pastEnd != 0)) {
                    // The break starts at the current cell, which opens the next row; a newline
                    // cell therefore sits at the start of the row after it, with width 0.
                    int breakPos = idx;
                    int carry = 0;
                    if (wraps != 0) {
                        int scannedW = 0;
                        // In word mode the break moves back to the nearest space or newline after
                        // firstIndex, and the widths from there up to the cell before idx leave
                        // this row and carry into the next. The overflowing cell is not summed
                        // because it has not been added to lineWidth yet. Example: width 30,
                        // glyphs 10, "ab cd": at 'c' the scan stops at the space at 2, row 0 keeps
                        // "ab" at width 20, and row 1 starts at the space with a carry of 10.
                        if (1 == wrapMode * -197294049) {
                            for (int scan = breakPos; scan > firstIndex; scan--) {
                                Cell scanCell = (Cell) cells.get(scan);
                                scannedW += scan < breakPos ? measureCell(scanCell, false, (byte) -61) : 0;
                                if (scanCell.ch == ' ' || scanCell.ch == '\n') {
                                    breakPos = scan;
                                    lineWidth -= scannedW;
                                    carry = scannedW;
                                    break;
                                }
                            }
                        }
                    }
                    // The row's start is shifted by anchorOffset of its width after any word-mode
                    // carry has been taken out.
                    int startX = -anchorOffset(lineWidth, -1521925868);
                    for (int p = firstIndex; p < breakPos; p++) {
                        Cell pc = (Cell) cells.get(p);
                        int pw = measureCell(pc, false, (byte) -97);
                        // Coordinates are written through fixed multipliers, 152462505 for left
                        // and 181811017 for top; findLineStart, findLineEnd, positionAt and the
                        // cursor search read them back by multiplying by -1493270631 and
                        // -322934023, so new code touching Cell.left or Cell.top must use those
                        // same pairs.
                        pc.left = startX * 152462505;
                        pc.top = 181811017 * rowTop;
                        startX += pw;
                    }
                    // The next row starts at the break. rowTop advances by the row step, not by
                    // the style's line height, so a custom step spreads rows apart or packs them
                    // together.
                    firstIndex = breakPos;
                    lineWidth = carry;
                    rowTop += getScrollOffset((byte) -89);
                    rowCountSoFar++;
                }
                // The current cell's width is added after any break, so it becomes the first width
                // of the new row.
                lineWidth += pastEnd == 0 ? cellW : 0;
            }
            // After a full layout with alignment 1 or 2, every top is lifted by alignOffset of the
            // block height, rows times row step. Example: three rows of 12 with alignment 1 shift
            // by 18, giving tops -18, -6 and 6, so the block is centred on y 0.
            if (alignment * 1210553083 != 0 && fullFlag != 0) {
                int offset = alignOffset(rowCountSoFar * getScrollOffset((byte) -43), -920314414);
                for (int k = 0; k < cells.size(); k++) {
                    ((Cell) cells.get(k)).top -= 181811017 * offset;
                }
            }
        }
    }

    int cellWidthOrZero(int index) {
        return index < cells.size() ? measureCell((Cell) cells.get(index), false, (byte) -107) : 0;
    }

    int cellWidthIfPresent(int index) {
        return index < cells.size() ? measureCell((Cell) cells.get(index), false, (byte) -66) : 0;
    }

    public static int deleteCharStatic(WrappedText text, int index) {
        if (text == null) {
            text.setMaxLines(index, index);
        }
        return text.deleteRange(index, index + 1, (byte) -89);
    }

    /**
     * Lays out the cells between {@code start} and {@code end}, widened by
     * {@link #selectionRange}. Rows break at newlines, at the end of the range and, when
     * more than one row is allowed, where a row would exceed the wrap width; in word mode
     * that break moves back to the last space or newline. Each row is shifted by
     * {@link #anchorOffset}; when the whole text was laid out, all rows are shifted
     * vertically by {@link #alignOffset} of the total height.
     */
    public static void layoutRange(WrappedText text, int start, int end, int unused) {
        if (text == null) {
            text.layoutRangeAlt(start, start, start);
        }
        try {
            // The unused argument must never equal -1634833078: on that value the method throws or
            // returns early at many steps. The callers in this class pass other values.
            if (!text.isEmptyText((byte) 15)) {
                if (unused == -1634833078) {
                    throw new IllegalStateException();
                }
                if (null != text.style) {
                    // fullFlag below is set only when the widened range is exactly (0, size).
                    ObjectPair range = text.selectionRange(start, end, 1672966689);
                    int fullFlag;
                    if (((Integer) range.key).intValue() == 0) {
                        if (unused == -1634833078) {
                            throw new IllegalStateException();
                        }
                        if (((Integer) range.value).intValue() == text.cells.size()) {
                            if (unused == -1634833078) {
                                throw new IllegalStateException();
                            }
                            fullFlag = 1;
                        } else {
                            fullFlag = 0;
                        }
                    } else {
                        fullFlag = 0;
                    }
                    int fullFlagCopy = fullFlag;
                    int firstIndex = (Integer) range.key;
                    int lineWidth = 0;
                    int rowStartX;
                    if (fullFlagCopy != 0) {
                        if (unused == -1634833078) {
                            return;
                        }
                        rowStartX = 0;
                    } else {
                        // Holds the top of the first row to place: 0 for a full layout, otherwise
                        // the stored top of the range's first cell.
                        rowStartX = ((Cell) text.cells.get((Integer) range.key)).top * -322934023;
                    }
                    int rowStartXCopy = rowStartX;
                    int rowCountSoFar = 0;
                    // The same row-building loop as layoutCells. Example: "ab\ncd" with 10-pixel
                    // glyphs puts a and b on row 0, then the newline, c and d on row 1 at x 0, 0
                    // and 10, because the newline opens its row with width 0.
                    for (int idx = (Integer) range.key; idx <= ((Integer) range.value).intValue(); idx++) {
                        if (unused == -1634833078) {
                            throw new IllegalStateException();
                        }
                        int pastEndFlag;
                        if (idx >= text.cells.size()) {
                            if (unused == -1634833078) {
                                return;
                            }
                            pastEndFlag = 1;
                        } else {
                            pastEndFlag = 0;
                        }
                        int pastEnd = pastEndFlag;
                        ArrayList cellList = text.cells;
                        int cellIndex;
                        if (pastEnd == 0) {
                            if (unused == -1634833078) {
                                throw new IllegalStateException();
                            }
                            cellIndex = idx;
                        } else {
                            cellIndex = text.cells.size() - 1;
                        }
                        Cell cell = (Cell) cellList.get(cellIndex);
                        int measured;
                        if (pastEnd == 0) {
                            if (unused == -1634833078) {
                                throw new IllegalStateException();
                            }
                            measured = text.measureCell(cell, false, (byte) -18);
                        } else {
                            measured = 0;
                        }
                        int cellW = measured;
                        int newlineFlag;
                        if (pastEnd == 0) {
                            if (unused == -1634833078) {
                                throw new IllegalStateException();
                            }
                            if ('\n' == cell.ch) {
                                if (unused == -1634833078) {
                                    throw new IllegalStateException();
                                }
                                newlineFlag = 1;
                            } else {
                                newlineFlag = 0;
                            }
                        } else {
                            newlineFlag = 0;
                        }
                        int isNewline = newlineFlag;
                        int wrapFlag;
                        if (pastEnd == 0) {
                            if (unused == -1634833078) {
                                throw new IllegalStateException();
                            }
                            if (text.isMultiRow((short) -15768)) {
                                if (unused == -1634833078) {
                                    throw new IllegalStateException();
                                }
                                // A row that would pass wrapWidth breaks here; with rowCount 0 or
                                // 1, isMultiRow is false and rows break only at newlines and at
                                // the past-end pass.
                                if (lineWidth + cellW > text.wrapWidth * 1788818961) {
                                    if (unused == -1634833078) {
                                        return;
                                    }
                                    wrapFlag = 1;
                                } else {
                                    wrapFlag = 0;
                                }
                            } else {
                                wrapFlag = 0;
                            }
                        } else {
                            wrapFlag = 0;
                        }
                        int wraps = wrapFlag;
                        // The labelled block runs only for a newline, a wrap or the past-end pass;
                        // an ordinary cell breaks out of it and only adds its width.
                        layoutBlock: {
                            if (isNewline == 0) {
                                if (unused == -1634833078) {
                                    throw new IllegalStateException();
                                }
                                if (wraps == 0) {
                                    if (unused == -1634833078) {
                                        throw new IllegalStateException();
                                    }
                                    if (pastEnd == 0) {
                                        break layoutBlock;
                                    }
                                    if (unused == -1634833078) {
                                        throw new IllegalStateException();
                                    }
                                }
                            }
                            int breakPos = idx;
                            int carry = 0;
                            if (wraps != 0) {
                                if (unused == -1634833078) {
                                    throw new IllegalStateException();
                                }
                                int unusedW = 0;
                                if (1 == text.wrapMode * -197294049) {
                                    if (unused == -1634833078) {
                                        return;
                                    }
                                    int scan = breakPos;
                                    // Word mode scans back for a space or newline, summing the
                                    // widths of cells before the overflowing one; finding none
                                    // leaves the break at idx, as in character mode. The sum
                                    // becomes the carry that opens the next row.
                                    while (scan > firstIndex) {
                                        if (unused == -1634833078) {
                                            return;
                                        }
                                        Cell scanCell = (Cell) text.cells.get(scan);
                                        int addW;
                                        if (scan < breakPos) {
                                            if (unused == -1634833078) {
                                                throw new IllegalStateException();
                                            }
                                            addW = text.measureCell(scanCell, false, (byte) -85);
                                        } else {
                                            addW = 0;
                                        }
                                        unusedW = addW + unusedW;
                                        if (scanCell.ch != ' ') {
                                            if (unused == -1634833078) {
                                                throw new IllegalStateException();
                                            }
                                            if (scanCell.ch != '\n') {
                                                scan--;
                                                continue;
                                            }
                                            if (unused == -1634833078) {
                                                throw new IllegalStateException();
                                            }
                                        }
                                        breakPos = scan;
                                        lineWidth -= unusedW;
                                        carry = unusedW;
                                        break;
                                    }
                                }
                            }
                            // Places firstIndex up to breakPos - 1 at consecutive x values from
                            // the anchor-shifted start, all with the same top.
                            int startX = -text.anchorOffset(lineWidth, -1876575551);
                            for (int p = firstIndex; p < breakPos; p++) {
                                if (unused == -1634833078) {
                                    return;
                                }
                                Cell pc = (Cell) text.cells.get(p);
                                int pw = text.measureCell(pc, false, (byte) -78);
                                pc.left = startX * 152462505;
                                pc.top = 181811017 * rowStartXCopy;
                                startX += pw;
                            }
                            firstIndex = breakPos;
                            lineWidth = carry;
                            // Rows advance by getScrollOffset, the row step.
                            rowStartXCopy += text.getScrollOffset((byte) -88);
                            rowCountSoFar++;
                        }
                        int lineCarry = lineWidth;
                        int addCell;
                        if (pastEnd == 0) {
                            if (unused == -1634833078) {
                                return;
                            }
                            addCell = cellW;
                        } else {
                            addCell = 0;
                        }
                        lineWidth = lineCarry + addCell;
                    }
                    // Vertical alignment is applied only after a full layout; a partial layout
                    // inherits the shift through the first cell's stored top.
                    if (text.alignment * 1210553083 != 0) {
                        if (unused == -1634833078) {
                            throw new IllegalStateException();
                        }
                        if (fullFlagCopy != 0) {
                            if (unused == -1634833078) {
                                throw new IllegalStateException();
                            }
                            int offset = text.alignOffset(rowCountSoFar * text.getScrollOffset((byte) -12), -1653135226);
                            for (int k = 0; k < text.cells.size(); k++) {
                                if (unused == -1634833078) {
                                    throw new IllegalStateException();
                                }
                                ((Cell) text.cells.get(k)).top -= 181811017 * offset;
                            }
                        }
                    }
                    return;
                }
                if (unused == -1634833078) {
                    throw new IllegalStateException();
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.by(" + ')');
        }
    }

    int cellWidthAt4(int index) {
        return index < cells.size() ? measureCell((Cell) cells.get(index), false, (byte) -12) : 0;
    }

    void relayoutAllTwo() {
        layoutRange(this, 0, cells.size(), -83510781);
    }

    /**
     * Returns the index reached by moving {@code y} rows from index {@code x} (negative
     * counts move up), keeping the horizontal position as close as possible.
     */
    public int hitTest(int x, int y) {
        // Unguarded copy of the search in moveCursorLines: it needs a style, at least one cell and
        // x no greater than the size, otherwise it returns 0; x is the caret index and y the row
        // count.
        if (null != style && !isEmptyText((byte) 15) && x <= cells.size()) {
            int dir;
            if (y > 0) {
                dir = 1;
            } else {
                dir = -1;
                y = -y;
            }
            int baseX = 0;
            int baseTop = 0;
            if (x > 0) {
                Cell prev = (Cell) cells.get(x - 1);
                baseX = -1493270631 * prev.left + cellWidthAt(this, x - 1, -324218463);
                baseTop = prev.top * -322934023;
            } else if (dir == -1 && x == 0) {
                return 0;
            }
            int bestDist = 16777215;
            int rowsSeen = 0;
            int bestPos = x;
            int minDist = 16777215;
            int limitPos = dir == 1 ? cells.size() + 1 : 0;
            // Example moving down 1 from caret 2 on rows of five 10-pixel cells: baseX is 20;
            // positions 3 to 5 stay on row 0, position 6 enters row 1 at distance 10, 7 scores 0,
            // and 8 scores 10, which ends the search with 7.
            for (int p = dir + x; limitPos != p; p += dir) {
                Cell cell = (Cell) cells.get(p - 1);
                if (baseTop != cell.top * -322934023) {
                    rowsSeen++;
                    baseTop = cell.top * -322934023;
                    if (rowsSeen > y) {
                        return bestPos;
                    }
                }
                if (rowsSeen == y) {
                    int dist = Math.abs(cell.left * -1493270631 + cellWidthAt(this, p - 1, 79580346) - baseX);
                    if (dist >= minDist) {
                        return bestPos;
                    }
                    bestPos = p;
                    minDist = dist;
                }
            }
            if (1 == dir) {
                return cells.size();
            }
            if (0 != baseTop) {
                rowsSeen++;
            }
            // Moving up, caret 0 with x 0 is chosen only when the row count matches and baseX is
            // below the best distance; with no candidate the answer is 0 as well.
            if (minDist != 16777215 && (y != rowsSeen || baseX >= minDist)) {
                return bestPos;
            }
            return 0;
        }
        return 0;
    }

    /**
     * Finds the index of the first cell on the row containing {@code index}, walking
     * backward until a cell on an earlier row is found.
     *
     * @param flag when true, skip the first row boundary encountered going backward
     * @return index into the cells list at the start of the row
     */
    int findRowStartAlt(int index, boolean flag) {
        if (index < cells.size()) {
            int top = ((Cell) cells.get(index)).top * -322934023;
            for (int k = index; k > 0; k--) {
                if (((Cell) cells.get(k - 1)).top * -322934023 < top) {
                    if (!flag) {
                        return k;
                    }
                    flag = false;
                    top = ((Cell) cells.get(k - 1)).top * -322934023;
                }
            }
        }
        return 0;
    }

    /**
     * Copy of glyphWidth: newline 0, the index-42 width when flag is false and leftPadding is
     * nonzero, and the index-32 width, tripled for a tab, in place of a zero entry.
     */
    int glyphWidthAlt(Cell cell, boolean flag) {
        if (cell.ch == '\n') {
            return 0;
        }
        if (!flag && leftPadding * -1491878675 != 0) {
            return style.glyphWidths[42];
        }
        int width = style.glyphWidths[cell.ch];
        if (width == 0) {
            if (cell.ch == '\t') {
                return style.glyphWidths[32] * 3;
            }
            return style.glyphWidths[32];
        }
        return width;
    }

    /** Returns the current line count. */
    public int lineCountAlt() {
        // Row count as contentHeight over the style's line height; needs a style and a nonzero
        // line height when text is present.
        return contentHeight((byte) -59) / style.lineHeight;
    }

    /** Pixel height of the rows; 0 when there are no cells. */
    public static int totalHeightStatic(WrappedText text) {
        if (text == null) {
            return text.getWrapModeCopy();
        }
        return text.isEmptyText((byte) 15) ? 0 : text.style.lineHeight + ((Cell) text.cells.get(text.cells.size() - 1)).top * -322934023;
    }

    /**
     * Finds the index of the last cell on the row containing {@code index}.
     *
     * @param index index of a cell whose row end is wanted
     * @param flag when true, skip the first row boundary encountered going forward
     * @return index of the last cell on that row (or {@code cells.size()} if none follows)
     */
    int findNextRowStartAlt(int index, boolean flag) {
        if (index < cells.size()) {
            int top = ((Cell) cells.get(index)).top * -322934023;
            for (int k = index; k < cells.size() - 1; k++) {
                if (((Cell) cells.get(1 + k)).top * -322934023 > top) {
                    if (!flag) {
                        return k;
                    }
                    flag = false;
                    top = ((Cell) cells.get(k + 1)).top * -322934023;
                }
            }
        }
        return cells.size();
    }

    int findNextRowStartAlt2(int index, boolean flag) {
        if (index < cells.size()) {
            int top = ((Cell) cells.get(index)).top * -1380222272;
            for (int k = index; k < cells.size() - 1; k++) {
                if (((Cell) cells.get(1 + k)).top * -322934023 > top) {
                    if (!flag) {
                        return k;
                    }
                    flag = false;
                    top = ((Cell) cells.get(k + 1)).top * -322934023;
                }
            }
        }
        return cells.size();
    }

    public void setScrollOffset(int offset, byte guard) {
        try {
            // Instance form of the static setScrollOffset: lays out again when the row step
            // changes, and a guard of 4 or more throws on that path.
            if (offset != scrollOffset * -398692355) {
                if (guard >= 4) {
                    throw new IllegalStateException();
                }
                scrollOffset = -1497340587 * offset;
                notifyChanged(this, -1870159351);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.au(" + ')');
        }
    }

    public void setLeftIndent(int indent, int unused) {
        try {
            if (indent != -197294049 * leftPadding) {
                if (unused >= 1931464083) {
                    throw new IllegalStateException();
                }
                leftPadding = indent * 397407199;
                notifyChanged(this, -1246761422);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.bd(" + ')');
        }
    }

    /** Hit-tests a pixel coordinate against the cell positions. */
    int hitTest2(int x, int y) {
        if (style == null) {
            return 0;
        }
        if (isMultiRow((short) -32698) && x > alignment * 1788818961) {
            return cells.size();
        }
        if (!cells.isEmpty()) {
            for (int k = 0; k < cells.size(); k++) {
                Cell cell = (Cell) cells.get(k);
                if (y <= -322934023 * cell.left + getCellCountAlt((byte) -64)) {
                    if (y < cell.left * -322934023) {
                        break;
                    }
                    if (x < -1493270631 * cell.top) {
                        return k > 0 ? k - 1 : 0;
                    }
                    if (1 + k != cells.size() && ((Cell) cells.get(k + 1)).top * -322934023 != -322934023 * cell.left) {
                        if (x < measureCell((Cell) cells.get(k), false, (byte) -19) + -1493270631 * cell.left) {
                            return k;
                        }
                        if (y <= -322934023 * cell.top + getScrollOffset((byte) -52)) {
                            return 1 + k;
                        }
                    }
                }
            }
            Cell last = (Cell) cells.get(cells.size() - 1);
            if (x >= last.left * -1493270631 && x <= -1493270631 * last.top + cellWidthIfPresent(680970100)
                    && (y >= last.top * -322934023 && y <= last.left * -322934023 + getLineCount((byte) -80))) {
                return cells.size() - 1;
            }
        }
        return cells.size();
    }

    /** Variant of {@link #layoutRange}. */
    void layoutRangeAlt(int start, int end, int unused) {
        try {
            if (!isEmptyText((byte) 15)) {
                if (unused == -1634833078) {
                    throw new IllegalStateException();
                }
                if (null != style) {
                    ObjectPair range = selectionRange(start, end, 1672966689);
                    int fullFlag;
                    if (((Integer) range.value).intValue() == 0) {
                        if (unused == -1634833078) {
                            throw new IllegalStateException();
                        }
                        if (((Integer) range.value).intValue() == this.cells.size()) {
                            if (unused == -1634833078) {
                                throw new IllegalStateException();
                            }
                            fullFlag = 1;
                        } else {
                            fullFlag = 0;
                        }
                    } else {
                        fullFlag = 0;
                    }
                    int fullFlagCopy = fullFlag;
                    int firstIndex = (Integer) range.key;
                    int lineWidth = 0;
                    int rowStartX;
                    if (fullFlagCopy != 0) {
                        if (unused == -1634833078) {
                            return;
                        }
                        rowStartX = 0;
                    } else {
                        rowStartX = ((Cell) this.cells.get((Integer) range.value)).top * -322934023;
                    }
                    int rowStartXCopy = rowStartX;
                    int rowCountSoFar = 0;
                    for (int idx = (Integer) range.value; idx <= ((Integer) range.value).intValue(); idx++) {
                        if (unused == -1634833078) {
                            throw new IllegalStateException();
                        }
                        int pastEndFlag;
                        if (idx >= this.cells.size()) {
                            if (unused == -1634833078) {
                                return;
                            }
                            pastEndFlag = 1;
                        } else {
                            pastEndFlag = 0;
                        }
                        int pastEnd = pastEndFlag;
                        ArrayList cellList = this.cells;
                        int cellIndex;
                        if (pastEnd == 0) {
                            if (unused == -1634833078) {
                                throw new IllegalStateException();
                            }
                            cellIndex = idx;
                        } else {
                            cellIndex = this.cells.size() - 1;
                        }
                        Cell cell = (Cell) cellList.get(cellIndex);
                        int measured;
                        if (pastEnd == 0) {
                            if (unused == -1634833078) {
                                throw new IllegalStateException();
                            }
                            measured = measureCell(cell, false, (byte) -18);
                        } else {
                            measured = 0;
                        }
                        int cellW = measured;
                        int newlineFlag;
                        if (pastEnd == 0) {
                            if (unused == -1634833078) {
                                throw new IllegalStateException();
                            }
                            if ('\n' == cell.ch) {
                                if (unused == -1634833078) {
                                    throw new IllegalStateException();
                                }
                                newlineFlag = 1;
                            } else {
                                newlineFlag = 0;
                            }
                        } else {
                            newlineFlag = 0;
                        }
                        int isNewline = newlineFlag;
                        int wrapFlag;
                        if (pastEnd == 0) {
                            if (unused == -1634833078) {
                                throw new IllegalStateException();
                            }
                            if (isMultiRow((short) -15768)) {
                                if (unused == -1634833078) {
                                    throw new IllegalStateException();
                                }
                                if (lineWidth + cellW > rowCount * 1788818961) {
                                    if (unused == -1634833078) {
                                        return;
                                    }
                                    wrapFlag = 1;
                                } else {
                                    wrapFlag = 0;
                                }
                            } else {
                                wrapFlag = 0;
                            }
                        } else {
                            wrapFlag = 0;
                        }
                        int wraps = wrapFlag;
                        layoutBlock: {
                            if (isNewline == 0) {
                                if (unused == -1634833078) {
                                    throw new IllegalStateException();
                                }
                                if (wraps == 0) {
                                    if (unused == -1634833078) {
                                        throw new IllegalStateException();
                                    }
                                    if (pastEnd == 0) {
                                        break layoutBlock;
                                    }
                                    if (unused == -1634833078) {
                                        throw new IllegalStateException();
                                    }
                                }
                            }
                            int breakPos = idx;
                            int carry = 0;
                            if (wraps != 0) {
                                if (unused == -1634833078) {
                                    throw new IllegalStateException();
                                }
                                int unusedW = 0;
                                if (1 == rowCount * -197294049) {
                                    if (unused == -1634833078) {
                                        return;
                                    }
                                    int scan = breakPos;
                                    while (scan > firstIndex) {
                                        if (unused == -1634833078) {
                                            return;
                                        }
                                        Cell scanCell = (Cell) this.cells.get(scan);
                                        int addW;
                                        if (scan < breakPos) {
                                            if (unused == -1634833078) {
                                                throw new IllegalStateException();
                                            }
                                            addW = measureCell(scanCell, false, (byte) -85);
                                        } else {
                                            addW = 0;
                                        }
                                        unusedW = addW + unusedW;
                                        if (scanCell.ch != ' ') {
                                            if (unused == -1634833078) {
                                                throw new IllegalStateException();
                                            }
                                            if (scanCell.ch != '\n') {
                                                scan--;
                                                continue;
                                            }
                                            if (unused == -1634833078) {
                                                throw new IllegalStateException();
                                            }
                                        }
                                        breakPos = scan;
                                        lineWidth -= unusedW;
                                        carry = unusedW;
                                        break;
                                    }
                                }
                            }
                            int startX = -hitTestIndex4(lineWidth, -1876575551);
                            for (int p = firstIndex; p < breakPos; p++) {
                                if (unused == -1634833078) {
                                    return;
                                }
                                Cell pc = (Cell) this.cells.get(p);
                                int pw = measureCell(pc, false, (byte) -78);
                                pc.left = startX * 152462505;
                                pc.top = 181811017 * rowStartXCopy;
                                startX += pw;
                            }
                            firstIndex = breakPos;
                            lineWidth = carry;
                            rowStartXCopy += getLineCount((byte) -88);
                            rowCountSoFar++;
                        }
                        int lineCarry = lineWidth;
                        int addCell;
                        if (pastEnd == 0) {
                            if (unused == -1634833078) {
                                return;
                            }
                            addCell = cellW;
                        } else {
                            addCell = 0;
                        }
                        lineWidth = lineCarry + addCell;
                    }
                    if (anchor * 1210553083 != 0) {
                        if (unused == -1634833078) {
                            throw new IllegalStateException();
                        }
                        if (fullFlagCopy != 0) {
                            if (unused == -1634833078) {
                                throw new IllegalStateException();
                            }
                            int shift = deleteWordSpanAlt(rowCountSoFar * getScrollOffset((byte) -12), -1653135226);
                            for (int k = 0; k < this.cells.size(); k++) {
                                if (unused == -1634833078) {
                                    throw new IllegalStateException();
                                }
                                ((Cell) this.cells.get(k)).left -= 181811017 * shift;
                            }
                        }
                    }
                    return;
                }
                if (unused == -1634833078) {
                    throw new IllegalStateException();
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.by(" + ')');
        }
    }

    /**
     * Returns the cell index reached by moving {@code lines} rows from {@code index}
     * (positive = down, negative = up), choosing the position on the target row whose
     * x-coordinate is closest to the starting one.
     *
     * @param index starting cell index
     * @param lines how many rows to move (negative = up)
     * @return target cell index in [0, cells.size()]
     */
    public int findCursorStep(int index, int lines, byte guard) {
        try {
            // The same upward or downward nearest-x search as moveCursorLines, as an instance
            // method. Once a style and text are present, a guard of 0 or more throws, so callers
            // must pass a negative byte.
            if (null != style && !isEmptyText((byte) 15)) {
                if (guard >= 0) {
                    throw new IllegalStateException();
                }
                if (index <= cells.size()) {
                    int dir;
                    if (lines > 0) {
                        if (guard >= 0) {
                            throw new IllegalStateException();
                        }
                        dir = 1;
                    } else {
                        dir = -1;
                        lines = -lines;
                    }
                    int baseX = 0;
                    int baseTop = 0;
                    if (index > 0) {
                        if (guard >= 0) {
                            throw new IllegalStateException();
                        }
                        Cell prev = (Cell) cells.get(index - 1);
                        // The reference x is the right edge of the cell left of the caret, found
                        // through cellWidthAt, and the reference row is that cell's top.
                        baseX = -1493270631 * prev.left + cellWidthAt(this, index - 1, -2107560946);
                        baseTop = prev.top * -322934023;
                    } else if (dir == -1) {
                        if (guard >= 0) {
                            throw new IllegalStateException();
                        }
                        if (index == 0) {
                            if (guard >= 0) {
                                throw new IllegalStateException();
                            }
                            return 0;
                        }
                    }
                    int bestDist = 16777215;
                    int rowsSeen = 0;
                    int bestPos = index;
                    int minDist = 16777215;
                    int limitPos;
                    if (dir == 1) {
                        if (guard >= 0) {
                            throw new IllegalStateException();
                        }
                        limitPos = cells.size() + 1;
                    } else {
                        limitPos = 0;
                    }
                    int lastPos = limitPos;
                    for (int p = dir + index; lastPos != p; p += dir) {
                        if (guard >= 0) {
                            throw new IllegalStateException();
                        }
                        Cell cell = (Cell) cells.get(p - 1);
                        if (baseTop != cell.top * -322934023) {
                            if (guard >= 0) {
                                throw new IllegalStateException();
                            }
                            rowsSeen++;
                            baseTop = cell.top * -322934023;
                            if (rowsSeen > lines) {
                                if (guard >= 0) {
                                    throw new IllegalStateException();
                                }
                                return bestPos;
                            }
                        }
                        if (rowsSeen == lines) {
                            if (guard >= 0) {
                                throw new IllegalStateException();
                            }
                            // Candidates on the target row are scored by the distance of their
                            // caret x from the reference, and the scan stops at the first one that
                            // is no closer.
                            int dist = Math.abs(cell.left * -1493270631 + cellWidthAt(this, p - 1, -552714667) - baseX);
                            if (dist >= minDist) {
                                return bestPos;
                            }
                            bestPos = p;
                            minDist = dist;
                        }
                    }
                    if (1 == dir) {
                        if (guard >= 0) {
                            throw new IllegalStateException();
                        }
                        return cells.size();
                    }
                    // Moving up, caret 0 is considered only here: its x is 0, so it wins only when
                    // the row count matches and baseX is below the best distance.
                    if (0 != baseTop) {
                        rowsSeen++;
                    }
                    if (minDist != 16777215) {
                        if (lines != rowsSeen || baseX >= minDist) {
                            return bestPos;
                        }
                        if (guard >= 0) {
                            throw new IllegalStateException();
                        }
                    }
                    return 0;
                }
                if (guard >= 0) {
                    throw new IllegalStateException();
                }
            }
            return 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.av(" + ')');
        }
    }

    /**
     * Sets the text style. If a new non-null style is attached and there is text,
     * lays out again. Does nothing if the same style is already attached.
     */
    public void setStyle(TextRenderer renderer, int unused) {
        try {
            // Instance form of applyStyle: attaching the same renderer does nothing; a new
            // non-null one fills a zero row step with its line height and lays out non-empty text
            // again. unused must stay below 1815230262.
            if (renderer != this.style) {
                if (unused >= 1815230262) {
                    throw new IllegalStateException();
                }
                this.style = renderer;
                if (this.style != null) {
                    if (unused >= 1815230262) {
                        throw new IllegalStateException();
                    }
                    if (0 == scrollOffset * -398692355) {
                        if (unused >= 1815230262) {
                            throw new IllegalStateException();
                        }
                        scrollOffset = this.style.lineHeight * -1497340587;
                    }
                    if (!isEmptyText((byte) 15)) {
                        if (unused >= 1815230262) {
                            throw new IllegalStateException();
                        }
                        notifyChanged(this, -1683506842);
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.as(" + ')');
        }
    }

    public int getWrapModeCopy() {
        return 1788818961 * wrapMode;
    }

    /** Replaces all text with the given string. */
    public InsertResult setTextAlt(String str, int start) {
        try {
            // Same as setText on this instance: the list is cleared, then the string is inserted
            // at 0 with no cell limit; start is not read.
            clearCells(1978057721);
            return insertTextAtEnd(str, 0, -1568701070);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.ar(" + ')');
        }
    }

    /** Lays out all cells again. */
    void relayout(int unused) {
        try {
            // Full layout from 0 to the size, the same call notifyChanged makes.
            layoutRange(this, 0, cells.size(), -707931077);
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rb.bl(" + ')');
        }
    }
}
