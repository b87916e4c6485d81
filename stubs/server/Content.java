package server;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.image.BufferedImage;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.function.Consumer;

/**
 * A stand-in for the game's cache contents, generated at start in the formats the client's
 * decoders read: the fonts (glyphs drawn from a JDK font), the sprite sets named by the sprite-id
 * table, the title pictures, the Huffman table, a few blank config definitions, a one-region
 * world map, and the map regions around the game server's spawn with their locations. The art is
 * plain placeholder drawing; every other index is present and empty. Also the definitions of
 * the NPC, the sequences, the spot animation and the items, with their animation frames.
 */
final class Content {

	// Index ids, as the client's ArchiveIndex numbers them.
	static final int ANIMATIONS = 0, BINARY = 2, CONFIGS = 3, FONTS = 5, MAPS = 8, SKELETONS = 15, SPRITES = 17, SPRITE_IDS = 18,
		WORLD_MAP = 20;

	/** The location ids of the map (config group 6): a tree, a rock and a wall. */
	static final int TREE = 1, ROCK = 2, WALL = 3;

	/**
	 * The locations of region 50, 50 in CollisionMap.decodeObjects's order, by id, then by position
	 * (x << 6 | y): {id, x, y, type, rotation}. Type 10 is an object, type 0 a wall on the tile's
	 * edge (rotation 0 west, 1 north, 2 east, 3 south), type 22 a floor decoration.
	 */
	static final int[][] SPAWNS = {{TREE, 18, 25, 10, 0}, {TREE, 20, 28, 10, 0}, {TREE, 27, 27, 10, 0}, {ROCK, 17, 18, 10, 0},
		{ROCK, 18, 18, 10, 0}, {WALL, 26, 21, 0, 0}, {WALL, 26, 22, 0, 0}, {WALL, 26, 23, 0, 0}, {Sounds.SOUND_LOC, 31, 17, 22, 0}};

	/** The ground colour, and how many regions the world map's regions lie west and south of the world's. */
	static final int MAP_GROUND = 0x3c6a28, MAP_SHIFT = 40;

	/** The Huffman table: the code length of each byte value, 8 for all. */
	static final byte[] HUFFMAN = new byte[256];

	static {
		Arrays.fill(HUFFMAN, (byte) 8);
	}

	static void fill(CacheBuilder cache) {
		font(cache, "font_small", new Font(Font.SANS_SERIF, Font.PLAIN, 11));
		font(cache, "font_plain", new Font(Font.SANS_SERIF, Font.PLAIN, 12));
		font(cache, "font_bold", new Font(Font.SANS_SERIF, Font.BOLD, 13));
		spriteSets(cache);
		titlePictures(cache);
		cache.put(BINARY, "huffman", "", HUFFMAN);
		// Blank definitions (an opcode stream holding only its end): the file counts size the
		// client vars (group 19) and the varps (group 22).
		for (int id = 0; id < 16; id++) {
			cache.put(CONFIGS, 19, null, id, null, new byte[1]);
			cache.put(CONFIGS, 22, null, id, null, new byte[1]);
		}
		worldMap(cache);
		maps(cache);
		actors(cache);
		interfaces(cache);
		settingsPanel(cache);
		worldMapPanel(cache);
		ViewContent.fill(cache);
		Sounds.fill(cache);
	}

	/**
	 * A font: its glyph sprite (256 frames, one per character code, each as wide as its advance and
	 * as high as the line, ink at palette index 1) in the sprite index, and its metrics (baseline,
	 * 256 advances) in the font index under the same group and file id.
	 */
	static void font(CacheBuilder cache, String name, Font font) {
		FontMetrics metrics = image(1, 1, g -> {}).createGraphics().getFontMetrics(font);
		int ascent = metrics.getAscent();
		int height = ascent + metrics.getDescent();
		CacheBuilder.Buf widths = new CacheBuilder.Buf().u8(ascent);
		BufferedImage[] glyphs = new BufferedImage[256];
		for (int code = 0; code < 256; code++) {
			String text = new String(new byte[] {(byte) code}, Charset.forName("windows-1252"));
			char c = text.charAt(0);
			boolean shown = !Character.isISOControl(c) && c != '\ufffd' && font.canDisplay(c);
			int advance = shown ? metrics.charWidth(c) : 0;
			widths.u8(advance);
			glyphs[code] = image(Math.max(1, advance), height, g -> {
				if (shown) {
					g.setFont(font);
					g.setColor(Color.WHITE);
					g.drawString(text, 0, ascent);
				}
			});
		}
		int group = cache.put(SPRITES, name, "", sprite(glyphs));
		cache.put(FONTS, group, name, 0, "", widths.toByteArray());
	}

