package unnamed;

import java.net.URL;
import java.util.Map;

/**
 * The README's example: nothing in the client makes web requests or calls the page, so this uses
 * the REST classes as a library, over the client's own TLS socket (TlsSocketFactory), against the
 * web stand-in (stubs/web), and then calls the browser bridge, which has no browser to reach here.
 * The argument is the service's address, https://localhost:8443/ by default.
 */
public class WebExample {

	public static void main(String[] args) throws Throwable {
		// The first argument, if given, replaces the default address.
		QueryService service = new QueryService(new UrlTarget(new URL(args.length > 0 ? args[0] : "https://localhost:8443/")));
		ConnectionOptions clientTls = new ConnectionOptions(false);
		// Resolved against the base URL, so a base path such as /api/v1 gives /api/items.
		UrlTarget items = new UrlTarget(new URL(service.base.url, "items"));
		// Each line runs one request through ScriptStates and prints its result.
		System.out.println("GET:       " + new ScriptStates(service, new RestTask(clientTls, items, HttpMethod.GET, null)).call());
		System.out.println("JSON POST: " + new ScriptStates(service, new RestTask(clientTls, items, HttpMethod.POST,
				new JsonContent("{\"name\":\"example\",\"count\":2}"))).call());
		// FormContent receives the value with its space unencoded.
		System.out.println("form POST: " + new ScriptStates(service, new RestTask(clientTls, items, HttpMethod.POST,
				new FormContent(Map.of("name", "two words")))).call());
		// There is no browser to reach, so the bridge is expected to throw; its message is
		// printed.
		try {
			JsBridge.callFunction(null, "open", new Object[] { service.base.url.toString() });
		} catch (netscape.javascript.JSException e) {
			System.out.println("bridge:    " + e.getMessage());
		}
	}
}
