package unnamed;

import java.net.URL;

/**
 * The address an HTTPS request goes to.
 */
public class UrlTarget {

	public final URL url;

	public UrlTarget(URL url) {
		// Stored as given and never changed afterwards, since the field is final.
		this.url = url;
	}
}
