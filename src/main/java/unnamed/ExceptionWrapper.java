package unnamed;

import net.runelite.api.MenuAction;

/**
 * Runtime exception that carries the tags of the methods it passed through: wrap appends each
 * caller's tag, so the message reads innermost first. Also holds the config archive and the
 * player-option menu opcode test.
 */
public class ExceptionWrapper extends RuntimeException {
	static AbstractArchive configArchive;
	String tags;
	Throwable wrapped;

	ExceptionWrapper(Throwable wrapped, String tag) {
		super(tag, wrapped);
		this.wrapped = wrapped;
		this.tags = tag;
	}

	public static ExceptionWrapper wrap(RuntimeException e, String tag) {
		if (e instanceof ExceptionWrapper) {
			ExceptionWrapper wrapper = (ExceptionWrapper) e;
			// Reuses the existing wrapper, so the tags grow as one list, innermost first.
			wrapper.tags = wrapper.tags + ' ' + tag;
			return wrapper;
		}
		// Any other exception becomes the cause of a new wrapper.
		return new ExceptionWrapper(e, tag);
	}

	@Override
	public String getMessage() {
		// The message is the tag list only, not the cause's message.
		return this.tags;
	}

	// Player actions are the menu opcodes from using an item on a player to the eighth player option
	// (the MenuAction table).
	static boolean isPlayerOpcode(int opcode, byte guard) {
		return opcode >= MenuAction.ITEM_USE_ON_PLAYER.getId() && opcode <= MenuAction.PLAYER_EIGHTH_OPTION.getId();
	}
}
