/*
 * Keeps an encoded rectangle, scroll offsets, two range bounds and four style values, and draws a
 * RenderContext's content inside that rectangle against a Target. The setters encode their
 * arguments. The draw methods decode them, clip the Viewport to the box, split the content into
 * three slices around the range, draw each slice through the Target and may add a vertical line at
 * a point taken from the content. The setters all share one encoding, and drawBody, drawLayout and
 * the two static draw methods repeat the same steps, so a change to any multiplier or step must be
 * made in every copy.
 */
package unnamed;

// Fields are stored in encoded form and decoded by a constant multiplier on every read.
public class LayoutBox {

    int x;
    int y;
    /**
     * After decoding, this is one end of the middle slice and also the end of the slice that
     * places the border line.
     */
    int clipStart = 0;
    int offsetX;
    int width;
    int height;
    /**
     * After decoding, this may be smaller or larger than clipStart, because drawing orders the two
     * before slicing.
     */
    int clipEnd = 0;
    int offsetY;
    boolean hasBorder;
    /**
     * Passed to drawItems for every slice and, unless it decodes to -1, used as the value for the
     * second border line.
     */
    int insetTop;
    /**
     * Passed to drawItems for the left and right slices and as the value for the first border
     * line.
     */
    int insetLeft;
    /**
     * Passed to drawItems only for the middle slice.
     */
    int insetRight;
    /**
     * Filled from the fourth inset argument and passed as the last argument of drawText for each
     * middle-slice item.
     */
    int borderColor;
    /**
     * Caps the border line at 90 percent of the Target's line height.
     */
    static final float SCALE = 0.9f;

    /**
     * Encodes the four style values; setInsetsChecked, setMargins and setPadding store the same
     * fields with the same multipliers.
     */
    public void setInsets(int left, int top, int right, int bottom) {
        this.insetLeft = left * 1807206195;
        this.insetTop = -1188130681 * top;
        this.insetRight = right * 1619072019;
        borderColor = bottom * -209057025;
    }

