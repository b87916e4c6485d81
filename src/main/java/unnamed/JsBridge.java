/*
 * Static helpers that get the browser window hosting an applet via JSObject.getWindow, then
 * evaluate a script there or call a named window function with arguments and return its result.
 * The two checked variants wrap any RuntimeException through ErrorWrapper.wrap with a fixed label,
 * while the others let it propagate. One helper inserts a single character into a WrappedText.
 */
package unnamed;

import java.applet.Applet;

import netscape.javascript.JSObject;

public class JsBridge {
	
	public static void evalScript(Applet applet, String script) throws Throwable {
		JSObject win = JSObject.getWindow(applet);
		win.eval(script);
	}
	
	public static void evalScriptChecked(Applet applet, String script, int i) throws Throwable {
		try {
			JSObject win = JSObject.getWindow(applet);
			win.eval(script);
		} catch (RuntimeException e) {
			// The label is the concatenated text bt.af(); only RuntimeException is caught, so
			// errors pass through unwrapped.
			throw ErrorWrapper.wrap(e, "bt.af(" + ')');
		}
	}
	
	public static void runScript(Applet applet, String script) throws Throwable {
		JSObject win = JSObject.getWindow(applet);
		win.eval(script);
	}
	
	public static void executeScript(Applet applet, String script) throws Throwable {
		JSObject win = JSObject.getWindow(applet);
		win.eval(script);
	}
	
	public static InsertResult charToToken(WrappedText api, char op, int index, int check) {
		// a null api fails here with a NullPointerException
		if(api == null)
			api.cellWidthAt4(index);
		
		// The character becomes a one-letter string, and the trailing byte is always zero.
		return api.insertText(Character.toString(op), index, check, (byte)0);
	}
	
	public static void evaluateScript(Applet applet, String script) throws Throwable {
		JSObject win = JSObject.getWindow(applet);
		win.eval(script);
	}

	/**
	 * Throwing here makes every instantiation fail, so the class is reachable only through its
	 * static methods.
	 */
	JsBridge() throws Throwable {
		throw new Error();
	}

	public static void injectScript(Applet applet, String script) throws Throwable {
		JSObject win = JSObject.getWindow(applet);
		win.eval(script);
	}

	public static Object callScriptChecked(Applet applet, String script, Object[] args, byte b) throws Throwable {
		try {
			JSObject win = JSObject.getWindow(applet);
			// The bridge's return value goes straight back to the caller.
			return win.call(script, args);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bt.aw(" + ')');
		}
	}

	public static Object callFunction(Applet applet, String function, Object[] args) throws Throwable {
		JSObject win = JSObject.getWindow(applet);
		return win.call(function, args);
	}

	public static Object invokeFunction(Applet applet, String function, Object[] args) throws Throwable {
		JSObject win = JSObject.getWindow(applet);
		return win.call(function, args);
	}
}
