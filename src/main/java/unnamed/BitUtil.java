/*
 * Pulls small fields out of packed ints by shifting right and masking, and adds a menu-width
 * lookup, a reset that nulls six shared static arrays, and a hint-arrow drawer. The throwing
 * constructor keeps the class static-only.
 */
package unnamed;

public class BitUtil
{

	static final int TYPE_MASK = 3;

	static final int SUBTYPE_MASK = 3;

	static final int TYPE_SHIFT = 24;

	static final int FLAG_MASK = 3;

	public static int typeFromTag(int tag)
	{
		// Shift binds tighter than &, so this is (tag >> 24) & 3, which gives bits 24-25 as 0 to
		// 3; tag 0x03000000 gives 3. typeFromFlags, shapeFromTag and shapeFromFlags compute the
		// same thing.
		return tag >> 24 & 3;
	}

	public static int packedHeight(int packed)
	{
		// Bits 14-27, giving 0 to 16383; packed = 5 << 14 gives 5.
		return packed >> 14 & 0x3fff;
	}

	BitUtil()
		throws Throwable
	{
		throw new Error();
	}

	public static int typeFromFlags(int flags)
	{
		return flags >> 24 & 3;
	}

	static int computeMenuWidth(Item item, short hint)
	{
		try
		{
			CacheEntry3 renderable = CacheLookup.resolve((CacheEntry3)NodeHashTable2.findNodeFor(client.nodeTable, -852378921 * item.itemId), item.id * -217986249, (byte)-121);
			if(null != renderable)
			{
				if(hint != 255)
				{
					throw new IllegalStateException();
				}
				else
				{
					return renderable.getValue(-1451738490);
				}
			}
			else
			{
				// Parsed as ((-446411033 * widthRaw) >> 1) & 1023, so the result is 0 to 1023.
				return 1023 & -446411033 * item.widthRaw >> 1;
			}
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "oy.os(" + ')');
		}
	}

	public static void clearCaches(int unused1)
	{
		try
		{
			PaletteRed.reds = null;
			PaletteAlpha.alphas = null;
			PathSearch.scratchBuffer = null;
			PendingLoginEntry.buffer = null;
			ColorTable.colors = null;
			TaskRunner.buffers = (byte[][])null;
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "oy.aa(" + ')');
		}
	}

	public static int packedWidth(int packed)
	{
		// Same shift as packedHeight but a 10-bit mask: packed = 1500 << 14 gives 476 here and
		// 1500 there.
		return 1023 & packed >> 14;
	}

	public static AnimationState getStreamIndex(AnimationState2 state)
	{
		return state.definition;
	}

	public static int packedOffsetX(int packed)
	{
		// Bits 3-13, giving 0 to 2047; packedOffsetY returns the same field.
		return 2047 & packed >> 3;
	}

	public static int packedOffsetY(int packed)
	{
		return 2047 & packed >> 3;
	}

	public static int layerFromTag(int tag)
	{
		// Bits 1-2, giving 0 to 3, as in layerFromFlags and rotationFromTag.
		return 3 & tag >> 1;
	}

	public static int layerFromFlags(int flags)
	{
		return flags >> 1 & 3;
	}

	public static int rotationFromTag(int tag)
	{
		return tag >> 1 & 3;
	}

	public static int shapeFromTag(int tag)
	{
		return tag >> 24 & 3;
	}

	public static int shapeFromFlags(int flags)
	{
		return flags >> 24 & 3;
	}

	static final void drawHintArrow(int anchorX, int anchorY, int dx, int dy, Sprite sprite, HintTarget hint, int dirty)
	{
		try
		{
			int distSq = dy * dy + dx * dx;
			// 4225 is 65 squared and 90000 is 300 squared, so only offsets longer than 65 and
			// shorter than 300 get the rotated arrow; all others go to drawFallback. dx 30, dy 40
			// (length 50) falls back, while dx 100, dy 0 draws the arrow. With dirty at most
			// 1682258262, any offset longer than 65 draws nothing.
			if(distSq > 4225)
			{
				if(dirty <= 1682258262)
				{
					return;
				}
				if(distSq < 90000)
				{
					if(dirty <= 1682258262)
					{
						throw new IllegalStateException();
					}
					int angleIndex = -2012695269 * client.cameraAngle & 2047;
					int sin = TrigTables.sinTable[angleIndex];
					int cos = TrigTables.cosTable[angleIndex];
					// The offset is rotated by the camera angle. atan2(x, y) measures from the y
					// axis, so sin gives the sideways offset and cos gives the vertical one.
					double angle = Math.atan2(cos * dx + dy * sin >> 16, dy * cos - dx * sin >> 16);
					int radius = 143943703 * hint.width / 2 - 25;
					int offsetX = (int)(Math.sin(angle) * radius);
					int offsetY = (int)(Math.cos(angle) * radius);
					int size = 20;
					Sprite.draw(ArrowSprites.arrowSpriteId, anchorX + 143943703 * hint.width / 2 + offsetX - size / 2, anchorY + hint.height * 298036503 / 2 - size / 2 - offsetY - 10, size, size, 15, 15, angle, 256);
					return;
				}
			}
			DrawHelper.drawFallback(anchorX, anchorY, dx, dy, sprite, hint, 565339939);
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "oy.oq(" + ')');
		}
	}
}
