package server;

import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.Consumer;

/**
 * A stand-in for the game's server, run beside the client on this machine: it generates the cache
 * (Content, packed by CacheBuilder) and serves it with the file server on localhost, port
 * server.filePort (default 40001, where the client's unnamed.cache.port points by default), and
 * runs the game server (GameServer) on localhost, port server.gamePort (default 43594), with its
 * tick and its console on standard input.
 */
public final class Server {

	public static void main(String[] args) throws IOException {
		CacheBuilder cache = new CacheBuilder();
		Content.fill(cache);
		int port = Integer.getInteger("server.filePort", 40001);
		FileServer files = new FileServer(cache.build(), port);
		listen(files.listener, "file server", files::serve);
		System.out.println("file server: listening on localhost:" + port);
		int gamePort = Integer.getInteger("server.gamePort", 43594);
		GameServer game = new GameServer(gamePort);
		listen(game.listener, "game server", game::serve);
		new Thread(game::tick, "game tick").start();
		InputStream input = System.in;
		Thread console = new Thread(() -> game.console(input), "console");
		console.setDaemon(true);
		console.start();
		System.out.println("game server: listening on localhost:" + gamePort);
	}

	/** Accepts connections on a thread of its own, and serves each on a new thread. */
	static void listen(ServerSocket listener, String name, Consumer<Socket> serve) {
		new Thread(() -> {
			while (true) {
				try {
					Socket socket = listener.accept();
					new Thread(() -> serve.accept(socket), name + " connection").start();
				} catch (IOException e) {
					System.out.println(name + ": " + e);
					return;
				}
			}
		}, name).start();
	}
}