	/** The 11 sprite sets (small plain shapes) and the sprite-id table (group 0, file 0) naming them. */
	static void spriteSets(CacheBuilder cache) {
		BufferedImage[][] sets = {
			{shape(4, 4, 0xffffff, circle(4)), shape(4, 4, 0xffff00, circle(4)), shape(4, 4, 0xff0000, circle(4)),
				shape(4, 4, 0x00c0ff, circle(4))}, // 1 markers: minimap dots
			{image(12, 16, g -> {
				fill(g, 0x302010, new Polygon(new int[] {0, 2, 2, 0}, new int[] {0, 0, 16, 16}, 4));
				fill(g, 0xd02020, new Polygon(new int[] {2, 12, 2}, new int[] {1, 5, 9}, 3));
			})}, // 2 map markers: a flag
			{shape(8, 8, 0x808080, square(8))}, // 3 map scenes
			{shape(11, 11, 0xc0c0c0, diamond(11)), shape(11, 11, 0xe0b030, diamond(11))}, // 4 mod icons
			{image(8, 8, g -> {})}, // 5 tile sets: blank
			{arrow(16, 16, 0x606060, true), arrow(16, 16, 0x606060, false)}, // 6 scrollbars: up, down
			{shape(15, 15, 0xc00000, circle(15))}, // 7 hitmarks
			{shape(16, 16, 0xe0e0e0, diamond(16))}, // 8 head icons
			{arrow(18, 24, 0xffff00, false), image(30, 30, g -> fill(g, 0xffff00, new Polygon(new int[] {15, 23, 7}, new int[] {6, 24, 24}, 3)))},
				// 9 hint icons: an arrow pointing down (over the target), one pointing up about its middle (15, 15)
			{image(51, 51, g -> {
				fill(g, 0x201810, circle(51));
				fill(g, 0x908060, new Polygon(new int[] {25, 29, 21}, new int[] {46, 26, 26}, 3));
				fill(g, 0xe02020, new Polygon(new int[] {25, 30, 20}, new int[] {4, 25, 25}, 3));
			})}, // 10 compass: north up, its middle at (25, 25)
			{shape(10, 10, 0xe0b030, square(10))}, // 11 map edges (the icons of text)
		};
		String[] names = {"markers", "map_markers", "map_scenes", "mod_icons", "tile_sets", "scrollbars", "hitmarks",
			"head_icons", "hint_icons", "compass", "map_edges"};
		CacheBuilder.Buf table = new CacheBuilder.Buf();
		for (int k = 0; k < sets.length; k++) {
			table.u8(k + 1).i32(cache.put(SPRITES, names[k], "", sprite(sets[k])));
		}
		cache.put(SPRITE_IDS, 0, null, 0, null, table.u8(0).toByteArray());
	}

	/** The title: a 765 x 503 background in the binary index, the logo, login box and button sprites. */
	static void titlePictures(CacheBuilder cache) {
		cache.put(BINARY, "title_background", "", sprite(image(765, 503, g -> {
			g.setPaint(new GradientPaint(0, 0, new Color(0x10183a), 0, 503, new Color(0x060608)));
			g.fillRect(0, 0, 765, 503);
			Random random = new Random(1);
			for (int k = 0; k < 80; k++) { // stars
				int rgb = 0x9090a0 + random.nextInt(4) * 0x101010;
				fill(g, rgb, square(random.nextInt(2) + 1), random.nextInt(765), random.nextInt(300));
			}
			fill(g, 0xd8d8c0, circle(50), 610, 60);
			int[] far = {380, 300, 360, 290, 350, 310, 503, 503}, near = {450, 400, 440, 410, 450, 503, 503};
			fill(g, 0x141a28, new Polygon(new int[] {0, 150, 300, 470, 620, 765, 765, 0}, far, 8));
			fill(g, 0x0a0e0a, new Polygon(new int[] {0, 200, 400, 560, 765, 765, 0}, near, 7));
		})));
		cache.put(SPRITES, "title_logo", "", sprite(image(200, 60, g -> {
			g.setFont(new Font(Font.SERIF, Font.BOLD, 38));
			int x = (200 - g.getFontMetrics().stringWidth("unnamed")) / 2;
			g.setColor(new Color(0x302008));
			g.drawString("unnamed", x + 2, 44);
			g.setColor(new Color(0xe0b040));
			g.drawString("unnamed", x, 42);
		})));
		cache.put(SPRITES, "title_box", "", sprite(panel(360, 200, 0x18161a, 0x8a7a50)));
		cache.put(SPRITES, "title_button", "", sprite(panel(147, 41, 0x3a3024, 0xb09a60)));
	}

