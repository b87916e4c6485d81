/*
 * Tests player-info decoding (the first bit snapshot and a later frame with an animation),
 * collision flags, adding and removing ground items, and decoding a world map region. bits builds
 * the bit stream that PacketReader reads. The player tests share client statics: the event sink
 * from EngineTest.clientPostingTo, SettingsHolder.preferences, the scene from SceneFactory.create
 * and client.localPlayerIndex. They set these in that order before decoding. Collision, ground
 * item and map tests build their own objects.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.List;
import org.junit.jupiter.api.Test;

import net.runelite.api.events.AnimationChanged;

class WorldTest {

	/** Packs values most significant bit first, as PacketReader.readBits reads them. */
	static byte[] bits(int[][] fields) {
		// Each field is {value, bit count}, and total is their summed bit count.
		int total = 0;
		for (int[] f : fields) {
			total += f[1];
		}
		// This rounds up to whole bytes. For example, 30 + 2046 × 18 = 36858 bits needs 4608
		// bytes.
		byte[] out = new byte[(total + 7) / 8];
		int pos = 0;
		for (int[] f : fields) {
			for (int i = f[1] - 1; i >= 0; i--, pos++) {
				if ((f[0] >> i & 1) != 0) {
					// pos >> 3 picks the byte and 0x80 >> (pos & 7) the bit, highest bit first.
					// For example, {5, 3} at pos 0 gives 0xA0.
					out[pos >> 3] |= (byte) (0x80 >> (pos & 7));
				}
			}
		}
		return out;
	}

	@Test
	void playerSnapshotPlacesLocalPlayerAndCoarseLocations() {
		// As at start-up, the preferences (the camera's zoom) are read before the scene is made.
		EngineTest.clientPostingTo(new java.util.ArrayList<>());
		SettingsHolder.preferences = new SettingsStore();
		SceneFactory.create(null, 104, 104, 104, 0);
		client.localPlayerIndex = 5 * -1596596135;
		// There is one 30-bit location for the local player, then an 18-bit field for each index
		// from 1 to 2047 except 5, which is 2046 fields.
		int[][] fields = new int[1 + 2046][];
		fields[0] = new int[] { TextList.pack(0, 50, 60, 0), 30 };
		for (int index = 1, f = 1; index < 2048; index++) {
			if (index != 5) {
				// Only index 7 gets a nonzero field. The assert on its packedLocation shows the
				// bits from 16 up going to pack's first argument, bits 8–15 to its second and bits
				// 0–7 to its third.
				fields[f++] = new int[] { index == 7 ? 1 << 16 | 0x22 << 8 | 0x33 : 0, 18 };
			}
		}
		PlayerUpdater updater = new PlayerUpdater();
		updater.readLocalPlayerInit(new PacketReader(bits(fields)));

		WorkQueue local = updater.players[5];
		assertEquals(50, local.position.x * 1526442279);
		assertEquals(60, local.position.y * 1470369101);
		assertEquals(1, updater.activeCount * -1051146723);
		assertEquals(5, updater.activeIndices[0]);
		// All 2046 indices other than the local one start inactive.
		assertEquals(2046, updater.inactiveCount * -1620592231);
		assertEquals(TextList.pack(1, 0x22, 0x33, 0), updater.players[7].packedLocation * 1784853113);
		Entity entity = (Entity) Scene.mainView.players.byIndex(5);
		assertSame(LocalPlayerHolder.localPlayer, entity);
		// This is tile 50 times 128 plus 64, half of 128, which gives 6464.
		assertEquals(50 * 128 + 64, entity.fineX * 303437413);
	}

	@Test
	void aPlayersAnimationFromThePlayerInfoPlaysOnItsEntityAndIsReported() {
		List<Object> posted = new java.util.ArrayList<>();
		EngineTest.clientPostingTo(posted);
		SettingsHolder.preferences = new SettingsStore();
		SceneFactory.create(null, 104, 104, 104, 0);
		client.localPlayerIndex = 5 * -1596596135;
		// Sequence 77: two frames of 3 cycles each.
		AnimationState sequence = new AnimationState();
		sequence.decode(new BitReader(new byte[] { 1, 0, 2, 0, 3, 0, 3, 0, 1, 0, 0, 0, 1, 0, 1, 0 }));
		// The sequence is cached under 77, the id the update block names.
		AnimationState.cache.put(sequence, 77);
		int[][] fields = new int[2047][];
		fields[0] = new int[] { TextList.pack(0, 50, 60, 0), 30 };
		java.util.Arrays.fill(fields, 1, 2047, new int[] { 0, 18 });
		PlayerUpdater updater = new PlayerUpdater();
		updater.readLocalPlayerInit(new PacketReader(bits(fields)));
		// The local player stays with an extended block; the 2046 others are skipped in one run;
		// then the block: flag 1, sequence 77 and a delay of 2 cycles (little-endian).
		byte[] frame = { (byte) 0xc0, 0x7f, (byte) 0xf4, 1, 0, 77, 2, 0 };
		PlayerUpdater.readPlayerFrame(updater, new PacketReader(frame), frame.length);

		Entity player = LocalPlayerHolder.localPlayer;
		// Slot 0 of the animator now holds sequence 77, and exactly one AnimationChanged event was
		// posted.
		assertEquals(77, AnimationState2.getIdOf(player.animator, 0));
		assertEquals(1, posted.stream().filter(AnimationChanged.class::isInstance).count());
		// The delay of 2 plus the 3 cycles of frame 0 make 5 cycles, after which frame 1 is
		// showing.
		for (int cycle = 0; cycle < 2 + 3; cycle++) {
			WorldUpdates.cycle(client.worldView);
		}
		assertEquals(1, player.animator.getFrameIndex((byte) 0));
		for (int cycle = 0; cycle < 3; cycle++) {
			WorldUpdates.cycle(client.worldView);
		}
		// Three more cycles finish frame 1, so the sequence ends and its id reads -1.
		assertEquals(-1, AnimationState2.getIdOf(player.animator, 0));
	}

	@Test
	void wallAndObjectSetCollisionFlags() {
		CollisionMap map = new CollisionMap(104, 104, true);
		// The wall sets flag 128 on its own tile and flag 8 on the tile at local x 10, next to it.
		map.placeWallFlags(10, 10, 0, 0, false);
		// The object is 2 wide and 1 high, so local x 21 and 22 on row 21 get 256 and x 23 does
		// not.
		map.addObjectRect(20, 20, 2, 1, false);
		int[][] flags = map.getFlags();
		// With a border the origin is -1, -1: world (10, 10) is local (11, 11).
		assertEquals(128, flags[11][11] & 128);
		assertEquals(8, flags[10][11] & 8);
		assertEquals(256, flags[21][21] & 256);
		assertEquals(256, flags[22][21] & 256);
		assertEquals(0, flags[23][21] & 256);
	}

	@Test
	void groundItemIsAddedToTileAndRemoved() {
		WorldView2 view = new WorldView2(0, 104, 104, 0, new SceneInput(0));
		SpanRenderer.addLocTask(view, 0, 10, 12, 995, 7, 0, 0, 100, 0, true, 0);
		List items = view.scene.getTiles()[0][10][12].getGroundItems();
		assertEquals(1, items.size());
		GroundItem item = (GroundItem) items.get(0);
		// The item keeps the id 995 and the value 7 that were passed to addLocTask.
		assertEquals(995, item.id * -1278167567);
		assertEquals(7, item.value * -1278625025);

		TileData.removeItemAt(view, 0, 10, 12, 995, 8, 295996283);
		assertNotNull(view.tileEntities[0][10][12], "only an item with the same quantity is removed");
		TileData.removeItemAt(view, 0, 10, 12, 995, 7, 295996283);
		assertNull(view.tileEntities[0][10][12]);
		// Once its last item goes, the tile's ground item list is null, not an empty list.
		assertNull(view.scene.getTiles()[0][10][12].getGroundItems());
	}

	@Test
	void worldMapRegionDecodesSectionsAndMapsPositions() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// These are the null-terminated strings that getName reads; the test checks "Main" at
		// index 0.
		out.writeBytes("Main\0Surface\0");
		out.writeInt(TextList.pack(1, 3200, 3300, 0));
		out.writeInt(1);
		out.writeInt(2);
		out.writeByte(0);
		out.writeByte(1);
		out.writeByte(4);
		out.writeByte(2);
		// A whole region: planes 0..0, region (50, 50) shown at map region (10, 12).
		out.write(new byte[] { 0, 0, 1, 50, 50, 10, 12 });
		// One chunk: plane 1 only, chunk (1, 2) of region (51, 50) shown at chunk (0, 0) of (11, 12).
		out.write(new byte[] { 2, 1, 1, 51, 50, 1, 2, 11, 12, 0, 0 });
		MapRegion region = new MapRegion();
		region.decode(new BitReader(bytes.toByteArray()), 9, 0);

		assertEquals("Main", region.getName(0));
		// The origin reads back with TextList's multipliers: plane, x and y as those reads name them.
		assertEquals(1, region.getOriginX());
		assertEquals(3200, region.getPlane(0));
		assertEquals(3300, MapRegion.getMapIdStatic(region, 0));
		assertTrue(region.isMembers(0));
		assertEquals(4, region.getZoom(0));
		assertEquals(10, region.getMinX(0));
		// The largest map region x over the two sections is 11, from the chunk section.
		assertEquals(11, region.getMaxX((byte) 0));
		assertEquals(12, region.getMinY(0));
		assertTrue(region.containsTile(50 * 64 + 3, 50 * 64 + 5, 0, (byte) 0));
		// The region section covers plane 0 only, so the same tile on plane 1 is not contained.
		assertFalse(region.containsTile(50 * 64 + 3, 50 * 64 + 5, 1, (byte) 0));
		// The offset inside the region, 3 and 5, is kept in region (10, 12), which gives 643 and
		// 773.
		assertArrayEquals(new int[] { 10 * 64 + 3, 12 * 64 + 5 }, MapRegion.getTilesAt(region, 50 * 64 + 3, 50 * 64 + 5, 0));
		// Offsets 10 and 19 in region (51, 50) fall in chunk (1, 2) at chunk offsets 2 and 3.
		// These carry over to chunk (0, 0) of (11, 12).
		assertArrayEquals(new int[] { 11 * 64 + 2, 12 * 64 + 3 }, region.getPositionsAt(51 * 64 + 10, 50 * 64 + 19, 1));
		// The chunk section covers plane 1 only, so plane 0 maps to nothing.
		assertNull(region.getPositionsAt(51 * 64 + 10, 50 * 64 + 19, 0));
		// This maps back the other way, from the map position to the world tile.
		TextList world = region.getLayerAtPoint(11 * 64 + 2, 12 * 64 + 3);
		assertEquals(51 * 64 + 10, world.x * 1526442279);
		assertEquals(50 * 64 + 19, world.y * 1470369101);
		assertTrue(region.containsChunk(11 * 64 + 2, 12 * 64 + 3));
		// X offset 9 in map region 11 lies in chunk 1, outside the chunk the section maps to.
		assertFalse(region.containsChunk(11 * 64 + 9, 12 * 64 + 3));
	}
}
