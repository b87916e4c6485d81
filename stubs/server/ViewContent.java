package server;

import java.util.ArrayList;
import java.util.List;

/**
 * A stand-in for the game's cache contents that the game view draws: the models (index 9, group
 * = model id, file 0, in the client's ModelStore format; colours 16-bit red 5, green 6, blue 5) and
 * the sprites of the minimap's and the compass's masks, and health bar 1 (config group 33: its
 * front and back sprites, green and red, and its full value World.HEALTH). The models are plain
 * shapes made of many small faces, since the client draws a model as the points of its faces:
 * 1 a small box (items), 2 a tree, 3 a rock, 4 a standing figure (players and NPCs), 5 a wall
 * piece on a tile's west edge.
 * Coordinates are fine units (128 a tile) about the tile's middle, x east, y down, z north.
 */
final class ViewContent {

	static final int MODELS = 9;

	static final int BOX = 1, TREE = 2, ROCK = 3, FIGURE = 4, WALL = 5;

	static void fill(CacheBuilder cache) {
		cache.put(MODELS, BOX, null, 0, null, new Mesh().box(-20, -24, -20, 20, 0, 20, 0xa07030).bytes());
		cache.put(MODELS, TREE, null, 0, null, new Mesh().box(-12, -150, -12, 12, 0, 12, 0x704820).ball(0, -220, 0, 80, 70, 0x208020).bytes());
		cache.put(MODELS, ROCK, null, 0, null, new Mesh().ball(0, -24, 0, 56, 28, 0x808078).bytes());
		cache.put(MODELS, FIGURE, null, 0, null, new Mesh().box(-18, -70, -8, -4, 0, 8, 0x304070).box(4, -70, -8, 18, 0, 8, 0x304070)
			.box(-22, -150, -12, 22, -70, 12, 0xc03030).ball(0, -172, 0, 20, 20, 0xe0b090).bytes());
		cache.put(MODELS, WALL, null, 0, null, new Mesh().box(-64, -180, -64, -52, 0, 64, 0xb0a890).bytes());
		int front = cache.put(Content.SPRITES, "health_front", "", Content.sprite(Content.shape(30, 5, 0x00c000, new java.awt.Rectangle(30, 5))));
		int back = cache.put(Content.SPRITES, "health_back", "", Content.sprite(Content.shape(30, 5, 0xc00000, new java.awt.Rectangle(30, 5))));
		cache.put(Content.CONFIGS, 33, null, World.HEALTH_BAR, null, new CacheBuilder.Buf().u8(7).smart(front).u8(8).smart(back).u8(14).u8(World.HEALTH).u8(0).toByteArray());
	}

	/** A model being built: vertices and triangles, each with its colour. */
	static final class Mesh {
		final List<int[]> vertices = new ArrayList<>();
		final List<int[]> faces = new ArrayList<>();

		/** Adds a rows by columns grid of quads (two triangles each) whose corners point gives. */
		Mesh grid(int rows, int columns, int rgb, Corner point) {
			int first = vertices.size();
			for (int r = 0; r <= rows; r++) {
				for (int c = 0; c <= columns; c++) {
					vertices.add(point.at((double) r / rows, (double) c / columns));
				}
			}
			int colour = (rgb >> 19 & 31) << 11 | (rgb >> 10 & 63) << 5 | rgb >> 3 & 31;
			for (int r = 0; r < rows; r++) {
				for (int c = 0; c < columns; c++) {
					int a = first + r * (columns + 1) + c;
					faces.add(new int[] {a, a + 1, a + columns + 1, colour});
					faces.add(new int[] {a + 1, a + columns + 2, a + columns + 1, colour});
				}
			}
			return this;
		}

		/** The box between the two corners, its six sides each a grid of about 8 units a quad. */
		Mesh box(int x0, int y0, int z0, int x1, int y1, int z1, int rgb) {
			int nx = Math.max(1, (x1 - x0) / 8), ny = Math.max(1, (y1 - y0) / 8), nz = Math.max(1, (z1 - z0) / 8);
			grid(ny, nx, rgb, (u, v) -> point(x0 + v * (x1 - x0), y0 + u * (y1 - y0), z0));
			grid(ny, nx, rgb, (u, v) -> point(x0 + v * (x1 - x0), y0 + u * (y1 - y0), z1));
			grid(ny, nz, rgb, (u, v) -> point(x0, y0 + u * (y1 - y0), z0 + v * (z1 - z0)));
			grid(ny, nz, rgb, (u, v) -> point(x1, y0 + u * (y1 - y0), z0 + v * (z1 - z0)));
			grid(nz, nx, rgb, (u, v) -> point(x0 + v * (x1 - x0), y0, z0 + u * (z1 - z0)));
			return grid(nz, nx, rgb, (u, v) -> point(x0 + v * (x1 - x0), y1, z0 + u * (z1 - z0)));
		}

		/** An ellipsoid about (x, y, z): radius across, height up and down, in rings of 10 degrees. */
		Mesh ball(int x, int y, int z, int radius, int height, int rgb) {
			return grid(18, 36, rgb, (u, v) -> point(x + radius * Math.sin(Math.PI * u) * Math.cos(2 * Math.PI * v),
				y - height * Math.cos(Math.PI * u), z + radius * Math.sin(Math.PI * u) * Math.sin(2 * Math.PI * v)));
		}

		static int[] point(double x, double y, double z) {
			return new int[] {(int) Math.round(x), (int) Math.round(y), (int) Math.round(z)};
		}

		/** ModelStore's format: the counts, the vertices, then the faces (2 bytes each value). */
		byte[] bytes() {
			CacheBuilder.Buf out = new CacheBuilder.Buf().u16(vertices.size()).u16(faces.size());
			for (int[] vertex : vertices) {
				out.u16(vertex[0]).u16(vertex[1]).u16(vertex[2]);
			}
			for (int[] face : faces) {
				out.u16(face[0]).u16(face[1]).u16(face[2]).u16(face[3]);
			}
			return out.toByteArray();
		}
	}

	/** A grid's point at (u, v), each from 0 to 1. */
	interface Corner {
		int[] at(double u, double v);
	}
}