	/**
	 * The world map (index 20): group "terrain" holds the area definition, group "objects" its
	 * blocks and locations, group "sprites" its overview picture, each as the file named after the
	 * map ("terrain"). Nine sections map the world regions 49-51 x 49-51 (planes 0-3) onto the map
	 * regions 9-11 x 9-11; each map region has a whole-region block (the ground, shaded by region,
	 * and the pond). The locations, each at its map and its world position: the trees (key 1), the
	 * rocks (2), the pond (3) and the spawn (4) in region 50, 50, a hill (5) in region 49, 51, and a
	 * hidden one (6) that is not drawn.
	 */
	static void worldMap(CacheBuilder cache) {
		CacheBuilder.Buf area = new CacheBuilder.Buf().str("Unnamed land").str("The stand-in server's world");
		area.i32(GameServer.SPAWN_X << 14 | GameServer.SPAWN_Y).i32(0).i32(0); // origin (plane 0, x, y), region id, layer
		area.u8(0).u8(0).u8(4).u8(9); // skipped, members, zoom, section count
		BufferedImage overview = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
		CacheBuilder.Buf blocks = new CacheBuilder.Buf().u16(9);
		for (int rx = 49; rx <= 51; rx++) {
			for (int ry = 49; ry <= 51; ry++) {
				area.u8(0).u8(0).u8(4).u8(rx).u8(ry).u8(rx - MAP_SHIFT).u8(ry - MAP_SHIFT);
				blocks.u8(rx - MAP_SHIFT).u8(ry - MAP_SHIFT);
				for (int y = 0; y < 64; y++) {
					for (int x = 0; x < 64; x++) {
						boolean pond = rx == 50 && ry == 50 && x >= 28 && x <= 30 && y >= 16 && y <= 18;
						int rgb = pond ? 0x28508c : (rx + ry) % 2 == 0 ? MAP_GROUND : MAP_GROUND + 0x0c100a;
						blocks.u8(rgb >> 16).u16(rgb);
						overview.setRGB((rx - 49) * 32 + x / 2, (51 - ry) * 32 + 31 - y / 2, 0xff000000 | rgb);
					}
				}
			}
		}
		cache.put(WORLD_MAP, "terrain", "terrain", area.toByteArray());
		int[][] locations = {{1, 1, 3218, 3225}, {2, 1, 3217, 3218}, {3, 1, 3229, 3217}, {4, 1, GameServer.SPAWN_X, GameServer.SPAWN_Y},
			{5, 1, 3160, 3300}, {6, 0, 3280, 3150}};
		blocks.u16(0).u16(locations.length);
		for (int[] location : locations) {
			int shift = MAP_SHIFT * 64;
			blocks.u16(location[0]).u8(location[1]).i32(location[2] - shift << 14 | location[3] - shift).i32(location[2] << 14 | location[3]);
		}
		cache.put(WORLD_MAP, "objects", "terrain", blocks.toByteArray());
		cache.put(WORLD_MAP, "sprites", "terrain", sprite(overview));
	}

	/**
	 * The maps index: the 3 x 3 regions (49-51, 49-51) around the spawn (3222, 3222), each a
	 * terrain file: per plane, x and y, height 0, settings (bit 1 blocked) and a colour. Plane 0 is
	 * flat green ground of a slightly varying shade, with a small blocked blue pond in region 50, 50;
	 * planes 1-3 are empty. Region 50, 50 also has an object file with trees, rocks and a short wall,
	 * whose locations (1 x 1, interaction type 1) are in config group 6.
	 */
	static void maps(CacheBuilder cache) {
		Random random = new Random(2);
		for (int rx = 49; rx <= 51; rx++) {
			for (int ry = 49; ry <= 51; ry++) {
				CacheBuilder.Buf terrain = new CacheBuilder.Buf();
				for (int x = 0; x < 64; x++) {
					for (int y = 0; y < 64; y++) {
						boolean pond = rx == 50 && ry == 50 && pond(x, y);
						int rgb = pond ? 0x28508c : MAP_GROUND + random.nextInt(8) * 0x010201;
						terrain.u8(0).u8(pond ? 1 : 0).u8(rgb >> 16).u16(rgb);
					}
				}
				terrain.write(new byte[3 * 64 * 64 * 5], 0, 3 * 64 * 64 * 5);
				cache.put(MAPS, "terrain_" + rx + "_" + ry, "", terrain.toByteArray());
			}
		}
		String[] names = {"Tree", "Rock", "Wall"};
		String[][] options = {{"Chop down"}, {"Mine", "Prospect"}, {}};
		int[] models = {ViewContent.TREE, ViewContent.ROCK, ViewContent.WALL};
		for (int loc : new int[] {TREE, ROCK, WALL}) {
			CacheBuilder.Buf type = new CacheBuilder.Buf().u8(1).u8(1).u8(2).u8(1).u8(3).u8(1); // width, length, interaction
			type.u8(10).u16(models[loc - 1]).u8(11).str(names[loc - 1]).u8(12).u8(options[loc - 1].length);
			for (String option : options[loc - 1]) {
				type.str(option);
			}
			cache.put(CONFIGS, 6, null, loc, null, type.u8(0).toByteArray());
		}
		CacheBuilder.Buf objects = new CacheBuilder.Buf();
		int id = -1, position = 0;
		for (int[] spawn : SPAWNS) {
			if (spawn[0] != id) {
				if (id != -1) {
					objects.u8(0);
				}
				objects.u16(spawn[0] - id);
				id = spawn[0];
				position = 0;
			}
			int delta = (spawn[1] << 6 | spawn[2]) - position + 1; // a smart: one byte under 128, else two
			position = spawn[1] << 6 | spawn[2];
			if (delta < 128) {
				objects.u8(delta);
			} else {
				objects.u16(delta + 32768);
			}
			objects.u8(spawn[3] << 2 | spawn[4]);
		}
		cache.put(MAPS, "objects_50_50", "", objects.u8(0).u16(0).toByteArray());
	}

