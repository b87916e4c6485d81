package unnamed;

import net.runelite.api.Model;

/**
 * A model: vertices, triangles with colours, alpha levels per face (faceLevels) and the face groups
 * animations address. computeBounds sets height and modelHeight, both the top as a positive
 * number (read as height * 1493606971). Drawing belongs to the host renderer; the draw methods here
 * project the vertices into the Viewport as points in their face colour (16 bits, toRgb).
 */
public class ModelData implements Model {

	final int[] vertexX;
	final int[] vertexY;
	final int[] vertexZ;
	final int[] faceA;
	final int[] faceB;
	final int[] faceC;
	final int[] faceColors;
	/**
	 * Shared by copies and never merged by the parts constructor.
	 */
	public int[][] faceGroups;
	public byte[] faceLevels;
	public int size;
	public int height;
	public int modelHeight;
	/**
	 * Never null through ModelMarkers.apply. A colour of 0 draws the face colours.
	 */
	Marker marker = Marker.EMPTY;
	boolean boundsValid;

	/** The projection's scale: pixels per unit at depth 1. */
	static final double FOCAL = 512.0D;

	public ModelData(int[] vertexX, int[] vertexY, int[] vertexZ, int[] faceA, int[] faceB, int[] faceC, int[] faceColors) {
		this.vertexX = vertexX;
		this.vertexY = vertexY;
		this.vertexZ = vertexZ;
		this.faceA = faceA;
		this.faceB = faceB;
		this.faceC = faceC;
		this.faceColors = faceColors;
		this.size = vertexX.length;
		// One level per face, all 0 to start.
		this.faceLevels = new byte[faceA.length];
	}

	/** The parts as one model: their vertices and faces one after the other. */
	public ModelData(ModelData... parts) {
		// The vertex arrays are sized by the parts' total vertex count, the face arrays by their
		// total face count.
		this(new int[count(parts, true)], new int[count(parts, true)], new int[count(parts, true)], new int[count(parts, false)], new int[count(parts, false)],
				new int[count(parts, false)], new int[count(parts, false)]);
		int vertices = 0;
		int faces = 0;
		for (ModelData part : parts) {
			System.arraycopy(part.vertexX, 0, this.vertexX, vertices, part.size);
			System.arraycopy(part.vertexY, 0, this.vertexY, vertices, part.size);
			System.arraycopy(part.vertexZ, 0, this.vertexZ, vertices, part.size);
			for (int face = 0; face < part.faceA.length; face++, faces++) {
				// Indices move up by the vertices already copied: after an 8-vertex part, the next
				// part's vertex 0 becomes 8.
				this.faceA[faces] = part.faceA[face] + vertices;
				this.faceB[faces] = part.faceB[face] + vertices;
				this.faceC[faces] = part.faceC[face] + vertices;
				this.faceColors[faces] = part.faceColors[face];
			}
			vertices += part.size;
		}
		this.computeBounds();
	}

	static int count(ModelData[] parts, boolean vertices) {
		int count = 0;
		for (ModelData part : parts) {
			count += vertices ? part.size : part.faceA.length;
		}
		return count;
	}

	/** Drops the derived bounds after the geometry changed. */
	public void invalidate() {
		// Nothing is recomputed here; height keeps its old value until computeBounds runs.
		this.boundsValid = false;
	}

	public boolean validate(int index) {
		return index >= 0 && index < this.size;
	}

	public void computeBounds() {
		int top = 0;
		for (int i = 0; i < this.size; i++) {
			// Up is negative y, so the top is the most negative y. A model lying wholly at y >= 0
			// gets 0.
			top = Math.max(top, -this.vertexY[i]);
		}
		// Stored encoded; read it back as height * 1493606971.
		this.height = top * 1353311987;
		this.modelHeight = top * 1353311987;
		this.boundsValid = true;
	}

	/** A copy; with shareFaces the face arrays are shared and only the vertices are copied. */
	public ModelData copy(boolean shareFaces) {
		ModelData copy = new ModelData(this.vertexX.clone(), this.vertexY.clone(), this.vertexZ.clone(), shareFaces ? this.faceA : this.faceA.clone(),
				shareFaces ? this.faceB : this.faceB.clone(), shareFaces ? this.faceC : this.faceC.clone(), shareFaces ? this.faceColors : this.faceColors.clone());
		// faceGroups is shared even without shareFaces, while faceLevels is always copied.
		copy.faceGroups = this.faceGroups;
		copy.faceLevels = this.faceLevels.clone();
		return copy;
	}

