// Stand-in for the browser's netscape.javascript.JSException (module jdk.jsobject is not in the build).
package netscape.javascript;

public class JSException extends RuntimeException
{
	public JSException(String message)
	{
		super(message);
	}
}
