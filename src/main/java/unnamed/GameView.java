package unnamed;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * The game view in state 30, in the plain form the README declares: the local player's plane of
 * the scene seen by a camera that looks down at the local player from the south, as far as the
 * camera zoom setting puts it, the tiles as flat quads in their colours, and the players, NPCs,
 * item piles, locations and graphics objects as their models' projected points at their tiles,
 * all at the brightness setting; then the minimap with the walk flag, the
 * compass and the hint arrow, and the open menu. The tile under the mouse gives the menu its
 * entries; clicks walk, act on the top entry or open the menu. The minimap and the compass are
 * components of the open interface, which draws them in their place.
 */
public class GameView {

	/**
	 * The camera's pitch (2048 a turn), and its distance from the local player in fine units at
	 * the camera zoom ZOOM; at zoom z it stands ZOOM / z as far. A notch of the wheel changes the
	 * zoom by ZOOM_STEP, kept between MIN_ZOOM and MAX_ZOOM.
	 */
	static final int PITCH = 384;
	/**
	 * At zoom 25 the camera stands 2600 away. At 50 it stands 1300 away, and at 10 it stands 6500
	 * away.
	 */
	static final int DISTANCE = 2600;
	static final int ZOOM = 25;
	static final int MIN_ZOOM = 10;
	static final int MAX_ZOOM = 50;
	static final int ZOOM_STEP = 3;
	/** How many tiles around the local player are drawn. */
	static final int RANGE = 30;

	/** The scene tile under the mouse, -1 for none. */
	static int hoverX = -1;
	static int hoverY = -1;

	/** The hint arrow's world tile, -1 for none. */
	static int hintX = -1;
	static int hintY = -1;

	/** The interface's minimap component and where it was last drawn. */
	static ComponentNode minimap;
	static int minimapX;
	static int minimapY;

	/**
	 * Draws the game view on the width by height canvas; the menu is rebuilt when it is closed,
	 * for the interface component or the tile under the mouse.
	 */
	static void draw(int width, int height) {
		WorldView2 view = client.worldView;
		Entity local = LocalPlayerHolder.localPlayer;
		if (view == null || local == null) {
			return;
		}
		int plane = view.plane * -71765503;
		int localX = local.fineX * 303437413;
		int localY = local.fineY * -1160761169;
		Camera camera = GameContext2.instance.view;
		int distance = DISTANCE * ZOOM / camera.zoom;
		camera.pitch = PITCH;
		camera.x = localX;
		// PITCH * PI / 1024 turns 2048-a-turn units into radians: 384 is 67.5°. At 2600 the camera
		// rises about 2402 and stands about 995 to the south. Heights grow downward, so
		// subtracting raises it.
		camera.y = groundHeight(view.scene, plane, localX, localY) - (int) (distance * Math.sin(PITCH * Math.PI / 1024.0D));
		camera.z = localY - (int) (distance * Math.cos(PITCH * Math.PI / 1024.0D));
		Viewport.resetClip();
		int mouseX = MouseInput.mouseX * -817960703;
		int mouseY = MouseInput.mouseY;
		boolean over = onMinimap(mouseX, mouseY) || InterfaceTree.componentAt(mouseX, mouseY, false) != null;
		// Over the minimap or a component the mouse is passed as -1, so no tile under them is
		// hovered.
		drawScene(view, camera, plane, localX >> 7, localY >> 7, over ? -1 : mouseX, over ? -1 : mouseY);
		if (!client.menuOpen) {
			// The menu is only rebuilt while closed, so an open menu's entries stay fixed.
			GameMenu.build(view, hoverX, hoverY, mouseX, mouseY);
		}
	}

