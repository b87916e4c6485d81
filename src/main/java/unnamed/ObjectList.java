package unnamed;

import java.util.ArrayList;

/**
 * A growable list of objects.
 */
public class ObjectList {

	/**
	 * Final: this one list lasts as long as the object.
	 */
	final ArrayList items = new ArrayList();
}
