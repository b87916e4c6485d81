/*
 * Keeps the editing state of a text field on top of two WrappedText buffers. That state is the
 * caret and selection anchor as cell indices, the scroll offset of the visible window, caret
 * blinking, repeat-click selection and an input filter chosen by searchMode. Keyboard, mouse and
 * clipboard operations end in setCaretRange. Once the dirty flag has been set by applyStyle, that
 * method clamps both ends to the text length, scrolls the caret into view through adjustViewport
 * and setContentXY, and fires caretListener. Edits to the text fire onChange through notifyChange,
 * and clampCaret trims the text to the length in scrollPos and to textBuffer's line limit after
 * insertions and setting changes. Many operations appear in several copies that differ only in a
 * guard argument that gates IllegalStateException branches, and in whether RuntimeException is
 * rethrown through ErrorReporter.wrap.
 */
package unnamed;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

/**
 * Editable text field state: caret and selection, scrolling, input filtering
 * and clipboard access. Integer fields are stored scaled by constant multipliers.
 */
public class RenderBuffer {

    /**
     * Per-character unit: dragSelect's case 0 moves only the caret, and a plain click stores 0 in
     * selectionUnit directly.
     */
    public static final int SELECT_CHAR = 0;

    /**
     * Matches dragSelect's case 2, which extends the selection by whole lines through lineRange.
     */
    static final int SELECT_LINE = 2;

    static final int SCROLL_MARGIN = 25;

    /**
     * Initial filter mode; the default branch of isWordCharAt accepts every character for it.
     */
    static final int SEARCH_NONE = 0;

    /**
     * Length of one blink cycle in tick calls: tick advances blinkPhase modulo this value, so the
     * phase runs from 0 to 59 and then wraps to 0.
     */
    static final int BLINK_PERIOD = 60;

    /**
     * The caret counts as visible while the phase is below this, so for the first 30 of every 60
     * ticks; setCaretRange resets the phase to 0 so a moved caret shows at once.
     */
    static final int BLINK_ON = 30;

    static final int MODE_BLOCK = 3;

    static final int MODE_LINE = 2;

    /**
     * The edited text; caret, anchor and every range in this class are cell indices into it,
     * bounded above by getCellCountAlt.
     */
    WrappedText textBuffer = new WrappedText();

    /**
     * Second buffer kept in step with textBuffer for wrap mode, wrap width and style; the
     * setRedoText methods replace its text without filtering or clamping.
     */
    WrappedText redoBuffer = new WrappedText();

    /**
     * Only becomes true together with editable, because setSelecting stores select && editable.
     * Caret visibility and drag selection require it, and turning it off through setSelecting
     * collapses the selection onto the caret.
     */
    boolean selecting = false;

    /**
     * Clearing it through setEditable also clears selecting; setting it again does not turn
     * selecting back on.
     */
    boolean editable = true;

    /**
     * Scaled field: tick and the visibility checks read it times 488555555 and write it times
     * 25824139; setCaretRange stores a plain 0, which reads back as 0.
     */
    int blinkPhase = 0;

    /**
     * Set to true in the applyStyle methods and back to false in clearDirty and resetDirty. While
     * it is false, setCaretRange and setContentXY store values without clamping, clampCaret trims
     * nothing, selectTo maps every click to position 0 and dragSelect does nothing.
     */
    boolean dirty = false;

    /**
     * Written by setColumnHint with 115409869 and returned by getColumnHint and getSubmitMode
     * times 1511235845.
     */
    int columnHint = 0;

    /**
     * How a drag extends the selection. dragSelect reads it times 1477217099 as 0 for characters,
     * 1 for words and 2 for lines, while selectTo stores 0, -1496635805 for word selection or
     * 1301695686 for line selection.
     */
    int selectionUnit = SELECT_CHAR;

    /**
     * Input filter set by setSearchMode and read times -1957466993. 0 accepts everything, 1 and 2
     * defer to TextChars and NameChars, 3 accepts digits, and 4 accepts digits plus k, m and b in
     * either case.
     */
    int searchMode = SEARCH_NONE;

    /**
     * Caret cell index, read times 2100154115 and written times -824667221; it equals the anchor
     * when nothing is selected.
     */
    int caretPos = 0;

    /**
     * Fixed end of the selection, read times 1938071929 and written times 670103753; the selected
     * text lies between it and the caret, in either order.
     */
    int selectionAnchor = 0;

    /**
     * Where the last press started, read times 424954287 and written times 1886301519. It is the
     * pointer position for a plain click or the word start for a word click. Extending clicks and
     * drags measure from it, and a repeat click counts only when it lands on the same position.
     */
    int wordAnchor = 0;

    /**
     * Repeat-click window. Each non-extending click stores 1858034761, and tick subtracts
     * 1620509617 while the value read times 2008245585 is positive. A plain click at the same
     * position while it is positive widens the selection.
     */
    int blinkCounter = 0;

    /**
     * Read times 1419482103 and passed as the third argument to WrappedText.insertChar and
     * insertText.
     */
    int viewWidth = 237298233;

    /**
     * Maximum text length in cells, read times 526154253 and written by setMaxLength with
     * 1502438597; clampCaret deletes every cell from this index on.
     */
    int scrollPos = 645045051;

    /**
     * Width of the visible area, read times 1287946861 and written by setSize with -213133467;
     * adjustViewport, setContentXY and visibleRange use it as the horizontal extent.
     */
    int lineCount = 0;

    /**
     * Height of the visible area, read times 80761291. It bounds vertical scrolling and, divided
     * by the row step, gives the page size used by the page movements.
     */
    int lineHeight = 0;

    /**
     * Horizontal scroll offset, read times -1805138927 and written times 440773873; once laid out,
     * setContentXY keeps it between 0 and the content width minus the view width plus 2.
     */
    int contentX = 0;

    /**
     * Vertical scroll offset, read times 2136870005 and written times -1857657891; once laid out,
     * setContentXY keeps it between 0 and the content height minus the view height plus 1.
     */
    int contentY = 0;

    /**
     * Fired by setCaretRange when the anchor or caret actually changes, after the new values are
     * stored and the view has been scrolled.
     */
    TextListener caretListener;

    /**
     * Fired by notifyChange after the text has been edited; while it is null, edits happen
     * silently.
     */
    TextListener onChange;