	/** The root interface group (InterfaceTree.ROOT); its component 0 is the inventory. */
	static final int ROOT = 149;

	/**
	 * The root's panels, each a box component whose children are its contents, and the first id
	 * of a range its issue's components take: friends 30-59, settings 60-79, exchange 80-119 and
	 * the world map 120-139. Scripts: 1-7 the root's own, 10-19 the friends panel's, 20-39 the
	 * exchange's, 40-49 the settings' and the map's.
	 */
	static final int FRIENDS_PANEL = 30, SETTINGS_PANEL = 60, EXCHANGE_PANEL = 80, MAP_PANEL = 120;

	/**
	 * The root interface (index 7, group ROOT) in ComponentStore's format and its scripts (index
	 * 14, group = script id, file 0) in DecodeUtil's: the inventory with five items, the minimap and
	 * compass (their masks are sprite groups), the message box with the chat line under it (script
	 * 7), and a panel whose text an op shows component values in (script 1, through ops 1800-1802,
	 * 2500-2505 and 2800-2802), whose other button calls a missing script (script 4), and whose input
	 * field puts the typed text into the panel's text on Enter (script 2). Script 3, the panel text's
	 * load handler, writes a hint.
	 */
	static void interfaces(CacheBuilder cache) {
		final int interfaces = 7, scripts = 14;
		int minimapMask = cache.put(SPRITES, "minimap_mask", "", sprite(shape(152, 152, 0xffffff, circle(152))));
		int compassMask = cache.put(SPRITES, "compass_mask", "", sprite(shape(51, 51, 0xffffff, circle(51))));
		int values = ROOT << 16 | 9, field = ROOT << 16 | 15;
		Object[] show = {1, ROOT << 16 | 0, values};
		component(cache, 0, false, 5, 5, 12, 24, 168, 92, -1, "", "Inventory", new String[] {"Inspect"}, 0, 0, new int[] {1, 250, 2, 1, 3, 1, 4, 1, 5, 1}, null, show, null);
		component(cache, 1, false, 6, -1, 640, 8, 152, 152, minimapMask, "", "", null, 0, 0, null, null, null, null);
		component(cache, 2, false, 7, -1, 600, 8, 51, 51, compassMask, "", "", null, 0, 0, null, null, null, null);
		component(cache, 3, false, 1, -1, 8, 470, 560, 122, -1, "", "", null, 0x201c14, 0, null, null, null, null);
		component(cache, 4, false, 8, 3, 0, 0, 560, 100, -1, "", "", null, 0xffff00, 1, null, null, null, null);
		component(cache, 27, false, 1, 3, 0, 102, 560, 20, -1, "", "", null, 0x000000, 0, null, null, null, null);
		component(cache, 28, false, 4, 27, 4, 2, 552, 16, -1, "", "", null, 0xffffff, 1, null, null, null, new Object[] {7, ROOT << 16 | 28});
		component(cache, 5, false, 1, -1, 600, 168, 192, 120, -1, "", "", null, 0x3a3024, 0, null, null, null, null);
		component(cache, 6, false, 3, 5, 8, 4, 176, 16, -1, "Inventory", "", null, 0xffb040, 2, null, null, null, null);
		component(cache, 7, false, 1, -1, 600, 344, 192, 248, -1, "", "", null, 0x3a3024, 0, null, null, null, null);
		component(cache, 8, false, 3, 7, 8, 4, 176, 16, -1, "Values", "", null, 0xffb040, 2, null, null, null, null);
		component(cache, 9, false, 3, 7, 8, 24, 176, 120, -1, "", "", null, 0xffffff, 0, null, new Object[] {3, values}, null, null);
		component(cache, 10, false, 1, 7, 8, 150, 84, 20, -1, "", "Values", new String[] {"Show"}, 0x5a4a30, 0, null, null, new Object[] {1, ROOT << 16 | 10, values}, null);
		component(cache, 11, false, 3, 10, 4, 2, 76, 16, -1, "Show", "", null, 0xffffff, 1, null, null, null, null);
		component(cache, 12, false, 1, 7, 100, 150, 84, 20, -1, "", "Broken script", new String[] {"Run"}, 0x5a4a30, 0, null, null, new Object[] {4}, null);
		component(cache, 13, false, 3, 12, 4, 2, 76, 16, -1, "Missing", "", null, 0xffffff, 1, null, null, null, null);
		component(cache, 14, false, 1, 7, 8, 190, 176, 20, -1, "", "", null, 0x000000, 0, null, null, null, null);
		component(cache, 15, false, 4, 14, 2, 2, 172, 16, -1, "", "", null, 0xffffff, 1, null, null, null, new Object[] {2, field, values});
		component(cache, 16, false, 3, 7, 8, 174, 176, 16, -1, "Type, then Enter:", "", null, 0xc0c0c0, 0, null, null, null, null);
		// The tabs over the side panel (600, 344, 192 by 248): Values, Friends and Settings show
		// their panel there (script 5); Exchange and Map show or hide their panel over the game
		// view (8, 8, 584 by 454; script 6). The panels of the next issues start hidden.
		String[] tabs = {"Values", "Friends", "Settings", "Exchange", "Map"};
		int[] panels = {7, FRIENDS_PANEL, SETTINGS_PANEL, EXCHANGE_PANEL, MAP_PANEL};
		for (int tab = 0; tab < tabs.length; tab++) {
			Object[] handler = {tab == 2 ? SHOW_SETTINGS : tab < 3 ? 5 : 6, ROOT << 16 | panels[tab]};
			int x = tab < 3 ? 600 + 64 * tab : 600 + 96 * (tab - 3);
			int width = tab < 3 ? 62 : 94;
			component(cache, 17 + 2 * tab, false, 1, -1, x, tab < 3 ? 294 : 318, width, 20, -1, "", tabs[tab], new String[] {"Show"}, 0x5a4a30, 0,
				null, null, handler, null);
			component(cache, 18 + 2 * tab, false, 3, 17 + 2 * tab, 4, 2, width - 8, 16, -1, tabs[tab], "", null, 0xffffff, 1, null, null, null, null);
		}
		for (int panel : new int[] {FRIENDS_PANEL, SETTINGS_PANEL}) {
			component(cache, panel, true, 1, -1, 600, 344, 192, 248, -1, "", "", null, 0x3a3024, 0, null, null, null, null);
		}
		for (int panel : new int[] {EXCHANGE_PANEL, MAP_PANEL}) {
			component(cache, panel, true, 1, -1, 8, 8, 584, 454, -1, "", "", null, 0x3a3024, 0, null, null, null, null);
		}
		for (int tab = 1; tab < tabs.length; tab++) {
			component(cache, panels[tab] + 1, false, 3, panels[tab], 8, 4, 176, 16, -1, tabs[tab], "", null, 0xffb040, 2, null, null, null, null);
		}
		int hidden = 24;
		// Scripts 5 and 6 are op handlers: (op number, panel).
		Object[] showPanel = new Object[] {0, ROOT << 16 | 7, 0, 1, hidden, 0, 0, ROOT << 16 | FRIENDS_PANEL, 0, 1, hidden, 0, 0,
			ROOT << 16 | SETTINGS_PANEL, 0, 1, hidden, 0, 4, 1, 0, 0, hidden, 0, 20, 0};
		cache.put(scripts, 5, null, 0, null, script(2, showPanel));
		Object[] togglePanel = new Object[] {4, 1, 4, 1, 2504, 0, 0, 0, 12, 2, 0, 0, 11, 1, 0, 1, hidden, 0, 20, 0};
		cache.put(scripts, 6, null, 0, null, script(2, togglePanel));
		// Script 1, an op handler (op number, component, text component): the op's component's op
		// name, the chosen op and its values, set as the text.
		Object[] describe = {4, 2, 1802, 0, 1, ": ", 4, 0, 1801, 0, 1, "<br>x ", 4, 1, 2500, 0, 21, 0, 1, ", y ", 4, 1, 2501, 0, 21, 0,
			1, ", ", 4, 1, 2502, 0, 21, 0, 1, " x ", 4, 1, 2503, 0, 21, 0, 1, "<br>hidden ", 4, 1, 2504, 0, 21, 0, 1, ", parent ", 4, 1,
			2505, 0, 21, 0, 1, "<br>flags ", 1800, 0, 21, 0, 1, " / ", 4, 1, 2800, 0, 21, 0, 1, "<br>", 4, 0, 4, 1, 2801, 0, 1, " of ", 4, 1,
			2802, 0, 10, 23, 23, 0, 20, 0};
		cache.put(scripts, 1, null, 0, null, script(3, describe));
		// Script 2, an input field's Enter (field, text component): shows the typed text, clears the field.
		cache.put(scripts, 2, null, 0, null, script(2, new Object[] {4, 1, 1, "You typed: ", 4, 0, 22, 0, 10, 2, 23, 0, 4, 0, 1, "", 23, 0, 20, 0}));
		// Script 7, the chat line's Enter (field): the typed line to the chat op 5000, the field cleared.
		cache.put(scripts, 7, null, 0, null, script(1, new Object[] {4, 0, 22, 0, 5000, 0, 4, 0, 1, "", 23, 0, 20, 0}));
		// Script 3, a load handler (text component): a hint.
		cache.put(scripts, 3, null, 0, null, script(1, new Object[] {4, 0, 1, "Right-click a button or the inventory.", 23, 0, 20, 0}));
		// Script 4, an op handler that calls script 99, which the cache does not hold.
		cache.put(scripts, 4, null, 0, null, script(1, new Object[] {19, 99, 20, 0}));
		Exchange.panel(cache);
		friendsPanel(cache);
	}