	/**
	 * Draws the tiles within RANGE of (centerX, centerY) from the far side to the near one, noting
	 * the tile under (mouseX, mouseY), then everything on them, the farthest first.
	 */
	static void drawScene(WorldView2 view, Camera camera, int plane, int centerX, int centerY, int mouseX, int mouseY) {
		Scene scene = view.scene;
		int minX = Math.max(0, centerX - RANGE);
		int minY = Math.max(0, centerY - RANGE);
		int maxX = Math.min(scene.sizeX, centerX + RANGE);
		int maxY = Math.min(scene.sizeY, centerY + RANGE);
		hoverX = hoverY = -1;
		ArrayList<Object[]> drawn = new ArrayList<>();
		// Rows go from the far (north) side to the near one, so nearer tiles paint over farther
		// ones. The hover tile ends as the nearest painted tile under the mouse.
		for (int y = maxY - 1; y >= minY; y--) {
			for (int x = minX; x < maxX; x++) {
				int index = scene.indexOf(plane, x, y);
				TilePaint paint = scene.tilePaints[index];
				// Tiles with no paint are neither drawn nor hoverable.
				int[][] corners = paint == null ? null : tileCorners(scene, camera, plane, x, y);
				if (corners != null && scanQuad(corners, Rasterizer.shade(paint.rgb), mouseX, mouseY)) {
					hoverX = x;
					hoverY = y;
				}
				// A tile's centre in fine units: tile 10 is 1344.
				int centreX = x * 128 + 64;
				int centreY = y * 128 + 64;
				if (scene.itemLayers[index] != null) {
					drawn.add(place(camera, scene.itemLayers[index], 0, centreX, groundHeight(scene, plane, centreX, centreY), centreY));
				}
				GroundTile tile = scene.tiles[plane][x][y];
				for (int i = 0; tile != null && i < tile.locations.length; i++) {
					MapManager loc = tile.locations[i];
					// A location that spans several tiles is on each of them; it is drawn only
					// from its min tile, so it is drawn once.
					if (loc != null && loc.minX == x && loc.minY == y) {
						// The footprint's centre: tiles 10..11 give (10 + 11 + 1) * 64 = 1408.
						int locX = (loc.minX + loc.maxX + 1) * 64;
						int locY = (loc.minY + loc.maxY + 1) * 64;
						// Each orientation step is 512 units.
						drawn.add(place(camera, loc, loc.orientation * 512, locX, groundHeight(scene, plane, locX, locY), locY));
					}
				}
			}
		}
		// The scene keeps the drawn bounds and the hover tile, so tileAt and the click's menu use
		// the same area. The menu tile is kept as it was.
		scene.setBounds(minX, minY, maxX, maxY, hoverX, hoverY, scene.menuTileX, scene.menuTileY);
		for (Object node : view.players) {
			Entity player = (Entity) node;
			int x = player.fineX * 303437413;
			int y = player.fineY * -1160761169;
			// Players are filtered by plane; NPCs are not.
			if (player.plane * -71765503 == plane && scene.isVisible(x >> 7, y >> 7, 0, 0)) {
				drawn.add(place(camera, player, 0, x, groundHeight(scene, plane, x, y), y));
			}
		}
		for (Object node : view.npcs) {
			PlayerState npc = (PlayerState) node;
			int x = npc.x * 303437413;
			int y = npc.y * -1160761169;
			if (scene.isVisible(x >> 7, y >> 7, 0, 0)) {
				drawn.add(place(camera, npc, npc.orientation * -586567781, x, groundHeight(scene, plane, x, y), y));
			}
		}
		for (Object node : view.graphicsObjects) {
			AnimatedGraphicsObject graphic = (AnimatedGraphicsObject) node;
			if (graphic.getLevel() == plane) {
				drawn.add(place(camera, graphic, 0, graphic.x * -2021141769, graphic.getZ(), graphic.y * 1096412731));
			}
		}
		// Sorted by view depth, farthest first, so nearer models draw over farther ones.
		drawn.sort(Comparator.comparingDouble(entry -> -(double) entry[0]));
		for (Object[] entry : drawn) {
			((ModelRenderable) entry[1]).draw((int) entry[2], camera, (int) entry[3], (int) entry[4], (int) entry[5], 0L);
		}
		// Bars and hitsplats go on after every model, so no model covers them.
		for (Object[] entry : drawn) {
			drawHitsAndBars(camera, (ModelRenderable) entry[1], (int) entry[3], (int) entry[4], (int) entry[5]);
		}
		drawOverheadText(camera, drawn);
	}

