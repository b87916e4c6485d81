package unnamed;

import java.util.Collection;
import java.util.List;

import net.runelite.api.events.ItemSpawned;

/**
 * The server's zone packets and the world's step each client cycle.
 * <p>
 * A zone packet names a tile by its world coordinates (u16 x, u16 y, u8 plane), which the reader
 * turns into scene coordinates with the view's base, then an id (u16). What follows:
 * ITEM_ADD, ITEM_QUANTITY and ITEM_REMOVE: the quantity (4 bytes); an item is added, the first
 * item of that id gets the new quantity, the first item of that id and quantity goes.
 * LOC_CHANGE: the id is a location (65535 for none), then its type << 2 | rotation (u8), the
 * delay in cycles before it stands (u16) and how many cycles it stays before the location that
 * stood there comes back (u16, 0 for good).
 * SPOT_ANIMATION: the id is a spot animation, then its height above the ground (u16) and the
 * delay in cycles before it plays (u16).
 */
public class WorldUpdates {

	static final int ITEM_ADD = 5, ITEM_QUANTITY = 6, ITEM_REMOVE = 7, LOC_CHANGE = 8, SPOT_ANIMATION = 9;

	/** How many cycles a hitsplat shows, and a health bar after its change has run. */
	static final int SHOWN_CYCLES = 70;

	/** Reads one zone packet into the client's view. */
	static void readZonePacket(int opcode, PacketReader reader) {
		WorldView2 view = client.worldView;
		// The read order is fixed by the packet: x, y, plane and id come before the fields of each
		// opcode.
		int x = reader.readUnsignedShort(0) - view.getBaseX();
		int y = reader.readUnsignedShort(0) - view.getBaseY();
		int plane = reader.readUnsignedByte((byte) 0);
		int id = reader.readUnsignedShort(0);
		int now = client.cycle * -1422845267;
		if (opcode == ITEM_ADD) {
			SpanRenderer.addLocTask(view, plane, x, y, id, reader.readInt(0), 0, 0, 0, 0, true, 0);
			// Takes the tile's last entity as the item just added, and sets its position and view
			// id before the event goes out.
			GroundItem item = (GroundItem) view.tileEntities[plane][x][y].last();
			item.setX(x);
			item.setY(y);
			item.worldViewId = view.getId();
			// Posted only after the item is set up, so listeners see its position and world view.
			GameClient.clientInstance.getCallbacks().post(new ItemSpawned(view.scene.getTiles()[plane][x][y], item));
		} else if (opcode == ITEM_QUANTITY) {
			PathingUtil.removeItemAt(view, plane, x, y, id, reader.readInt(0), -2035876549);
		} else if (opcode == ITEM_REMOVE) {
			TileData.removeItemAt(view, plane, x, y, id, reader.readInt(0), 295996283);
		} else if (opcode == LOC_CHANGE) {
			int attributes = reader.readUnsignedByte((byte) 0);
			int delay = reader.readUnsignedShort(0);
			int duration = reader.readUnsignedShort(0);
			// 65535 becomes -1 for no location. The byte splits into type (upper bits) and
			// rotation (low 2 bits); e.g. 0x2B gives type 10 and rotation 3. Duration 0 gives end
			// -1, which keeps the location; otherwise, e.g. now 1000, delay 5 and duration 100 end
			// at 1105.
			WorldView2.updatePendingSpawn(view, plane, x, y, ModelLoader2.layerOf(attributes >> 2), id == 65535 ? -1 : id, attributes & 3, attributes >> 2,
					delay, null, now, duration == 0 ? -1 : now + delay + duration, (byte) -1);
		} else if (opcode == SPOT_ANIMATION) {
			int height = reader.readUnsignedShort(0);
			int delay = reader.readUnsignedShort(0);
			// 128 fine units to a tile, so x * 128 + 64 is the tile's middle (tile 10 gives 1344).
			// The height is subtracted to put the animation above the ground.
			view.graphicsObjects.add(new AnimatedGraphicsObject(view, id, plane, x * 128 + 64, y * 128 + 64, view.tileHeights[plane][x][y] - height, delay, now));
		}
	}