	/**
	 * The friends panel's contents: a name field, eight buttons whose op handlers (scripts 10-15,
	 * 17 and 18: op number, field) hand the typed name to the friends ops 3600-3604, 3608 (step a
	 * friend's rank) and 3609 (remove a member of the friends chat) and clear the field, or leave
	 * the friends chat (3605), and the lists' text, whose load handler (script 16) listens to the
	 * names lists (3607) and shows the friends, the ignores and the friends chat's members (3606).
	 */
	static void friendsPanel(CacheBuilder cache) {
		int field = ROOT << 16 | 33, lists = ROOT << 16 | 46;
		component(cache, 32, false, 1, FRIENDS_PANEL, 4, 22, 184, 20, -1, "", "", null, 0x000000, 0, null, null, null, null);
		component(cache, 33, false, 4, 32, 2, 2, 180, 16, -1, "", "", null, 0xffffff, 1, null, null, null, null);
		String[][] buttons = {{"Add", "friend"}, {"Remove", "friend"}, {"Add", "ignore"}, {"Remove", "ignore"}, {"Join", "chat"}, {"Leave", "chat"},
			{"Rank", "friend"}, {"Kick", "member"}};
		for (int k = 0; k < buttons.length; k++) {
			// The last two buttons take the ids after the lists' text, and the scripts after its.
			int id = k < 6 ? 34 + 2 * k : 35 + 2 * k, handler = k < 6 ? 10 + k : 11 + k;
			component(cache, id, false, 1, FRIENDS_PANEL, 4 + k % 2 * 94, 46 + k / 2 * 20, 90, 18, -1, "", buttons[k][1],
				new String[] {buttons[k][0]}, 0x5a4a30, 0, null, null, new Object[] {handler, field}, null);
			component(cache, id + 1, false, 3, id, 3, 1, 86, 16, -1, buttons[k][0] + " " + buttons[k][1], "", null, 0xffffff, 0,
				null, null, null, null);
			Object[] code = k == 5 ? new Object[] {3605, 0, 20, 0} : new Object[] {4, 1, 22, 0, k < 6 ? 3600 + k : 3602 + k, 0, 4, 1, 1, "", 23, 0, 20, 0};
			cache.put(14, handler, null, 0, null, script(2, code));
		}
		component(cache, 46, false, 3, FRIENDS_PANEL, 6, 128, 180, 116, -1, "", "", null, 0xffffff, 0, null, new Object[] {16, lists}, null, null);
		cache.put(14, 16, null, 0, null, script(1, new Object[] {3607, 0, 4, 0, 1, "<col=ffb040>Friends</col><br>", 0, 0, 3606, 0,
			1, "<br><col=ffb040>Ignores</col><br>", 0, 1, 3606, 0, 1, "<br><col=ffb040>Friends chat</col><br>", 0, 2, 3606, 0, 10, 6, 23, 0, 20, 0}));
	}

