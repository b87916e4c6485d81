package unnamed;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;

/**
 * The game canvas's pixels: a PixelBuffer over an RGB image, which paint shows on the AWT
 * component. The pixel and line methods draw with a pen colour: readPixel picks it up from the
 * buffer, drawPixel, fillRect, drawCircle and drawArc set it. A horizontal or vertical line runs
 * from its point to the right or bottom edge; an arc is the upper half of a circle.
 */
public class CanvasBuffer extends PixelBuffer {

	final BufferedImage image;

	int colour = 0xffffff;

	CanvasBuffer(int width, int height) {
		this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		// This is the image's own backing array, so writes show on the next paint without any
		// copy.
		this.pixels = ((DataBufferInt) this.image.getRaster().getDataBuffer()).getData();
		// Width and height are stored multiplied, so the code reads them through getWidth and
		// getHeight.
		this.width = width * 1759692005;
		this.height = height * -315581211;
	}

	/** Shows the pixels on the component that graphics draws on. */
	void paint(Graphics graphics) {
		graphics.drawImage(this.image, 0, 0, null);
	}

	@Override
	public void setPixel(int x, int y) {
		// Points outside the buffer are dropped silently, so shapes may run past the edges.
		if (x >= 0 && y >= 0 && x < this.getWidth() && y < this.getHeight()) {
			// Pixels are stored row by row, each row getWidth entries long.
			this.pixels[x + y * this.getWidth()] = this.colour;
		}
	}

	@Override
	public void readPixel(int x, int y) {
		// Outside the buffer, the pen colour stays as it was.
		if (x >= 0 && y >= 0 && x < this.getWidth() && y < this.getHeight()) {
			this.colour = this.pixels[x + y * this.getWidth()];
		}
	}

	@Override
	public void drawPixel(int x, int y, int color) {
		this.colour = color;
		this.setPixel(x, y);
	}

	@Override
	public void fillRect(int x, int y, int w, int h, int color) {
		this.colour = color;
		// A w or h of zero or less draws nothing, but the pen colour still changes.
		for (int row = y; row < y + h; row++) {
			for (int col = x; col < x + w; col++) {
				this.setPixel(col, row);
			}
		}
	}

	@Override
	public void drawHorizontalLine(int x, int y) {
		this.drawLine(x, y, this.getWidth() - 1, y);
	}

	@Override
	public void drawVerticalLine(int x, int y) {
		this.drawLine(x, y, x, this.getHeight() - 1);
	}

	@Override
	public void drawLine(int x1, int y1, int x2, int y2) {
		int steps = Math.max(Math.abs(x2 - x1), Math.abs(y2 - y1));
		for (int step = 0; step <= steps; step++) {
			// Steps along the longer axis, with integer division. For example, (0,0) to (4,2)
			// plots y values 0,0,1,1,2, and equal end points plot one point.
			this.setPixel(x1 + (steps == 0 ? 0 : (x2 - x1) * step / steps), y1 + (steps == 0 ? 0 : (y2 - y1) * step / steps));
		}
	}

	@Override
	public void drawCircle(int centerX, int centerY, int radius, int color) {
		this.drawRound(centerX, centerY, radius, color, 2.0);
	}

	@Override
	public void drawArc(int centerX, int centerY, int radius, int color) {
		this.drawRound(centerX, centerY, radius, color, 1.0);
	}

	/** Plots turns half circles of the given radius, counterclockwise from the right. */
	void drawRound(int centerX, int centerY, int radius, int color, double turns) {
		this.colour = color;
		// Gives about one point per pixel of arc. For example, radius 10 over a half turn gives
		// points 32, so 33 positions.
		int points = (int) (Math.PI * radius * turns) + 1;
		for (int point = 0; point <= points; point++) {
			double angle = Math.PI * turns * point / points;
			// y is subtracted because screen y grows downward, which makes the angles run
			// counterclockwise on screen.
			this.setPixel(centerX + (int) Math.round(radius * Math.cos(angle)), centerY - (int) Math.round(radius * Math.sin(angle)));
		}
	}
}
