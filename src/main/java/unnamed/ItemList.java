package unnamed;

import java.util.List;

/** The items [start, end) of a RenderContext's laid-out text (see LayoutBox). */
public class ItemList {

	List items;
	int start;
	int end;

	ItemList(List items, int start, int end) {
		this.items = items;
		this.start = start;
		this.end = end;
	}

	public Item get(int index, int guard) {
		return (Item) items.get(start + index);
	}

	public int size(int guard) {
		return end - start;
	}

	public boolean isEmpty(int guard) {
		return end <= start;
	}

	/** The position (x, y) where the slice ends: the item after it, or the last one. */
	public Pair getPoint(int guard) {
		int index = end < items.size() ? end : end - 1;
		if (index < 0) {
			return new Pair(0, 0);
		}
		Item item = (Item) items.get(index);
		return new Pair(item.dx * -1493270631, item.dy * -322934023);
	}
}
