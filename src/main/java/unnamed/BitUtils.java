/*
 * Static helpers: a bit test on lastA, thin wrappers over NativeBridge and ClientUtil that rethrow
 * runtime errors via wrapException, a scene tile test, and a clipped, scaled sprite blit onto the
 * shared Sprite raster using 16.16 fixed-point steps. The constructor always throws, so only the
 * statics are used.
 */
package unnamed;

public class BitUtils
{
	public static final int FLAG_A = 2;
	static final int FLAG_B = 3;
	public static final int FLAG_C = 4;
	static int lastA;
	static int lastB;

	static boolean checkFlags(int startX, int startY, int endX, int endY, int sizeX, int sizeY, byte check)
	{
		try
		{
			return NativeBridge.checkArea(FontRegistry.activeView.plane * -71765503, startX, startY, endX, endY, sizeX, sizeY, -1039865334);
		}
		catch (RuntimeException exception)
		{
			throw ClientUtil.wrapException(exception, "go.kc(" + ')');
		}
	}

	// Whether FLAG_A is set in lastA.
	static boolean checkFlag(int guard)
	{
		return (lastA & FLAG_A) != 0;
	}

	static void resetIfPresent(int reason, boolean flagA, int index, boolean flagB, byte ignored)
	{
		try
		{
			if (null != EntryTable.entries)
			{

				if (ignored >= 0)
				{
					throw new IllegalStateException();
				}


				// Sorts the whole entries table, indexes 0 to length-1; a null table is skipped.
				ClientUtil.sortRange(0, EntryTable.entries.length - 1, reason, flagA, index, flagB, (byte) -72);
			}

		}
		catch (RuntimeException exception)
		{
			throw ClientUtil.wrapException(exception, "go.ac(" + ')');
		}
	}

	public static boolean testTile(Scene scene, int x, int y, int pad1, int pad2)
	{
		if (scene == null)
		{
			return scene.isVisible(x, x, x, x);
		}
		return scene.checkTile(scene.plane, x, y, pad1, pad2);
	}

	public static void blitScaled(Sprite dst, int dx, int dy, int scaleW, int scaleH, int colour)
	{
		if (dst == null)
		{
			dst.draw(dx, dx, dx, dx, dx);
		}

		if (scaleW > 0 && scaleH > 0)
		{
			int sw = dst.width;
			int sh = dst.height;
			int sx = 0;
			int sy = 0;
			int fullW = dst.fullWidth;
			int fullH = dst.fullHeight;
			// Source advance per destination pixel in 16.16 fixed point: a fullW of 64 drawn at
			// scaleW 128 gives (64<<16)/128 = 32768, half a source pixel per step.
			int stepX = (fullW << 16) / scaleW;
			int stepY = (fullH << 16) / scaleH;

			int skip;
			if (dst.offsetX > 0)
			{
				// The offset margin is skipped by rounding up the destination pixels it covers:
				// offsetX 3 with stepX 32768 gives skip (196608+32767)/32768 = 6, and sx +=
				// 6*32768-196608 = 0.
				skip = ((dst.offsetX << 16) + stepX - 1) / stepX;
				dx += skip;
				sx += skip * stepX - (dst.offsetX << 16);
			}

			if (dst.offsetY > 0)
			{
				skip = ((dst.offsetY << 16) + stepY - 1) / stepY;
				dy += skip;
				sy += skip * stepY - (dst.offsetY << 16);
			}

			if (sw < fullW)
			{
				// When the stored pixels are narrower than the full frame, the drawn width is cut
				// to the columns whose source position, counting from sx, still falls inside sw.
				scaleW = ((sw << 16) - sx + stepX - 1) / stepX;
			}

			if (sh < fullH)
			{
				scaleH = ((sh << 16) - sy + stepY - 1) / stepY;
			}

			// offset is the first target pixel in the row-major raster; rowSkip jumps from the end
			// of a drawn row to the start of the next.
			int offset = dx + dy * Sprite.rasterWidth;
			int rowSkip = Sprite.rasterWidth - scaleW;

			int clip;
			// Bottom and right clips only shorten the run, with right also widening rowSkip; top
			// and left clips also move offset forward and advance sy or sx by the step times the
			// clipped amount.
			if (dy + scaleH > Sprite.clipBottom)
			{
				clip = dy + scaleH - Sprite.clipBottom;
				scaleH -= clip;
			}

			if (dy < Sprite.clipTop)
			{
				clip = Sprite.clipTop - dy;
				scaleH -= clip;
				offset += clip * Sprite.rasterWidth;
				sy += stepY * clip;
			}

			if (dx + scaleW > Sprite.clipRight)
			{
				clip = dx + scaleW - Sprite.clipRight;
				scaleW -= clip;
				rowSkip += clip;
			}

			if (dx < Sprite.clipLeft)
			{
				clip = Sprite.clipLeft - dx;
				scaleW -= clip;
				offset += clip;
				sx += stepX * clip;
				rowSkip += clip;
			}

			Sprite.drawScaled(Sprite.rasterPixels, dst.pixels, 0, sx, sy, offset, rowSkip, scaleW, scaleH, stepX, stepY, sw, colour);
		}
	}

	BitUtils() throws Throwable
	{
		throw new Error();
	}
}
