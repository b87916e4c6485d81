// Stand-in for the web services that the client's REST classes (RestTask, ScriptStates) call: a plain
// HTTPS server on this machine that answers each request with what arrived, as JSON. Its key and
// certificate come from the JDK settings javax.net.ssl.keyStore and keyStorePassword (see README);
// its port from web.port (default 8443).
package web;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.SSLServerSocketFactory;

import org.json.JSONObject;

public class WebServer implements Runnable {

	final ServerSocket server;

	public WebServer(ServerSocket server) {
		this.server = server;
	}

	public static void main(String[] args) throws IOException {
		ServerSocket server = SSLServerSocketFactory.getDefault().createServerSocket(Integer.getInteger("web.port", 8443), 50, InetAddress.getLoopbackAddress());
		System.out.println("web stand-in on https://localhost:" + server.getLocalPort() + "/");
		new WebServer(server).run();
	}

	@Override
	public void run() {
		while (!this.server.isClosed()) {
			try (Socket socket = this.server.accept()) {
				answer(socket);
			} catch (IOException e) {
				System.out.println("web: " + e.getMessage());
			}
		}
	}

	/** Reads one HTTP/1.1 request and answers with its method, path (with the query), content type and body. */
	static void answer(Socket socket) throws IOException {
		DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
		String[] request = readLine(in).split(" ");
		JSONObject echo = new JSONObject().put("method", request[0]).put("path", request[1]);
		int length = 0;
		for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
			String name = line.substring(0, line.indexOf(':')).trim();
			String value = line.substring(line.indexOf(':') + 1).trim();
			if (name.equalsIgnoreCase("Content-Length")) {
				length = Integer.parseInt(value);
			} else if (name.equalsIgnoreCase("Content-Type")) {
				echo.put("type", value);
			}
		}
		byte[] body = new byte[length];
		in.readFully(body);
		echo.put("body", new String(body, StandardCharsets.UTF_8));
		System.out.println("web: " + echo);
		byte[] answer = echo.toString().getBytes(StandardCharsets.UTF_8);
		OutputStream out = socket.getOutputStream();
		out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + answer.length
				+ "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
		out.write(answer);
		out.flush();
	}

	static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		for (int b = in.read(); b != '\n'; b = in.read()) {
			if (b < 0) {
				throw new IOException("the connection closed inside a request");
			}
			line.write(b);
		}
		return line.toString(StandardCharsets.ISO_8859_1).trim();
	}
}
