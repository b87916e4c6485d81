package server;

import java.nio.charset.Charset;

/**
 * A stand-in for the game server's public chat: a MESSAGE puts the speaker's chat block (flag
 * 0x800) into the next player info of every player who sees the speaker, the speaker included; a
 * COMMAND runs as a console line; the console's say and npcsay give Bob's chat and the NPC's
 * overhead text. Chat text goes out as the client's TextDecoder reads it: its length as a smart,
 * then its CP-1252 bytes in the Huffman codes of the cache's table (Content.HUFFMAN).
 */
final class Chat {

	static final int MESSAGE = 6, COMMAND = 11;

	/** Each byte value's canonical code (shorter codes first, in byte-value order within a length), as the client's Huffman builds them. */
	static final int[] CODES = new int[256];

	static {
		int[] count = new int[33], next = new int[33];
		for (byte length : Content.HUFFMAN) {
			count[length]++;
		}
		count[0] = 0;
		for (int length = 1, code = 0; length < 33; length++) {
			code = code + count[length - 1] << 1;
			next[length] = code;
		}
		for (int value = 0; value < 256; value++) {
			CODES[value] = next[Content.HUFFMAN[value]]++;
		}
	}

	/** Runs a MESSAGE (the text, ended by 0) or a COMMAND (the line without its "::", the same way) from a player. */
	static void handle(GameServer server, GameServer.Session session, int id, byte[] body) {
		String text = new String(body, 0, Math.max(0, body.length - 1), Charset.forName("windows-1252"));
		if (id == MESSAGE) {
			say(server, session.index, text);
		} else if (id == COMMAND) {
			server.console(new java.io.ByteArrayInputStream(text.getBytes(Charset.forName("windows-1252"))));
		}
	}

	/** A console line: say TEXT (Bob's chat) or npcsay TEXT (the NPC's overhead text); false for another word. */
	static boolean console(GameServer server, String line) {
		String[] words = line.trim().split("\\s+", 2);
		if (words.length < 2 || !words[0].equals("say") && !words[0].equals("npcsay")) {
			return false;
		}
		if (words[0].equals("say")) {
			say(server, World.WALKER, words[1]);
		} else {
			server.world.npcBlock(128, new CacheBuilder.Buf().str(words[1]).toByteArray());
		}
		return true;
	}

	/** The chat block of the player at index to each player who sees it. */
	static void say(GameServer server, int index, String text) {
		byte[] block = block(text);
		for (GameServer.Session session : server.sessions.clone()) {
			if (session != null && session.info != null && session.info.active[index]) {
				session.info.extend(index, 0x800, block);
			}
		}
	}

	/**
	 * A chat block as PlayerUpdater.readPlayerExtendedFlags reads it: the effects (u16, the low
	 * byte plus 128; 0), the chat type (u8, 0), auto chat (u8 plus 128, 0: no), then the coded
	 * text's length (u16, low byte first) and the coded text.
	 */
	static byte[] block(String text) {
		byte[] bytes = text.getBytes(Charset.forName("windows-1252"));
		PlayerInfo.Bits bits = new PlayerInfo.Bits();
		if (bytes.length < 128) {
			bits.write(8, bytes.length);
		} else {
			bits.write(16, bytes.length + 32768);
		}
		for (byte b : bytes) {
			bits.write(Content.HUFFMAN[b & 0xff], CODES[b & 0xff]);
		}
		byte[] coded = bits.bytes();
		CacheBuilder.Buf out = new CacheBuilder.Buf().u16(128).u8(0).u8(128).u8(coded.length).u8(coded.length >> 8);
		out.write(coded, 0, coded.length);
		return out.toByteArray();
	}
}
