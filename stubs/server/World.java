package server;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A stand-in for the game server's world around the spawn: another player ("Bob", a simulated
 * player at index WALKER, no connection of its own) and an NPC that walk laps of small squares,
 * one tile each tick; the NPC info encoder (the layout of the client's ScriptOps.readNpcInfo);
 * and the zone packets of the console's words (WorldUpdates in the client): ground items,
 * location changes, the NPC's and the players' animations, the NPC's hits and spot animations.
 */
final class World {

	static final int WALKER = 2047, NPC = 1, NPC_TYPE = 1;
	static final int NPC_INFO = 4, ITEM_ADD = 5, ITEM_QUANTITY = 6, ITEM_REMOVE = 7, LOC_CHANGE = 8, SPOT_ANIMATION = 9;
	/** One lap of a 4 x 4 square in the client's step directions (east, north, west, south) and their x and y steps. */
	static final int[] LAP = {4, 4, 4, 6, 6, 6, 3, 3, 3, 1, 1, 1}, DX = {-1, 0, 1, -1, 1, -1, 0, 1}, DY = {-1, -1, -1, 0, 0, 1, 1, 1};
	static final String USAGE = "item <x> <y> <id> <quantity> | itemqty <x> <y> <id> <quantity> | itemdel <x> <y> <id>"
		+ " | loc <x> <y> <id or -1> <type> <seconds> | anim <id> [name] | spot <x> <y> <id> | hit <amount>";
	/**
	 * The NPC's health bar (its definition in config group 33) and full health; a hit's bar falls
	 * from the health before it to the health after it in BAR_FALL client cycles, and the NPC is
	 * whole again WHOLE_AFTER milliseconds after its last hit.
	 */
	static final int HEALTH_BAR = 1, HEALTH = 30, BAR_FALL = 25, WHOLE_AFTER = 10000;

	final GameServer server;
	/** The appearance block of the walker: body type, its look (the standing figure), no colours, its name. */
	final byte[] walkerLooks = new CacheBuilder.Buf().u8(0).u8(1).u16(ViewContent.FIGURE).u8(0).str("Bob").toByteArray();
	/** The lap's step of this tick. */
	int step = -1;
	int walkerX = 3212, walkerY = 3222, npcX = 3230, npcY = 3224;
	/** The flags of an NPC's extended blocks in the order the client reads them (ScriptOps.decodePlayerUpdates). */
	static final int[] NPC_ORDER = {32, 1024, 8, 16, 8192, 32768, 1, 256, 16384, 128, 4096, 0x10000, 4, 512, 0x80000, 64, 0x40000, 131072};
	/** The NPC's extended blocks by flag for the next tick, and those of this tick. */
	final Map<Integer, byte[]> nextBlocks = new java.util.HashMap<>();
	Map<Integer, byte[]> blocks = Map.of();
	/** The NPC's health, and when it is whole again. */
	int health = HEALTH;
	long wholeAt;
	/** The quantity of each ground item, by "x y id". */
	final Map<String, Integer> items = new ConcurrentHashMap<>();

	World(GameServer server) {
		this.server = server;
	}

	/** Moves the walker and the NPC one step of their laps and takes the NPC's pending block. */
	void tick() {
		step = (step + 1) % LAP.length;
		walkerX += DX[LAP[step]];
		walkerY += DY[LAP[step]];
		npcX += DX[LAP[step]];
		npcY += DY[LAP[step]];
		synchronized (nextBlocks) {
			blocks = Map.copyOf(nextBlocks);
			nextBlocks.clear();
		}
	}

	/** An extended block of the NPC (a flag of NPC_ORDER and its bytes) for the next tick. */
	void npcBlock(int flag, byte[] block) {
		synchronized (nextBlocks) {
			nextBlocks.put(flag, block);
		}
	}

	/**
	 * This tick's PLAYER_INFO for a session: its own step (a direction, or null), and the walker,
	 * who comes into its view, then steps.
	 */
	byte[] playerInfo(GameServer.Session session, Integer own) {
		Map<Integer, Integer> steps = new java.util.HashMap<>();
		if (own != null) {
			steps.put(session.index, own);
		}
		if (session.info.active[WALKER]) {
			steps.put(WALKER, LAP[step]);
			return session.info.frame(steps, Map.of());
		}
		return session.info.frame(steps, Map.of(WALKER, new PlayerInfo.Placement(walkerX, walkerY, walkerLooks)));
	}

	/** This tick's NPC_INFO for a session: the NPC appears, then steps, with its block when there is one. */
	byte[] npcInfo(GameServer.Session session) {
		PlayerInfo.Bits bits = new PlayerInfo.Bits();
		bits.write(1, 1);
		bits.write(15, NPC);
		if (session.npcs.add(NPC)) {
			bits.write(2, 2);
			bits.write(16, NPC_TYPE);
			bits.write(14, npcX);
			bits.write(14, npcY);
		} else {
			bits.write(2, 1);
			bits.write(3, LAP[step]);
		}
		bits.write(1, blocks.isEmpty() ? 0 : 1);
		bits.write(1, 0);
		bits.align();
		if (!blocks.isEmpty()) {
			PlayerInfo.writeBlocks(bits, blocks, NPC_ORDER, 0x800);
		}
		return bits.bytes();
	}

	/**
	 * A hit on the NPC: its block (flag 4) of one hitsplat (type 0, the hitmark, the amount, no
	 * delay) and its health bar falling to the health left, as ScriptOps.decodePlayerUpdates reads
	 * them (the hitsplat count plus 128, smarts, the bar's values negated).
	 */
	void hit(int amount) {
		long now = System.currentTimeMillis();
		int before = now >= wholeAt ? HEALTH : health;
		health = Math.max(0, before - amount);
		wholeAt = now + WHOLE_AFTER;
		npcBlock(4, new CacheBuilder.Buf().u8(1 + 128).smart(0).smart(amount).smart(0)
			.u8(1).smart(HEALTH_BAR).smart(BAR_FALL).smart(0).u8(-before).u8(-health).toByteArray());
	}

	/**
	 * The named player (a logged-in one, or the walker) plays the sequence: its block (flag 1: the
	 * id, then no delay, little-endian) in every player's info; false for no such player.
	 */
	boolean animation(int id, String name) {
		GameServer.Session[] sessions = server.sessions.clone();
		int index = name.equalsIgnoreCase("Bob") ? WALKER : -1;
		for (GameServer.Session session : sessions) {
			index = session != null && name.equalsIgnoreCase(session.name) ? session.index : index;
		}
		for (GameServer.Session session : sessions) {
			if (index != -1 && session != null && session.info != null) {
				session.info.extend(index, 1, new CacheBuilder.Buf().u16(id).u8(0).u8(0).toByteArray());
			}
		}
		return index != -1;
	}

	/** Runs a console line of the world's words; false when it is not one of them or does not parse. */
	boolean command(String[] words) {
		try {
			if (words[0].equals("anim") && words.length == 3) {
				return animation(Integer.parseInt(words[1]), words[2]);
			}
			int[] values = new int[words.length - 1];
			for (int k = 1; k < words.length; k++) {
				values[k - 1] = Integer.parseInt(words[k]);
			}
			switch (words[0]) {
			case "item" -> {
				items.put(values[0] + " " + values[1] + " " + values[2], values[3]);
				broadcast(ITEM_ADD, zone(values[0], values[1], values[2]).i32(values[3]));
			}
			case "itemqty" -> {
				items.put(values[0] + " " + values[1] + " " + values[2], values[3]);
				broadcast(ITEM_QUANTITY, zone(values[0], values[1], values[2]).i32(values[3]));
			}
			case "itemdel" -> {
				Integer quantity = items.remove(values[0] + " " + values[1] + " " + values[2]);
				broadcast(ITEM_REMOVE, zone(values[0], values[1], values[2]).i32(quantity == null ? 0 : quantity));
			}
			case "loc" -> broadcast(LOC_CHANGE, zone(values[0], values[1], values[2] & 0xffff).u8(values[3] << 2).u16(0).u16(values[4] * 50));
			case "anim" -> npcBlock(1, new CacheBuilder.Buf().u16(values[0]).u8(128).toByteArray());
			case "hit" -> hit(values[0]);
			case "spot" -> broadcast(SPOT_ANIMATION, zone(values[0], values[1], values[2]).u16(0).u16(0));
			default -> {
				return false;
			}
			}
			return true;
		} catch (RuntimeException e) {
			return false;
		}
	}

	/** A zone packet's start: the tile (world x and y, plane 0) and the id. */
	static CacheBuilder.Buf zone(int x, int y, int id) {
		return new CacheBuilder.Buf().u16(x).u16(y).u8(0).u16(id);
	}

	/** Sends a packet to every logged-in player. */
	void broadcast(int opcode, CacheBuilder.Buf payload) {
		System.out.println("sent " + opcode + " " + java.util.HexFormat.of().formatHex(payload.toByteArray()));
		for (GameServer.Session session : server.sessions.clone()) {
			try {
				if (session != null && session.info != null) {
					session.send(opcode, payload.toByteArray());
				}
			} catch (IOException e) {
				System.out.println("game server: " + session.name + ": " + e);
			}
		}
	}
}