	/** The settings panel's scripts: the setting ops' handlers, the values shown, the tab. */
	static final int SET_SETTING = 40, SHOW_VALUES = 45, SHOW_SETTINGS = 46;

	/**
	 * The settings panel: a row for each setting, its name and value (refreshed by script 45
	 * through op 3205) over the buttons that set it. A button's op handler (script 40 + the
	 * setting, 0 music volume, 1 brightness, 2 sound effects volume, 3 area sounds volume, 4 camera
	 * zoom) hands its value to the setting's op (3200 + the setting), then shows the values. The
	 * Settings tab (script 46) shows the panel, as script 5 does, with its values.
	 */
	static void settingsPanel(CacheBuilder cache) {
		Object[][] rows = {{0, "Music volume", "", "Off", 0, "Half", 64, "Full", 127}, {2, "Sound effects", "", "Off", 0, "Full", 127},
			{3, "Area sounds", "", "Off", 0, "Full", 127}, {1, "Brightness", " (1 brightest)", "1", 1, "2", 2, "3", 3, "4", 4},
			{4, "Camera zoom", "", "Far", 15, "Near", 40}};
		Object[] show = new Object[rows.length * 14 + 2];
		int button = SETTINGS_PANEL + 2 + rows.length;
		for (int row = 0; row < rows.length; row++) {
			int setting = (Integer) rows[row][0], label = SETTINGS_PANEL + 2 + row, y = 26 + 44 * row;
			component(cache, label, false, 3, SETTINGS_PANEL, 8, y, 176, 16, -1, "", "", null, 0xffffff, 1, null, null, null, null);
			for (int k = 3; k < rows[row].length; k += 2, button++) {
				component(cache, button, false, 3, SETTINGS_PANEL, 8 + 42 * (k / 2 - 1), y + 18, 40, 16, -1, "[" + rows[row][k] + "]", rows[row][1],
					new String[] {"Set " + rows[row][k]}, 0x90d0ff, 1, null, null, new Object[] {SET_SETTING + setting, rows[row][k + 1]}, null);
			}
			System.arraycopy(new Object[] {0, ROOT << 16 | label, 1, rows[row][1] + "" + rows[row][2] + ": ", 0, setting, 3205, 0, 21, 0, 10, 2, 23, 0}, 0,
				show, row * 14, 14);
			cache.put(14, SET_SETTING + setting, null, 0, null, script(2, new Object[] {4, 1, 3200 + setting, 0, 19, SHOW_VALUES, 20, 0}));
		}
		show[show.length - 2] = 20;
		show[show.length - 1] = 0;
		cache.put(14, SHOW_VALUES, null, 0, null, script(0, show));
		cache.put(14, SHOW_SETTINGS, null, 0, null, script(2, new Object[] {0, ROOT << 16 | 7, 0, 1, 24, 0, 0, ROOT << 16 | FRIENDS_PANEL, 0, 1, 24, 0,
			0, ROOT << 16 | SETTINGS_PANEL, 0, 0, 24, 0, 19, SHOW_VALUES, 20, 0}));
	}

