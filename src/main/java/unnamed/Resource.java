/*
 * Lets JDK code that expects an SSLSocket use a Bouncy Castle TLS client. Asking for either stream
 * calls startHandshake, which connects once, offers the host by server name indication and
 * verifies the server's chain through checkTrusted before telling the registered listeners. The
 * endpoint algorithm stored by setSSLParameters decides whether checkTrusted also runs checkHost
 * on the first certificate. Security failures reach the caller as IOException.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.bouncycastle.crypto.tls.Certificate;
import org.bouncycastle.crypto.tls.DefaultTlsClient;
import org.bouncycastle.crypto.tls.NameType;
import org.bouncycastle.crypto.tls.ServerName;
import org.bouncycastle.crypto.tls.ServerNameList;
import org.bouncycastle.crypto.tls.ServerOnlyTlsAuthentication;
import org.bouncycastle.crypto.tls.TlsAuthentication;
import org.bouncycastle.crypto.tls.TlsClientProtocol;
import org.bouncycastle.crypto.tls.TlsExtensionsUtils;

/**
 * A TLS socket over a Bouncy Castle client protocol: the handshake names the host and checks the
 * server's chain against the JDK's trusted certificates, and the host name against the certificate
 * when the caller asks for an endpoint check (HttpsURLConnection asks for "HTTPS"); reads and
 * writes go through the protocol.
 */
public class Resource extends SSLSocket {

	/**
	 * Every connect, read, write and close goes through this protocol object.
	 */
	final TlsClientProtocol val$tlsClientProtocol;

	/**
	 * Sent as the server name in the handshake and, when endpointCheck is set, matched against the
	 * certificate's names.
	 */
	final String host;

	int id;

	/**
	 * Set before connect, so the synchronized startHandshake runs its body at most once per
	 * socket.
	 */
	boolean handshaken;

	/** The endpoint identification asked for through setSSLParameters, null for none. */
	String endpointCheck;

	/**
	 * Each listener is called after connect returns, in the order it was added.
	 */
	final List<HandshakeCompletedListener> listeners = new ArrayList<>();

	Resource(TlsClientProtocol protocol, String host) {
		this.val$tlsClientProtocol = protocol;
		this.host = host;
	}

	public int getId() {
		return this.id;
	}

	/** Closes the connection, ignoring a failure. */
	public void release() {
		// Makes closing usable where no IOException can be thrown.
		try {
			this.close();
		} catch (IOException e) {
		}
	}

	@Override
	public synchronized void close() throws IOException {
		this.val$tlsClientProtocol.close();
	}

	@Override
	public InputStream getInputStream() throws IOException {
		// Getting either stream connects first, so callers need not call startHandshake
		// themselves.
		this.startHandshake();
		return this.val$tlsClientProtocol.getInputStream();
	}

	@Override
	public OutputStream getOutputStream() throws IOException {
		this.startHandshake();
		return this.val$tlsClientProtocol.getOutputStream();
	}

	@Override
	public synchronized void startHandshake() throws IOException {
		if (this.handshaken) {
			return;
		}
		this.handshaken = true;
		this.val$tlsClientProtocol.connect(new DefaultTlsClient() {
			@Override
			public Hashtable getClientExtensions() throws IOException {
				// ensureExtensionsInitialised gives a table even when the default client offers no
				// extensions, so the server name can always be added.
				Hashtable extensions = TlsExtensionsUtils.ensureExtensionsInitialised(super.getClientExtensions());
				Vector names = new Vector();
				// A one-entry list naming the host as a host_name, which forms the SNI extension.
				names.add(new ServerName(NameType.host_name, Resource.this.host));
				TlsExtensionsUtils.addServerNameExtension(extensions, new ServerNameList(names));
				return extensions;
			}

			@Override
			public TlsAuthentication getAuthentication() {
				return new ServerOnlyTlsAuthentication() {
					@Override
					public void notifyServerCertificate(Certificate certificate) throws IOException {
						// Passing null skips only the name check; the chain is checked in both
						// cases.
						Resource.checkTrusted(certificate, Resource.this.endpointCheck == null ? null : Resource.this.host);
					}
				};
			}
		});
		// The event is built without a session, since this socket holds none.
		HandshakeCompletedEvent event = new HandshakeCompletedEvent(this, null);
		for (HandshakeCompletedListener listener : this.listeners) {
			listener.handshakeCompleted(event);
		}
	}