    /**
     * Encodes all nine layout values; dummy is not read, and any RuntimeException is wrapped by
     * ExceptionWrapper before it is rethrown.
     */
    public void setLayout(int x, int y, int width, int height, int offsetX, int offsetY, int clipStart, int clipEnd,
                                  boolean hasBorder, int dummy) {
        try {
            this.x = (1977443389 * x);
            this.y = (418693209 * y);
            this.width = (1254824079 * width);
            this.height = (-1743964541 * height);
            this.offsetX = (1511291731 * offsetX);
            this.offsetY = (1332902709 * offsetY);
            this.clipStart = (431245167 * clipStart);
            this.clipEnd = (clipEnd * 262900539);
            this.hasBorder = hasBorder;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("xp.af(").append(')').toString());
        }
    }

    /**
     * Stores the same nine fields on the given box with the same multipliers as setLayout.
     */
    public static void setLayoutStatic(LayoutBox box, int x, int y, int width, int height, int offsetX, int offsetY,
                                        int clipStart, int clipEnd, boolean hasBorder) {
        if (box == null) {
            box.setPadding(x, x, x, x);
        }
        box.x = 1977443389 * x;
        box.y = y * 418693209;
        box.width = width * 1254824079;
        box.height = -1743964541 * height;
        box.offsetX = 1511291731 * offsetX;
        box.offsetY = 1332902709 * offsetY;
        box.clipStart = clipStart * 431245167;
        box.clipEnd = clipEnd * 262900539;
        box.hasBorder = hasBorder;
    }

    /**
     * Same encoding as setLayout, without the exception wrapper.
     */
    public void setLayoutValues(int x, int y, int width, int height, int offsetX, int offsetY, int clipStart, int clipEnd,
                                boolean hasBorder) {
        this.x = 1977443389 * x;
        this.y = 418693209 * y;
        this.width = 1254824079 * width;
        this.height = -1743964541 * height;
        this.offsetX = 1511291731 * offsetX;
        this.offsetY = 1332902709 * offsetY;
        this.clipStart = 431245167 * clipStart;
        this.clipEnd = clipEnd * 262900539;
        this.hasBorder = hasBorder;
    }

    public void drawLayout(RenderContext ctx, Target target, int guard) {
        try {
            if (target == null) {
                if (guard >= -1242082823) {
                    // Drawing goes ahead only when guard is below -1242082823; at or above it, the
                    // first guarded branch reached throws IllegalStateException, and this can
                    // happen after the clip is already set.
                    throw new IllegalStateException();
                }
                return;
            }
            int lineHeight = target.an;
            // The border line height is the smaller of the box height and 90 percent of the line
            // height: height 20 with line height 16 gives min(20, 14) = 14.
            int clipHeight = Math.min(height * 1431390251, (int) (lineHeight * SCALE));
            int alignedX = ctx.alignX(width * 391317103, -1797345819);
            int alignedY = ctx.alignY(height * 1431390251, -669134785);
            // The draw origin is the box origin minus the scroll offsets plus the context's
            // alignment for the box size, and drawY adds one lineHeight more: x 10, offsetX 4 and
            // alignX 3 give drawX 9.
            int drawX = (-853322987 * x - offsetX * 2026602715) + alignedX;
            int drawY = (y * 1820231657 - offsetY * -979484899) + alignedY + lineHeight;
            // Clips to the box itself, from (x, y) to (x + width, y + height), without the
            // offsets.
            Viewport.setClip(-853322987 * x, y * 1820231657, x * -853322987 + width * 391317103,
                    y * 1820231657 + height * 1431390251);
            int start = clipEnd * -1219684877;
            int end = clipStart * -761202801;
            // Orders the range so that start <= end: clipEnd 7 and clipStart 3 decode to start 7
            // and end 3, which are swapped to 3 and 7.
            if (start > end) {
                int swap = start;
                start = end;
                end = swap;
            }
            // The content is split into the part before start, the range itself, and the part from
            // end to the context's limit. The decorations slice always runs from 0 to the decoded
            // clipStart, whichever way the swap went.
            ItemList left = ctx.slice(0, start, 1895237727);
            ItemList center = ctx.slice(start, end, 2132108451);
            ItemList right = ctx.slice(end, ctx.getLimit((byte) 99), 2090673551);
            ItemList decorations = ctx.slice(0, clipStart * -761202801, 1832853546);
            if (!center.isEmpty(102293078)) {
                // Each middle-slice item is drawn as text at drawX plus its dx and drawY plus its
                // dy minus lineHeight, with the Target's value for its id and the sum of the
                // Target's baseX and baseY.
                int color = target.baseX + target.baseY;
                for (int j = 0; j < center.size(-340776252); j++) {
                    if (guard >= -1242082823) {
                        throw new IllegalStateException();
                    }
                    Item centerItem = center.get(j, -1368859848);
                    int ix = centerItem.dx * -1493270631 + drawX;
                    int itemColor = target.colorOf(centerItem.id);
                    Viewport.drawText(ix, drawY + centerItem.dy * -322934023 - lineHeight, itemColor, color, this.borderColor * -50531073);
                }
            }
            if (!left.isEmpty(-1826512681)) {
                if (guard >= -1242082823) {
                    throw new IllegalStateException();
                }
                // The left and right slices use insetLeft and the middle uses insetRight; all
                // three pass insetTop and -1.
                target.drawItems(left, drawX, drawY, insetLeft * 1404931067, insetTop * -2011876041, -1);
            }
            if (!center.isEmpty(-367640683)) {
                target.drawItems(center, drawX, drawY, 1801049627 * insetRight, insetTop * -2011876041, -1);
            }
            if (!right.isEmpty(-1347740863)) {
                if (guard >= -1242082823) {
                    throw new IllegalStateException();
                }
                target.drawItems(right, drawX, drawY, insetLeft * 1404931067, -2011876041 * insetTop, -1);
            }
            if (hasBorder) {
                // The line runs up by clipHeight from the point that decorations.getPoint gives,
                // shifted by drawX and drawY; a second line, moved by one in x and y, is added
                // only when insetTop does not decode to -1.
                Pair point = decorations.getPoint(554897908);
                int px = drawX + (Integer) point.first;
                int py = drawY + (Integer) point.second;
                int clipTop = py - clipHeight;
                Viewport.drawLine(px, py, px, clipTop, this.insetLeft * 1404931067);
                if (insetTop * -2011876041 != -1) {
                    if (guard >= -1242082823) {
                        throw new IllegalStateException();
                    }
                    Viewport.drawLine(px + 1, py + 1, 1 + px, clipTop + 1, insetTop * -2011876041);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("xp.at(").append(')').toString());
        }
    }

    /**
     * Same encoding as setInsets, with any RuntimeException wrapped before it is rethrown; the
     * byte argument is not read.
     */
    public void setInsetsChecked(int left, int top, int right, int bottom, byte unused) {
        try {
            insetLeft = left * 1807206195;
            this.insetTop = -1188130681 * top;
            this.insetRight = right * 1619072019;
            this.borderColor = bottom * -209057025;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("xp.aw(").append(')').toString());
        }
    }

    /**
     * Same encoding as setLayout, without the exception wrapper.
     */
    public void setLayoutFields(int x, int y, int width, int height, int offsetX, int offsetY, int clipStart, int clipEnd,
                                boolean hasBorder) {
        this.x = 1977443389 * x;
        this.y = 418693209 * y;
        this.width = width * 1254824079;
        this.height = -1743964541 * height;
        this.offsetX = offsetX * 1511291731;
        this.offsetY = offsetY * 1332902709;
        this.clipStart = clipStart * 431245167;
        this.clipEnd = clipEnd * 262900539;
        this.hasBorder = hasBorder;
    }

    public void setMargins(int left, int top, int right, int bottom) {
        insetLeft = left * 1807206195;
        this.insetTop = -1188130681 * top;
        this.insetRight = right * 1619072019;
        this.borderColor = bottom * -209057025;
    }

    /**
     * Repeats drawBody for the given box without a guard; a null target returns before anything is
     * clipped or drawn.
     */
    public static void drawLayoutStatic(LayoutBox box, RenderContext ctx, Target target) {
        if (box == null) {
            box.drawBody(ctx, target);
        }
        if (target == null) {
            return;
        }
        int lineHeight = target.an;
        int clipHeight = Math.min(box.height * 1431390251, (int) (lineHeight * SCALE));
        int alignedX = ctx.alignX(box.width * 391317103, 488849643);
        int alignedY = ctx.alignY(box.height * 1431390251, -795866386);
        int drawX = (box.x * -853322987 - box.offsetX * 2026602715) + alignedX;
        int drawY = (box.y * 1820231657 - box.offsetY * -979484899) + alignedY + lineHeight;
        Viewport.setClip(box.x * -853322987, box.y * 1820231657, box.x * -853322987 + box.width * 391317103,
                box.y * 1820231657 + box.height * 1431390251);
        int start = box.clipEnd * -1219684877;
        int end = box.clipStart * -761202801;
        if (start > end) {
            int swap = start;
            start = end;
            end = swap;
        }
        ItemList left = ctx.slice(0, start, 1833247273);
        ItemList center = ctx.slice(start, end, 2020687031);
        ItemList right = ctx.slice(end, ctx.getLimit((byte) 77), 2013627225);
        ItemList decorations = ctx.slice(0, box.clipStart * -761202801, 2124672459);
        if (!center.isEmpty(-100123674)) {
            int color = target.baseX + target.baseY;
            for (int j = 0; j < center.size(-221709816); j++) {
                Item centerItem = center.get(j, 1179719888);
                int ix = centerItem.dx * -1493270631 + drawX;
                int itemColor = target.colorOf(centerItem.id);
                Viewport.drawText(ix, drawY + centerItem.dy * -322934023 - lineHeight, itemColor, color, box.borderColor * -50531073);
            }
        }
        if (!left.isEmpty(-1026645523)) {
            target.drawItems(left, drawX, drawY, box.insetLeft * 1404931067, box.insetTop * -2011876041, -1);
        }
        if (!center.isEmpty(-678853041)) {
            target.drawItems(center, drawX, drawY, 1801049627 * box.insetRight, box.insetTop * -2011876041, -1);
        }
        if (!right.isEmpty(-547767557)) {
            target.drawItems(right, drawX, drawY, box.insetLeft * 1404931067, box.insetTop * -2011876041, -1);
        }
        if (box.hasBorder) {
            Pair point = decorations.getPoint(771140804);
            int px = drawX + (Integer) point.first;
            int py = drawY + (Integer) point.second;
            int clipTop = py - clipHeight;
            Viewport.drawLine(px, py, px, clipTop, box.insetLeft * 1404931067);
            if (box.insetTop * -2011876041 != -1) {
                Viewport.drawLine(px + 1, py + 1, 1 + px, clipTop + 1, box.insetTop * -2011876041);
            }
        }
    }

    /**
     * Same fields and multipliers as setInsets.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        this.insetLeft = left * 1807206195;
        this.insetTop = -1188130681 * top;
        this.insetRight = right * 1619072019;
        borderColor = bottom * -209057025;
    }

    /**
     * Same encoding as setLayout, without the exception wrapper.
     */
    public void applyLayout(int x, int y, int width, int height, int offsetX, int offsetY, int clipStart, int clipEnd,
                             boolean hasBorder) {
        this.x = 1977443389 * x;
        this.y = 418693209 * y;
        this.width = 1254824079 * width;
        this.height = -1743964541 * height;
        this.offsetX = offsetX * 1511291731;
        this.offsetY = offsetY * 1332902709;
        this.clipStart = clipStart * 431245167;
        this.clipEnd = clipEnd * 262900539;
        this.hasBorder = hasBorder;
    }

    /**
     * Draws exactly as drawLayoutStatic does; it differs only in the constant extra arguments
     * passed to alignX, alignY, slice, getLimit, isEmpty and size.
     */
    public static void drawLayoutChecked(LayoutBox box, RenderContext ctx, Target target) {
        if (box == null) {
            box.drawBody(ctx, target);
            return;
        }
        if (target == null) {
            return;
        }
        int lineHeight = target.an;
        int clipHeight = Math.min(box.height * 1431390251, (int) (lineHeight * SCALE));
        int alignedX = ctx.alignX(box.width * 391317103, -241553792);
        int alignedY = ctx.alignY(box.height * 1431390251, -1634566347);
        int drawX = (box.x * -853322987 - box.offsetX * 2026602715) + alignedX;
        int drawY = (box.y * 1820231657 - box.offsetY * -979484899) + alignedY + lineHeight;
        Viewport.setClip(box.x * -853322987, box.y * 1820231657, box.x * -853322987 + box.width * 391317103,
                box.y * 1820231657 + box.height * 1431390251);
        int start = box.clipEnd * -1219684877;
        int end = box.clipStart * -761202801;
        if (start > end) {
            int swap = start;
            start = end;
            end = swap;
        }
        ItemList left = ctx.slice(0, start, 2016010089);
        ItemList center = ctx.slice(start, end, 1912246720);
        ItemList right = ctx.slice(end, ctx.getLimit((byte) 100), 2083071421);
        ItemList decorations = ctx.slice(0, box.clipStart * -761202801, 2069188833);
        if (!center.isEmpty(-844428492)) {
            int color = target.baseX + target.baseY;
            for (int j = 0; j < center.size(897756356); j++) {
                Item centerItem = center.get(j, -685758655);
                int ix = centerItem.dx * -1493270631 + drawX;
                int itemColor = target.colorOf(centerItem.id);
                Viewport.drawText(ix, drawY + centerItem.dy * -322934023 - lineHeight, itemColor, color, box.borderColor * -50531073);
            }
        }
        if (!left.isEmpty(-1161589463)) {
            target.drawItems(left, drawX, drawY, box.insetLeft * 1404931067, box.insetTop * -2011876041, -1);
        }
        if (!center.isEmpty(-2144728780)) {
            target.drawItems(center, drawX, drawY, 1801049627 * box.insetRight, box.insetTop * -2011876041, -1);
        }
        if (!right.isEmpty(-619201102)) {
            target.drawItems(right, drawX, drawY, box.insetLeft * 1404931067, box.insetTop * -2011876041, -1);
        }
        if (box.hasBorder) {
            Pair point = decorations.getPoint(1496144561);
            int px = drawX + (Integer) point.first;
            int py = drawY + (Integer) point.second;
            int clipTop = py - clipHeight;
            Viewport.drawLine(px, py, px, clipTop, box.insetLeft * 1404931067);
            if (box.insetTop * -2011876041 != -1) {
                Viewport.drawLine(px + 1, py + 1, 1 + px, clipTop + 1, box.insetTop * -2011876041);
            }
        }
    }

    /**
     * Unguarded form of drawLayout on this box; a null target draws nothing.
     */
    public void drawBody(RenderContext ctx, Target target) {
        if (target == null) {
            return;
        }
        int lineHeight = target.an;
        int clipHeight = Math.min(height * 1431390251, (int) (lineHeight * SCALE));
        int alignedX = ctx.alignX(width * 391317103, -1430593431);
        int alignedY = ctx.alignY(height * 1431390251, -1975234810);
        int drawX = (-853322987 * x - offsetX * 2026602715) + alignedX;
        int drawY = (y * 1820231657 - offsetY * -979484899) + alignedY + lineHeight;
        Viewport.setClip(-853322987 * x, y * 1820231657, x * -853322987 + width * 391317103,
                y * 1820231657 + height * 1431390251);
        int start = clipEnd * -1219684877;
        int end = clipStart * -761202801;
        if (start > end) {
            int swap = start;
            start = end;
            end = swap;
        }
        ItemList left = ctx.slice(0, start, 1887522528);
        ItemList center = ctx.slice(start, end, 2129554239);
        ItemList right = ctx.slice(end, ctx.getLimit((byte) 96), 1825072294);
        ItemList decorations = ctx.slice(0, clipStart * -761202801, 1956194136);
        if (!center.isEmpty(-1724645967)) {
            int color = target.baseX + target.baseY;
            for (int j = 0; j < center.size(-1368361435); j++) {
                Item centerItem = center.get(j, -32235897);
                int ix = centerItem.dx * -1493270631 + drawX;
                int itemColor = target.colorOf(centerItem.id);
                Viewport.drawText(ix, drawY + centerItem.dy * -322934023 - lineHeight, itemColor, color, this.borderColor * -50531073);
            }
        }
        if (!left.isEmpty(-1157670207)) {
            target.drawItems(left, drawX, drawY, insetLeft * 1404931067, insetTop * -2011876041, -1);
        }
        if (!center.isEmpty(-885065341)) {
            target.drawItems(center, drawX, drawY, 1801049627 * insetRight, insetTop * -2011876041, -1);
        }
        if (!right.isEmpty(-1156249168)) {
            target.drawItems(right, drawX, drawY, insetLeft * 1404931067, -2011876041 * insetTop, -1);
        }
        if (hasBorder) {
            Pair point = decorations.getPoint(829264135);
            int px = drawX + (Integer) point.first;
            int py = drawY + (Integer) point.second;
            int clipTop = py - clipHeight;
            Viewport.drawLine(px, py, px, clipTop, insetLeft * 1404931067);
            if (insetTop * -2011876041 != -1) {
                Viewport.drawLine(px + 1, py + 1, 1 + px, clipTop + 1, insetTop * -2011876041);
            }
        }
    }
}
