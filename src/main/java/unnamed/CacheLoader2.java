/*
 * Static helpers for the script runtime. One turns a string lookup on a component node into an int
 * result on the shared script stacks. Another loads a script by group id, checking
 * ScriptContext.cache first and otherwise reading and decoding the archive file. Each decoded
 * script is cached under its group id, so later calls return the same instance.
 */
package unnamed;

public class CacheLoader2 {

	static final int priority = 54;
	public static final int typeFlag = 4;
	public static final int maxSize = 256;

	public static void validateNotNull(TextCodec tp) {
		if (null == tp)
			tp.validate();
	}

	/**
	 * Returns 1 on both paths. When the depth check matches, the string is read from
	 * ScriptStack.objectStack and ComponentNode.findText's answer goes into the next
	 * ScriptStack.intStack slot. Otherwise the object-stack size is still adjusted and -1 is
	 * written, so the two stacks move the same way either way.
	 */
	static int pushStringResult(ComponentNode node, int guard) {
		try {
			String text;
			if (11 == node.depth * 1795407049) {
				text = (String) ScriptStack.objectStack[(ScriptStack.objectStackSize -= -613264871) * 1771498025];
				ScriptStack.intStack[(StackCounter.intStackSize += 2011880333) * -1006641339 - 1] = ComponentNode.findText(node, text, -949988151);
				return 1;
			}

			// A guard equal to this constant throws before either stack is changed.
			if (guard == 1915126324) {
				throw new IllegalStateException();
			}

			ScriptStack.objectStackSize -= -613264871;
			ScriptStack.intStack[(StackCounter.intStackSize += 2011880333) * -1006641339 - 1] = -1;
			return 1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "mw.ax(" + ')');
		}
	}

	public static int getIndex(AnimationState2 stateRef) {
		return -1631203470 * stateRef.animationId;
	}

	CacheLoader2() throws Throwable {
		throw new Error();
	}

	/**
	 * A null archive read returns null and is not cached, so the next call for that group tries
	 * the archive again.
	 */
	static ScriptContext loadCachedGroup(int groupId, int expectedSentinel) {
		try {
			ScriptContext cached = (ScriptContext) ScriptContext.cache.get(groupId);
			if (null != cached) {
				// On a cache hit, an expectedSentinel at or above this constant throws instead of
				// returning.
				if (expectedSentinel >= 1957453421)
					throw new IllegalStateException();
				else
					return cached;
			} else {
				byte fileId = 0;
				byte[] data = Archive.readFile(ScriptStore.scriptsArchive, groupId, fileId, (byte) 0);
				if (null == data)
					return null;
				else {
					ScriptContext script = DecodeUtil.decodeScript(data, 1464521330);
					ScriptContext.cache.put(script, groupId);
					return script;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "mw.af(" + ')');
		}
	}
}