	/**
	 * The overhead text of the players and NPCs among the drawn, in yellow a little above the top
	 * of each one's model, centred, while its cycles last; the farthest first.
	 */
	static void drawOverheadText(Camera camera, ArrayList<Object[]> drawn) {
		Font font = FontRegistry.boldFont;
		for (Object[] entry : drawn) {
			WorkQueue player = entry[1] instanceof Entity ? ((Entity) entry[1]).owner : null;
			PlayerState npc = entry[1] instanceof PlayerState ? (PlayerState) entry[1] : null;
			String text = player != null ? player.overheadText : npc != null ? npc.overheadText : null;
			// The cycle count is stored scaled; the text shows only while it is positive.
			int cycles = (player != null ? player.overheadTextCycle : npc != null ? npc.overheadTextCycle : 0) * 22620195;
			int[] point = toScreen(camera, (int) entry[3], (int) entry[4] - ((ModelRenderable) entry[1]).getModelHeight() - 16, (int) entry[5]);
			if (text != null && cycles > 0 && point != null) {
				font.draw(text, point[0] - font.stringWidth(text) / 2, point[1], 0xffff00, 0, 256);
			}
		}
	}

	/**
	 * Over an actor (an NPC or a player) drawn at the scene point (x, height, y), what has started
	 * and not yet expired (WorldUpdates.cycle): its health bars above its head, each its back sprite
	 * and over it the front sprite cut to the value, which runs from the start value to the end
	 * value over the bar's duration, out of the definition's full value (opcode 14); below them
	 * its hitsplats, each its type's hitmark sprite with the amount on it.
	 */
	static void drawHitsAndBars(Camera camera, ModelRenderable actor, int x, int height, int y) {
		java.util.List hits;
		java.util.Map bars;
		if (actor instanceof PlayerState) {
			hits = ((PlayerState) actor).hitsplats;
			bars = ((PlayerState) actor).healthBars;
		} else if (actor instanceof Entity) {
			hits = ((Entity) actor).owner.hits;
			bars = ((Entity) actor).owner.healthBars;
		} else {
			return;
		}
		// The screen point of the model's top; when it is off the view, nothing is drawn.
		int[] point = toScreen(camera, x, height - actor.getModelHeight(), y);
		if (point == null) {
			return;
		}
		int centreX = point[0];
		int top = point[1];
		int now = client.cycle * -1422845267;
		int row = top;
		for (Object node : bars.entrySet()) {
			java.util.Map.Entry entry = (java.util.Map.Entry) node;
			int[] bar = (int[]) entry.getValue();
			HealthBarDefinition definition = HealthBarDefinition.getDefinitionAlt((Integer) entry.getKey());
			Raster back = definition.loadBackSprite(0);
			Raster front = HealthBarDefinition.loadFrontSprite(definition, 0);
			// A bar is {start cycle, duration, start value, end value}; a bar that has not started
			// yet is skipped.
			if (now >= bar[0] && back != null && front != null) {
				// Start 30, end 10, duration 20, now 10 cycles in: 30 + (-20) * 10 / 20 = 20. A
				// duration of 0 takes the end value straight away, with no division.
				int value = now >= bar[0] + bar[1] ? bar[3] : bar[2] + (bar[3] - bar[2]) * (now - bar[0]) / bar[1];
				// Bars stack upward with a 2-pixel gap.
				row -= back.height + 2;
				Raster.draw(back, centreX - back.width / 2, row);
				// The front is cut to value over the full value: width 30, value 20, full 30 gives
				// 20 pixels.
				front.draw(0, 0, centreX - back.width / 2 + front.offsetX, row + front.offsetY, front.width * value / definition.getSpriteOffset(), front.height);
			}
		}
		Sprite[] marks = HealthBarDefinitions.hitmarkSprites;
		for (Object node : hits) {
			int[] hit = (int[]) node;
			// hit[0] is the hitmark type, hit[1] the amount and hit[4] the start cycle. A type
			// outside the sprite table is skipped.
			if (now >= hit[4] && hit[0] >= 0 && hit[0] < marks.length) {
				Sprite mark = marks[hit[0]];
				Raster.draw(mark, centreX - mark.width / 2, top);
				FontHolder.smallFont.drawTextBasic(String.valueOf(hit[1]), centreX - mark.width / 2, top, mark.width, mark.height, 0xffffff, 0, 1, 1, 0);
				// Hitsplats stack downward from the model's top.
				top += mark.height + 1;
			}
		}
	}