	/** Scales the vertices; 128 keeps a size. */
	public void scale(int x, int y, int z) {
		for (int i = 0; i < this.size; i++) {
			// For example, 256 doubles and 64 halves. Integer division rounds toward zero.
			this.vertexX[i] = this.vertexX[i] * x / 128;
			this.vertexY[i] = this.vertexY[i] * y / 128;
			this.vertexZ[i] = this.vertexZ[i] * z / 128;
		}
		this.invalidate();
	}

	/** Turns the model a quarter turn about the vertical axis. */
	public static void rotate90(ModelData model) {
		for (int i = 0; i < model.size; i++) {
			int x = model.vertexX[i];
			// (x, z) becomes (z, -x); four calls bring the model back.
			model.vertexX[i] = model.vertexZ[i];
			model.vertexZ[i] = -x;
		}
		model.invalidate();
	}

	/** Draws at the given view offset, yaw, roll and pitch (2048 units a turn). */
	public static void render(ModelData model, int orientation, int yaw, int roll, int pitch, int x, int y, int z) {
		// Orientation and yaw add up to one turn about the vertical axis.
		model.project(yaw + orientation, pitch, x, y, z);
	}

	/** Draws at (x, y, z) moved by the offset from the renderable's centre. */
	public static void renderInto(ModelData model, int x, int y, int z, int offsetX, int offsetY, int offsetZ, long tag) {
		model.project(0, 0, x + offsetX, y + offsetY, z + offsetZ);
	}

	/** Draws the model turned by orientation at the scene point (x, y, z) as the camera sees it. */
	public void renderWithModel(int orientation, Camera camera, int x, int y, int z, long tag) {
		double[] view = camera.toView(x, y, z);
		// The model's turn is taken relative to the camera's yaw.
		this.project(orientation - camera.yaw, camera.pitch, (int) view[0], (int) view[1], (int) view[2]);
	}

	/** A face colour (16 bits: red 5, green 6, blue 5) as 24-bit RGB. */
	static int toRgb(int colour) {
		// Each channel is stretched to 0..255: red 31 becomes 255 and red 16 becomes 131.
		return (colour >> 11 & 31) * 255 / 31 << 16 | (colour >> 5 & 63) * 255 / 63 << 8 | (colour & 31) * 255 / 31;
	}

	/**
	 * Projects the vertices, turned by yaw and tilted by pitch and then moved by the view offset
	 * (ox, oy, oz), onto the Viewport: a point at depth d lands FOCAL / d pixels a unit from the
	 * clip's centre, in its face's colour at the current brightness.
	 */
	void project(int yaw, int pitch, int ox, int oy, int oz) {
		// Nothing to draw into until the Viewport has a pixel buffer.
		if (Viewport.pixels == null) {
			return;
		}
		// 2048 units a turn, so 512 is a quarter turn.
		double sinYaw = Math.sin(yaw * Math.PI / 1024.0D);
		double cosYaw = Math.cos(yaw * Math.PI / 1024.0D);
		double sinPitch = Math.sin(pitch * Math.PI / 1024.0D);
		double cosPitch = Math.cos(pitch * Math.PI / 1024.0D);
		int centerX = (Viewport.clipLeft + Viewport.clipRight) / 2;
		int centerY = (Viewport.clipTop + Viewport.clipBottom) / 2;
		// Only points are drawn, and a vertex shared by several faces is drawn once for each of
		// them.
		for (int face = 0; face < this.faceA.length; face++) {
			int[] corners = { this.faceA[face], this.faceB[face], this.faceC[face] };
			for (int v : corners) {
				double rx = this.vertexX[v] * cosYaw + this.vertexZ[v] * sinYaw;
				double rz = this.vertexZ[v] * cosYaw - this.vertexX[v] * sinYaw;
				double ry = this.vertexY[v] * cosPitch - rz * sinPitch;
				double depth = rz * cosPitch + this.vertexY[v] * sinPitch + oz;
				// Points nearer than depth 50 are skipped, which also keeps the division away from
				// zero and from points behind the eye.
				if (depth < 50.0D) {
					continue;
				}
				// For example, a point 100 units right of centre at depth 512 lands 100 pixels
				// right of the clip centre.
				int sx = centerX + (int) ((rx + ox) * FOCAL / depth);
				int sy = centerY + (int) ((ry + oy) * FOCAL / depth);
				// Only points inside the clip are written.
				if (sx >= Viewport.clipLeft && sx < Viewport.clipRight && sy >= Viewport.clipTop && sy < Viewport.clipBottom) {
					// A non-zero marker colour replaces every face colour.
					Viewport.pixels[sy * Viewport.width + sx] = this.marker.color != 0 ? this.marker.color : Rasterizer.shade(toRgb(this.faceColors[face]));
				}
			}
		}
	}
}
