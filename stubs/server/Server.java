package server;

import java.io.IOException;

/**
 * A stand-in for the game's server, run beside the client on this machine: it generates the cache
 * (Content, packed by CacheBuilder) and serves it with the file server on localhost, port
 * server.filePort (default 40001, where the client's unnamed.cache.port points by default).
 */
public final class Server {

	public static void main(String[] args) throws IOException {
		CacheBuilder cache = new CacheBuilder();
		Content.fill(cache);
		int port = Integer.getInteger("server.filePort", 40001);
		new Thread(new FileServer(cache.build(), port), "file server").start();
		System.out.println("file server: listening on localhost:" + port);
	}
}