	/** A renderable to draw at the scene point (x, height, y) turned by orientation, keyed by its depth. */
	static Object[] place(Camera camera, ModelRenderable renderable, int orientation, int x, int height, int y) {
		// Element 0, the view depth, is the sort key.
		return new Object[] { camera.toView(x, height, y)[2], renderable, orientation, x, height, y };
	}

	/** The ground height under a fine position: its tile's corner height. */
	static int groundHeight(Scene scene, int plane, int x, int y) {
		// Positions outside the scene take the nearest edge tile.
		return scene.heightMap[plane][Math.max(0, Math.min(x >> 7, scene.sizeX - 1))][Math.max(0, Math.min(y >> 7, scene.sizeY - 1))];
	}

	/** The screen corners {xs, ys} of a tile's quad (its corners at their heights), or null when one is behind the camera. */
	static int[][] tileCorners(Scene scene, Camera camera, int plane, int x, int y) {
		int[][] corners = new int[2][4];
		int[][] heights = scene.heightMap[plane];
		for (int k = 0; k < 4; k++) {
			// Corners go round the quad: (x, y), (x+1, y), (x+1, y+1), (x, y+1). scanQuad pairs
			// consecutive ones as edges.
			int cornerX = k == 1 || k == 2 ? x + 1 : x;
			int cornerY = k >= 2 ? y + 1 : y;
			// The far corners of the last row or column are clamped to the height map's size.
			int height = heights[Math.min(cornerX, heights.length - 1)][Math.min(cornerY, heights[0].length - 1)];
			int[] point = toScreen(camera, cornerX * 128, height, cornerY * 128);
			if (point == null) {
				return null;
			}
			corners[0][k] = point[0];
			corners[1][k] = point[1];
		}
		return corners;
	}

	/** Where the scene point (x, height, y) lands on the screen, {x, y}; null when it is too near or behind the camera. */
	static int[] toScreen(Camera camera, int x, int height, int y) {
		double[] point = camera.toView(x, height, y);
		// Points nearer than 50 are dropped so the divide by depth neither blows up nor flips.
		if (point[2] < 50.0D) {
			return null;
		}
		return new int[] { (Viewport.clipLeft + Viewport.clipRight) / 2 + (int) (point[0] * ModelData.FOCAL / point[2]),
				(Viewport.clipTop + Viewport.clipBottom) / 2 + (int) (point[1] * ModelData.FOCAL / point[2]) };
	}

	/**
	 * Fills the quad row by row in rgb, or with rgb -1 only tests the point's row; true when
	 * (px, py) lies inside it.
	 */
	static boolean scanQuad(int[][] corners, int rgb, int px, int py) {
		int[] xs = corners[0];
		int[] ys = corners[1];
		// With rgb -1, only row py is scanned.
		int top = Math.max(rgb == -1 ? py : Viewport.clipTop, Math.min(Math.min(ys[0], ys[1]), Math.min(ys[2], ys[3])));
		int bottom = Math.min(rgb == -1 ? py + 1 : Viewport.clipBottom, Math.max(Math.max(ys[0], ys[1]), Math.max(ys[2], ys[3])));
		boolean inside = false;
		for (int row = top; row < bottom; row++) {
			// Rows are sampled at their middle, so a vertex on a whole row is not counted on both
			// of its edges. A flat edge never crosses, so nothing divides by zero.
			double middle = row + 0.5D;
			int left = Integer.MAX_VALUE;
			int right = Integer.MIN_VALUE;
			for (int k = 0; k < 4; k++) {
				int next = (k + 1) % 4;
				if (ys[k] <= middle != ys[next] <= middle) {
					int edge = (int) Math.round(xs[k] + (middle - ys[k]) * (xs[next] - xs[k]) / (ys[next] - ys[k]));
					left = Math.min(left, edge);
					right = Math.max(right, edge);
				}
			}
			// left is inclusive and right exclusive; empty rows fill nothing.
			if (left < right && rgb != -1) {
				Viewport.fillRectangle(left, row, right - left, 1, rgb);
			}
			inside |= row == py && px >= left && px < right;
		}
		return inside;
	}

