package unnamed;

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
			wrapper.tags = wrapper.tags + ' ' + tag;
			return wrapper;
		}
		return new ExceptionWrapper(e, tag);
	}

	@Override
	public String getMessage() {
		return this.tags;
	}

	// Player actions are menu opcodes 7 to 15, between the object (1 to 6) and NPC (16 to 22) ones.
	static boolean isPlayerOpcode(int opcode, byte guard) {
		return opcode >= 7 && opcode <= 15;
	}
}