    public boolean setFocused(boolean select, int guard) {
        // Same effect as setSelecting, written out branch by branch so the guard can be checked,
        // and the result is whether selecting flipped. A guard at or below 1660878338 throws
        // IllegalStateException on the select path, on a flip and when selecting ends up false.
        try {
            boolean allowed;
            if (select) {
                if (guard <= 1660878338) {
                    throw new IllegalStateException();
                }
                if (editable) {
                    allowed = true;
                } else {
                    allowed = false;
                }
            } else {
                allowed = false;
            }
            boolean value = allowed;
            boolean toggled;
            if (selecting != value) {
                if (guard <= 1660878338) {
                    throw new IllegalStateException();
                }
                toggled = true;
            } else {
                toggled = false;
            }
            boolean changed = toggled;
            selecting = value;
            if (!selecting) {
                if (guard <= 1660878338) {
                    throw new IllegalStateException();
                }
                // Collapses the selection onto the caret: anchor 2 with caret 7 becomes 7 and 7,
                // and caretListener fires because the anchor moved.
                setCaretRange(this, 2100154115 * caretPos, caretPos * 2100154115, -2109781523);
            }
            return changed;
        } catch (RuntimeException e) {
            // Every RuntimeException from the body, including the guard throws above, leaves
            // through ErrorReporter.wrap with a tag for this method.
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.aw(").append(')').toString());
        }
    }

    /**
     * Selects from one range to another so that both are fully covered. bounds is the (start, end)
     * range where the gesture began, and cur is the range now under the pointer.
     */
    public static void scrollRangeStatic(RenderBuffer buf, ObjectPair bounds, ObjectPair cur, int guard) {
        if (buf == null) {
            buf.scrollRangeInst(bounds, bounds, guard);
        }
        try {
            // When the current range starts before the first one, the selection runs backwards,
            // with the anchor at the end of bounds and the caret at the start of cur. For bounds
            // (3, 5) and cur (0, 2) that gives anchor 5 and caret 0; for cur (6, 9) the else
            // branch gives anchor 3 and caret 9.
            if (((Integer) cur.key).intValue() < ((Integer) bounds.key).intValue()) {
                // Every call in this class passes exactly -897946811; any other value throws on
                // the backward branch.
                if (guard != -897946811) {
                    throw new IllegalStateException();
                }
                setCaretRange(buf, (Integer) bounds.value, (Integer) cur.key, 1154780156);
            } else {
                setCaretRange(buf, (Integer) bounds.key, (Integer) cur.value, -1524208915);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.ca(").append(')').toString());
        }
    }

    /**
     * Afterwards, setCaretRange and setContentXY skip clamping again until the next applyStyle.
     */
    public void clearDirty() {
        dirty = false;
    }

    /**
     * Deletes the selection if there is one, otherwise the cell before the caret; at position 0
     * with no selection nothing happens.
     */
    public void backspace() {
        if (!removeSelection(this, 699776137) && caretPos * 2100154115 > 0) {
            // The position returned by deleteCharAt becomes both anchor and caret below.
            int pos = textBuffer.deleteCharAt(caretPos * 2100154115 - 1, -335438288);
            // onChange fires before the caret moves, so a listener sees the new text with the old
            // caret position.
            notifyChange(1842199329);
            setCaretRange(this, pos, pos, 606414580);
        }
    }

    /**
     * Stores the view size and re-clamps the scroll offset, because a larger view lowers the
     * largest allowed offset. Returns true if either dimension changed or the offset had to move.
     */
    public static boolean setSizeStatic(RenderBuffer buf, int width, int height) {
        // Compared before the fields are overwritten; the non-short-circuit | below makes
        // setContentXY run even when the size already changed.
        boolean changed = buf.lineCount * 1287946861 != width || height != buf.lineHeight * 80761291;
        buf.lineCount = -213133467 * width;
        buf.lineHeight = -1143780381 * height;
        return changed | buf.setContentXY(-1805138927 * buf.contentX, 2136870005 * buf.contentY, (byte) 20);
    }

    /**
     * Advances the blink phase by one modulo BLINK_PERIOD, so 59 wraps to 0, and counts down the
     * repeat-click window.
     */
    void tick(byte guard) {
        try {
            // The phase is read with 488555555, incremented, wrapped and stored back with
            // 25824139.
            blinkPhase = 25824139 * ((488555555 * blinkPhase + 1) % BLINK_PERIOD);
            // The window is only decremented while it reads positive; while it is open, guard must
            // be greater than 1 or an IllegalStateException is thrown.
            if (blinkCounter * 2008245585 > 0) {
                if (guard <= 1) {
                    throw new IllegalStateException();
                }
                blinkCounter -= 1620509617;
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.af(").append(')').toString());
        }
    }

    public void setBufferOffsetChecked(int offset, byte guard) {
        try {
            // Passes the value straight to WrappedText.setScrollOffset on textBuffer; redoBuffer
            // is left as it is.
            WrappedText.setScrollOffset(textBuffer, offset, (byte) -84);
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.am(").append(')').toString());
        }
    }

    /**
     * Moves to the start of the word holding the cell before the caret. In "ab cd" a caret at 5
     * goes to 3, and a caret at 3 goes to 0 because wordRange(2) scans back over cells 1 and 0 and
     * finds no blank.
     */
    public static void moveCaretWordLeftAlt(RenderBuffer buf, boolean select) {
        if (buf.caretPos * 2100154115 > 0) {
            buf.moveCaretTo((Integer) buf.wordRange(buf.caretPos * 2100154115 - 1, (byte) -61).key, select, -1503958413);
        }
    }

    public void scrollDown(byte guard) {
        try {
            // Scrolls down one row step and stops where the content bottom meets the view bottom.
            // With content height 300, view 100, step 16 and offset 190 the result is min(200,
            // 206) = 200. This bypasses setContentXY, so no dirty check applies and the limit is
            // one less than setContentXY allows.
            contentY = Math.min(Math.max(0, textBuffer.contentHeight((byte) -52) - 80761291 * lineHeight),
                    contentY * 2136870005 + textBuffer.getScrollOffset((byte) -112)) * -1857657891;
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.bk(").append(')').toString());
        }
    }

    public void resetDirty(int guard) {
        try {
            dirty = false;
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.ar(").append(')').toString());
        }
    }

    /**
     * Inserts one character at the caret, replacing any selection, if the current searchMode
     * filter accepts it. The return value is true whether or not the character was accepted.
     */
    public boolean insertChar(int ch, int guard) {
        try {
            if (isWordCharAt(this, ch, (short) 128)) {
                // A guard equal to -1585004113 throws whenever the character passes the filter.
                if (guard == -1585004113) {
                    throw new IllegalStateException();
                }
                // Removing the selection first makes the caret the insertion point; its result is
                // not needed because either way the caret is where the character goes.
                removeSelection(this, -1486368358);
                // The new caret is taken from the InsertResult rather than computed as caret plus
                // one.
                InsertResult result = textBuffer.insertChar((char) ch, caretPos * 2100154115, viewWidth * 1419482103, (byte) -45);
                setCaretRange(this, result.getCaretPosition(-380590534), result.getCaretPosition(-380590534), -1813584211);
                // Trims the text back to the length and line limits, which can also pull the caret
                // back; onChange fires only after that, so listeners see the trimmed text.
                clampCaret(this, -1878975798);
                notifyChange(133937273);
            }
            return true;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.ae(").append(')').toString());
        }
    }

    public void deleteCharBefore(int guard) {
        try {
            // Guarded copy of backspace: with no selection, a guard at or below 1543344029 throws
            // before anything is deleted.
            if (!removeSelection(this, -1586676256)) {
                if (guard <= 1543344029) {
                    throw new IllegalStateException();
                }
                if (caretPos * 2100154115 > 0) {
                    if (guard <= 1543344029) {
                        throw new IllegalStateException();
                    }
                    int pos = textBuffer.deleteCharAt(caretPos * 2100154115 - 1, 481462831);
                    notifyChange(-674041753);
                    setCaretRange(this, pos, pos, 1032111050);
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.ay(").append(')').toString());
        }
    }

    public void deleteCharAfter(byte guard) {
        try {
            // Deletes the selection, or else the cell at the caret if the caret is before the end.
            if (!removeSelection(this, 1197489259)) {
                // With a guard of 1 or more the method returns here, so only a selection can be
                // deleted; deleting a single cell needs a guard below 1.
                if (guard >= 1) {
                    return;
                }
                // No cell exists at the caret when it sits at the cell count, so nothing is
                // deleted there.
                if (2100154115 * caretPos < textBuffer.getCellCountAlt((byte) 72)) {
                    if (guard >= 1) {
                        throw new IllegalStateException();
                    }
                    int pos = textBuffer.deleteCharAt(caretPos * 2100154115, 1265394841);
                    notifyChange(-2059974933);
                    setCaretRange(this, pos, pos, 386590954);
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.ad(").append(')').toString());
        }
    }

    /**
     * Deletes from the start of the word holding the cell before the caret up to the caret. In "ab
     * cd" a caret at 5 removes "cd", and a caret at 3 removes "ab " because wordRange(2) finds no
     * blank before cell 2.
     */
    public void deleteWordBefore(int guard) {
        try {
            if (!removeSelection(this, 107823531) && 2100154115 * caretPos > 0) {
                // A guard of -786731909 skips the deletion once the selection check has passed.
                if (guard == -786731909) {
                    return;
                }
                ObjectPair range = wordRange(2100154115 * caretPos - 1, (byte) -99);
                int pos = this.textBuffer.deleteRange((Integer) range.key, caretPos * 2100154115, (byte) -19);
                notifyChange(-183914994);
                setCaretRange(this, pos, pos, 15409980);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.ag(").append(')').toString());
        }
    }

    /**
     * Moves to the end of the word that holds the cell after the caret. In "ab cd" a caret at 0
     * goes to 2 and a caret at 2 goes to 5; starting the scan at caret + 1 lets a caret at a word
     * end advance past the next blank.
     */
    public void moveCaretWordRight(boolean select) {
        if (caretPos * 2100154115 < textBuffer.getCellCountAlt((byte) 64)) {
            moveCaretTo((Integer) wordRange(2100154115 * caretPos + 1, (byte) -117).value, select, -1361476330);
        }
    }

    public void selectAll(byte guard) {
        try {
            // Anchor at 0 and caret at the text end, so the caret sits after the selection and the
            // view scrolls to it.
            setCaretRange(this, 0, textBuffer.getCellCountAlt((byte) 101), 89495727);
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.ab(").append(')').toString());
        }
    }

    public static boolean isSelectingStatic(RenderBuffer buf, int guard) {
        if (buf == null) {
            return buf.isSelectingChecked(guard);
        }
        try {
            return buf.selecting;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.bf(").append(')').toString());
        }
    }

    public WrappedText getRedoBufferRaw() {
        return redoBuffer;
    }

    public void moveToLineEnd(boolean select, int guard) {
        try {
            // Moves to the next '\n' at or after the caret, landing before it, or to the end of
            // the text on the last line.
            moveCaretTo((Integer) lineRange(caretPos * 2100154115, 561714505).value, select, -1123261596);
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.aj(").append(')').toString());
        }
    }

    public static int getMaxLinesStatic(RenderBuffer buf, byte guard) {
        if (buf == null) {
            buf.getRedoLineLimit(guard);
        }
        try {
            // Line limit of textBuffer, which clampCaret enforces and allowsNewline tests.
            return buf.textBuffer.getMaxLines(2122039598);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.cm(").append(')').toString());
        }
    }

    public static void setCaretListenerStatic(RenderBuffer buf, TextListener listener, int guard) {
        if (buf == null) {
            buf.setChangeListenerGuarded(listener, guard);
        }
        try {
            buf.caretListener = listener;
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.br(").append(')').toString());
        }
    }

    /**
     * With a selection and no shift, collapses to the left end of the selection instead of
     * stepping; otherwise steps one cell left, extending when select is true, and stops at 0.
     */
    public void moveCaretLeftAlt(boolean select) {
        if (isCaretNotAtSelection(1797970749) && !select) {
            moveCaretTo(Math.min(1938071929 * selectionAnchor, 2100154115 * caretPos), select, -1786364407);
        } else if (caretPos * 2100154115 > 0) {
            moveCaretTo(2100154115 * caretPos - 1, select, -915998466);
        }
    }

    /**
     * Keeps only the characters the current searchMode accepts, in their order; in mode 3 "a1b2"
     * becomes "12", and an empty string stays empty.
     */
    String filterPrintable(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (isWordCharAt(this, ch, (short) 128)) {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    public void moveLeft(boolean select, byte guard) {
        try {
            // Guarded copy of moveCaretLeft; a guard of 100 throws or returns early on every path
            // that would move the caret.
            if (isCaretNotAtSelection(890283270)) {
                if (guard == 100) {
                    throw new IllegalStateException();
                }
                if (!select) {
                    if (guard == 100) {
                        return;
                    }
                    moveCaretTo(Math.min(1938071929 * selectionAnchor, 2100154115 * caretPos), select, -1327499078);
                    return;
                }
            }
            if (caretPos * 2100154115 > 0) {
                if (guard == 100) {
                    return;
                }
                moveCaretTo(2100154115 * caretPos - 1, select, -1225218485);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.bs(").append(')').toString());
        }
    }

    public void moveWordRight(boolean select, int guard) {
        try {
            // Guarded copy of moveCaretWordRight; when the caret is before the end, only guard
            // 87808905 lets the move happen.
            if (caretPos * 2100154115 < textBuffer.getCellCountAlt((byte) 86)) {
                if (guard != 87808905) {
                    throw new IllegalStateException();
                }
                moveCaretTo((Integer) wordRange(2100154115 * caretPos + 1, (byte) -14).value, select, -1399276140);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.bd(").append(')').toString());
        }
    }

    public void moveUp(boolean select, byte guard) {
        try {
            // Moves one display line up through WrappedText.moveCursorLines and is skipped at
            // position 0; guard must be positive when it moves.
            if (2100154115 * caretPos > 0) {
                if (guard <= 0) {
                    throw new IllegalStateException();
                }
                moveCaretTo(WrappedText.moveCursorLines(textBuffer, caretPos * 2100154115, -1, (byte) -50), select, -1304878404);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.ba(").append(')').toString());
        }
    }

    boolean isWordChar(int ch) {
        // Instance form of the searchMode filter; mode values outside 1 to 4 fall to default and
        // accept everything.
        switch (-1957466993 * searchMode) {
            case 1:
                return TextChars.isTextChar((char) ch, 106474340);
            case 2:
                return NameChars.isNameChar((char) ch, 1743090944);
            case 3:
                return GameUtil.isDigit((char) ch, 1934107533);
            case 4:
                {
                    // Each character is judged alone, so mode 4 accepts "25k" but also "kk" or
                    // "b1"; order and count are not checked here.
                    char c = (char) ch;
                    if (GameUtil.isDigit(c, 738502440)) {
                        return true;
                    }
                    // digits may carry a k/m/b magnitude suffix
                    if (c != 'k' && c != 'K' && c != 'm' && c != 'M' && c != 'b' && c != 'B') {
                        return false;
                    }
                    return true;
                }
            default:
                return true;
        }
    }

    public static String filterPrintableStatic(RenderBuffer buf, String text, int guard) {
        if (buf == null) {
            return buf.filterPrintableChecked(text, guard);
        }
        try {
            // Filter used by setText, paste and setSearchMode. The builder is sized for the case
            // where every character is kept, and removal never reorders the rest.
            StringBuilder sb = new StringBuilder(text.length());
            for (int i = 0; i < text.length(); i++) {
                char ch = text.charAt(i);
                if (isWordCharAt(buf, ch, (short) 128)) {
                    sb.append(ch);
                }
            }
            return sb.toString();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.cv(").append(')').toString());
        }
    }

    public void selectToChecked(int mouseX, int mouseY, boolean wordSelect, boolean extend, byte guard) {
        try {
            // Guarded copy of selectTo. When the field is not laid out, guard 0 throws; on the
            // extend-only and plain-click paths guard 0 throws or returns before the selection
            // changes.
            int initial = 0;
            int pos;
            // Before the first applyStyle there is no layout to hit-test, so any press maps to
            // position 0.
            if (!dirty) {
                if (guard == 0) {
                    throw new IllegalStateException();
                }
                pos = 0;
            } else {
                // Pointer coordinates are relative to the view; adding the scroll offset gives
                // content coordinates, and subtracting visibleRange's offsets gives coordinates
                // inside the text. For example, pointer x 40, scroll 100 and offset 4 give x 136.
                int localX = mouseX + -1805138927 * contentX;
                int localY = mouseY + contentY * 2136870005;
                ObjectPair offset = visibleRange((byte) 9);
                pos = textBuffer.positionAt(localX - ((Integer) offset.key).intValue(), localY - ((Integer) offset.value).intValue(), (byte) 1);
            }
            // Word press with extend: selects whole words from the word at wordAnchor to the word
            // under the pointer, in whichever direction.
            if (wordSelect && extend) {
                selectionUnit = -1496635805;
                ObjectPair range = wordRange(pos, (byte) -24);
                scrollRangeStatic(this, wordRange(wordAnchor * 424954287, (byte) -58), range, -897946811);
            } else if (wordSelect) {
                selectionUnit = -1496635805;
                ObjectPair range = wordRange(pos, (byte) -52);
                setCaretRange(this, (Integer) range.key, (Integer) range.value, 2071441297);
                wordAnchor = ((Integer) range.key).intValue() * 1886301519;
            } else if (extend) {
                if (guard == 0) {
                    throw new IllegalStateException();
                }
                setCaretRange(this, 424954287 * wordAnchor, pos, -318161829);
            } else {
                // Plain press: a repeat inside the window at the same position widens the
                // selection. It selects the word when nothing is selected and the line when
                // something already is; a press elsewhere, or after the window, places a bare
                // caret.
                if (2008245585 * blinkCounter > 0) {
                    if (guard == 0) {
                        throw new IllegalStateException();
                    }
                    if (424954287 * wordAnchor == pos) {
                        if (guard == 0) {
                            return;
                        }
                        if (2100154115 * caretPos == selectionAnchor * 1938071929) {
                            if (guard == 0) {
                                throw new IllegalStateException();
                            }
                            selectionUnit = -1496635805;
                            ObjectPair range = wordRange(pos, (byte) -126);
                            setCaretRange(this, (Integer) range.key, (Integer) range.value, 1871194856);
                        } else {
                            selectionUnit = 1301695686;
                            ObjectPair range = lineRange(pos, -523109687);
                            setCaretRange(this, (Integer) range.key, (Integer) range.value, -1821010163);
                        }
                    } else {
                        // Bare caret; the position is remembered so the next press can be compared
                        // against it.
                        selectionUnit = 0;
                        setCaretRange(this, pos, pos, 1341055629);
                        wordAnchor = pos * 1886301519;
                    }
                } else {
                    selectionUnit = 0;
                    setCaretRange(this, pos, pos, 1341055629);
                    wordAnchor = pos * 1886301519;
                }
                // Reopens the repeat-click window after every plain press, including those that
                // widened the selection, so a third press can still reach line selection.
                blinkCounter = 1858034761;
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.bx(").append(')').toString());
        }
    }

    /**
     * Central setter for anchor and caret, used by nearly every edit and movement. Returns true
     * when either end changed, and only then fires caretListener.
     */
    public static boolean setCaretRange(RenderBuffer buf, int anchor, int caret, int guard) {
        if (buf == null) {
            buf.hasRedoBit(anchor, anchor, anchor);
        }
        try {
            // Before the first style is applied, values are stored as given, with no clamping,
            // scrolling or notification, and false is returned.
            if (!buf.isDirty((byte) 105)) {
                // A guard of 280706703 makes this and the later throw branches fire, so callers
                // pass other values.
                if (guard == 280706703) {
                    throw new IllegalStateException();
                }
                buf.selectionAnchor = anchor * 670103753;
                buf.caretPos = -824667221 * caret;
                return false;
            }
            // Only the upper bound is clamped: an index past the end becomes the cell count, so
            // anchor 9 in a 5-cell text becomes 5.
            if (anchor > buf.textBuffer.getCellCountAlt((byte) 117)) {
                if (guard == 280706703) {
                    throw new IllegalStateException();
                }
                anchor = buf.textBuffer.getCellCountAlt((byte) 114);
            }
            if (caret > buf.textBuffer.getCellCountAlt((byte) 62)) {
                if (guard == 280706703) {
                    throw new IllegalStateException();
                }
                caret = buf.textBuffer.getCellCountAlt((byte) 102);
            }
            // Compared with the old values before storing, so a call whose only effect is clamping
            // an out-of-range end still reports a change.
            boolean changed = buf.selectionAnchor * 1938071929 != anchor || caret != buf.caretPos * 2100154115;
            buf.selectionAnchor = anchor * 670103753;
            // The blink reset and scrolling happen only when the caret itself moves; moving just
            // the anchor leaves the view and blink phase as they are.
            if (2100154115 * buf.caretPos != caret) {
                if (guard == 280706703) {
                    throw new IllegalStateException();
                }
                buf.caretPos = -824667221 * caret;
                buf.blinkPhase = 0;
                // adjustViewport reads caretPos, so the store above must come first.
                buf.adjustViewport(-541408715);
            }
            if (changed) {
                if (guard == 280706703) {
                    throw new IllegalStateException();
                }
                // Fired after the fields and the scroll offset are updated, so a listener reading
                // them sees the final state.
                if (null != buf.caretListener) {
                    if (guard == 280706703) {
                        throw new IllegalStateException();
                    }
                    buf.caretListener.fire((short) -8197);
                }
            }
            return changed;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.ax(").append(')').toString());
        }
    }

    public void dragSelectChecked(int mouseX, int mouseY, byte guard) {
        try {
            // Guarded copy of dragSelect; once the field is laid out, guard must be negative or it
            // throws before any hit test.
            if (dirty) {
                if (guard >= 0) {
                    throw new IllegalStateException();
                }
                if (isSelectingStatic(this, 1740673703)) {
                    if (guard >= 0) {
                        throw new IllegalStateException();
                    }
                    int localX = mouseX + -1805138927 * contentX;
                    int localY = mouseY + contentY * 2136870005;
                    ObjectPair offset = visibleRange((byte) 9);
                    int pos = textBuffer.positionAt(localX - ((Integer) offset.key).intValue(), localY - ((Integer) offset.value).intValue(), (byte) 1);
                    switch (1477217099 * selectionUnit) {
                        case 0:
                            {
                                setCaretRange(this, selectionAnchor * 1938071929, pos, 1745065648);
                                break;
                            }
                        case 1:
                            scrollRangeStatic(this, wordRange(wordAnchor * 424954287, (byte) -113), wordRange(pos, (byte) -21), -897946811);
                            break;
                        case 2:
                            scrollRangeStatic(this, lineRange(wordAnchor * 424954287, 1568265440), lineRange(pos, -1928169975), -897946811);
                            break;
                        default:
                            break;
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.bq(").append(')').toString());
        }
    }

    public static String textOf(Encoding encoding) {
        return encoding.label;
    }

    public int getMaxLines() {
        return textBuffer.getMaxLines(2122039598);
    }

    /**
     * Copies the selection to the clipboard and then deletes it; with no selection neither step
     * happens.
     */
    public void cut(Clipboard clipboard, byte guard) {
        try {
            if (isCaretNotAtSelection(1783662101)) {
                // -1785151938 is the only guard value that lets copy reach the clipboard.
                copy(clipboard, -1785151938);
                removeSelection(this, -627528440);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.bn(").append(')').toString());
        }
    }

    /**
     * Inserts clipboard text at the caret, replacing any selection. Only string content is used,
     * and it passes through the searchMode filter first, so pasting "a1b2" into a digits-only
     * field inserts "12".
     */
    public void paste(Clipboard clipboard, int guard) {
        try {
            Transferable contents = clipboard.getContents(null);
            if (contents != null && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
                // A guard of 861858256 or more throws once string content is available.
                if (guard >= 861858256) {
                    throw new IllegalStateException();
                }
                try {
                    // The clipboard is read and filtered before the selection is removed, so a
                    // failed read leaves text and selection untouched.
                    String text = filterPrintableStatic(this, (String) contents.getTransferData(DataFlavor.stringFlavor), -156524951);
                    removeSelection(this, 368051385);
                    // Insertion starts at the caret that removeSelection left; the new caret comes
                    // from the result, and clampCaret may then cut off text beyond the length or
                    // line limit.
                    InsertResult result = textBuffer.insertText(text, 2100154115 * caretPos, viewWidth * 1419482103, (byte) 0);
                    setCaretRange(this, result.getCaretPosition(-380590534), result.getCaretPosition(-380590534), -2047963770);
                    clampCaret(this, -2081152870);
                    notifyChange(-263658467);
                } catch (Exception e) {
                    // clipboard content could not be read; nothing is pasted
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.be(").append(')').toString());
        }
    }

    public static boolean hasCaretMovedStatic(RenderBuffer buf) {
        // True when some text is selected, that is, when caret and anchor differ.
        return 2100154115 * buf.caretPos != buf.selectionAnchor * 1938071929;
    }

    public void scrollUp(int guard) {
        try {
            // Scrolls up one row step and stops at 0: offset 10 with step 16 gives 0, not -6.
            contentY = Math.max(0, 2136870005 * contentY - textBuffer.getScrollOffset((byte) -4)) * -1857657891;
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.bh(").append(')').toString());
        }
    }

    public void moveCaretLineEnd(boolean select) {
        // Lands on the newline that ends the caret's line, or on the text end for the last line.
        moveCaretTo((Integer) lineRange(caretPos * 2100154115, 124073267).value, select, -1123047390);
    }

    public static void deleteWordBackwardStatic(RenderBuffer buf) {
        if (buf == null) {
            buf.deleteWordForwardRedo();
        }
        // Static copy of deleteWordBackward, with the same range rule through wordRange(caret -
        // 1).
        if (!removeSelection(buf, -1977297305) && 2100154115 * buf.caretPos > 0) {
            ObjectPair range = buf.wordRange(2100154115 * buf.caretPos - 1, (byte) -57);
            int pos = buf.textBuffer.deleteRange((Integer) range.key, buf.caretPos * 2100154115, (byte) -96);
            buf.notifyChange(-213353915);
            setCaretRange(buf, pos, pos, -1309346390);
        }
    }

    public void setChangeListenerChecked(TextListener listener, int guard) {
        try {
            this.onChange = listener;
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.bp(").append(')').toString());
        }
    }

    public void moveCaretLineEndAlt(boolean select) {
        moveCaretTo((Integer) lineRange(caretPos * 2100154115, 647133258).value, select, -1339205719);
    }

    public WrappedText getTextBuffer(int guard) {
        try {
            return textBuffer;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.bv(").append(')').toString());
        }
    }

    public WrappedText getRedoBuffer(int guard) {
        try {
            return redoBuffer;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.bj(").append(')').toString());
        }
    }

    /**
     * Moves the caret up by as many lines as fit in the view, as given by computeVisibleLines;
     * with a 200-high view and a row step of 16 that is 12 lines. Skipped at position 0.
     */
    public static void movePageUpStatic(RenderBuffer buf, boolean select) {
        if (buf == null) {
            buf.movePageUpAlt(select);
        }
        if (buf.caretPos * 2100154115 > 0) {
            int lines = buf.computeVisibleLines((byte) 1);
            buf.moveCaretTo(WrappedText.moveCursorLines(buf.textBuffer, buf.caretPos * 2100154115, -lines, (byte) -31), select, -2097658747);
        }
    }

    /**
     * Sets the cell limit and trims at once; onChange fires and true is returned only if text was
     * cut, for example when the limit drops below the current length.
     */
    public static boolean setMaxLengthStatic(RenderBuffer buf, int length) {
        if (buf == null) {
            buf.hasBitAlt(length, length);
        }
        buf.scrollPos = length * 1502438597;
        if (clampCaret(buf, -1747122292)) {
            buf.notifyChange(-1332438227);
            return true;
        }
        return false;
    }

    public static int getWrapWidthStatic(RenderBuffer buf, int guard) {
        if (buf == null) {
            buf.getLeftPaddingGuarded(guard);
        }
        try {
            return buf.textBuffer.getWrapWidth(-441483985);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.cp(").append(')').toString());
        }
    }

    public Span getSelectionSpanAlt() {
        // Passes the anchor first and the caret second, so the ends are not sorted here.
        return textBuffer.makeSpan(selectionAnchor * 1938071929, 2100154115 * caretPos, 1843597475);
    }

    /**
     * Finds the run of non-blank cells around pos, where blank means space, newline or tab.
     * Returns (start, end): start is the index after the nearest blank before pos, or 0, and end
     * is the first blank at or after pos, or the text length.
     */
    ObjectPair wordRange(int pos, byte guard) {
        try {
            int end = textBuffer.getCellCountAlt((byte) 110);
            int start = 0;
            int last = end;
            // Scans cells pos - 1, pos - 2 and so on, and stops at the first blank. For "ab cd"
            // and pos 4 it checks cell 3 'c' and then cell 2 ' ', giving start 3.
            for (int i = pos; i > 0; i--) {
                // guard must be 0 or below; any positive value throws as soon as either scan runs.
                if (guard >= 1) {
                    throw new IllegalStateException();
                }
                if (isBlankChar(textBuffer.getCell(i - 1, -1742337925).ch, 554143367)) {
                    start = i;
                    break;
                }
            }
            int i = pos;
            // Scans forward from pos itself. For pos 4 it passes 'd' and reaches the end, so end
            // is 5; if the cell at pos is blank, end equals pos.
            while (i < end) {
                if (guard >= 1) {
                    throw new IllegalStateException();
                }
                if (!isBlankChar(textBuffer.getCell(i, -1506776276).ch, 554143367)) {
                    i++;
                    continue;
                }
                if (guard >= 1) {
                    throw new IllegalStateException();
                }
                last = i;
                break;
            }
            // Both ends are boxed into the pair, and callers cast key and value back to Integer.
            return new ObjectPair(start, last);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.cy(").append(')').toString());
        }
    }

    public static void moveCaretWordLeftAlt2(RenderBuffer buf, boolean select) {
        if (buf == null) {
            buf.moveCaretLineEndAlt4(select);
            return;
        }
        // Skipped at position 0, where there is no cell before the caret.
        if (buf.caretPos * 2100154115 > 0) {
            buf.moveCaretTo((Integer) buf.wordRange(buf.caretPos * 2100154115 - 1, (byte) -110).key, select, -938339262);
        }
    }

    public boolean isEditable(int guard) {
        try {
            return editable;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.bw(").append(')').toString());
        }
    }

    public boolean isCaretVisibleChecked(int guard) {
        try {
            // True during the first half of each blink cycle while selecting; phase 29 shows the
            // caret and phase 30 hides it.
            if (isSelectingStatic(this, 1740673703)) {
                if (guard == 2006234424) {
                    throw new IllegalStateException();
                }
                if (blinkPhase * 488555555 % BLINK_PERIOD < BLINK_ON) {
                    if (guard == 2006234424) {
                        throw new IllegalStateException();
                    }
                    return true;
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.bc(").append(')').toString());
        }
    }

    public int getCaretPosChecked(byte guard) {
        try {
            return caretPos * 2100154115;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.cw(").append(')').toString());
        }
    }

    public static boolean hasBitStatic(RenderBuffer buf, int x, int y) {
        if (buf == null) {
            buf.deleteWordBackwardAlt();
        }
        // Only coordinates 0 to 2 on both axes are looked up; anything outside, such as (3, 0) or
        // (1, -1), returns false without consulting textBuffer.
        int valid = 1;
        if (x < 0 || x > 2) {
            valid = 0;
        }
        if (y < 0 || y > 2) {
            valid = 0;
        }
        if (valid != 0) {
            return buf.textBuffer.hasBit(x, y, -1461099639);
        }
        return false;
    }

    public boolean isDirty(byte guard) {
        try {
            return dirty;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.cf(").append(')').toString());
        }
    }

    public int getContentYRaw() {
        return 2136870005 * contentY;
    }

    public int getContentYChecked(byte guard) {
        try {
            return 2136870005 * contentY;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.ci(").append(')').toString());
        }
    }

    public void moveRight(boolean select, byte guard) {
        try {
            // Guarded copy of moveCaretRight; every path that moves the caret needs guard 69.
            if (isCaretNotAtSelection(373368198) && !select) {
                if (guard != 69) {
                    throw new IllegalStateException();
                }
                moveCaretTo(Math.max(1938071929 * selectionAnchor, caretPos * 2100154115), select, -1956081230);
            } else if (caretPos * 2100154115 < textBuffer.getCellCountAlt((byte) 103)) {
                if (guard != 69) {
                    throw new IllegalStateException();
                }
                moveCaretTo(1 + 2100154115 * caretPos, select, -1660780928);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.bu(").append(')').toString());
        }
    }

    public int getScrollPosChecked(byte guard) {
        try {
            // Returns the cell limit that setMaxLength stored.
            return scrollPos * 526154253;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.cc(").append(')').toString());
        }
    }

    public void moveToTextStart(boolean select, int guard) {
        try {
            // Moves to cell 0, extending the selection from the anchor when select is true.
            moveCaretTo(0, select, -1753778841);
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.az(").append(')').toString());
        }
    }

    public void setColumnHintChecked(int value, int guard) {
        try {
            columnHint = value * 115409869;
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.ce(").append(')').toString());
        }
    }

    public void setWrapModeChecked(int mode, int guard) {
        try {
            // Changes only textBuffer's wrap mode; the constructor set both buffers to mode 1.
            textBuffer.setWrapMode(mode, 518538120);
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.cb(").append(')').toString());
        }
    }

    /**
     * Puts the text between anchor and caret on the clipboard; an empty span, or one whose text is
     * empty, leaves the clipboard untouched.
     */
    public void copy(Clipboard clipboard, int guard) {
        try {
            Span span = textBuffer.makeSpan(selectionAnchor * 1938071929, caretPos * 2100154115, 2030508146);
            if (!span.isEmpty(-1087031972)) {
                // Any guard other than -1785151938 throws once there is something to copy.
                if (guard != -1785151938) {
                    throw new IllegalStateException();
                }
                String text = span.getText((short) 128);
                if (!text.isEmpty()) {
                    if (guard != -1785151938) {
                        throw new IllegalStateException();
                    }
                    // With a null owner, no ClipboardOwner is told when other content replaces
                    // this text.
                    clipboard.setContents(new StringSelection(text), null);
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.bz(").append(')').toString());
        }
    }

    public void setLeftPaddingChecked(int padding, int guard) {
        try {
            textBuffer.setLeftPadding(padding, (byte) -97);
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.cn(").append(')').toString());
        }
    }

    public int getCaretPos() {
        return caretPos * 2100154115;
    }

    public boolean isCaretVisible() {
        // Visible only while selecting and during phases 0 to 29 of the 60-tick cycle.
        return isSelectingStatic(this, 1740673703) && blinkPhase * 488555555 % BLINK_PERIOD < BLINK_ON;
    }

    public static boolean setSelectingStatic(RenderBuffer buf, boolean select) {
        if (buf == null) {
            buf.computeVisibleLinesAlt4();
        }
        // Static form of setSelecting; the return value says whether selecting flipped, and
        // clearing it collapses the selection.
        boolean value = select && buf.editable;
        boolean changed = buf.selecting != value;
        buf.selecting = value;
        if (!buf.selecting) {
            setCaretRange(buf, 2100154115 * buf.caretPos, buf.caretPos * 2100154115, -952459070);
        }
        return changed;
    }

    /**
     * Same scan as wordRange, but only '\n' separates. For "ab\ncd", pos 4 gives (3, 5), and pos 2
     * gives (0, 2) because the newline at cell 2 ends the first line.
     */
    ObjectPair lineRange(int pos, int guard) {
        try {
            int end = textBuffer.getCellCountAlt((byte) 124);
            int start = 0;
            int last = end;
            for (int i = pos; i > 0; i--) {
                // guard must be below 1944980948 whenever either scan runs.
                if (guard >= 1944980948) {
                    throw new IllegalStateException();
                }
                if (textBuffer.getCell(i - 1, -1281020264).ch == '\n') {
                    start = i;
                    break;
                }
            }
            int i = pos;
            while (i < end) {
                if (guard >= 1944980948) {
                    throw new IllegalStateException();
                }
                if (textBuffer.getCell(i, -402955821).ch != '\n') {
                    i++;
                    continue;
                }
                if (guard >= 1944980948) {
                    throw new IllegalStateException();
                }
                last = i;
                break;
            }
            return new ObjectPair(start, last);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.cd(").append(')').toString());
        }
    }

    /**
     * Single entry for cursor movement. With select the anchor stays and only the caret moves,
     * extending the selection; without it both ends jump to pos and any selection is dropped.
     */
    void moveCaretTo(int pos, boolean select, int guard) {
        try {
            if (select) {
                // The extending path needs a guard below -758639641.
                if (guard >= -758639641) {
                    throw new IllegalStateException();
                }
                setCaretRange(this, selectionAnchor * 1938071929, pos, -1904832955);
            } else {
                setCaretRange(this, pos, pos, -2045103033);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.ck(").append(')').toString());
        }
    }

    int computeVisibleLines(byte guard) {
        try {
            // Page size in lines: view height divided by the row step, rounded down, so 200 / 16 =
            // 12. A row step of 0 makes the division throw ArithmeticException, which the catch
            // rewraps.
            return lineHeight * 80761291 / textBuffer.getScrollOffset((byte) -6);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.ct(").append(')').toString());
        }
    }

    // scrolls so that the caret stays inside the view with a small margin
    void adjustViewport(int guard) {
        // The caret box reaches 10 units either side of the caret x, and from 3 above the row top
        // to 3 below the row bottom; the view moves only as far as needed to contain it.
        try {
            // The caret's coordinates are taken as the end point of the span from 0 to the caret.
            ObjectPair caret = textBuffer.makeSpan(0, caretPos * 2100154115, 1863806964).getEndPoint(233621454);
            int rowHeight = textBuffer.getScrollOffset((byte) -37);
            int xLeft = ((Integer) caret.key).intValue() - 10;
            int xRight = xLeft + 20;
            int yTop = ((Integer) caret.value).intValue() - 3;
            int yBottom = 6 + yTop + rowHeight;
            int viewLeft = -1805138927 * contentX;
            int viewRight = viewLeft + 1287946861 * lineCount;
            int viewTop = contentY * 2136870005;
            int viewBottom = viewTop + lineHeight * 80761291;
            int nx = contentX * -1805138927;
            int ny = contentY * 2136870005;
            // Overflow on the left aligns the box's left edge with the view, and overflow on the
            // right aligns its right edge. For caret x 150, view left 0 and width 100, the box is
            // 140 to 160, so the new left is 160 - 100 = 60.
            if (xLeft < viewLeft) {
                nx = xLeft;
            } else if (xRight > viewRight) {
                // guard must be below -383485134 whenever the view has to move.
                if (guard >= -383485134) {
                    throw new IllegalStateException();
                }
                nx = xRight - 1287946861 * lineCount;
            }
            // Vertical overflow works the same way. With caret y 300, row step 16 and a view from
            // 0 to 200, the box is 297 to 319 and the new top is 319 - 200 = 119.
            if (yTop < viewTop) {
                if (guard >= -383485134) {
                    throw new IllegalStateException();
                }
                ny = yTop;
            } else if (yBottom > viewBottom) {
                if (guard >= -383485134) {
                    throw new IllegalStateException();
                }
                ny = yBottom - 80761291 * lineHeight;
            }
            // setContentXY clamps the requested offset to the scrollable range, so a caret near
            // the end cannot push the view past the content.
            setContentXY(nx, ny, (byte) 22);
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.ch(").append(')').toString());
        }
    }

    boolean isBlankChar(int ch, int guard) {
        try {
            // Blank means space (32), newline (10) or tab (9), the word separators used by
            // wordRange. The guard must be exactly 554143367 for any input other than a space.
            if (ch != 32) {
                if (guard != 554143367) {
                    throw new IllegalStateException();
                }
                if (10 != ch) {
                    if (guard != 554143367) {
                        throw new IllegalStateException();
                    }
                    if (9 != ch) {
                        return false;
                    }
                    if (guard != 554143367) {
                        throw new IllegalStateException();
                    }
                }
            }
            return true;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.cs(").append(')').toString());
        }
    }

    public static int getWrapModeStatic(RenderBuffer buf, int guard) {
        if (buf == null) {
            return buf.readCaretPos(guard);
        }
        try {
            return buf.textBuffer.getWrapMode(620818023);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.cr(").append(')').toString());
        }
    }

    void notifyChange(int guard) {
        try {
            // Fires onChange if one is set; a guard of 1622384878 throws instead of firing.
            if (onChange != null) {
                if (guard == 1622384878) {
                    throw new IllegalStateException();
                }
                onChange.fire((short) 27388);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.dd(").append(')').toString());
        }
    }

    ObjectPair visibleRange(byte guard) {
        try {
            // Offsets of the text within the view, asked of textBuffer for the current view width
            // and height; selectTo and dragSelect subtract them from pointer coordinates before
            // hit-testing.
            int x = textBuffer.alignOffset(1287946861 * lineCount, 520737439);
            int y = textBuffer.anchorOffset(lineHeight * 80761291, -975061378);
            return new ObjectPair(x, y);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.ds(").append(')').toString());
        }
    }

    RenderBuffer() {
        // Both buffers start in wrap mode 1; the other settings keep their field values until the
        // setters are called.
        textBuffer.setWrapMode(1, -277678404);
        redoBuffer.setWrapMode(1, 630464535);
    }

    /**
     * Turning selecting on is refused when the field is not editable. Turning it off collapses any
     * selection onto the caret, so anchor 2 with caret 7 becomes 7 and 7. Returns whether the flag
     * flipped.
     */
    public boolean setSelecting(boolean select) {
        boolean value = select && editable;
        boolean changed = selecting != value;
        selecting = value;
        if (!selecting) {
            setCaretRange(this, 2100154115 * caretPos, caretPos * 2100154115, -1492490746);
        }
        return changed;
    }

    /**
     * Making the field read-only also ends selecting; making it editable leaves selecting as it
     * was. Unlike setSelecting(false), clearing selecting here does not collapse the selection.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        selecting = editable && selecting;
    }

    public int getLeftPaddingChecked(int guard) {
        try {
            return textBuffer.getLeftPadding(467710396);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.cq(").append(')').toString());
        }
    }

    /**
     * Replaces the whole text if it differs, then re-applies the old anchor and caret so they are
     * clamped to the new length. The comparison uses the unfiltered input, so input that filters
     * down to the current text still counts as a change and fires onChange.
     */
    public boolean setText(String text) {
        if (!textBuffer.getText(-1758905822).equals(text)) {
            String filtered = filterPrintableStatic(this, text, 167991001);
            WrappedText.setText(textBuffer, filtered, -1969620924);
            // Passing the current values again clamps them: caret 10 in a new 4-cell text becomes
            // 4.
            setCaretRange(this, selectionAnchor * 1938071929, caretPos * 2100154115, -1779684470);
            // The content may have shrunk, so the scroll offset is re-clamped as well.
            setContentXY(-1805138927 * contentX, contentY * 2136870005, (byte) 2);
            // Applies the length and line limits after the scroll, which can cut text and move the
            // caret again before onChange fires.
            clampCaret(this, -1916936387);
            notifyChange(-296162987);
            return true;
        }
        return false;
    }

    /**
     * Sets redoBuffer's text as given, with no filtering, clamping or notification, and returns
     * true.
     */
    boolean setRedoText(String text) {
        WrappedText.setText(redoBuffer, text, -1914861635);
        return true;
    }

    boolean setRedoTextAlt(String text) {
        WrappedText.setText(redoBuffer, text, -2000633810);
        return true;
    }

    /**
     * Applies the renderer to both buffers and marks the field laid out. Returns true on the first
     * call, or when the scroll offset, selection or text had to be adjusted to the new layout.
     */
    boolean applyStyle(TextRenderer style) {
        // Captured before dirty is set, so it is true only for the first style since creation or
        // the last clearDirty.
        boolean changed = !dirty;
        WrappedText.applyStyle(textBuffer, style, 144817917);
        WrappedText.applyStyle(redoBuffer, style, -2098192641);
        // Must be set before the calls below, because setContentXY, setCaretRange and clampCaret
        // skip clamping while dirty is false.
        dirty = true;
        // The | operators evaluate every call even when changed is already true.
        boolean result = changed | setContentXY(contentX * -1805138927, contentY * 2136870005, (byte) -64)
                | setCaretRange(this, selectionAnchor * 1938071929, 2100154115 * caretPos, -1553779525);
        if (clampCaret(this, -1781112688)) {
            notifyChange(-1941975291);
            result = true;
        }
        return result;
    }

    public int getSearchModeScaled() {
        return searchMode * -1957466993;
    }

    /**
     * Width goes into lineCount and height into lineHeight. A view growing from 100 to 150 wide
     * over content 200 wide lowers maxX from 102 to 52, so an offset of 80 is pulled back to 52
     * and true is returned.
     */
    public boolean setSize(int width, int height) {
        boolean changed = lineCount * 1287946861 != width || height != lineHeight * 80761291;
        lineCount = -213133467 * width;
        lineHeight = -1143780381 * height;
        return changed | setContentXY(-1805138927 * contentX, 2136870005 * contentY, (byte) -85);
    }

    /**
     * A negative width means no limit and is stored as Integer.MAX_VALUE. Both buffers get the
     * same width, and the limits are re-applied because rewrapping can change the line count.
     * Returns true if the width changed or text was cut.
     */
    public boolean setWrapWidth(int width) {
        if (width < 0) {
            width = Integer.MAX_VALUE;
        }
        boolean changed = width != textBuffer.getWrapWidth(-441483985);
        WrappedText.setWrapWidth(textBuffer, width, -534900622);
        WrappedText.setWrapWidth(redoBuffer, width, -863561586);
        if (clampCaret(this, -1441203373)) {
            notifyChange(52664531);
            changed = true;
        }
        return changed;
    }

    /**
     * Deletes the selection if any, or else the cell at the caret; at the text end with no
     * selection nothing happens.
     */
    public void deleteForward() {
        if (!removeSelection(this, -599864131) && 2100154115 * caretPos < textBuffer.getCellCountAlt((byte) 58)) {
            int pos = textBuffer.deleteCharAt(caretPos * 2100154115, -926808946);
            notifyChange(-1635271765);
            setCaretRange(this, pos, pos, 919865486);
        }
    }

    boolean applyStyleAlt(TextRenderer style) {
        boolean changed = !dirty;
        WrappedText.applyStyle(textBuffer, style, -502327150);
        WrappedText.applyStyle(redoBuffer, style, 759706242);
        dirty = true;
        boolean result = changed | setContentXY(contentX * -1805138927, contentY * 2136870005, (byte) -60)
                | setCaretRange(this, selectionAnchor * 1938071929, 2100154115 * caretPos, -602120343);
        if (clampCaret(this, -1848596225)) {
            notifyChange(1448881097);
            result = true;
        }
        return result;
    }

    /**
     * Only textBuffer gets the limit; clampCaret then removes lines past it, and onChange fires
     * only when something was removed.
     */
    public boolean setMaxLines(int count) {
        textBuffer.setMaxLines(count, 756722);
        if (clampCaret(this, -1557153667)) {
            notifyChange(220611379);
            return true;
        }
        return false;
    }

    public void deleteWordBackward() {
        // With no selection and a caret past 0, removes the word before the caret up to the caret.
        if (!removeSelection(this, 1661584696) && 2100154115 * caretPos > 0) {
            ObjectPair range = wordRange(2100154115 * caretPos - 1, (byte) -65);
            int pos = this.textBuffer.deleteRange((Integer) range.key, caretPos * 2100154115, (byte) -77);
            notifyChange(-1054296747);
            setCaretRange(this, pos, pos, 1126866772);
        }
    }

    public boolean setMaxLinesAlt(int count) {
        textBuffer.setMaxLines(count, 756722);
        if (clampCaret(this, -1617791920)) {
            notifyChange(2100876912);
            return true;
        }
        return false;
    }

    /**
     * With limit 4, text "abcdef" and caret 6, this leaves "abcd" with the caret at 4, fires
     * onChange and returns true.
     */
    public boolean setMaxLength(int length) {
        scrollPos = length * 1502438597;
        if (clampCaret(this, -2092980961)) {
            notifyChange(1458903261);
            return true;
        }
        return false;
    }

    public static int getContentXRawStatic(RenderBuffer buf) {
        return -1805138927 * buf.contentX;
    }

    public static void moveDown(RenderBuffer buf, boolean select, int guard) {
        if (buf == null) {
            buf.moveCaretToStart(select, guard);
        }
        try {
            // Moves one display line down and is skipped at the text end; guard must be below
            // 1231897587 when it moves.
            if (2100154115 * buf.caretPos < buf.textBuffer.getCellCountAlt((byte) 104)) {
                if (guard >= 1231897587) {
                    throw new IllegalStateException();
                }
                buf.moveCaretTo(WrappedText.moveCursorLines(buf.textBuffer, buf.caretPos * 2100154115, 1, (byte) -85), select, -2146595966);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.bb(").append(')').toString());
        }
    }

    public boolean setMaxLengthAlt(int length) {
        scrollPos = length * 1502438597;
        if (clampCaret(this, -1563321285)) {
            notifyChange(-2025577381);
            return true;
        }
        return false;
    }

    public static int getContentXStatic(RenderBuffer buf, byte guard) {
        if (buf == null) {
            return buf.getRedoLineLimitAlt(guard);
        }
        try {
            return -1805138927 * buf.contentX;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.cg(").append(')').toString());
        }
    }

    public int getWrapWidth() {
        return textBuffer.getWrapWidth(-441483985);
    }

    public boolean hasBit(int x, int y) {
        // Coordinates outside 0 to 2 on either axis give false without a lookup; inside that
        // range, textBuffer answers.
        int valid = 1;
        if (x < 0 || x > 2) {
            valid = 0;
        }
        if (y < 0 || y > 2) {
            valid = 0;
        }
        if (valid != 0) {
            return textBuffer.hasBit(x, y, -1614511080);
        }
        return false;
    }

    public static void setLeftPaddingStatic(RenderBuffer buf, int padding) {
        buf.textBuffer.setLeftPadding(padding, (byte) -119);
    }

    public void setBufferOffset(int offset) {
        // Affects textBuffer only.
        WrappedText.setScrollOffset(textBuffer, offset, (byte) -50);
    }

    public void setBufferOffsetAlt(int offset) {
        WrappedText.setScrollOffset(textBuffer, offset, (byte) -58);
    }

    public void setBufferOffsetAlt2(int offset) {
        WrappedText.setScrollOffset(textBuffer, offset, (byte) -33);
    }

    public boolean setSearchModeChecked(int mode, int guard) {
        try {
            // Guarded copy of setSearchMode; when the new filter removes characters, guard must
            // exceed 541081616.
            searchMode = 174076527 * mode;
            String text = textBuffer.getText(-1236505777);
            int length = text.length();
            String filtered = filterPrintableStatic(this, text, 2047754498);
            if (filtered.length() != length) {
                if (guard <= 541081616) {
                    throw new IllegalStateException();
                }
                WrappedText.setText(textBuffer, filtered, -2125474785);
                setContentXY(contentX * -1805138927, contentY * 2136870005, (byte) -16);
                clampCaret(this, -1609872036);
                notifyChange(818682707);
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.an(").append(')').toString());
        }
    }

    /**
     * Filter check behind the insert, paste and setText paths: returns whether the character is
     * allowed by the current searchMode. Mode 0 and unknown modes accept everything.
     */
    public static boolean isWordCharAt(RenderBuffer buf, int ch, short guard) {
        if (buf == null) {
            buf.isWordCharChecked(ch, guard);
        }
        try {
            switch (-1957466993 * buf.searchMode) {
                case 1:
                    return TextChars.isTextChar((char) ch, 874983861);
                case 2:
                    return NameChars.isNameChar((char) ch, 1743090944);
                case 3:
                    return GameUtil.isDigit((char) ch, 958152657);
                case 4:
                    {
                        char c = (char) ch;
                        if (GameUtil.isDigit(c, 1755888172)) {
                            // In mode 4 the guard must be 128 at every check reached; each call in
                            // this class passes 128.
                            if (guard != 128) {
                                throw new IllegalStateException();
                            }
                            return true;
                        }
                        if (c != 'k' && c != 'K') {
                            if (guard != 128) {
                                throw new IllegalStateException();
                            }
                            if (c != 'm') {
                                if (guard != 128) {
                                    throw new IllegalStateException();
                                }
                                if (c != 'M') {
                                    if (guard != 128) {
                                        throw new IllegalStateException();
                                    }
                                    if (c != 'b') {
                                        if (guard != 128) {
                                            throw new IllegalStateException();
                                        }
                                        if (c != 'B') {
                                            return false;
                                        }
                                        if (guard != 128) {
                                            throw new IllegalStateException();
                                        }
                                    }
                                }
                            }
                        }
                        return true;
                    }
                default:
                    return true;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.dr(").append(')').toString());
        }
    }

    /**
     * Switches the filter and re-filters the existing text. Filtering only removes characters, so
     * a shorter result shows that something was dropped, and only then is the text replaced, the
     * scroll offset and limits re-applied and onChange fired. Switching "ab12" to mode 3 leaves
     * "12" and returns true.
     */
    public boolean setSearchMode(int mode) {
        searchMode = 174076527 * mode;
        String text = textBuffer.getText(-2049896341);
        int length = text.length();
        String filtered = filterPrintableStatic(this, text, 616538418);
        if (filtered.length() != length) {
            WrappedText.setText(textBuffer, filtered, -1939571103);
            setContentXY(contentX * -1805138927, contentY * 2136870005, (byte) 76);
            clampCaret(this, -1920281550);
            notifyChange(2036649843);
            return true;
        }
        return false;
    }

    void notifyChange() {
        // Unguarded form of notifyChange; a null listener is skipped.
        if (onChange != null) {
            onChange.fire((short) -17054);
        }
    }

    public static void scrollDownStatic(RenderBuffer buf) {
        // Static form of scrollDown with the same limit of content height minus view height.
        buf.contentY = Math.min(Math.max(0, buf.textBuffer.contentHeight((byte) 119) - 80761291 * buf.lineHeight),
                buf.contentY * 2136870005 + buf.textBuffer.getScrollOffset((byte) -57)) * -1857657891;
    }

    public boolean setSearchModeAlt(int mode) {
        searchMode = 1221674565 * mode;
        String text = textBuffer.getText(-1584637907);
        int length = text.length();
        String filtered = filterPrintableStatic(this, text, 24824737);
        if (filtered.length() != length) {
            WrappedText.setText(textBuffer, filtered, -2121171045);
            setContentXY(contentX * -1805138927, contentY * 2136870005, (byte) 58);
            clampCaret(this, -2110921318);
            notifyChange(495996624);
            return true;
        }
        return false;
    }

    public static boolean setSearchModeStatic(RenderBuffer buf, int mode) {
        if (buf == null) {
            buf.deleteWordBackward();
        }
        // Static copy of setSearchMode with the same re-filtering and notification.
        buf.searchMode = 174076527 * mode;
        String text = buf.textBuffer.getText(364478798);
        int length = text.length();
        String filtered = filterPrintableStatic(buf, text, -670177222);
        if (filtered.length() != length) {
            WrappedText.setText(buf.textBuffer, filtered, -1734779066);
            buf.setContentXY(buf.contentX * -1805138927, buf.contentY * 2136870005, (byte) -9);
            clampCaret(buf, -1898591080);
            buf.notifyChange(2116499347);
            return true;
        }
        return false;
    }

    public void clearDirtyAlt() {
        dirty = false;
    }

    /**
     * Deletes the cells between anchor and caret and collapses both onto the position deleteRange
     * returns; returns false, changing nothing, when there is no selection.
     */
    boolean deleteSelection() {
        if (!isCaretNotAtSelection(434157753)) {
            return false;
        }
        int pos = this.textBuffer.deleteRange(1938071929 * selectionAnchor, 2100154115 * caretPos, (byte) -120);
        notifyChange(-440164438);
        setCaretRange(this, pos, pos, 2092285774);
        return true;
    }

    public boolean insertCharAlt(int ch) {
        // Unguarded copy of insertChar; it also returns true for a character the filter rejects.
        if (isWordCharAt(this, ch, (short) 128)) {
            removeSelection(this, 1644961924);
            InsertResult result = textBuffer.insertChar((char) ch, caretPos * 2100154115, viewWidth * 1419482103, (byte) -76);
            setCaretRange(this, result.getCaretPosition(-380590534), result.getCaretPosition(-380590534), -702745043);
            clampCaret(this, -2000112575);
            notifyChange(1045012086);
        }
        return true;
    }

    public void backspaceAlt() {
        if (!removeSelection(this, 934282423) && caretPos * 2100154115 > 0) {
            int pos = textBuffer.deleteCharAt(caretPos * 2100154115 - 1, 1326518017);
            notifyChange(1559455906);
            setCaretRange(this, pos, pos, -336442515);
        }
    }

    public void deleteForwardAlt() {
        if (!removeSelection(this, -525350967) && 2100154115 * caretPos < textBuffer.getCellCountAlt((byte) 91)) {
            int pos = textBuffer.deleteCharAt(caretPos * 2100154115, -737094053);
            notifyChange(-787435346);
            setCaretRange(this, pos, pos, -531214027);
        }
    }

    boolean isCaretNotAtSelection(int guard) {
        try {
            boolean moved;
            // True when anchor and caret differ, meaning some text is selected; in that case guard
            // must be above -291557275.
            if (2100154115 * caretPos != selectionAnchor * 1938071929) {
                if (guard <= -291557275) {
                    throw new IllegalStateException();
                }
                moved = true;
            } else {
                moved = false;
            }
            return moved;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.cx(").append(')').toString());
        }
    }

    public void scrollDown() {
        contentY = Math.min(Math.max(0, textBuffer.contentHeight((byte) -64) - 80761291 * lineHeight),
                contentY * 2136870005 + textBuffer.getScrollOffset((byte) -84)) * -1857657891;
    }

    public void moveCaretLineEndAlt2(boolean select) {
        moveCaretTo((Integer) lineRange(caretPos * 2100154115, -417991577).value, select, -1332252281);
    }

    public void deleteWordBackwardAlt() {
        if (!removeSelection(this, -741654862) && 2100154115 * caretPos > 0) {
            ObjectPair range = wordRange(2100154115 * caretPos - 1, (byte) -28);
            int pos = this.textBuffer.deleteRange((Integer) range.key, caretPos * 2100154115, (byte) -106);
            notifyChange(-812996164);
            setCaretRange(this, pos, pos, -210652849);
        }
    }

    public void deleteWordForward() {
        // Deletes from the caret to the end of the word at the caret. In "ab cd" a caret at 3
        // removes "cd", and a caret at 0 removes "ab" and keeps the space.
        if (!removeSelection(this, -2038005145) && 2100154115 * caretPos < this.textBuffer.getCellCountAlt((byte) 62)) {
            ObjectPair range = wordRange(2100154115 * caretPos, (byte) -93);
            int pos = this.textBuffer.deleteRange(caretPos * 2100154115, (Integer) range.value, (byte) -8);
            notifyChange(374862340);
            setCaretRange(this, pos, pos, -1394927318);
        }
    }

    /**
     * Mouse press handler: wordSelect asks for word selection, and extend keeps the earlier press
     * position as the fixed end.
     */
    public void selectTo(int mouseX, int mouseY, boolean wordSelect, boolean extend) {
        int initial = 0;
        int pos;
        if (!dirty) {
            pos = 0;
        } else {
            int localX = mouseX + -1805138927 * contentX;
            int localY = mouseY + contentY * 2136870005;
            ObjectPair offset = visibleRange((byte) 9);
            pos = textBuffer.positionAt(localX - ((Integer) offset.key).intValue(), localY - ((Integer) offset.value).intValue(), (byte) 1);
        }
        if (wordSelect && extend) {
            selectionUnit = -1496635805;
            ObjectPair range = wordRange(pos, (byte) -119);
            scrollRangeStatic(this, wordRange(wordAnchor * 424954287, (byte) -24), range, -897946811);
        } else if (wordSelect) {
            selectionUnit = -1496635805;
            ObjectPair range = wordRange(pos, (byte) -56);
            setCaretRange(this, (Integer) range.key, (Integer) range.value, -1195041901);
            wordAnchor = ((Integer) range.key).intValue() * 1886301519;
        } else if (extend) {
            setCaretRange(this, 424954287 * wordAnchor, pos, -1254561347);
        } else {
            // Three plain presses at one spot inside the window go caret, word, line: the second
            // finds no selection and selects the word, and the third finds that word selected and
            // selects the line.
            if (2008245585 * blinkCounter > 0 && 424954287 * wordAnchor == pos) {
                if (2100154115 * caretPos == selectionAnchor * 1938071929) {
                    selectionUnit = -1496635805;
                    ObjectPair range = wordRange(pos, (byte) -20);
                    setCaretRange(this, (Integer) range.key, (Integer) range.value, 37941161);
                } else {
                    selectionUnit = 1301695686;
                    ObjectPair range = lineRange(pos, 1533074631);
                    setCaretRange(this, (Integer) range.key, (Integer) range.value, 1712005901);
                }
            } else {
                selectionUnit = 0;
                setCaretRange(this, pos, pos, -1363074615);
                wordAnchor = pos * 1886301519;
            }
            blinkCounter = 1858034761;
        }
    }

    public static void setEditableStatic(RenderBuffer buf, boolean editable) {
        if (buf == null) {
            buf.moveCaretRightAlt(editable);
            return;
        }
        // Clearing editable also clears selecting, without collapsing the selection.
        buf.editable = editable;
        buf.selecting = editable && buf.selecting;
    }

    public void deleteWordForwardAlt() {
        // Same range rule as deleteWordForward: from the caret to the end of the word at the
        // caret.
        if (!removeSelection(this, -788449241) && 2100154115 * caretPos < this.textBuffer.getCellCountAlt((byte) 116)) {
            ObjectPair range = wordRange(2100154115 * caretPos, (byte) -104);
            int pos = this.textBuffer.deleteRange(caretPos * 2100154115, (Integer) range.value, (byte) -123);
            notifyChange(-166191629);
            setCaretRange(this, pos, pos, -770016887);
        }
    }

    public void deleteWordForwardAlt2() {
        if (!removeSelection(this, 264197437) && 2100154115 * caretPos < this.textBuffer.getCellCountAlt((byte) 82)) {
            ObjectPair range = wordRange(2100154115 * caretPos, (byte) -101);
            int pos = this.textBuffer.deleteRange(caretPos * 2100154115, (Integer) range.value, (byte) -65);
            notifyChange(-39433623);
            setCaretRange(this, pos, pos, 1980277158);
        }
    }

    boolean deleteSelectionAlt() {
        if (!isCaretNotAtSelection(719377879)) {
            return false;
        }
        int pos = this.textBuffer.deleteRange(1938071929 * selectionAnchor, 2100154115 * caretPos, (byte) -53);
        notifyChange(1180575149);
        setCaretRange(this, pos, pos, 1721731937);
        return true;
    }

    public void setLeftPadding(int padding) {
        // Affects textBuffer only.
        textBuffer.setLeftPadding(padding, (byte) -33);
    }

    boolean deleteSelectionAlt2() {
        if (!isCaretNotAtSelection(832439894)) {
            return false;
        }
        int pos = this.textBuffer.deleteRange(1938071929 * selectionAnchor, 2100154115 * caretPos, (byte) -11);
        notifyChange(-1524959889);
        setCaretRange(this, pos, pos, -512635196);
        return true;
    }

    public static void moveWordLeft(RenderBuffer buf, boolean select, int guard) {
        if (buf == null) {
            buf.moveCaretWordRightAlt2(select, guard);
        }
        try {
            // Static guarded copy of moveCaretWordLeft; guard must exceed -652642295 when the
            // caret is past 0.
            if (buf.caretPos * 2100154115 > 0) {
                if (guard <= -652642295) {
                    throw new IllegalStateException();
                }
                buf.moveCaretTo((Integer) buf.wordRange(buf.caretPos * 2100154115 - 1, (byte) -61).key, select, -779067246);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.bi(").append(')').toString());
        }
    }

    /**
     * Public unguarded form of setCaretRange with the same clamping, scrolling and notification;
     * (2, 20) on an 8-cell text selects 2 to 8 and returns true if that differs from before.
     */
    public boolean setSelection(int anchor, int caret) {
        if (!isDirty((byte) 37)) {
            selectionAnchor = anchor * 670103753;
            caretPos = -824667221 * caret;
            return false;
        }
        if (anchor > textBuffer.getCellCountAlt((byte) 100)) {
            anchor = textBuffer.getCellCountAlt((byte) 61);
        }
        if (caret > textBuffer.getCellCountAlt((byte) 113)) {
            caret = textBuffer.getCellCountAlt((byte) 57);
        }
        boolean changed = selectionAnchor * 1938071929 != anchor || caret != caretPos * 2100154115;
        selectionAnchor = anchor * 670103753;
        if (2100154115 * caretPos != caret) {
            caretPos = -824667221 * caret;
            blinkPhase = 0;
            adjustViewport(-1058531947);
        }
        if (changed && null != caretListener) {
            caretListener.fire((short) -1804);
        }
        return changed;
    }

    public static boolean setTextStatic(RenderBuffer buf, String text) {
        // Static copy of setText, with the same unfiltered comparison.
        if (!buf.textBuffer.getText(-1881738133).equals(text)) {
            String filtered = filterPrintableStatic(buf, text, 264856019);
            WrappedText.setText(buf.textBuffer, filtered, -2040376203);
            setCaretRange(buf, buf.selectionAnchor * 1938071929, buf.caretPos * 2100154115, 2074961822);
            buf.setContentXY(-1805138927 * buf.contentX, buf.contentY * 2136870005, (byte) 16);
            clampCaret(buf, -1634307286);
            buf.notifyChange(-858462340);
            return true;
        }
        return false;
    }

    boolean clampText() {
        // Same trimming as clampCaret, applied to this instance without a guard.
        if (!isDirty((byte) 87)) {
            return false;
        }
        boolean changed = false;
        if (this.textBuffer.getCellCountAlt((byte) 104) > 526154253 * scrollPos) {
            this.textBuffer.deleteRange(scrollPos * 526154253, this.textBuffer.getCellCountAlt((byte) 81), (byte) -125);
            changed = true;
        }
        int maxLines = getMaxLinesStatic(this, (byte) -29);
        if (this.textBuffer.getLineCount((byte) -90) > maxLines) {
            int start = WrappedText.moveCursorLines(this.textBuffer, 0, maxLines, (byte) -64) - 1;
            this.textBuffer.deleteRange(start, this.textBuffer.getCellCountAlt((byte) 50), (byte) -9);
            changed = true;
        }
        if (changed) {
            int caret = 2100154115 * caretPos;
            int anchor = selectionAnchor * 1938071929;
            int length = this.textBuffer.getCellCountAlt((byte) 53);
            // Both ends are clamped to the new length before setCaretRange, which then scrolls and
            // fires caretListener if either moved.
            if (2100154115 * caretPos > length) {
                caret = length;
            }
            if (selectionAnchor * 1938071929 > length) {
                anchor = length;
            }
            setCaretRange(this, anchor, caret, -680682469);
        }
        return changed;
    }

    public void moveCaretLineStart(boolean select) {
        // Moves to the cell after the previous '\n', or to 0 on the first line.
        moveCaretTo((Integer) lineRange(2100154115 * caretPos, 378013390).key, select, -1188284059);
    }

    boolean applyStyleChecked(TextRenderer style, int guard) {
        try {
            boolean wasClean;
            // Guarded copy of applyStyle; for the first style, while dirty is still false, guard
            // must be below -1320214394.
            if (!dirty) {
                if (guard >= -1320214394) {
                    throw new IllegalStateException();
                }
                wasClean = true;
            } else {
                wasClean = false;
            }
            boolean changed = wasClean;
            WrappedText.applyStyle(textBuffer, style, 550106116);
            WrappedText.applyStyle(redoBuffer, style, 1323383060);
            dirty = true;
            boolean result = changed | setContentXY(contentX * -1805138927, contentY * 2136870005, (byte) 25)
                    | setCaretRange(this, selectionAnchor * 1938071929, 2100154115 * caretPos, -2107269601);
            if (clampCaret(this, -1663997012)) {
                notifyChange(1263709736);
                result = true;
            }
            return result;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.aq(").append(')').toString());
        }
    }

    public static boolean removeSelectionAlt(RenderBuffer buf) {
        if (buf == null) {
            buf.getSearchMode();
        }
        // Static copy of removeSelection: false with nothing deleted when anchor equals caret.
        if (!buf.isCaretNotAtSelection(958484796)) {
            return false;
        }
        int pos = buf.textBuffer.deleteRange(1938071929 * buf.selectionAnchor, 2100154115 * buf.caretPos, (byte) -21);
        buf.notifyChange(1496425606);
        setCaretRange(buf, pos, pos, -1203537428);
        return true;
    }

    public void moveCaretLineEndAlt3(boolean select) {
        moveCaretTo((Integer) lineRange(caretPos * 2100154115, 925638618).value, select, -836522441);
    }

    ObjectPair lineRangeAlt(int pos) {
        // Unguarded lineRange with the same (start, end) result.
        int end = textBuffer.getCellCountAlt((byte) 78);
        int start = 0;
        int last = end;
        for (int i = pos; i > 0; i--) {
            if (textBuffer.getCell(i - 1, -259015886).ch == '\n') {
                start = i;
                break;
            }
        }
        for (int i = pos; i < end; i++) {
            if (textBuffer.getCell(i, -1369141034).ch == '\n') {
                last = i;
                break;
            }
        }
        return new ObjectPair(start, last);
    }

    void scrollRangeTo(int index, boolean selectToo) {
        // Same as moveCaretTo without a guard: extends from the anchor when selectToo is set,
        // otherwise places a bare caret at index.
        if (selectToo) {
            setCaretRange(this, selectionAnchor * 1938071929, index, 1713982605);
        } else {
            setCaretRange(this, index, index, -1533016220);
        }
    }

    public static boolean setMaxLinesStatic(RenderBuffer buf, int count, byte guard) {
        if (buf == null) {
            buf.setMaxLinesChecked(count, guard);
        }
        try {
            buf.textBuffer.setMaxLines(count, 756722);
            // guard must be 1 when lines were removed; the trim has already happened by the time
            // it throws, and onChange fires only on the non-throwing path.
            if (clampCaret(buf, -1491456201)) {
                if (guard != 1) {
                    throw new IllegalStateException();
                }
                buf.notifyChange(-1495013557);
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.al(").append(')').toString());
        }
    }

    public void deleteWordForwardAlt3() {
        if (!removeSelection(this, 1257995260) && 2100154115 * caretPos < this.textBuffer.getCellCountAlt((byte) 67)) {
            ObjectPair range = wordRange(2100154115 * caretPos, (byte) -11);
            int pos = this.textBuffer.deleteRange(caretPos * 2100154115, (Integer) range.value, (byte) -49);
            notifyChange(-1643616382);
            setCaretRange(this, pos, pos, 1416228027);
        }
    }

    public static void moveCaretDownAlt(RenderBuffer buf, boolean select) {
        // Moves one display line down; skipped at the text end.
        if (2100154115 * buf.caretPos < buf.textBuffer.getCellCountAlt((byte) 94)) {
            buf.moveCaretTo(WrappedText.moveCursorLines(buf.textBuffer, buf.caretPos * 2100154115, 1, (byte) -85), select, -1969244424);
        }
    }

    public void moveCaretHome(boolean select) {
        // Moves to cell 0, extending from the anchor when select is true.
        moveCaretTo(0, select, -2086725275);
    }

    public void moveCaretHomeAlt(boolean select) {
        moveCaretTo(0, select, -1969507246);
    }

    public void moveCaretHomeAlt2(boolean select) {
        moveCaretTo(0, select, -1359802081);
    }

    public void moveCaretHomeAlt3(boolean select) {
        moveCaretTo(0, select, -1241005891);
    }

    public void moveCaretEnd(boolean select) {
        // Moves to the cell count, the position after the last cell.
        moveCaretTo(textBuffer.getCellCountAlt((byte) 85), select, -1395338539);
    }

    /**
     * Unguarded copy of selectTo with the same press, word and line rules.
     */
    public void selectToAlt(int mouseX, int mouseY, boolean wordSelect, boolean extend) {
        int initial = 0;
        int pos;
        if (!dirty) {
            pos = 0;
        } else {
            int localX = mouseX + -1805138927 * contentX;
            int localY = mouseY + contentY * 2136870005;
            ObjectPair offset = visibleRange((byte) 9);
            pos = textBuffer.positionAt(localX - ((Integer) offset.key).intValue(), localY - ((Integer) offset.value).intValue(), (byte) 1);
        }
        if (wordSelect && extend) {
            selectionUnit = -1496635805;
            ObjectPair range = wordRange(pos, (byte) -94);
            scrollRangeStatic(this, wordRange(wordAnchor * 424954287, (byte) -3), range, -897946811);
        } else if (wordSelect) {
            selectionUnit = -1496635805;
            ObjectPair range = wordRange(pos, (byte) -44);
            setCaretRange(this, (Integer) range.key, (Integer) range.value, 1908470151);
            wordAnchor = ((Integer) range.key).intValue() * 1886301519;
        } else if (extend) {
            setCaretRange(this, 424954287 * wordAnchor, pos, 1084784006);
        } else {
            if (2008245585 * blinkCounter > 0 && 424954287 * wordAnchor == pos) {
                if (2100154115 * caretPos == selectionAnchor * 1938071929) {
                    selectionUnit = -1496635805;
                    ObjectPair range = wordRange(pos, (byte) -83);
                    setCaretRange(this, (Integer) range.key, (Integer) range.value, -616577385);
                } else {
                    selectionUnit = 1301695686;
                    ObjectPair range = lineRange(pos, 921423252);
                    setCaretRange(this, (Integer) range.key, (Integer) range.value, -487031358);
                }
            } else {
                selectionUnit = 0;
                setCaretRange(this, pos, pos, -1951047101);
                wordAnchor = pos * 1886301519;
            }
            blinkCounter = 1858034761;
        }
    }

    public void moveCaretLeftAlt2(boolean select) {
        if (isCaretNotAtSelection(-152633856) && !select) {
            moveCaretTo(Math.min(1938071929 * selectionAnchor, 2100154115 * caretPos), select, -1178207544);
        } else if (caretPos * 2100154115 > 0) {
            moveCaretTo(2100154115 * caretPos - 1, select, -1771108280);
        }
    }

    public void setLeftPaddingAlt(int padding) {
        textBuffer.setLeftPadding(padding, (byte) -97);
    }

    void scrollRange(ObjectPair bounds, ObjectPair cur) {
        // Instance copy of scrollRangeStatic without the guard; bounds (3, 5) with cur (6, 9)
        // selects 3 to 9.
        if (((Integer) cur.key).intValue() < ((Integer) bounds.key).intValue()) {
            setCaretRange(this, (Integer) bounds.value, (Integer) cur.key, 1090771690);
        } else {
            setCaretRange(this, (Integer) bounds.key, (Integer) cur.value, -1457317114);
        }
    }

    /**
     * With anchor 8, caret 3 and no shift, the caret goes to 3 and the selection is dropped,
     * rather than stepping to 2.
     */
    public void moveCaretLeft(boolean select) {
        if (isCaretNotAtSelection(-106769766) && !select) {
            moveCaretTo(Math.min(1938071929 * selectionAnchor, 2100154115 * caretPos), select, -972729171);
        } else if (caretPos * 2100154115 > 0) {
            moveCaretTo(2100154115 * caretPos - 1, select, -1251258642);
        }
    }

    public int getWrapWidthAlt() {
        return textBuffer.getWrapWidth(-441483985);
    }

    public static boolean isBlankCharStatic(RenderBuffer buf, int ch) {
        if (buf == null) {
            buf.isBlankCharAlt(ch);
        }
        // Same blank set as isBlankChar: space, newline and tab.
        return ch == 32 || 10 == ch || 9 == ch;
    }

    /**
     * With a selection and no shift, jumps to the right end: anchor 3 with caret 8, or anchor 8
     * with caret 3, both end at 8. Otherwise steps one cell right and stops at the cell count.
     */
    public void moveCaretRight(boolean select) {
        if (isCaretNotAtSelection(-11633898) && !select) {
            moveCaretTo(Math.max(1938071929 * selectionAnchor, caretPos * 2100154115), select, -1449621966);
        } else if (caretPos * 2100154115 < textBuffer.getCellCountAlt((byte) 73)) {
            moveCaretTo(1 + 2100154115 * caretPos, select, -806073627);
        }
    }

    public static void moveCaretWordRightStatic(RenderBuffer buf, boolean select) {
        // Static copy of moveCaretWordRight, starting the scan at caret + 1.
        if (buf.caretPos * 2100154115 < buf.textBuffer.getCellCountAlt((byte) 53)) {
            buf.moveCaretTo((Integer) buf.wordRange(2100154115 * buf.caretPos + 1, (byte) -44).value, select, -1170139052);
        }
    }

    public Span getSelectionSpan() {
        return textBuffer.makeSpan(selectionAnchor * 1938071929, 2100154115 * caretPos, 1985389755);
    }

    public void moveCaretWordLeft(boolean select) {
        // Skipped at position 0; otherwise lands on the start of the word before the caret.
        if (caretPos * 2100154115 > 0) {
            moveCaretTo((Integer) wordRange(caretPos * 2100154115 - 1, (byte) -73).key, select, -985524080);
        }
    }

    public boolean setMaxLinesAlt2(int count) {
        // Same as setMaxLines: only textBuffer gets the limit.
        textBuffer.setMaxLines(count, 756722);
        if (clampCaret(this, -1634143693)) {
            notifyChange(-1517953799);
            return true;
        }
        return false;
    }

    public boolean setMaxLinesAlt3(int count) {
        textBuffer.setMaxLines(count, 756722);
        if (clampCaret(this, -1475029733)) {
            notifyChange(-961817258);
            return true;
        }
        return false;
    }

    public static void movePageDown(RenderBuffer buf, boolean select, int guard) {
        if (buf == null) {
            buf.setEditableChecked(select, guard);
            return;
        }
        try {
            // Moves down a page of lines; a guard of 390350117 returns without moving.
            if (buf.caretPos * 2100154115 < buf.textBuffer.getCellCountAlt((byte) 52)) {
                if (guard == 390350117) {
                    return;
                }
                int lines = buf.computeVisibleLines((byte) 1);
                buf.moveCaretTo(WrappedText.moveCursorLines(buf.textBuffer, buf.caretPos * 2100154115, lines, (byte) -118), select, -1217937652);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.bl(").append(')').toString());
        }
    }

    boolean setRedoTextAlt2(String text) {
        WrappedText.setText(redoBuffer, text, -2017603945);
        return true;
    }

    public void scrollPageDown(boolean select, int guard) {
        try {
            // Keeps the caret's x and hit-tests at the bottom edge of the view, y being the scroll
            // offset plus the view height.
            ObjectPair caret = textBuffer.makeSpan(0, caretPos * 2100154115, 2115804189).getEndPoint(1900200567);
            moveCaretTo(textBuffer.positionAt((Integer) caret.key, contentY * 2136870005 + lineHeight * 80761291, (byte) 1), select, -2112848718);
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.bg(").append(')').toString());
        }
    }

    public int getSearchModeChecked(int guard) {
        try {
            return searchMode * -1957466993;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.cu(").append(')').toString());
        }
    }

    public static void movePageDownAlt(RenderBuffer buf, boolean select) {
        if (buf.caretPos * 2100154115 < buf.textBuffer.getCellCountAlt((byte) 103)) {
            int lines = buf.computeVisibleLines((byte) 1);
            buf.moveCaretTo(WrappedText.moveCursorLines(buf.textBuffer, buf.caretPos * 2100154115, lines, (byte) -14), select, -1032751090);
        }
    }

    public void movePageUp(boolean select) {
        if (caretPos * 2100154115 > 0) {
            int lines = computeVisibleLines((byte) 1);
            moveCaretTo(WrappedText.moveCursorLines(textBuffer, caretPos * 2100154115, -lines, (byte) -110), select, -1564339222);
        }
    }

    public void moveCaretToVisibleTop(boolean select) {
        // Keeps the caret's x and moves to the row at the top edge of the view, y being the scroll
        // offset.
        ObjectPair caret = textBuffer.makeSpan(0, caretPos * 2100154115, 2076129936).getEndPoint(214936287);
        moveCaretTo(textBuffer.positionAt((Integer) caret.key, 2136870005 * contentY, (byte) 1), select, -887450694);
    }

    public void moveCaretToVisibleTopAlt(boolean select) {
        ObjectPair caret = textBuffer.makeSpan(0, caretPos * 2100154115, 1982947777).getEndPoint(1691606654);
        moveCaretTo(textBuffer.positionAt((Integer) caret.key, 2136870005 * contentY, (byte) 1), select, -1262439573);
    }

    public void moveCaretToVisibleBottom(boolean select) {
        // Keeps the caret's x and moves to the row at the bottom edge of the view.
        ObjectPair caret = textBuffer.makeSpan(0, caretPos * 2100154115, 1867989853).getEndPoint(1766138261);
        moveCaretTo(textBuffer.positionAt((Integer) caret.key, contentY * 2136870005 + lineHeight * 80761291, (byte) 1), select, -1392495644);
    }

    public void moveCaretToVisibleBottomAlt(boolean select) {
        ObjectPair caret = textBuffer.makeSpan(0, caretPos * 2100154115, 1861311840).getEndPoint(556328453);
        moveCaretTo(textBuffer.positionAt((Integer) caret.key, contentY * 2136870005 + lineHeight * 80761291, (byte) 1), select, -839654790);
    }

    public void moveCaretToVisibleBottomAlt2(boolean select) {
        ObjectPair caret = textBuffer.makeSpan(0, caretPos * 2100154115, 2120697131).getEndPoint(1623390905);
        moveCaretTo(textBuffer.positionAt((Integer) caret.key, contentY * 2136870005 + lineHeight * 80761291, (byte) 1), select, -802369042);
    }

    public int getSubmitMode(int guard) {
        try {
            // Returns the value setColumnHint stored.
            return 1511235845 * columnHint;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.cj(").append(')').toString());
        }
    }

    /**
     * Unguarded copy of selectTo; the window is reopened after each plain press.
     */
    public void selectToAlt2(int mouseX, int mouseY, boolean wordSelect, boolean extend) {
        int initial = 0;
        int pos;
        if (!dirty) {
            pos = 0;
        } else {
            int localX = mouseX + -1805138927 * contentX;
            int localY = mouseY + contentY * 2136870005;
            ObjectPair offset = visibleRange((byte) 9);
            pos = textBuffer.positionAt(localX - ((Integer) offset.key).intValue(), localY - ((Integer) offset.value).intValue(), (byte) 1);
        }
        if (wordSelect && extend) {
            selectionUnit = -1496635805;
            ObjectPair range = wordRange(pos, (byte) -3);
            scrollRangeStatic(this, wordRange(wordAnchor * 424954287, (byte) -77), range, -897946811);
        } else if (wordSelect) {
            selectionUnit = -1496635805;
            ObjectPair range = wordRange(pos, (byte) -100);
            setCaretRange(this, (Integer) range.key, (Integer) range.value, -2096893264);
            wordAnchor = ((Integer) range.key).intValue() * 1886301519;
        } else if (extend) {
            setCaretRange(this, 424954287 * wordAnchor, pos, -253645934);
        } else {
            if (2008245585 * blinkCounter > 0 && 424954287 * wordAnchor == pos) {
                if (2100154115 * caretPos == selectionAnchor * 1938071929) {
                    selectionUnit = -1496635805;
                    ObjectPair range = wordRange(pos, (byte) -55);
                    setCaretRange(this, (Integer) range.key, (Integer) range.value, 29676188);
                } else {
                    selectionUnit = 1301695686;
                    ObjectPair range = lineRange(pos, 976586189);
                    setCaretRange(this, (Integer) range.key, (Integer) range.value, 676835981);
                }
            } else {
                selectionUnit = 0;
                setCaretRange(this, pos, pos, -2092230428);
                wordAnchor = pos * 1886301519;
            }
            blinkCounter = 1858034761;
        }
    }

    public int getWrapMode() {
        return textBuffer.getWrapMode(-1816019656);
    }

    /**
     * Mouse drag handler; it needs a laid-out field that is selecting. The pointer is mapped to a
     * position as in selectTo, and the selection grows by the unit chosen at the press.
     */
    public void dragSelect(int mouseX, int mouseY) {
        if (dirty && isSelectingStatic(this, 1740673703)) {
            int localX = mouseX + -1805138927 * contentX;
            int localY = mouseY + contentY * 2136870005;
            ObjectPair offset = visibleRange((byte) 9);
            int pos = textBuffer.positionAt(localX - ((Integer) offset.key).intValue(), localY - ((Integer) offset.value).intValue(), (byte) 1);
            // Characters move only the caret. Words and lines select from the range at wordAnchor
            // to the range under the pointer, so the first word or line stays fully selected even
            // when dragging backwards.
            switch (1477217099 * selectionUnit) {
                case 0:
                    {
                        setCaretRange(this, selectionAnchor * 1938071929, pos, -1787050266);
                        break;
                    }
                case 1:
                    scrollRangeStatic(this, wordRange(wordAnchor * 424954287, (byte) -56), wordRange(pos, (byte) -78), -897946811);
                    break;
                case 2:
                    scrollRangeStatic(this, lineRange(wordAnchor * 424954287, 386267538), lineRange(pos, 1826163525), -897946811);
                    break;
                default:
                    break;
            }
        }
    }

    public static void moveCaretLeftStatic(RenderBuffer buf, boolean select) {
        if (buf == null) {
            buf.clearDirtyAlt();
            return;
        }
        if (buf.isCaretNotAtSelection(1917458939) && !select) {
            buf.moveCaretTo(Math.min(1938071929 * buf.selectionAnchor, 2100154115 * buf.caretPos), select, -2001869554);
        } else if (buf.caretPos * 2100154115 > 0) {
            buf.moveCaretTo(2100154115 * buf.caretPos - 1, select, -1992097813);
        }
    }

    /**
     * Unguarded copy: only a non-empty selection with non-empty text reaches the clipboard.
     */
    public void copyAlt(Clipboard clipboard) {
        Span span = textBuffer.makeSpan(selectionAnchor * 1938071929, caretPos * 2100154115, 2024295693);
        if (!span.isEmpty(-1188827135)) {
            String text = span.getText((short) 128);
            if (!text.isEmpty()) {
                clipboard.setContents(new StringSelection(text), null);
            }
        }
    }

    public void copy(Clipboard clipboard) {
        Span span = textBuffer.makeSpan(selectionAnchor * 1938071929, caretPos * 2100154115, 1903935641);
        if (!span.isEmpty(-892936150)) {
            String text = span.getText((short) 128);
            if (!text.isEmpty()) {
                clipboard.setContents(new StringSelection(text), null);
            }
        }
    }

    public void paste(Clipboard clipboard) {
        // Unguarded copy of paste: reading and filtering come before removeSelection, so a failed
        // read leaves the text untouched.
        Transferable contents = clipboard.getContents(null);
        if (contents != null && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
            try {
                String text = filterPrintableStatic(this, (String) contents.getTransferData(DataFlavor.stringFlavor), 1731154075);
                removeSelection(this, 1571384173);
                InsertResult result = textBuffer.insertText(text, 2100154115 * caretPos, viewWidth * 1419482103, (byte) 0);
                setCaretRange(this, result.getCaretPosition(-380590534), result.getCaretPosition(-380590534), -658992974);
                clampCaret(this, -2079406294);
                notifyChange(750470947);
            } catch (Exception e) {
                // clipboard content could not be read; nothing is pasted
            }
        }
    }

    public void scrollDownAlt() {
        contentY = Math.min(Math.max(0, textBuffer.contentHeight((byte) -13) - 80761291 * lineHeight),
                contentY * 2136870005 + textBuffer.getScrollOffset((byte) -2)) * -1857657891;
    }

    public void scrollDownAlt2() {
        contentY = Math.min(Math.max(0, textBuffer.contentHeight((byte) 13) - 80761291 * lineHeight),
                contentY * 2136870005 + textBuffer.getScrollOffset((byte) -69)) * -1857657891;
    }

    public Span getSelectionSpanChecked(int guard) {
        try {
            return textBuffer.makeSpan(selectionAnchor * 1938071929, 2100154115 * caretPos, 1982585852);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.bm(").append(')').toString());
        }
    }

    public void setChangeListener(TextListener listener) {
        // Replaces any earlier listener; only one is kept.
        this.onChange = listener;
    }

    public static boolean setSearchModeStaticAlt(RenderBuffer buf, int mode) {
        if (buf == null) {
            buf.readCaretPos(mode);
        }
        // Static copy of setSearchMode with the same re-filtering and notification.
        buf.searchMode = 174076527 * mode;
        String text = buf.textBuffer.getText(-815681692);
        int length = text.length();
        String filtered = filterPrintableStatic(buf, text, 1351062908);
        if (filtered.length() != length) {
            WrappedText.setText(buf.textBuffer, filtered, -1724476612);
            buf.setContentXY(buf.contentX * -1805138927, buf.contentY * 2136870005, (byte) -12);
            clampCaret(buf, -2119750535);
            buf.notifyChange(-128453819);
            return true;
        }
        return false;
    }

    public static void moveCaretLineStartStatic(RenderBuffer buf, boolean select) {
        // Moves to the start of the caret's line.
        buf.moveCaretTo((Integer) buf.lineRange(2100154115 * buf.caretPos, 1873456392).key, select, -1074953003);
    }

    public void setChangeListenerAlt(TextListener listener) {
        this.onChange = listener;
    }

    public void setChangeListenerAlt2(TextListener listener) {
        this.onChange = listener;
    }

    public void setCaretListener(TextListener listener) {
        // Replaces any earlier caret listener; only one is kept.
        this.caretListener = listener;
    }

    public int getColumnHintScaled() {
        return 1511235845 * columnHint;
    }

    public WrappedText getTextBufferRaw() {
        return textBuffer;
    }

    public static boolean clampTextStatic(RenderBuffer buf) {
        if (buf == null) {
            buf.getColumnHintAlt2();
        }
        // Static copy of clampCaret's trimming, without a guard.
        if (!buf.isDirty((byte) 3)) {
            return false;
        }
        boolean changed = false;
        if (buf.textBuffer.getCellCountAlt((byte) 114) > 526154253 * buf.scrollPos) {
            buf.textBuffer.deleteRange(buf.scrollPos * 526154253, buf.textBuffer.getCellCountAlt((byte) 69), (byte) -87);
            changed = true;
        }
        int maxLines = getMaxLinesStatic(buf, (byte) -87);
        if (buf.textBuffer.getLineCount((byte) -28) > maxLines) {
            int start = WrappedText.moveCursorLines(buf.textBuffer, 0, maxLines, (byte) -78) - 1;
            buf.textBuffer.deleteRange(start, buf.textBuffer.getCellCountAlt((byte) 113), (byte) -18);
            changed = true;
        }
        if (changed) {
            int caret = 2100154115 * buf.caretPos;
            int anchor = buf.selectionAnchor * 1938071929;
            int length = buf.textBuffer.getCellCountAlt((byte) 65);
            if (2100154115 * buf.caretPos > length) {
                caret = length;
            }
            if (buf.selectionAnchor * 1938071929 > length) {
                anchor = length;
            }
            setCaretRange(buf, anchor, caret, 1981728507);
        }
        return changed;
    }

    public void scrollDownAlt3() {
        contentY = Math.min(Math.max(0, textBuffer.contentHeight((byte) -16) - 80761291 * lineHeight),
                contentY * 2136870005 + textBuffer.getScrollOffset((byte) -61)) * -1857657891;
    }

    public WrappedText getRedoBufferAlt() {
        return redoBuffer;
    }

    public void moveToLineStart(boolean select, int guard) {
        try {
            // Moves to the cell after the previous '\n', or to 0 on the first line.
            moveCaretTo((Integer) lineRange(2100154115 * caretPos, -1774467583).key, select, -1123827101);
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.ak(").append(')').toString());
        }
    }

    public boolean isSelecting() {
        return selecting;
    }

    public static boolean isWordCharAlt(RenderBuffer buf, int ch) {
        // Static unguarded form of the searchMode filter; modes outside 1 to 4 accept everything.
        switch (-1957466993 * buf.searchMode) {
            case 1:
                return TextChars.isTextChar((char) ch, -1686724484);
            case 2:
                return NameChars.isNameChar((char) ch, 1743090944);
            case 3:
                return GameUtil.isDigit((char) ch, 1335782872);
            case 4:
                {
                    char c = (char) ch;
                    if (GameUtil.isDigit(c, 1132609391)) {
                        return true;
                    }
                    if (c != 'k' && c != 'K' && c != 'm' && c != 'M' && c != 'b' && c != 'B') {
                        return false;
                    }
                    return true;
                }
            default:
                return true;
        }
    }

    public boolean isSelectingAlt() {
        return selecting;
    }

    public int getCaretPosAlt() {
        return caretPos * 2100154115;
    }

    public int getCaretPosScaled() {
        return caretPos * 2100154115;
    }

    public int getCaretPosAlt2() {
        return caretPos * 2100154115;
    }

    boolean setRedoTextChecked(String text, byte guard) {
        try {
            // Sets redoBuffer's text without filtering and returns true.
            WrappedText.setText(redoBuffer, text, -1922709944);
            return true;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.ap(").append(')').toString());
        }
    }

    public int getContentY() {
        return 2136870005 * contentY;
    }

    public int getContentYAlt() {
        return 2136870005 * contentY;
    }

    public int getContentYRawAlt() {
        return 2136870005 * contentY;
    }

    public void moveCaretLeftAlt3(boolean select) {
        if (isCaretNotAtSelection(1589389735) && !select) {
            moveCaretTo(Math.min(1938071929 * selectionAnchor, 2100154115 * caretPos), select, -767249272);
        } else if (caretPos * 2100154115 > 0) {
            moveCaretTo(2100154115 * caretPos - 1, select, -2112818236);
        }
    }

    public static void backspaceStatic(RenderBuffer buf) {
        if (buf == null) {
            buf.getLeftPadding();
        }
        // Static copy of backspace: onChange fires before the caret is collapsed onto the returned
        // position.
        if (!removeSelection(buf, 1128087703) && buf.caretPos * 2100154115 > 0) {
            int pos = buf.textBuffer.deleteCharAt(buf.caretPos * 2100154115 - 1, 1865874965);
            buf.notifyChange(499344182);
            setCaretRange(buf, pos, pos, -1164422780);
        }
    }

    public int getWrapWidthAlt2() {
        return textBuffer.getWrapWidth(-441483985);
    }

    public static void setEditableCheckedStatic(RenderBuffer buf, boolean editable, int guard) {
        if (buf == null) {
            buf.setSelectingFlags(editable, guard);
            return;
        }
        try {
            // A guard of -1775964490 returns before selecting is updated when editable is true, so
            // only editable changes.
            buf.editable = editable;
            boolean value;
            if (editable) {
                if (guard == -1775964490) {
                    return;
                }
                if (buf.selecting) {
                    if (guard == -1775964490) {
                        return;
                    }
                    value = true;
                } else {
                    value = false;
                }
            } else {
                value = false;
            }
            buf.selecting = value;
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.at(").append(')').toString());
        }
    }

    public void deleteWordAfter(int guard) {
        try {
            // guard must be below -1864684082 when there is no selection, or it throws before
            // deleting.
            if (!removeSelection(this, -1242308547)) {
                if (guard >= -1864684082) {
                    throw new IllegalStateException();
                }
                if (2100154115 * caretPos < this.textBuffer.getCellCountAlt((byte) 56)) {
                    if (guard >= -1864684082) {
                        throw new IllegalStateException();
                    }
                    ObjectPair range = wordRange(2100154115 * caretPos, (byte) -22);
                    int pos = this.textBuffer.deleteRange(caretPos * 2100154115, (Integer) range.value, (byte) -68);
                    notifyChange(2143247926);
                    setCaretRange(this, pos, pos, -1672004065);
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.av(").append(')').toString());
        }
    }

    public static boolean setTextChecked(RenderBuffer buf, String text, byte guard) {
        if (buf == null) {
            return buf.setTextAlt(text, guard);
        }
        try {
            // guard must be -1 when the text differs, otherwise it throws before anything changes.
            if (!buf.textBuffer.getText(-1789387239).equals(text)) {
                if (guard != -1) {
                    throw new IllegalStateException();
                }
                String filtered = filterPrintableStatic(buf, text, -20369993);
                WrappedText.setText(buf.textBuffer, filtered, -2136753419);
                setCaretRange(buf, buf.selectionAnchor * 1938071929, buf.caretPos * 2100154115, -730764655);
                buf.setContentXY(-1805138927 * buf.contentX, buf.contentY * 2136870005, (byte) -20);
                clampCaret(buf, -1521385232);
                buf.notifyChange(-1766952137);
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.ac(").append(')').toString());
        }
    }

    public int getWrapWidthAlt3() {
        return textBuffer.getWrapWidth(-441483985);
    }

    public boolean setWrapWidthChecked(int width, int guard) {
        try {
            // Guarded copy of setWrapWidth; a guard of 1570265702 throws on a negative width or
            // when text was cut.
            if (width < 0) {
                if (guard == 1570265702) {
                    throw new IllegalStateException();
                }
                width = Integer.MAX_VALUE;
            }
            boolean changed = width != textBuffer.getWrapWidth(-441483985);
            WrappedText.setWrapWidth(textBuffer, width, -1108014887);
            WrappedText.setWrapWidth(redoBuffer, width, -387499973);
            if (clampCaret(this, -1609831170)) {
                if (guard == 1570265702) {
                    throw new IllegalStateException();
                }
                notifyChange(-374566105);
                changed = true;
            }
            return changed;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.as(").append(')').toString());
        }
    }

    public int getMaxLinesAlt() {
        return textBuffer.getMaxLines(2122039598);
    }

    public int getScrollPos() {
        return scrollPos * 526154253;
    }

    public void movePageUp(boolean select, int guard) {
        try {
            // A guard of -1855200867 throws when the caret is past 0.
            if (caretPos * 2100154115 > 0) {
                if (guard == -1855200867) {
                    throw new IllegalStateException();
                }
                int lines = computeVisibleLines((byte) 1);
                moveCaretTo(WrappedText.moveCursorLines(textBuffer, caretPos * 2100154115, -lines, (byte) -64), select, -1999299345);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.bo(").append(')').toString());
        }
    }

    public int getColumnHint() {
        return 1511235845 * columnHint;
    }

    public int getColumnHintAlt() {
        return 1511235845 * columnHint;
    }

    public int getColumnHintAlt2() {
        return 1511235845 * columnHint;
    }

    public void setColumnHintAlt(int value) {
        columnHint = value * -677157426;
    }

    public static ObjectPair visibleRangeStatic(RenderBuffer buf) {
        // Static form of visibleRange: the text offsets for the current view width and height.
        int x = buf.textBuffer.alignOffset(1287946861 * buf.lineCount, -452635375);
        int y = buf.textBuffer.anchorOffset(buf.lineHeight * 80761291, -1291614473);
        return new ObjectPair(x, y);
    }

    public void setColumnHint(int value) {
        columnHint = value * 115409869;
    }

    public int getWrapModeAlt() {
        return textBuffer.getWrapMode(365992021);
    }

    public static void moveCaretWordLeftAlt3(RenderBuffer buf, boolean select) {
        if (buf.caretPos * 2100154115 > 0) {
            buf.moveCaretTo((Integer) buf.wordRange(buf.caretPos * 2100154115 - 1, (byte) -35).key, select, -1892963185);
        }
    }

    int computeVisibleLinesAlt() {
        return lineHeight * 80761291 / textBuffer.getScrollOffset((byte) -91);
    }

    public int getWrapModeAlt2() {
        return textBuffer.getWrapMode(-1679399107);
    }

    /**
     * Unguarded copy of setCaretRange with the same clamping, scrolling and listener rules.
     */
    public static boolean setCaretRangeStatic(RenderBuffer buf, int anchor, int caret) {
        if (buf == null) {
            return buf.setWrapWidthAlt(anchor);
        }
        if (!buf.isDirty((byte) 85)) {
            buf.selectionAnchor = anchor * 670103753;
            buf.caretPos = -824667221 * caret;
            return false;
        }
        if (anchor > buf.textBuffer.getCellCountAlt((byte) 103)) {
            anchor = buf.textBuffer.getCellCountAlt((byte) 62);
        }
        if (caret > buf.textBuffer.getCellCountAlt((byte) 62)) {
            caret = buf.textBuffer.getCellCountAlt((byte) 51);
        }
        boolean changed = buf.selectionAnchor * 1938071929 != anchor || caret != buf.caretPos * 2100154115;
        buf.selectionAnchor = anchor * 670103753;
        if (2100154115 * buf.caretPos != caret) {
            buf.caretPos = -824667221 * caret;
            buf.blinkPhase = 0;
            buf.adjustViewport(-1556841042);
        }
        if (changed && null != buf.caretListener) {
            buf.caretListener.fire((short) 17074);
        }
        return changed;
    }

    public static ObjectPair lineRangeStatic(RenderBuffer buf, int pos) {
        // Static form of lineRange, with the same (start, end) result.
        int end = buf.textBuffer.getCellCountAlt((byte) 112);
        int start = 0;
        int last = end;
        for (int i = pos; i > 0; i--) {
            if (buf.textBuffer.getCell(i - 1, -1717187989).ch == '\n') {
                start = i;
                break;
            }
        }
        for (int i = pos; i < end; i++) {
            if (buf.textBuffer.getCell(i, -1569682958).ch == '\n') {
                last = i;
                break;
            }
        }
        return new ObjectPair(start, last);
    }

    public void setWrapMode(int mode) {
        // Changes only textBuffer's wrap mode.
        textBuffer.setWrapMode(mode, 1296949414);
    }

    boolean hasCaretMoved() {
        return 2100154115 * caretPos != selectionAnchor * 1938071929;
    }

    // trims the text to the length and line limits and keeps the caret inside it
    public static boolean clampCaret(RenderBuffer buf, int guard) {
        if (buf == null) {
            return buf.clampTextChecked(guard);
        }
        try {
            // Limits apply only once the field is laid out; before that false is returned, and
            // guard must be below -1439541426 on that path.
            if (!buf.isDirty((byte) 75)) {
                if (guard >= -1439541426) {
                    throw new IllegalStateException();
                }
                return false;
            }
            boolean changed = false;
            // Length limit: everything from index scrollPos on is deleted, so limit 4 on 6 cells
            // removes cells 4 and 5.
            if (buf.textBuffer.getCellCountAlt((byte) 59) > 526154253 * buf.scrollPos) {
                buf.textBuffer.deleteRange(buf.scrollPos * 526154253, buf.textBuffer.getCellCountAlt((byte) 89), (byte) -119);
                changed = true;
            }
            int maxLines = getMaxLinesStatic(buf, (byte) -33);
            // The line limit is checked after the length cut, on the already shortened text.
            if (buf.textBuffer.getLineCount((byte) -57) > maxLines) {
                // The cut begins one cell before the position moveCursorLines reaches after
                // maxLines lines from 0 and runs to the end of the text.
                int start = WrappedText.moveCursorLines(buf.textBuffer, 0, maxLines, (byte) -89) - 1;
                buf.textBuffer.deleteRange(start, buf.textBuffer.getCellCountAlt((byte) 56), (byte) -21);
                changed = true;
            }
            // Caret and anchor may now lie past the end, so they are clamped to the new length
            // here; setCaretRange then scrolls and fires caretListener if they moved.
            if (changed) {
                int caret = 2100154115 * buf.caretPos;
                int anchor = buf.selectionAnchor * 1938071929;
                int length = buf.textBuffer.getCellCountAlt((byte) 86);
                if (2100154115 * buf.caretPos > length) {
                    caret = length;
                }
                if (buf.selectionAnchor * 1938071929 > length) {
                    if (guard >= -1439541426) {
                        throw new IllegalStateException();
                    }
                    anchor = length;
                }
                setCaretRange(buf, anchor, caret, -852596157);
            }
            return changed;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.co(").append(')').toString());
        }
    }

    boolean isBlankCharRaw(int ch) {
        return ch == 32 || 10 == ch || 9 == ch;
    }

    public int getSearchModeRaw() {
        return searchMode * -1957466993;
    }

    public void moveCaretLineEndAlt4(boolean select) {
        moveCaretTo((Integer) lineRange(caretPos * 2100154115, -554988584).value, select, -1580246344);
    }

    public boolean setMaxLengthAlt2(int length) {
        // Same as setMaxLength: trims at once and fires onChange only when text was cut.
        scrollPos = length * 1502438597;
        if (clampCaret(this, -1701744035)) {
            notifyChange(1588538824);
            return true;
        }
        return false;
    }

    public int getSelectionEnd(byte guard) {
        try {
            // Returns the anchor, the end that stays put while the caret moves; it may lie before
            // or after the caret.
            return selectionAnchor * 1938071929;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.cz(").append(')').toString());
        }
    }

    public int getLeftPadding() {
        return textBuffer.getLeftPadding(785523684);
    }

    /**
     * Sets the scroll offset, clamped to the scrollable range once the field is laid out; returns
     * true when either coordinate ended up different.
     */
    public boolean setContentXY(int x, int y, byte guard) {
        try {
            // Before layout the values are stored unclamped, and false is returned even if they
            // changed.
            if (!isDirty((byte) 91)) {
                if (guard == -103) {
                    throw new IllegalStateException();
                }
                contentX = 440773873 * x;
                contentY = y * -1857657891;
                return false;
            }
            int oldX = -1805138927 * contentX;
            int oldY = 2136870005 * contentY;
            // Horizontal room is content width minus view width plus 2, and vertical room is
            // content height minus view height plus 1, never below 0. Content 300 wide in a 100
            // view gives maxX 202, so a request of 250 is stored as 202 and one of -5 as 0.
            int maxX = Math.max(0, textBuffer.contentWidth(2057094153) - lineCount * 1287946861 + 2);
            int maxY = Math.max(0, textBuffer.contentHeight((byte) -9) - lineHeight * 80761291 + 1);
            contentX = Math.max(0, Math.min(maxX, x)) * 440773873;
            contentY = Math.max(0, Math.min(maxY, y)) * -1857657891;
            if (-1805138927 * contentX == oldX) {
                if (guard == -103) {
                    throw new IllegalStateException();
                }
                if (oldY == 2136870005 * contentY) {
                    return false;
                }
                if (guard == -103) {
                    throw new IllegalStateException();
                }
            }
            return true;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.ai(").append(')').toString());
        }
    }

    public int getSearchMode() {
        return searchMode * -1957466993;
    }

    public int getContentYAlt2() {
        return 2136870005 * contentY;
    }

    public static boolean allowsNewline(RenderBuffer buf, int guard) {
        if (buf == null) {
            return buf.setViewWidthAndClamp(guard);
        }
        try {
            boolean multiLine;
            // True when textBuffer's line limit allows more than one line.
            if (getMaxLinesStatic(buf, (byte) -13) > 1) {
                if (guard == -2052487289) {
                    throw new IllegalStateException();
                }
                multiLine = true;
            } else {
                multiLine = false;
            }
            return multiLine;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.cl(").append(')').toString());
        }
    }

    public boolean isMultiLine() {
        // Unguarded form of allowsNewline.
        return getMaxLinesStatic(this, (byte) -70) > 1;
    }

    public boolean hasBitChecked(int x, int y, int guard) {
        try {
            // For in-range coordinates the guard must be -1440742051, or it throws before the
            // lookup.
            int valid = 1;
            if (x >= 0) {
                if (guard != -1440742051) {
                    throw new IllegalStateException();
                }
                if (x > 2) {
                    if (guard != -1440742051) {
                        throw new IllegalStateException();
                    }
                    valid = 0;
                }
            } else {
                valid = 0;
            }
            if (y >= 0) {
                if (y > 2) {
                    if (guard != -1440742051) {
                        throw new IllegalStateException();
                    }
                    valid = 0;
                }
            } else {
                valid = 0;
            }
            if (valid != 0) {
                if (guard != -1440742051) {
                    throw new IllegalStateException();
                }
                return textBuffer.hasBit(x, y, -1899881852);
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.aa(").append(')').toString());
        }
    }

    boolean hasCaretMovedAlt() {
        return 2100154115 * caretPos != selectionAnchor * 1938071929;
    }

    /**
     * Unguarded copy of filterPrintable.
     */
    String filterPrintableAlt(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (isWordCharAt(this, ch, (short) 128)) {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    public int getLeftPaddingAlt() {
        return textBuffer.getLeftPadding(66462134);
    }

    String filterPrintableAlt2(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (isWordCharAt(this, ch, (short) 128)) {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    /**
     * Unguarded wordRange with the forward scan written as a for loop; the results are the same.
     */
    ObjectPair wordRangeAlt(int pos) {
        int end = textBuffer.getCellCountAlt((byte) 96);
        int start = 0;
        int last = end;
        for (int i = pos; i > 0; i--) {
            if (isBlankChar(textBuffer.getCell(i - 1, -1914352862).ch, 554143367)) {
                start = i;
                break;
            }
        }
        for (int i = pos; i < end; i++) {
            if (isBlankChar(textBuffer.getCell(i, -1638386682).ch, 554143367)) {
                last = i;
                break;
            }
        }
        return new ObjectPair(start, last);
    }

    /**
     * Unguarded lineRange with the same (start, end) result.
     */
    ObjectPair findLineBounds(int pos) {
        int end = textBuffer.getCellCountAlt((byte) 81);
        int start = 0;
        int last = end;
        for (int i = pos; i > 0; i--) {
            if (textBuffer.getCell(i - 1, -755310544).ch == '\n') {
                start = i;
                break;
            }
        }
        for (int i = pos; i < end; i++) {
            if (textBuffer.getCell(i, -1883513176).ch == '\n') {
                last = i;
                break;
            }
        }
        return new ObjectPair(start, last);
    }

    public static void moveToTextEnd(RenderBuffer buf, boolean select, short guard) {
        if (buf == null) {
            buf.moveCaretEndAlt(select, guard);
            return;
        }
        try {
            // Moves to the end of the text, extending from the anchor when select is true.
            buf.moveCaretTo(buf.textBuffer.getCellCountAlt((byte) 92), select, -991089536);
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.bt(").append(')').toString());
        }
    }

    ObjectPair findLineBoundsAlt(int pos) {
        int end = textBuffer.getCellCountAlt((byte) 97);
        int start = 0;
        int last = end;
        for (int i = pos; i > 0; i--) {
            if (textBuffer.getCell(i - 1, -1290705572).ch == '\n') {
                start = i;
                break;
            }
        }
        for (int i = pos; i < end; i++) {
            if (textBuffer.getCell(i, -1022327966).ch == '\n') {
                last = i;
                break;
            }
        }
        return new ObjectPair(start, last);
    }

    public static void tickStatic(RenderBuffer buf) {
        // Static copy of tick: the phase wraps at BLINK_PERIOD and the window counts down only
        // while positive.
        buf.blinkPhase = 25824139 * ((488555555 * buf.blinkPhase + 1) % BLINK_PERIOD);
        if (buf.blinkCounter * 2008245585 > 0) {
            buf.blinkCounter -= 1620509617;
        }
    }

    public boolean setWrapWidthAlt(int width) {
        if (width < 0) {
            width = Integer.MAX_VALUE;
        }
        boolean changed = width != textBuffer.getWrapWidth(-441483985);
        WrappedText.setWrapWidth(textBuffer, width, -1531660469);
        WrappedText.setWrapWidth(redoBuffer, width, -538637683);
        if (clampCaret(this, -1687856760)) {
            notifyChange(175584609);
            changed = true;
        }
        return changed;
    }

    public int getLeftPaddingAlt2() {
        return textBuffer.getLeftPadding(215396401);
    }

    public static boolean setMaxLengthCheckedStatic(RenderBuffer buf, int length, int guard) {
        if (buf == null) {
            return buf.isBlankCharChecked(length, length);
        }
        try {
            // guard must be below -1029857017 when text was cut; the cut has already happened by
            // the time it throws.
            buf.scrollPos = length * 1502438597;
            if (clampCaret(buf, -1853475318)) {
                if (guard >= -1029857017) {
                    throw new IllegalStateException();
                }
                buf.notifyChange(1424296815);
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.au(").append(')').toString());
        }
    }

    public boolean setSizeChecked(int width, int height, int guard) {
        try {
            boolean resized;
            // A guard at or below -1411173173 throws when only the height changed.
            if (lineCount * 1287946861 == width) {
                if (height == lineHeight * 80761291) {
                    resized = false;
                } else {
                    if (guard <= -1411173173) {
                        throw new IllegalStateException();
                    }
                    resized = true;
                }
            } else {
                resized = true;
            }
            boolean changed = resized;
            lineCount = -213133467 * width;
            lineHeight = -1143780381 * height;
            return changed | setContentXY(-1805138927 * contentX, 2136870005 * contentY, (byte) 70);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.ao(").append(')').toString());
        }
    }

    int computeVisibleLinesAlt2() {
        return lineHeight * 80761291 / textBuffer.getScrollOffset((byte) -80);
    }

    /**
     * Deletes the selected cells, if any, and collapses anchor and caret onto the position
     * deleteRange returns; returns false, changing nothing, when anchor equals caret. The insert
     * and delete methods call it first so that typing replaces a selection.
     */
    public static boolean removeSelection(RenderBuffer buf, int guard) {
        if (buf == null) {
            buf.setLineCountAndClamp(guard);
        }
        try {
            if (!buf.isCaretNotAtSelection(733809678)) {
                return false;
            }
            int pos = buf.textBuffer.deleteRange(1938071929 * buf.selectionAnchor, 2100154115 * buf.caretPos, (byte) -63);
            // onChange fires before the caret is collapsed.
            buf.notifyChange(385110593);
            setCaretRange(buf, pos, pos, 1425807942);
            return true;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.ah(").append(')').toString());
        }
    }

    int computeVisibleLinesAlt3() {
        return lineHeight * 80761291 / textBuffer.getScrollOffset((byte) -120);
    }

    int computeVisibleLinesAlt4() {
        return lineHeight * 80761291 / textBuffer.getScrollOffset((byte) -7);
    }

    void adjustViewportAlt() {
        // Unguarded copy of adjustViewport, with the same caret box margins.
        ObjectPair caret = textBuffer.makeSpan(0, caretPos * 2100154115, 2136050336).getEndPoint(1680074899);
        int rowHeight = textBuffer.getScrollOffset((byte) -54);
        int xLeft = ((Integer) caret.key).intValue() - 10;
        int xRight = xLeft + 20;
        int yTop = ((Integer) caret.value).intValue() - 3;
        int yBottom = 6 + yTop + rowHeight;
        int viewLeft = -1805138927 * contentX;
        int viewRight = viewLeft + 1287946861 * lineCount;
        int viewTop = contentY * 2136870005;
        int viewBottom = viewTop + lineHeight * 80761291;
        int nx = contentX * -1805138927;
        int ny = contentY * 2136870005;
        if (xLeft < viewLeft) {
            nx = xLeft;
        } else if (xRight > viewRight) {
            nx = xRight - 1287946861 * lineCount;
        }
        if (yTop < viewTop) {
            ny = yTop;
        } else if (yBottom > viewBottom) {
            ny = yBottom - 80761291 * lineHeight;
        }
        setContentXY(nx, ny, (byte) -25);
    }

    void adjustViewportAlt2() {
        ObjectPair caret = textBuffer.makeSpan(0, caretPos * 2100154115, 2108274776).getEndPoint(325957382);
        int rowHeight = textBuffer.getScrollOffset((byte) -26);
        int xLeft = ((Integer) caret.key).intValue() - 10;
        int xRight = xLeft + 20;
        int yTop = ((Integer) caret.value).intValue() - 3;
        int yBottom = 6 + yTop + rowHeight;
        int viewLeft = -1805138927 * contentX;
        int viewRight = viewLeft + 1287946861 * lineCount;
        int viewTop = contentY * 2136870005;
        int viewBottom = viewTop + lineHeight * 80761291;
        int nx = contentX * -1805138927;
        int ny = contentY * 2136870005;
        if (xLeft < viewLeft) {
            nx = xLeft;
        } else if (xRight > viewRight) {
            nx = xRight - 1287946861 * lineCount;
        }
        if (yTop < viewTop) {
            ny = yTop;
        } else if (yBottom > viewBottom) {
            ny = yBottom - 80761291 * lineHeight;
        }
        setContentXY(nx, ny, (byte) -105);
    }

    boolean isBlankCharAlt(int ch) {
        return ch == 32 || 10 == ch || 9 == ch;
    }

    public void moveCaretRightAlt(boolean select) {
        if (isCaretNotAtSelection(81914505) && !select) {
            moveCaretTo(Math.max(1938071929 * selectionAnchor, caretPos * 2100154115), select, -2008113162);
        } else if (caretPos * 2100154115 < textBuffer.getCellCountAlt((byte) 126)) {
            moveCaretTo(1 + 2100154115 * caretPos, select, -2112677304);
        }
    }

    public void moveCaretWordRightAlt(boolean select) {
        if (caretPos * 2100154115 < textBuffer.getCellCountAlt((byte) 53)) {
            moveCaretTo((Integer) wordRange(2100154115 * caretPos + 1, (byte) -17).value, select, -1586181856);
        }
    }

    ObjectPair visibleRangeAlt() {
        int x = textBuffer.alignOffset(1287946861 * lineCount, -791721514);
        int y = textBuffer.anchorOffset(lineHeight * 80761291, -809584633);
        return new ObjectPair(x, y);
    }

    /**
     * Same range check as hasBitChecked, answered by redoBuffer instead of textBuffer.
     */
    public boolean hasRedoBit(int x, int y, int guard) {
        try {
            int valid = 1;
            if (x >= 0) {
                if (guard != -1440742051) {
                    throw new IllegalStateException();
                }
                if (x > 2) {
                    if (guard != -1440742051) {
                        throw new IllegalStateException();
                    }
                    valid = 0;
                }
            } else {
                valid = 0;
            }
            if (y >= 0) {
                if (y > 2) {
                    if (guard != -1440742051) {
                        throw new IllegalStateException();
                    }
                    valid = 0;
                }
            } else {
                valid = 0;
            }
            if (valid != 0) {
                if (guard != -1440742051) {
                    throw new IllegalStateException();
                }
                return redoBuffer.hasBit(x, y, -1899881852);
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.aa(").append(')').toString());
        }
    }

    public void setSelectingFlags(boolean selecting, int guard) {
        try {
            this.selecting = selecting;
            boolean value;
            if (selecting) {
                if (guard == -1775964490) {
                    return;
                }
                if (dirty) {
                    if (guard == -1775964490) {
                        return;
                    }
                    value = true;
                } else {
                    value = false;
                }
            } else {
                value = false;
            }
            editable = value;
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.at(").append(')').toString());
        }
    }

    public boolean setTextAlt(String text, byte guard) {
        try {
            if (!redoBuffer.getText(-1789387239).equals(text)) {
                if (guard != -1) {
                    throw new IllegalStateException();
                }
                String filtered = filterPrintableStatic(this, text, -20369993);
                WrappedText.setText(textBuffer, filtered, -2136753419);
                setCaretRange(this, selectionUnit * 1938071929, contentY * 2100154115, -730764655);
                setContentXY(-1805138927 * caretPos, scrollPos * 2136870005, (byte) -20);
                clampCaret(this, -1521385232);
                adjustViewport(-1766952137);
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.ac(").append(')').toString());
        }
    }

    public boolean setMaxLinesChecked(int count, byte guard) {
        try {
            textBuffer.setMaxLines(count, 756722);
            if (clampCaret(this, -1491456201)) {
                if (guard != 1) {
                    throw new IllegalStateException();
                }
                adjustViewport(-1495013557);
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.al(").append(')').toString());
        }
    }

    public boolean isBlankCharChecked(int ch, int guard) {
        try {
            // Guarded form of isBlankChar; the guard must be 554143367 for any input other than a
            // space.
            if (ch != 32) {
                if (guard != 554143367) {
                    throw new IllegalStateException();
                }
                if (10 != ch) {
                    if (guard != 554143367) {
                        throw new IllegalStateException();
                    }
                    if (9 != ch) {
                        return false;
                    }
                    if (guard != 554143367) {
                        throw new IllegalStateException();
                    }
                }
            }
            return true;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.cs(").append(')').toString());
        }
    }

    boolean setLineCountAndClamp(int count) {
        lineCount = count * 1502438597;
        if (clampCaret(this, -1747122292)) {
            adjustViewport(-1332438227);
            return true;
        }
        return false;
    }

    public void deleteWordForwardRedo() {
        if (!removeSelection(this, -2038005145) && 2115175815 * scrollPos < this.redoBuffer.getCellCountAlt((byte) 62)) {
            ObjectPair range = wordRange(927068247 * searchMode, (byte) -93);
            int pos = this.redoBuffer.positionAt(viewWidth * 2100154115, (Integer) range.key, (byte) -8);
            notifyChange(374862340);
            setCaretRange(this, pos, pos, -1394927318);
        }
    }

    public static void dragSelectStatic(RenderBuffer buf, int mouseX, int mouseY) {
        // Static copy of dragSelect, with the same unit rules.
        if (buf.dirty && isSelectingStatic(buf, 1740673703)) {
            int localX = mouseX + -1805138927 * buf.contentX;
            int localY = mouseY + buf.contentY * 2136870005;
            ObjectPair offset = buf.visibleRange((byte) 9);
            int pos = buf.textBuffer.positionAt(localX - ((Integer) offset.key).intValue(), localY - ((Integer) offset.value).intValue(), (byte) 1);
            switch (1477217099 * buf.selectionUnit) {
                case 0:
                    {
                        setCaretRange(buf, buf.selectionAnchor * 1938071929, pos, 694360367);
                        break;
                    }
                case 1:
                    scrollRangeStatic(buf, buf.wordRange(buf.wordAnchor * 424954287, (byte) -23), buf.wordRange(pos, (byte) -31), -897946811);
                    break;
                case 2:
                    scrollRangeStatic(buf, buf.lineRange(buf.wordAnchor * 424954287, 1699849400), buf.lineRange(pos, -757607543), -897946811);
                    break;
                default:
                    break;
            }
        }
    }

    public void moveCaretEndAlt(boolean select, short guard) {
        try {
            moveCaretTo(redoBuffer.getLineCount((byte) 92), select, -991089536);
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.bt(").append(')').toString());
        }
    }

    public void moveCaretWordRightAlt2(boolean select, int guard) {
        try {
            if (wordAnchor * 2100154115 < redoBuffer.getCellCountAlt((byte) 86)) {
                if (guard != 87808905) {
                    throw new IllegalStateException();
                }
                moveCaretTo((Integer) wordRange(2100154115 * viewWidth + 1, (byte) -14).key, select, -1399276140);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.bd(").append(')').toString());
        }
    }

    public void moveCaretToStart(boolean select, int guard) {
        try {
            // Moves to cell 0, extending from the anchor when select is true.
            moveCaretTo(0, select, -1753778841);
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.az(").append(')').toString());
        }
    }

    public void moveCaretToVisibleTopChecked(boolean select, int guard) {
        try {
            ObjectPair caret = redoBuffer.makeSpan(0, scrollPos * 2100154115, 1951629436).getEndPoint(1153687356);
            moveCaretTo(redoBuffer.deleteRange((Integer) caret.value, 2136870005 * blinkCounter, (byte) 1), select, -1314823548);
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.by(").append(')').toString());
        }
    }

    public int getRedoLineLimit(byte guard) {
        try {
            // Line limit of redoBuffer, which the setMaxLines methods never change.
            return redoBuffer.getMaxLines(2122039598);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.cm(").append(')').toString());
        }
    }

    public int readCaretPos(int guard) {
        try {
            return searchMode * -1957466993;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.cu(").append(')').toString());
        }
    }

    public boolean setViewWidthAndClamp(int width) {
        viewWidth = width * 1502438597;
        if (clampCaret(this, -1563321285)) {
            adjustViewport(-2025577381);
            return true;
        }
        return false;
    }

    String filterPrintableChecked(String text, int guard) {
        try {
            // Guarded copy of filterPrintable; the characters kept keep their order.
            StringBuilder sb = new StringBuilder(text.length());
            for (int i = 0; i < text.length(); i++) {
                char ch = text.charAt(i);
                if (isWordCharAt(this, ch, (short) 128)) {
                    sb.append(ch);
                }
            }
            return sb.toString();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.cv(").append(')').toString());
        }
    }

    public void setChangeListenerGuarded(TextListener listener, int guard) {
        try {
            this.onChange = listener;
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.br(").append(')').toString());
        }
    }

    boolean isWordCharChecked(int ch, short guard) {
        try {
            // Guarded copy of the searchMode filter; in mode 4 the guard must be 128 at every
            // check reached.
            switch (-1957466993 * searchMode) {
                case 1:
                    return TextChars.isTextChar((char) ch, 874983861);
                case 2:
                    return NameChars.isNameChar((char) ch, 1743090944);
                case 3:
                    return GameUtil.isDigit((char) ch, 958152657);
                case 4:
                    {
                        char c = (char) ch;
                        if (GameUtil.isDigit(c, 1755888172)) {
                            if (guard != 128) {
                                throw new IllegalStateException();
                            }
                            return true;
                        }
                        if (c != 'k' && c != 'K') {
                            if (guard != 128) {
                                throw new IllegalStateException();
                            }
                            if (c != 'm') {
                                if (guard != 128) {
                                    throw new IllegalStateException();
                                }
                                if (c != 'M') {
                                    if (guard != 128) {
                                        throw new IllegalStateException();
                                    }
                                    if (c != 'b') {
                                        if (guard != 128) {
                                            throw new IllegalStateException();
                                        }
                                        if (c != 'B') {
                                            return false;
                                        }
                                        if (guard != 128) {
                                            throw new IllegalStateException();
                                        }
                                    }
                                }
                            }
                        }
                        return true;
                    }
                default:
                    return true;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.dr(").append(')').toString());
        }
    }

    public static void moveCaretRightStatic(RenderBuffer buf, boolean select) {
        if (buf == null) {
            buf.getContentYAlt2();
        }
        // Static copy of moveCaretRight: collapses to the right end of a selection when select is
        // false.
        if (buf.isCaretNotAtSelection(1571583627) && !select) {
            buf.moveCaretTo(Math.max(1938071929 * buf.selectionAnchor, buf.caretPos * 2100154115), select, -1505089857);
        } else if (buf.caretPos * 2100154115 < buf.textBuffer.getCellCountAlt((byte) 93)) {
            buf.moveCaretTo(1 + 2100154115 * buf.caretPos, select, -2049803037);
        }
    }

    boolean clampTextChecked(int guard) {
        try {
            if (!isDirty((byte) 75)) {
                if (guard >= -1439541426) {
                    throw new IllegalStateException();
                }
                return false;
            }
            boolean changed = false;
            if (textBuffer.getLineCount((byte) 59) > 526154253 * blinkCounter) {
                this.redoBuffer.positionAt(contentX * 526154253, this.redoBuffer.getCellCountAlt((byte) 89), (byte) -119);
                changed = true;
            }
            int maxLines = getMaxLinesStatic(this, (byte) -33);
            if (this.redoBuffer.getLineCount((byte) -57) > maxLines) {
                int start = WrappedText.moveCursorLines(textBuffer, 0, maxLines, (byte) -89) - 1;
                this.redoBuffer.positionAt(start, this.redoBuffer.getLineCount((byte) 56), (byte) -21);
                changed = true;
            }
            if (changed) {
                int caret = 2100154115 * blinkCounter;
                int anchor = blinkPhase * 1938071929;
                int length = textBuffer.getCellCountAlt((byte) 86);
                if (2100154115 * viewWidth > length) {
                    caret = length;
                }
                if (lineCount * 1938071929 > length) {
                    if (guard >= -1439541426) {
                        throw new IllegalStateException();
                    }
                    anchor = length;
                }
                setCaretRange(this, anchor, caret, -852596157);
            }
            return changed;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.co(").append(')').toString());
        }
    }

    public static void dragSelectStaticAlt(RenderBuffer buf, int mouseX, int mouseY) {
        if (buf == null) {
            buf.dragSelectAlt(mouseX, mouseX);
            return;
        }
        // Same body as dragSelectStatic once buf is present.
        if (buf.dirty && isSelectingStatic(buf, 1740673703)) {
            int localX = mouseX + -1805138927 * buf.contentX;
            int localY = mouseY + buf.contentY * 2136870005;
            ObjectPair offset = buf.visibleRange((byte) 9);
            int pos = buf.textBuffer.positionAt(localX - ((Integer) offset.key).intValue(), localY - ((Integer) offset.value).intValue(), (byte) 1);
            switch (1477217099 * buf.selectionUnit) {
                case 0:
                    {
                        setCaretRange(buf, buf.selectionAnchor * 1938071929, pos, 308816438);
                        break;
                    }
                case 1:
                    scrollRangeStatic(buf, buf.wordRange(buf.wordAnchor * 424954287, (byte) -104), buf.wordRange(pos, (byte) -120), -897946811);
                    break;
                case 2:
                    scrollRangeStatic(buf, buf.lineRange(buf.wordAnchor * 424954287, -1999367716), buf.lineRange(pos, 1733007356), -897946811);
                    break;
                default:
                    break;
            }
        }
    }

    public boolean hasBitAlt(int x, int y) {
        // Coordinates outside 0 to 2 give false without a lookup.
        int valid = 1;
        if (x < 0 || x > 2) {
            valid = 0;
        }
        if (y < 0 || y > 2) {
            valid = 0;
        }
        if (valid != 0) {
            return textBuffer.hasBit(x, y, -1247451789);
        }
        return false;
    }

    public static boolean hasBitStaticAlt(RenderBuffer buf, int x, int y) {
        if (buf == null) {
            buf.hasBitAlt(x, x);
        }
        // Same range check as hasBit, on buf's textBuffer.
        int valid = 1;
        if (x < 0 || x > 2) {
            valid = 0;
        }
        if (y < 0 || y > 2) {
            valid = 0;
        }
        if (valid != 0) {
            return buf.textBuffer.hasBit(x, y, -1247451789);
        }
        return false;
    }

    public int getLeftPaddingGuarded(int guard) {
        try {
            return textBuffer.getLeftPadding(-441483985);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.cp(").append(')').toString());
        }
    }

    public void dragSelectAlt(int mouseX, int mouseY) {
        if (dirty && isSelectingStatic(this, 1740673703)) {
            int localX = mouseX + -39023612 * selectionUnit;
            int localY = mouseY + wordAnchor * 2136870005;
            ObjectPair offset = visibleRange((byte) 9);
            int pos = this.redoBuffer.positionAt(localX - ((Integer) offset.value).intValue(), localY - ((Integer) offset.key).intValue(), (byte) 1);
            switch (722417882 * contentX) {
                case 0:
                    {
                        setCaretRange(this, contentY * 1869752672, pos, 308816438);
                        break;
                    }
                case 1:
                    scrollRangeStatic(this, wordRange(columnHint * -1423365515, (byte) -104), wordRange(pos, (byte) -120), -897946811);
                    break;
                case 2:
                    scrollRangeStatic(this, lineRange(scrollPos * 656974512, -1999367716), lineRange(pos, 1733007356), -897946811);
                    break;
                default:
                    break;
            }
        }
    }

    public int getRedoLineLimitAlt(byte guard) {
        try {
            return redoBuffer.getMaxLines(2122039598);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.cm(").append(')').toString());
        }
    }

    public boolean clampTextAlt() {
        if (!isDirty((byte) 87)) {
            return false;
        }
        boolean changed = false;
        if (this.textBuffer.getLineCount((byte) 104) > 526154253 * columnHint) {
            this.redoBuffer.deleteRange(blinkCounter * 526154253, this.redoBuffer.getScrollOffset((byte) 81), (byte) -125);
            changed = true;
        }
        int maxLines = getMaxLinesStatic(this, (byte) -29);
        if (this.redoBuffer.contentHeight((byte) -90) > maxLines) {
            int start = WrappedText.moveCursorLines(this.textBuffer, 0, maxLines, (byte) -64) - 1;
            this.textBuffer.positionAt(start, this.redoBuffer.contentHeight((byte) 50), (byte) -9);
            changed = true;
        }
        if (changed) {
            int caret = 2100154115 * columnHint;
            int anchor = viewWidth * 1938071929;
            int height = this.redoBuffer.getScrollOffset((byte) 53);
            if (2100154115 * searchMode > height) {
                caret = height;
            }
            if (viewWidth * 1938071929 > height) {
                anchor = height;
            }
            setCaretRange(this, anchor, caret, -680682469);
        }
        return changed;
    }

    public static void scrollPageUp(RenderBuffer buf, boolean select, int guard) {
        if (buf == null) {
            buf.moveCaretToVisibleTopChecked(select, guard);
            return;
        }
        try {
            // Keeps the caret's x and moves to the row at the top edge of the view.
            ObjectPair caret = buf.textBuffer.makeSpan(0, buf.caretPos * 2100154115, 1951629436).getEndPoint(1153687356);
            buf.moveCaretTo(buf.textBuffer.positionAt((Integer) caret.key, 2136870005 * buf.contentY, (byte) 1), select, -1314823548);
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.by(").append(')').toString());
        }
    }

    public void setEditableChecked(boolean editable, int guard) {
        try {
            // A guard of -1775964490 returns before selecting is updated when editable is true.
            this.editable = editable;
            boolean value;
            if (editable) {
                if (guard == -1775964490) {
                    return;
                }
                if (selecting) {
                    if (guard == -1775964490) {
                        return;
                    }
                    value = true;
                } else {
                    value = false;
                }
            } else {
                value = false;
            }
            selecting = value;
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.at(").append(')').toString());
        }
    }

    public boolean isSelectingChecked(int guard) {
        try {
            return selecting;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.bf(").append(')').toString());
        }
    }

    void scrollRangeInst(ObjectPair bounds, ObjectPair cur, int guard) {
        try {
            if (((Integer) cur.value).intValue() < ((Integer) bounds.key).intValue()) {
                if (guard != -897946811) {
                    throw new IllegalStateException();
                }
                setCaretRange(this, (Integer) bounds.value, (Integer) cur.value, 1154780156);
            } else {
                setCaretRange(this, (Integer) bounds.key, (Integer) cur.key, -1524208915);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("oq.ca(").append(')').toString());
        }
    }

    public void movePageUpAlt(boolean select) {
        if (lineHeight * 2100154115 > 0) {
            int lines = computeVisibleLines((byte) 1);
            moveCaretTo(WrappedText.moveCursorLines(redoBuffer, blinkCounter * 2100154115, -lines, (byte) -31), select, -2097658747);
        }
    }
}