	/** The painted scene tile {x, y} nearest the camera under the canvas point, as last drawn; null for none. */
	static int[] tileAt(int px, int py) {
		Scene scene = client.scene;
		Camera camera = GameContext2.instance.view;
		int plane = client.worldView.plane * -71765503;
		int[] found = null;
		// Same order as drawScene, so the last hit is the nearest tile and matches the hover tile.
		for (int y = scene.maxTileY - 1; y >= scene.minTileY; y--) {
			for (int x = scene.minTileX; x < scene.maxTileX; x++) {
				int[][] corners = scene.tilePaints[scene.indexOf(plane, x, y)] == null ? null : tileCorners(scene, camera, plane, x, y);
				if (corners != null && scanQuad(corners, -1, px, py)) {
					found = new int[] { x, y };
				}
			}
		}
		return found;
	}

	/**
	 * Paints the minimap picture (RasterHolder.raster) from the tile colours of the view's plane
	 * after a map load, and starts the minimap with no markers.
	 */
	static void drawMinimapImage(WorldView2 view) {
		Raster raster = RasterHolder.raster;
		Scene scene = view.scene;
		int plane = view.plane * -71765503;
		java.util.Arrays.fill(raster.pixels, 0);
		for (int x = 0; x < scene.sizeX; x++) {
			for (int y = 0; y < scene.sizeY; y++) {
				TilePaint paint = scene.tilePaints[scene.indexOf(plane, x, y)];
				for (int k = 0; paint != null && k < 16; k++) {
					// Each tile is 4x4 pixels from column 48, with y flipped so north is up. Tile
					// (0, 0) fills columns 48..51 and rows 460..463, and tile (0, 1) fills rows
					// 456..459.
					raster.pixels[48 + 4 * x + (k & 3) + (460 - 4 * y + (k >> 2)) * raster.width] = paint.rgb;
				}
			}
		}
		// The cached minimap is dropped so the new picture is used.
		client.minimapCache = null;
		Minimap.current = new Minimap();
	}

	/** Takes the compass picture and the hint arrow from their loaded sprites. */
	static void loadSprites() {
		SpriteCache.mapSprite = SpriteBuffers.compassSprites[0].toRaster();
		ArrowSprites.arrowSpriteId = HintIconHolder.hintIcons[1];
	}

	/**
	 * Draws the minimap component at (x, y), centred on the local player, with its markers and
	 * flag, and the hint arrow when there is a target.
	 */
	static void drawMinimap(ComponentNode node, int x, int y) {
		WorldView2 view = client.worldView;
		Entity local = LocalPlayerHolder.localPlayer;
		minimap = node;
		minimapX = x;
		minimapY = y;
		client.originX = local.fineX * 303437413 * -282767735;
		client.originY = local.fineY * -1160761169 * 1169906385;
		ScriptStates.drawMinimap(node, x, y, 0, (byte) 0);
		NavNode area = node.getMask(InterfaceHolder.loader, false);
		if (hintX != -1 && area != null) {
			// Fine units / 32 gives minimap pixels, 4 per tile, matching the picture. The +64 aims
			// at the tile's centre.
			int dx = ((hintX - view.baseX * -1803587969) * 128 + 64 - local.fineX * 303437413) / 32;
			int dy = ((hintY - view.baseY * 1957453421) * 128 + 64 - local.fineY * -1160761169) / 32;
			BitUtil.drawHintArrow(x, y, dx, dy, HintIconHolder.hintIcons[0], area, 1682258263);
		}
	}

	/** Whether the canvas point (px, py) lies on the minimap's mask. */
	static boolean onMinimap(int px, int py) {
		NavNode area = minimap == null ? null : minimap.getMask(InterfaceHolder.loader, false);
		int column = px - minimapX;
		int row = py - minimapY;
		// Each mask row has its own start column and width.
		return area != null && row >= 0 && row < area.maskHeight() && column >= area.rowStarts()[row] && column < area.rowStarts()[row] + area.rowWidths()[row];
	}

