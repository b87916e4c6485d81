package unnamed;

/**
 * The REST service that a query (ScriptStates) belongs to: its base address.
 */
public class QueryService {

	final UrlTarget base;

	public QueryService(UrlTarget base) {
		// The base address is fixed for the service's lifetime.
		this.base = base;
	}
}
