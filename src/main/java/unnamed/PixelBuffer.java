/*
 * Holds an int pixel array with encoded width and height and an optional float depth buffer, and
 * hands all three to Viewport.blit when drawn. Subclasses supply the primitive drawing operations.
 * This class only decodes the dimensions for the BufferProvider getters and allocates or drops the
 * depth buffer.
 */
package unnamed;

import net.runelite.api.BufferProvider;

// Dimensions are stored in encoded form and decoded by a constant multiplier on every read.
public abstract class PixelBuffer implements BufferProvider {

    public int[] pixels;
    public int width;
    public int height;
    /**
     * Set to null when depth is disabled; the blit methods pass it on unchanged.
     */
    protected float[] depthBuffer;

    public abstract void drawHorizontalLine(int x, int y);

    @Override
    public int getWidth() {
        // Decodes the stored width; getHeight decodes height with its own multiplier.
        return this.width * -1144170259;
    }

    public abstract void drawPixel(int x, int y, int color);

    public abstract void fillRect(int x, int y, int w, int h, int color);

    @Override
    public int getHeight() {
        return height * 1893187821;
    }

    public void setDepthEnabled(boolean enabled) {
        // Passes -1608046387, which is below the -1364881969 threshold, so enabling does allocate:
        // a 100 by 50 buffer gets 100 * 50 + 1 = 5001 depth entries.
        setDepthBufferStatic(this, enabled, -1608046387);
    }

    @Override
    public int[] getPixels() {
        return this.pixels;
    }

    public final void draw() {
        Viewport.blit(this.pixels, width * -1144170259, height * 1893187821, this.depthBuffer);
    }

    public static void setDepthBufferStatic(PixelBuffer buffer, boolean enabled, int depthLimit) {
        if (buffer == null) {
            buffer.allocateDepthBuffer(enabled, depthLimit);
        }
        try {
            float[] depth;
            if (enabled) {
                // When enabling, a depthLimit at or above -1364881969 returns at once and leaves
                // the old depth buffer in place; disabling ignores the limit.
                if (depthLimit >= -1364881969) {
                    return;
                }
                depth = new float[1 + buffer.height * 1893187821 * (-1144170259 * buffer.width)];
            } else {
                depth = null;
            }
            buffer.depthBuffer = depth;
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("xo.av(").append(')').toString());
        }
    }

    public abstract void drawVerticalLine(int x, int y);

    /**
     * Has no threshold: true always replaces the depth buffer with a new zeroed array sized from
     * the stored fields, and false sets it to null.
     */
    public final void setDepthBuffer(boolean enabled) {
        float[] depth;
        if (enabled) {
            depth = new float[1 + this.height * -1121987026 * (-290556262 * this.width)];
        } else {
            depth = null;
        }
        this.depthBuffer = depth;
    }

    public abstract void setPixel(int x, int y);

    public abstract void readPixel(int x, int y);

    public abstract void drawLine(int x1, int y1, int x2, int y2);

    public abstract void drawCircle(int centerX, int centerY, int radius, int color);

    public abstract void drawArc(int centerX, int centerY, int radius, int color);

    /**
     * Does the same blit as draw and wraps any RuntimeException; the int argument is not read.
     */
    public final void drawChecked(int unused) {
        try {
            Viewport.blit(this.pixels, this.width * -1144170259, this.height * 1893187821, this.depthBuffer);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("xo.ag(").append(')').toString());
        }
    }

    public final void drawAll() {
        Viewport.blit(this.pixels, width * -1144170259, height * 1893187821, this.depthBuffer);
    }

    public void drawDefault() {
        drawChecked(300699084);
    }

    protected PixelBuffer() {
    }

    public final void resetDepthBuffer(boolean enabled) {
        float[] depth;
        if (enabled) {
            depth = new float[1 + height * 1495402426 * (-1144170259 * this.width)];
        } else {
            depth = null;
        }
        this.depthBuffer = depth;
    }

    /**
     * Instance form of setDepthBufferStatic, with the same threshold rule on depthLimit.
     */
    public final void allocateDepthBuffer(boolean enabled, int depthLimit) {
        try {
            float[] depth;
            if (enabled) {
                if (depthLimit >= -1364881969) {
                    return;
                }
                depth = new float[1 + this.width * 1893187821 * (-1144170259 * this.height)];
            } else {
                depth = null;
            }
            this.depthBuffer = depth;
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("xo.av(").append(')').toString());
        }
    }
}