	/**
	 * The scene tile {x, y} under the canvas point (px, py) of the minimap, or null when it shows
	 * none there: the inverse of the minimap's drawing.
	 */
	static int[] minimapTile(int px, int py) {
		NavNode area = minimap.getMask(InterfaceHolder.loader, false);
		int yaw = GameClient.clientInstance.getCameraYawTarget();
		int dx = px - minimapX - area.maskWidth() / 2;
		int dy = py - minimapY - area.maskHeight() / 2;
		// The offset is turned by the camera yaw with the 16-bit fixed-point tables. It is then
		// placed at the local player's spot in the picture: origin / 32, plus 48 across and
		// flipped about 464.
		int sx = (dx * RenderContext.cosine[yaw] + dy * RenderContext.sine[yaw] >> 16) + 48 + client.originX * 211847097 / 32;
		int sy = (dy * RenderContext.cosine[yaw] - dx * RenderContext.sine[yaw] >> 16) + 464 - client.originY * -1810547151 / 32;
		// The inverse of drawMinimapImage: rows 460..463 are tile 0.
		int x = sx - 48 >> 2;
		int y = 463 - sy >> 2;
		Scene scene = client.scene;
		return x >= 0 && y >= 0 && x < scene.sizeX && y < scene.sizeY ? new int[] { x, y } : null;
	}

	/**
	 * One tick of the game view's input: with the menu open, a click chooses from it and leaving
	 * it closes it; otherwise the world map takes the wheel, drags and clicks over it (see
	 * InterfaceTree.worldMapInput), the wheel over the scene changes the camera zoom setting (a
	 * notch away from the user brings the camera nearer), a left click on the minimap walks to
	 * the tile it shows there, and any other click builds the menu for the interface component or the scene tile under it (the
	 * scene's menu tile; none on the minimap) and acts on its top entry (left) or opens it (right). The walk flag goes once the local player stands on it; the
	 * minimap's markers follow the players.
	 */
	static void tick() {
		int click = InputState.click;
		int x = InputState.clickX;
		int y = InputState.clickY;
		MenuEntryStore menu = client.menu;
		int notches = client.mouseWheel.getWidth();
		// The wheel zooms only with the menu closed, when the world map did not take it, and off
		// any component. Two notches from 25 give 19, kept within 10..50.
		if (!client.menuOpen && !InterfaceTree.worldMapInput(notches) && notches != 0 && InterfaceTree.componentAt(InputState.x, InputState.y, false) == null) {
			int zoom = SettingsStore.getCameraZoomStatic2(SettingsHolder.preferences, (short) 0) - notches * ZOOM_STEP;
			SettingsStore.setCameraZoomStatic(SettingsHolder.preferences, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)), -327873777);
		}
		if (client.menuOpen) {
			if (click != 0) {
				GameMenu.click(x, y);
			} else if (!menu.handleMouse(MouseInput.mouseX * -817960703, MouseInput.mouseY, 0)) {
				client.menuOpen = false;
			}
		} else if (click == 1 && onMinimap(x, y)) {
			int[] spot = minimapTile(x, y);
			if (spot != null) {
				Transform.sendPlayerPacket(spot[0], spot[1], 0, 0, 0);
			}
		} else if (click != 0) {
			int[] tile = onMinimap(x, y) || InterfaceTree.componentAt(x, y, false) != null ? null : tileAt(x, y);
			Scene scene = client.scene;
			// The menu tile comes from the click point, not the hover tile, so the menu matches
			// where the click landed.
			scene.setBounds(scene.minTileX, scene.minTileY, scene.maxTileX, scene.maxTileY, hoverX, hoverY, tile == null ? -1 : tile[0], tile == null ? -1 : tile[1]);
			GameMenu.build(client.worldView, scene.menuTileX, scene.menuTileY, x, y);
			if (click == 1) {
				// The top entry is the last one, and entryCount is stored scaled. With only Cancel
				// this picks Cancel, which does nothing.
				GameMenu.choose(menu, menu.entryCount * -212704113 - 1);
			} else {
				GameMenu.open(x, y, LanguageConfig.width * -758639641, LanguageConfig.height * 1879042057);
			}
		}
		Entity local = LocalPlayerHolder.localPlayer;
		// The destination is compared in tiles; zeroing it removes the flag.
		if (local != null && local.fineX * 303437413 >> 7 == client.destinationX * 200099919 && local.fineY * -1160761169 >> 7 == client.destinationY * -2016141117) {
			client.destinationX = 0;
			client.destinationY = 0;
		}
		ClientHelper.syncMapMarkers(828259184);
	}

	/** The server's hint arrow: it points at the world tile (x, y) from now on; 65535 clears it. */
	static void setHintArrow(int x, int y) {
		// Only x carries the clear; -1 in hintX is what drawMinimap checks.
		hintX = x == 65535 ? -1 : x;
		hintY = y;
	}
}
