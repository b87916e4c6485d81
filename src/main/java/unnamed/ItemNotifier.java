/*
 * Forwards item events to the shared Dispatcher as ItemNotification objects that carry the bound
 * item and its state's target. Each callback reads the item's state, returns early when the target
 * is null, and otherwise builds and posts one note; onEvent also drops action 3175 and rethrows
 * runtime failures through ErrorWrapper.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Listener bound to one Item; each callback posts an ItemNotification for that item to the shared
 * Dispatcher, but only while the item's state has a target.
 */
final class ItemNotifier implements ItemListener {

	final Item item;

	static final int UNIT = 9;
	public static final int LIMIT = 26;
	static ThreadPoolExecutor executor;
	static int counter;
	static GroupWidget sink;
	static final int TIMEOUT = 78;

	ItemNotifier(Item item) {
		this.item = item;
	}

	@Override
	public void onEvent(short action) {
		try {
			// With no target there is nobody to notify, so nothing is posted.
			if (Item.getState(item,(byte) -21).target == null)
				return;
			// Checked only after the target guard, so a note needs both a target and a different
			// action.
			if (action == 3175)
				return;
			ItemNotification note = new ItemNotification();
			note.setItem(item, 633784540);
			note.setTarget(Item.getState(item,(byte) - 20).target, 1891702348);
			Dispatcher.getInstance(1502531438).post(note);
		} catch (RuntimeException e) {
			// Runtime failures are rethrown wrapped with a fixed context string.
			throw ErrorWrapper.wrap(e, "db.af(" + ')');
		}
	}

	@Override
	public void notifyChanged() {
		// Same guard as onEvent, without the action filter or the wrapping.
		if (Item.getState(item,(byte) - 50).target == null)
			return;
		ItemNotification note = new ItemNotification();
		note.setItem(item, 1703156970);
		note.setTarget(Item.getState(item,(byte) -91).target, 435171109);
		Dispatcher.getInstance(1072872033).post(note);
	}

	@Override
	public void flush() {
		if (Item.getState(item,(byte) -78).target == null)
			return;
		ItemNotification note = new ItemNotification();
		note.setItem(item, 1627503668);
		note.setTarget(Item.getState(item,(byte) -119).target, 1917678947);
		Dispatcher.getInstance(2050019409).post(note);
	}
}
