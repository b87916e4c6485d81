package unnamed;

import org.bouncycastle.crypto.tls.TlsClientProtocol;

/**
 * The TLS socket that TlsSocketFactory hands out for a host.
 */
public class TlsClientSocket extends Resource {

	/**
	 * Kept so that the socket can reach the factory that made it.
	 */
	final TlsSocketFactory factory;

	TlsClientSocket(TlsSocketFactory factory, TlsClientProtocol protocol, String host) {
		super(protocol, host);
		this.factory = factory;
	}
}