	/**
	 * One cycle of the view: the NPCs' and the players' animations play on (after their delay; a
	 * sequence that runs out stops), hitsplats and health bars expire, the actors' overhead text
	 * counts down, pending location changes count down, stand and end, and spot animations play
	 * from their start cycle until they finish.
	 */
	static void cycle(WorldView2 view) {
		int now = client.cycle * -1422845267;
		for (PlayerState npc : (Iterable<PlayerState>) view.npcs) {
			npc.animationDelay = animate(view, npc.animator, npc.animationDelay * 1029683027, npc.x * 303437413, npc.y * -1160761169, false) * -419453733;
			expire(npc.hitsplats, npc.healthBars.values(), now);
			npc.overheadTextCycle -= npc.overheadTextCycle * 22620195 > 0 ? -2075342965 : 0;
		}
		for (Object node : view.players) {
			Entity player = (Entity) node;
			player.animationDelay = animate(view, player.animator, player.animationDelay, player.fineX * 303437413, player.fineY * -1160761169, player == LocalPlayerHolder.localPlayer);
		}
		for (WorkQueue player : client.playerUpdater.players) {
			expire(player.hits, player.healthBars.values(), now);
			player.overheadTextCycle -= player.overheadTextCycle * 22620195 > 0 ? -2075342965 : 0;
		}
		// A delay above 0 counts down. At 0 the new location is placed once and the delay is set
		// to -1. The end cycle is checked only after that.
		for (PendingSpawn spawn = (PendingSpawn) view.locations.first(); spawn != null; spawn = (PendingSpawn) view.locations.next()) {
			if (spawn.delay > 0) {
				spawn.delay--;
			} else if (spawn.delay == 0) {
				place(view, spawn, spawn.id * -1768533279, spawn.orientation * -857369257, spawn.shape * 954740903);
				spawn.delay = -1;
			}
			int end = spawn.endCycle * 316804587;
			// Comparing now - end to 0, not now with end, still holds when the cycle count wraps
			// past Integer.MAX_VALUE.
			if (spawn.delay < 0 && end != -1 && now - end >= 0) {
				// Restores the location that stood there before, then drops the spawn.
				place(view, spawn, spawn.previousId, spawn.previousOrientation, spawn.previousShape);
				spawn.unlink();
			}
		}
		for (AnimatedGraphicsObject graphic = (AnimatedGraphicsObject) view.graphicsObjects.first(); graphic != null; graphic = (AnimatedGraphicsObject) view.graphicsObjects.next()) {
			// An animation that has not reached its start cycle stays listed without advancing.
			if (now >= graphic.getStartCycle()) {
				graphic.renderFrameAt(1);
			}
			if (graphic.finished()) {
				graphic.unlink();
			}
		}
	}

	/**
	 * One cycle of an actor's animation at the fine position (x, y): while the delay lasts it
	 * counts down, then the sequence plays on, and one that runs out stops. Returns the delay left.
	 */
	static int animate(WorldView2 view, AnimationState2 animator, int delay, int x, int y, boolean local) {
		// While the delay lasts the sequence does not advance that cycle.
		if (delay > 0) {
			return delay - 1;
		}
		if (animator.hasDefinition(0)) {
			// begin and end bracket the step, so the shared context holds this actor's view,
			// position and local flag only while it runs.
			client.animationContext.begin(view, x, y, local, (short) 0);
			int result = AnimationStepper.advance(animator, 1, client.animationContext, 0);
			client.animationContext.end((short) 0);
			// Bit 0 of the result means the sequence ran out.
			if ((result & 1) != 0) {
				AnimationState2.reset(animator, 0);
			}
		}
		return 0;
	}

	/** Drops the hits ({..., cycle}) and health bars ({start, duration, ...}) shown long enough. */
	static void expire(List hits, Collection bars, int now) {
		// A hit's cycle is element 4; e.g. a hit at cycle 1000 goes at 1070. A bar goes at start +
		// duration + 70, e.g. start 1000 with duration 30 goes at 1100.
		hits.removeIf(hit -> now >= ((int[]) hit)[4] + SHOWN_CYCLES);
		bars.removeIf(bar -> now >= ((int[]) bar)[0] + ((int[]) bar)[1] + SHOWN_CYCLES);
	}

	/**
	 * Puts the location id (-1 for none) in the spawn's layer of its tile: the one standing there
	 * goes from the scene and the collision, the new one is added to both.
	 */
	static void place(WorldView2 view, PendingSpawn spawn, int id, int orientation, int shape) {
		int plane = spawn.plane * -1807644487;
		int x = spawn.x * -1300241925;
		int y = spawn.y * 1520132353;
		GroundTile tile = view.scene.tiles[plane][x][y];
		// Only the first location of the spawn's type is removed. With no tile, nothing is
		// removed, but the new location is still added.
		for (int i = 0; tile != null && i < tile.count * 422153801; i++) {
			if (tile.locations[i].type == spawn.type * 173220327) {
				ModelLoader2.removeObject(view, tile.locations[i], view.collisionMaps[plane]);
				break;
			}
		}
		// With -1 (none) the layer is only cleared.
		if (id >= 0) {
			ModelLoader2.addObject(view, plane, x, y, id, orientation, shape, view.collisionMaps[plane], 0);
		}
	}
}