	/**
	 * The world-map panel: the world-map component (type 9) that draws the map and takes the
	 * wheel, drags and clicks, and a line that says so.
	 */
	static void worldMapPanel(CacheBuilder cache) {
		component(cache, MAP_PANEL + 2, false, 9, MAP_PANEL, 8, 24, 568, 400, -1, "", "", null, 0, 0, null, null, null, null);
		component(cache, MAP_PANEL + 3, false, 3, MAP_PANEL, 8, 430, 568, 16, -1, "Wheel: zoom.   Drag: move the map.   Click a place: find it.", "", null,
			0xc0c0c0, 0, null, null, null, null);
	}

	/**
	 * One component of the root interface (index 7, group ROOT, file = its id) in ComponentStore's
	 * format, hidden or shown at first: type, parent (-1 for none), x, y, width, height, sprite,
	 * text, op name, ops, colour, font, items (id, quantity pairs), then the handlers on load, on op
	 * and on Enter (a script id and its arguments).
	 */
	static void component(CacheBuilder cache, int file, boolean hidden, Object... c) {
		CacheBuilder.Buf out = new CacheBuilder.Buf().u8((Integer) c[0]).u8(hidden ? 1 : 0);
		for (int k = 1; k <= 5; k++) {
			out.i32((Integer) c[k]);
		}
		out.i32(0).i32((Integer) c[6]).str((String) c[7]).str((String) c[8]);
		String[] ops = c[9] == null ? new String[0] : (String[]) c[9];
		out.u8(ops.length);
		for (String op : ops) {
			out.str(op);
		}
		int[] items = c[12] == null ? new int[0] : (int[]) c[12];
		out.i32((Integer) c[10]).u8((Integer) c[11]).u8(items.length / 2);
		for (int k = 0; k < items.length; k += 2) {
			out.u16(items[k]).i32(items[k + 1]);
		}
		for (int k = 13; k <= 15; k++) {
			Object[] handler = c[k] == null ? new Object[] {-1} : (Object[]) c[k];
			out.i32((Integer) handler[0]).u8(handler.length - 1);
			for (int a = 1; a < handler.length; a++) {
				if (handler[a] instanceof String) {
					out.u8(1).str((String) handler[a]);
				} else {
					out.u8(0).i32((Integer) handler[a]);
				}
			}
		}
		cache.put(7, ROOT, null, file, null, out.toByteArray());
	}

	/** A script in DecodeUtil's format with the given int locals: its code as opcode, operand pairs (a string for op 1). */
	static byte[] script(int intLocals, Object[] code) {
		CacheBuilder.Buf out = new CacheBuilder.Buf().u16(intLocals).u16(0).u16(0).u16(0).i32(code.length / 2);
		for (int k = 0; k < code.length; k += 2) {
			out.u16((Integer) code[k]);
			if (code[k + 1] instanceof String) {
				out.str((String) code[k + 1]);
			} else {
				out.i32((Integer) code[k + 1]);
			}
		}
		return out.u16(0).toByteArray();
	}

	/**
	 * The definitions of what moves about: NPC 1 (config group 20: the figure model, walks with
	 * sequence 1, named Guard, options Talk-to and Attack);
	 * the sequences (group 21: a frame list of frame set 1, priority, restart mode) 1 a walk,
	 * 2 a wave (priority 5, restart mode 2) and 3 the spot animation's; spot animation 1 (group
	 * 13: model 1, sequence 3); items 1 to 5 (group 10: model 1, the name, Coins stackable, the
	 * ground option Take). The
	 * frame set (index 0, group 1, frames 0-3) moves the alpha group of skeleton 1 (index 15),
	 * which fades the faces labelled 0 in and out.
	 */
	static void actors(CacheBuilder cache) {
		cache.put(CONFIGS, 20, null, 1, null, new CacheBuilder.Buf().u8(1).u16(ViewContent.FIGURE).u8(3).u16(1).u8(11).str("Guard").u8(12).u8(2)
			.str("Talk-to").str("Attack").u8(0).toByteArray());
		int[][] sequences = {{30, 30}, {10, 10, 10, 10}, {8, 8, 8, 8}};
		for (int id = 1; id <= sequences.length; id++) {
			CacheBuilder.Buf sequence = new CacheBuilder.Buf().u8(1).u16(sequences[id - 1].length);
			for (int length : sequences[id - 1]) {
				sequence.u16(length);
			}
			for (int frame = 0; frame < sequences[id - 1].length; frame++) {
				sequence.i32(1 << 16 | frame);
			}
			if (id == 2) {
				sequence.u8(3).u8(5).u8(4).u8(2);
			}
			cache.put(CONFIGS, 21, null, id, null, sequence.u8(0).toByteArray());
		}
		cache.put(CONFIGS, 13, null, 1, null, new CacheBuilder.Buf().u8(1).u16(1).u8(2).u16(3).u8(0).toByteArray());
		String[] names = {"Coins", "Bread", "Rope", "Axe", "Gem"};
		for (int id = 1; id <= names.length; id++) {
			CacheBuilder.Buf item = new CacheBuilder.Buf().u8(1).u16(ViewContent.BOX).u8(2).str(names[id - 1]).u8(40).u8(1).str("Take");
			cache.put(CONFIGS, 10, null, id, null, (id == 1 ? item.u8(9) : item).u8(0).toByteArray());
		}
		cache.put(SKELETONS, 1, null, 0, null, new byte[] {1, 5, 1, 0}); // one group: type 5 (alpha), label 0
		int[] fades = {0, -60, -120, -60};
		for (int frame = 0; frame < fades.length; frame++) {
			cache.put(ANIMATIONS, 1, null, frame, null, new CacheBuilder.Buf().u16(1).u8(1).u8(0).u8(1).u16(fades[frame]).toByteArray());
		}
	}

