package unnamed;

import java.util.ArrayList;

/**
 * A group of widgets in display order.
 */
public class GroupWidget {
	/**
	 * Children kept in display order. size reports how many there are.
	 */
	final ArrayList children = new ArrayList();

	int size(int guard) {
		return this.children.size();
	}
}
