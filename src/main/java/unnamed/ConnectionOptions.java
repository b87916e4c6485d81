package unnamed;

import java.io.IOException;
import java.net.URLConnection;
import javax.net.ssl.HttpsURLConnection;

/**
 * How the client opens its HTTPS connections: with the JDK's default TLS or its own socket
 * factory, and with fixed timeouts and no caching.
 */
public class ConnectionOptions {

	/**
	 * In milliseconds: 30 seconds each for connecting and for reading.
	 */
	static final int TIMEOUT = 30000;

	public boolean useDefaultSsl;

	public ConnectionOptions(boolean useDefaultSsl) {
		this.useDefaultSsl = useDefaultSsl;
	}

	public URLConnection prepare(UrlTarget target) throws IOException {
		return SpanRenderer.openSecureConnection(this, target);
	}

	/**
	 * guard is unused. Caching is off, so every request goes out over the connection.
	 */
	public void configure(HttpsURLConnection connection, int guard) {
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		connection.setUseCaches(false);
	}
}
