package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Two lists and a third that SceneTileImpl.rebuildCombined fills with the items of both.
 */
public class CombinedList {

	/**
	 * Raw lists, so no element type is checked.
	 */
	final List combined = new ArrayList();

	final List first = new ArrayList();

	final List second = new ArrayList();
}
