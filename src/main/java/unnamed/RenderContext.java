package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the 3D rasterizer over the current Viewport target: sine and cosine tables (2048
 * steps a turn, scaled by 65536), the projection centre, the row offsets of the target, and the
 * settings object (clip enabled, lowest row, offset, texture provider). An instance also serves
 * as a laid-out line of text for LayoutBox: its items, horizontal anchor and vertical alignment.
 */
public class RenderContext {

	public static final int[] sine = new int[2048];
	public static final int[] cosine = new int[2048];

	static {
		for (int k = 0; k < 2048; k++) {
			// k * PI / 1024 is k / 2048 of a turn, so sine[512] is 65536, a quarter turn.
			sine[k] = (int) (65536.0 * Math.sin(k * Math.PI / 1024));
			cosine[k] = (int) (65536.0 * Math.cos(k * Math.PI / 1024));
		}
	}

	/**
	 * One shared settings object; refresh overwrites its maxY and offset for every target.
	 */
	public static RenderContext settings = new RenderContext();

	static int centerX;
	static int centerY;
	static int[] rowOffsets = new int[0];

	boolean enabled = true;
	int maxY;
	int offset;
	net.runelite.api.TextureProvider textureProvider;

	List items = new ArrayList();
	int anchor;
	int alignment;
	/** Where the laid-out text ends: the right edge and top of its last character. */
	Pair end = new Pair(0, 0);

	/** Makes pixels the drawing target and refreshes the rasterizer for it. */
	public static void setTarget(int[] pixels, int width, int height, float[] depth) {
		// Viewport must hold the new target before refresh reads its clip and width.
		Viewport.blit(pixels, width, height, depth);
		refresh();
	}

	public static void setState(int[] pixels, int width, int height, float[] depth) {
		setTarget(pixels, width, height, depth);
	}

	public static void setStateAlt(int[] pixels, int width, int height, float[] depth) {
		setTarget(pixels, width, height, depth);
	}

	public static void setStateTwo(int[] pixels, int width, int height, float[] depth) {
		setTarget(pixels, width, height, depth);
	}

	/** Recomputes the row offsets, centre and clip rows for the current target and clip. */
	public static void refresh() {
		int height = Viewport.clipBottom - Viewport.clipTop;
		// Reallocated only when the clip height changes; a negative height gives an empty table.
		if (rowOffsets.length != height) {
			rowOffsets = new int[Math.max(height, 0)];
		}
		for (int y = 0; y < rowOffsets.length; y++) {
			// Index of each clipped row's first pixel: width 512, clipTop 10, clipLeft 4 gives
			// 5124 for row 0.
			rowOffsets[y] = (Viewport.clipTop + y) * Viewport.width + Viewport.clipLeft;
		}
		// The centre is relative to the clip's left and top, not the target's.
		centerX = (Viewport.clipRight - Viewport.clipLeft) / 2;
		centerY = height / 2;
		settings.maxY = height;
		settings.offset = Viewport.clipLeft;
	}

	public static void setCenter(int x, int y) {
		centerX = x;
		centerY = y;
	}

	/**
	 * The laid-out characters of a text as LayoutBox draws them: an item for each cell, its id the
	 * character and dx, dy the cell's place (kept under the same multipliers as the cell's).
	 */
	static RenderContext of(WrappedText text) {
		RenderContext layout = new RenderContext();
		for (Object each : text.cells) {
			Cell cell = (Cell) each;
			Item item = new Item();
			item.id = cell.ch;
			item.dx = cell.left;
			item.dy = cell.top;
			layout.items.add(item);
		}
		// A span over every cell, so its end is the end of the whole text.
		ObjectPair end = text.makeSpan(0, text.cells.size(), 1867989853).getEndPoint(0);
		layout.end = new Pair(end.key, end.value);
		return layout;
	}

	/** Offset of a line of the given width for the anchor: 0 start, 1 centre, 2 end. */
	public int alignX(int width, int guard) {
		// Any anchor other than 1 or 2 acts as 0, the start.
		return anchor == 1 ? width / 2 : anchor == 2 ? width : 0;
	}

	/** Offset of a block of the given height for the alignment: 0 top, 1 centre, 2 bottom. */
	public int alignY(int height, int guard) {
		// Any alignment other than 1 or 2 acts as 0, the top.
		return alignment == 1 ? height / 2 : alignment == 2 ? height : 0;
	}

	public int getLimit(byte guard) {
		return items.size();
	}

	public ItemList slice(int start, int end, int guard) {
		// Both ends are clamped to the items, so out-of-range bounds never throw.
		return new ItemList(this, Math.max(start, 0), Math.min(end, items.size()));
	}
}
