package unnamed;

import java.util.List;

/** The items [start, end) of a RenderContext's laid-out text (see LayoutBox). */
public class ItemList {

	List items;
	int start;
	int end;

	final RenderContext context;

	ItemList(RenderContext context, int start, int end) {
		this.context = context;
		this.items = context.items;
		this.start = start;
		this.end = end;
	}

	/**
	 * index counts from start, so 0 is the item at start.
	 */
	public Item get(int index, int guard) {
		return (Item) items.get(start + index);
	}

	public int size(int guard) {
		return end - start;
	}

	/**
	 * Uses <= so that a slice whose end lies before start also counts as empty.
	 */
	public boolean isEmpty(int guard) {
		return end <= start;
	}

	/** The position (x, y) where the slice ends: the item after it, or the end of the text. */
	public Pair getPoint(int guard) {
		if (end >= items.size()) {
			return context.end;
		}
		Item item = (Item) items.get(end);
		return new Pair(item.dx * -1493270631, item.dy * -322934023);
	}
}
