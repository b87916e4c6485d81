package unnamed;

/**
 * Holds a closable handle; ReworldMapState.clearHandle closes and drops it.
 */
public class HandleHolder {

	interface Handle {
		/**
		 * Declared to throw Exception, so a caller must catch it or declare it.
		 */
		void close(int guard) throws Exception;
	}

	Handle handle;
}
