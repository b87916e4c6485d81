package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One REST request: sent on the first isProcessing call, which then reads the whole response.
 * A body with a media type is sent as the request body; one without (FormContent, "?a=1&b=x")
 * is the URL's query. takeResult hands the response text over once.
 */
public class RestTask {

	final ConnectionOptions options;

	final UrlTarget target;

	final HttpMethod method;

	final Payload body;

	boolean done;

	Object result;

	public RestTask(ConnectionOptions options, UrlTarget target, HttpMethod method, Payload body) {
		this.options = options;
		this.target = target;
		this.method = method;
		this.body = body;
	}

	public boolean isProcessing(int guard) throws IOException {
		// A finished task returns at once and never sends again.
		if (this.done) {
			return false;
		}
		boolean query = this.body != null && this.body.getKind() == null;
		// The payload text is appended to the URL as it stands, so it must begin with "?".
		UrlTarget target = query ? new UrlTarget(new URL(this.target.url + new String(this.body.toPayload(), "UTF-8"))) : this.target;
		HttpURLConnection connection = (HttpURLConnection) this.options.prepare(target);
		connection.setRequestMethod(this.method.getNameAt(0));
		if (this.body != null && !query) {
			connection.setDoOutput(true);
			// The content type is the payload kind's label.
			connection.setRequestProperty("Content-Type", this.body.getKind().label);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(this.body.toPayload());
			}
		}
		int status = connection.getResponseCode();
		// Status 400 and above is read from the error stream, which may be null.
		try (InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			if (in != null) {
				in.transferTo(bytes);
			}
			// An error status becomes an ErrorResult holding the status and body text.
			this.result = status >= 400 ? new ErrorResult("HTTP " + status + ": " + bytes.toString("UTF-8")) : bytes.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
		// Set only after a full read; if anything throws, the next call sends again.
		this.done = true;
		// Returns false on the sending call as well.
		return false;
	}

	public Object takeResult(byte guard) {
		Object taken = this.result;
		// Cleared, so a second take gets null.
		this.result = null;
		return taken;
	}
}