	/** Checks the chain against the trusted certificates and, unless host is null, its first certificate against host. */
	static void checkTrusted(Certificate certificate, String host) throws IOException {
		try {
			// Each Bouncy Castle certificate is re-encoded and parsed as a JDK X509Certificate,
			// keeping the order, so chain[0] is the server's own certificate.
			CertificateFactory factory = CertificateFactory.getInstance("X.509");
			org.bouncycastle.asn1.x509.Certificate[] list = certificate.getCertificateList();
			X509Certificate[] chain = new X509Certificate[list.length];
			for (int i = 0; i < list.length; i++) {
				chain[i] = (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(list[i].getEncoded()));
			}
			TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory load the JDK's default trusted certificates.
			trust.init((KeyStore) null);
			for (TrustManager manager : trust.getTrustManagers()) {
				// Only the first X509TrustManager is asked; checkServerTrusted throws a
				// CertificateException when the chain does not verify.
				if (manager instanceof X509TrustManager) {
					((X509TrustManager) manager).checkServerTrusted(chain, "ECDHE_RSA");
					// The host is checked only after the chain has passed.
					if (host != null) {
						Resource.checkHost(chain[0], host);
					}
					return;
				}
			}
			// Without any X509TrustManager among the defaults the handshake fails.
			throw new IOException("no trust manager");
		} catch (java.security.GeneralSecurityException e) {
			// CertificateException is a GeneralSecurityException, so a rejected chain or host also
			// arrives here and leaves as the IOException that notifyServerCertificate may throw.
			throw new IOException(e);
		}
	}

	/** Passes when a subject alternative name is the host, or "*." and the host's labels after its first. */
	static void checkHost(X509Certificate certificate, String host) throws CertificateException {
		// Null means the certificate has no alternative names; it is read as an empty list, so the
		// check then fails.
		Collection<List<?>> names = certificate.getSubjectAlternativeNames();
		int dot = host.indexOf('.');
		for (List<?> name : names == null ? List.<List<?>>of() : names) {
			// Each entry is a type followed by a value; only the value is compared, whatever its
			// type.
			String value = name.get(1).toString();
			// For host "a.b.c", dot is 1 and host.substring(dot) is ".b.c"; "*.b.c" minus its star
			// matches, while "*.c" does not, so a wildcard covers exactly one leading label. A
			// host without a dot, or starting with one, only matches exactly.
			if (value.equalsIgnoreCase(host) || dot > 0 && value.startsWith("*.") && value.substring(1).equalsIgnoreCase(host.substring(dot))) {
				return;
			}
		}
		throw new CertificateException("The certificate is not for " + host);
	}

	@Override
	public SSLParameters getSSLParameters() {
		SSLParameters parameters = super.getSSLParameters();
		// Reports the stored value, so a caller that reads, edits and writes back the parameters
		// keeps the endpoint check.
		parameters.setEndpointIdentificationAlgorithm(this.endpointCheck);
		return parameters;
	}

	@Override
	public void setSSLParameters(SSLParameters parameters) {
		super.setSSLParameters(parameters);
		// Any non-null algorithm name, not only "HTTPS", turns on checkHost, since
		// notifyServerCertificate only tests for null.
		this.endpointCheck = parameters.getEndpointIdentificationAlgorithm();
	}

	@Override
	public String[] getSupportedCipherSuites() {
		return new String[0];
	}

	@Override
	public String[] getEnabledCipherSuites() {
		return new String[0];
	}

	@Override
	public void setEnabledCipherSuites(String[] suites) {
	}

	@Override
	public String[] getSupportedProtocols() {
		// TLS 1.2 is the only protocol reported.
		return new String[] { "TLSv1.2" };
	}

	@Override
	public String[] getEnabledProtocols() {
		return this.getSupportedProtocols();
	}

	@Override
	public void setEnabledProtocols(String[] protocols) {
	}

	@Override
	public SSLSession getSession() {
		return null;
	}

	@Override
	public void addHandshakeCompletedListener(HandshakeCompletedListener listener) {
		this.listeners.add(listener);
	}

	@Override
	public void removeHandshakeCompletedListener(HandshakeCompletedListener listener) {
		this.listeners.remove(listener);
	}

	@Override
	public void setUseClientMode(boolean mode) {
		if (!mode) {
			// Server mode is refused; the socket only ever acts as a client.
			throw new IllegalArgumentException();
		}
	}

	@Override
	public boolean getUseClientMode() {
		return true;
	}

	@Override
	public void setNeedClientAuth(boolean need) {
	}

	@Override
	public boolean getNeedClientAuth() {
		return false;
	}

	@Override
	public void setWantClientAuth(boolean want) {
	}

	@Override
	public boolean getWantClientAuth() {
		return false;
	}

	@Override
	public void setEnableSessionCreation(boolean flag) {
	}

	@Override
	public boolean getEnableSessionCreation() {
		return true;
	}
}