	/** Whether the region-local tile of region 50, 50 is in the pond (blocked). */
	static boolean pond(int x, int y) {
		return x >= 28 && x <= 30 && y >= 16 && y <= 18;
	}

	/**
	 * Encodes frames in the client's sprite format (SpriteDecoder): frame count, the largest width
	 * and height, a palette of at most 255 colours (index 0 is transparent), then per frame its
	 * offsets (0), size and one palette index per pixel. Colours are cut to fewer bits until the
	 * palette fits; pixels under half opacity are transparent.
	 */
	static byte[] sprite(BufferedImage... frames) {
		int width = 0, height = 0;
		for (BufferedImage frame : frames) {
			width = Math.max(width, frame.getWidth());
			height = Math.max(height, frame.getHeight());
		}
		Map<Integer, Integer> palette = new LinkedHashMap<>();
		int mask = 0xffffff;
		for (int bits = 0; palette.isEmpty() || palette.size() > 255; bits++) {
			palette.clear();
			mask = (0xff << bits & 0xff) * 0x010101;
			for (BufferedImage frame : frames) {
				for (int argb : frame.getRGB(0, 0, frame.getWidth(), frame.getHeight(), null, 0, frame.getWidth())) {
					if (argb >>> 24 >= 128) {
						palette.putIfAbsent(argb & mask, palette.size() + 1);
					}
				}
			}
			if (palette.isEmpty()) {
				break;
			}
		}
		CacheBuilder.Buf out = new CacheBuilder.Buf().u16(frames.length).u16(width).u16(height).u8(palette.size());
		for (int rgb : palette.keySet()) {
			out.u8(rgb >> 16).u16(rgb);
		}
		for (BufferedImage frame : frames) {
			out.u16(0).u16(0).u16(frame.getWidth()).u16(frame.getHeight());
			for (int argb : frame.getRGB(0, 0, frame.getWidth(), frame.getHeight(), null, 0, frame.getWidth())) {
				out.u8(argb >>> 24 >= 128 ? palette.get(argb & mask) : 0);
			}
		}
		return out.toByteArray();
	}

	/** A transparent picture drawn by the painter, without antialiasing (sharp edges, few colours). */
	static BufferedImage image(int width, int height, Consumer<Graphics2D> painter) {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
		painter.accept(g);
		g.dispose();
		return image;
	}

	static BufferedImage shape(int width, int height, int rgb, Shape shape) {
		return image(width, height, g -> fill(g, rgb, shape));
	}

	static void fill(Graphics2D g, int rgb, Shape shape) {
		fill(g, rgb, shape, 0, 0);
	}

	static void fill(Graphics2D g, int rgb, Shape shape, int x, int y) {
		g.setColor(new Color(rgb));
		g.translate(x, y);
		g.fill(shape);
		g.translate(-x, -y);
	}

	static Shape circle(int size) {
		return new Ellipse2D.Float(0, 0, size, size);
	}

	static Shape square(int size) {
		return new Rectangle(size, size);
	}

	static Shape diamond(int size) {
		return new Polygon(new int[] {size / 2, size, size / 2, 0}, new int[] {0, size / 2, size, size / 2}, 4);
	}

	/** A triangle filling the box, pointing up or down. */
	static BufferedImage arrow(int width, int height, int rgb, boolean up) {
		int tip = up ? 0 : height, base = up ? height : 0;
		return shape(width, height, rgb, new Polygon(new int[] {width / 2, width, 0}, new int[] {tip, base, base}, 3));
	}

	/** A filled panel with a two-pixel border and a dark inner line. */
	static BufferedImage panel(int width, int height, int fill, int border) {
		return image(width, height, g -> {
			fill(g, border, new Rectangle(width, height));
			fill(g, 0x000000, new Rectangle(2, 2, width - 4, height - 4));
			fill(g, fill, new Rectangle(3, 3, width - 6, height - 6));
		});
	}
}
