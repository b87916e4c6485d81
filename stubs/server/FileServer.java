package server;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;

/**
 * A stand-in for the game's file server: it answers each 5-byte request of the client (the index,
 * 255 for the master table and the indices, and the group id) with the index, the group, the
 * length of the container and the container, in the order asked. Each connection is served on its
 * own thread.
 */
final class FileServer {

	final Map<Long, byte[]> containers;
	final ServerSocket listener;

	FileServer(Map<Long, byte[]> containers, int port) throws IOException {
		this.containers = containers;
		this.listener = new ServerSocket(port, 50, InetAddress.getByName("localhost"));
	}

	void serve(Socket socket) {
		System.out.println("file server: connection from " + socket.getRemoteSocketAddress());
		try (socket) {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
			while (true) {
				int index = in.readUnsignedByte();
				int group = in.readInt();
				byte[] container = containers.get(CacheBuilder.key(index, group));
				if (container == null) {
					System.out.println("file server: no group " + group + " in index " + index);
				} else {
					out.writeByte(index);
					out.writeInt(group);
					out.writeInt(container.length);
					out.write(container);
				}
				if (in.available() == 0) {
					out.flush();
				}
			}
		} catch (EOFException e) {
			// the client closed the connection
		} catch (IOException e) {
			System.out.println("file server: " + socket.getRemoteSocketAddress() + ": " + e);
		}
	}
}
