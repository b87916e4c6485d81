package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.security.KeyStore;
import java.security.Security;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import web.WebServer;

/** REST queries over the client's own TLS socket against the web stand-in, with certificates made here. */
class WebTest {

	/**
	 * Static, so the store made in serve is shared by every test in the class.
	 */
	@TempDir
	static File dir;

	static int localhost;

	static int otherName;

	@BeforeAll
	static void serve() throws Exception {
		// the client offers only ECDHE key exchange that this JDK allows, and the test runs without
		// the JDK's EC module (--limit-modules java.se): the stand-in's TLS takes EC from Bouncy Castle
		Security.addProvider(new BouncyCastleProvider());
		// both certificates are trusted, so only the host name tells them apart
		File store = new File(dir, "trust.p12");
		// Both calls to serve add to this one store, which the client also uses to trust
		// certificates.
		System.setProperty("javax.net.ssl.trustStore", store.getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", "secret");
		localhost = serve(store, "localhost");
		otherName = serve(store, "other.example");
	}

	@AfterAll
	static void untrust() {
		// The provider and trust properties are global, so they are undone for later test classes.
		Security.removeProvider("BC");
		System.clearProperty("javax.net.ssl.trustStore");
		System.clearProperty("javax.net.ssl.trustStorePassword");
	}

	/** Adds a key and certificate for the name to the store and serves them on a free port. */
	static int serve(File store, String name) throws Exception {
		// The certificate is valid for one day and names the host in both its CN and a DNS subject
		// alternative name.
		Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair",
				"-alias", name, "-keyalg", "RSA", "-dname", "CN=" + name, "-ext", "SAN=dns:" + name, "-validity", "1",
				"-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "secret").start();
		assertEquals(0, keytool.waitFor());
		// The shared store holds every key made so far; only this name's entry is copied into a
		// store of its own, so the server presents just that certificate.
		KeyStore all = KeyStore.getInstance(store, "secret".toCharArray());
		KeyStore one = KeyStore.getInstance("PKCS12");
		one.load(null);
		one.setKeyEntry(name, all.getKey(name, "secret".toCharArray()), "secret".toCharArray(), all.getCertificateChain(name));
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(one, "secret".toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keys.getKeyManagers(), null, null);
		// Port 0 picks a free port; the socket listens on loopback only, with a backlog of 5.
		ServerSocket socket = tls.getServerSocketFactory().createServerSocket(0, 5, InetAddress.getLoopbackAddress());
		Thread server = new Thread(new WebServer(socket));
		// Daemon, so the server thread does not keep the JVM running after the tests.
		server.setDaemon(true);
		server.start();
		return socket.getLocalPort();
	}

	static Object query(int port, HttpMethod method, Payload body) throws Exception {
		// The URL always names localhost, whichever server the port belongs to.
		UrlTarget target = new UrlTarget(new URL("https://localhost:" + port + "/items"));
		return new ScriptStates(new QueryService(target), new RestTask(new ConnectionOptions(false), target, method, body)).call();
	}

	@Test
	void jsonPostGoesThroughTheClientsTls() throws Exception {
		JSONObject echo = new JSONObject((String) query(localhost, HttpMethod.POST, new JsonContent("{\"a\":1}")));
		assertEquals("POST", echo.get("method"));
		assertEquals("application/json", echo.get("type"));
		assertEquals("{\"a\":1}", echo.get("body"));
	}

	@Test
	void formContentIsTheQuery() throws Exception {
		JSONObject echo = new JSONObject((String) query(localhost, HttpMethod.POST, new FormContent(Map.of("b", "x y"))));
		// Form content becomes the query, with the space encoded as "+", and the body stays empty.
		assertEquals("/items?b=x+y", echo.get("path"));
		assertEquals("", echo.get("body"));
	}

	@Test
	void trustedCertificateForAnotherHostIsRefused() throws Exception {
		Object result = query(otherName, HttpMethod.GET, null);
		// The refusal comes back as an ErrorResult, not as an exception.
		assertTrue(result instanceof ErrorResult && result.toString().contains("not for localhost"), result.toString());
	}
}
