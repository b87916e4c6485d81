// Stand-in for the browser's netscape.javascript.JSObject (module jdk.jsobject is not in the build).
package netscape.javascript;

import java.applet.Applet;

// A JavaScript object of the page that hosts an applet.
public abstract class JSObject
{
	protected JSObject()
	{
	}

	public abstract Object eval(String script) throws JSException;

	public abstract Object call(String methodName, Object[] args) throws JSException;

	// The page's window object. The client runs in its own window here, not in a browser page, so
	// there is no window to return.
	public static JSObject getWindow(Applet applet) throws JSException
	{
		throw new JSException("No browser hosts " + (applet == null ? "this applet" : applet.getClass().getName()));
	}
}
