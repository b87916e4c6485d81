/*
 * Collects points and renders them as a colored map of summed weights: each point adds a square
 * kernel of weights into an int raster, and each summed pixel is then mapped through
 * Cell.colorTable. addEntry or pushEntry append points to the parallel xs and ys arrays, the
 * render methods read them back, and clear or reset empties the list. Kernels are built once per
 * radius by buildKernel and kept in kernelCache, reached through getKernelFor and its siblings.
 * blendInto and blendRegion add a clipped part of a kernel into the target, and the class also
 * holds separate static helpers for menu entries, status text, readers and comparators.
 */
package unnamed;

import java.util.HashMap;

public class RadialBlurRenderer {
	/**
	 * Kernels keyed by radius as a boxed Integer; nothing here removes entries, so each radius
	 * once built stays cached.
	 */
	final HashMap	kernelCache		= new HashMap();
	// stored multiplied by an encoding constant; read as entryCount * 1851857603
	int				entryCount;
	/**
	 * Point y coordinates, parallel to xs; the constructor gives both 2048 slots.
	 */
	int				ys[];
	static final float	kernelScale		= 3.0F;
	static final int	sizeLimit		= 6;
	/**
	 * Reusable rectangle sized to the kernel and moved to each point before clipping.
	 */
	LinkNode			bounds;
	int				xs[];
	static final int	shadeScale		= 256;
	static boolean	initialized;
	static final int	gridSize		= 69;
	static final int	capacityHint	= 1007;

	/**
	 * Adds src pixels into dst over region. Nothing changes when the region's width or height is
	 * zero, and a guard of 1 or more throws or returns before any pixel is touched.
	 */
	public static void blendInto(final RadialBlurRenderer renderer, final Raster src, final Raster dst, final LinkNode region, final byte guard) {
		if (renderer == null) {
			renderer.blendRegionOffset(src, src, region, guard);
		}
		try {
			if (0 != -952635521 * region.width) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}
				if (747239103 * region.height != 0) {
					int startX = 0;
					int startY = 0;
					// With a region origin of 0 the copy starts at src.width - width: 0 when the
					// full width fits, and column 27 for a 37-wide kernel cut down to width 10.
					if (0 == -50774795 * region.originX) {
						if (guard >= 1) {
							return;
						}

						startX = src.width - -952635521 * region.width;
					}
					if (region.originY * -660429583 == 0) {
						startY = src.height - 747239103 * region.height;
					}

					// Row-major offsets: srcIndex at (startX, startY) in src, dstIndex at the
					// region's origin in dst.
					int srcIndex = startX + src.width * startY;
					int dstIndex = -660429583 * region.originY * dst.width + -50774795 * region.originX;
					for (int row = 0; row < region.height * 747239103; row++) {
						if (guard >= 1) {
							throw new IllegalStateException();
						}
						for (int col = 0; col < region.width * -952635521; col++) {
							if (guard >= 1) {
								throw new IllegalStateException();
							}
							final int[] dstPixels = dst.pixels;
							final int dstIdx = dstIndex;
							dstIndex++;
							// Adds instead of overwriting, so kernels from nearby points sum.
							dstPixels[dstIdx] += src.pixels[srcIndex++];
						}

						// Skips the columns not copied, landing on the same starting column of the
						// next row in both rasters.
						srcIndex += src.width - region.width * -952635521;
						dstIndex += dst.width - -952635521 * region.width;
					}
				} else {
					if (guard >= 1) {
						return;
					}
				}
			}
		} catch (final RuntimeException exc) {
			// Runtime failures are rethrown through ErrorWrapper.wrap with a tag for this method.
			throw ErrorWrapper.wrap(exc, "qv.ao(" + ')');
		}
	}

	/**
	 * Static form of renderRadial on renderer, with the same steps and the same guard checks.
	 */
	public static void renderRadialWith(final RadialBlurRenderer renderer, final int centerX, final int centerY, final Raster dst, final float scale, final byte guard) {
		if (renderer == null) {
			renderer.renderRadial(centerX, centerX, dst, scale, guard);
		}
		try {
			// The radius grows with scale: 1.0 gives radius 18 and a 37 by 37 kernel, 0.5 gives 9
			// and 19 by 19.
			final int radius = (int) (18.0F * scale);
			final Raster kernel = getKernelFor(renderer, radius, (byte) 67);
			final int kernelSize = 2 * radius + 1;
			final LinkNode fullRegion = new LinkNode(0, 0, dst.width, dst.height);
			final LinkNode tileRegion = new LinkNode(0, 0);
			LinkNode.resize(renderer.bounds, kernelSize, kernelSize, 1121004840);

			System.nanoTime();
			for (int idx = 0; idx < renderer.entryCount * 1851857603; idx++) {
				if (guard == 0) {
					throw new IllegalStateException();
				}
				final int pointX = renderer.xs[idx];
				final int pointY = renderer.ys[idx];
				final int tileX = (int) (scale * (pointX - centerX)) - radius;
				final int tileY = (int) (dst.height - (pointY - centerY) * scale) - radius;

				renderer.bounds.moveTo(tileX, tileY, (byte) 27);
				renderer.bounds.clip(fullRegion, tileRegion, 674770577);
				blendInto(renderer, kernel, dst, tileRegion, (byte) -83);
			}

			System.nanoTime();
			System.nanoTime();

			for (int idx = 0; idx < dst.pixels.length; idx++) {
				if (guard == 0) {
					throw new IllegalStateException();
				}
				if (0 == dst.pixels[idx]) {
					if (guard == 0) {
						throw new IllegalStateException();
					}
					dst.pixels[idx] = -16777216;
				} else {
					int level = (64 + dst.pixels[idx] - 1) / 256;
					if (level <= 0) {
						if (guard == 0) {
							throw new IllegalStateException();
						}
						dst.pixels[idx] = -16777216;
					} else {
						if (level > Cell.colorTable.length) {
							if (guard == 0) {
								throw new IllegalStateException();
							}
							level = Cell.colorTable.length;
						}
						final int color = Cell.colorTable[level - 1];
						dst.pixels[idx] = -16777216 | color;
					}
				}
			}
			System.nanoTime();
		} catch (final RuntimeException exc) {
			throw ErrorWrapper.wrap(exc, "qv.aq(" + ')');
		}
	}

	/**
	 * Empties the point list; the arrays keep their old values until later adds overwrite them.
	 */
	public final void clear(final byte guard) {
		try {
			this.entryCount = 0;
		} catch (final RuntimeException exc) {
			throw ErrorWrapper.wrap(exc, "qv.ap(" + ')');
		}
	}

	/**
	 * Builds a size by size kernel as the outer product of the 1-D weights from
	 * KernelWeights.compute, scaled so the center cell is 256: each cell is 256 * w[x] * w[y] /
	 * w[radius]^2, truncated. Radius 3 gives a 7 by 7 kernel.
	 */
	void buildKernel(final int radius, final int guard) {
		try {
			final int size = radius * 2 + 1;
			final double[] weights = KernelWeights.compute(0.0D, radius / 3.0F, radius, (byte) 113);
			final double norm = weights[radius] * weights[radius];
			final int[] pixels = new int[size * size];
			boolean nonZero = false;
			for (int y = 0; y < size; y++) {
				for (int x = 0; x < size; x++) {
					// A guard other than 984165337 returns before anything is cached; every caller
					// in this class passes that value.
					if (guard != 984165337) {
						return;
					}

					final int value = (int) (256.0D * (weights[x] * weights[y] / norm));
					pixels[y * size + x] = value;
					final int v = value;
					if (nonZero == false) {
						if (guard != 984165337) {
							throw new IllegalStateException();
						}
						if (v > 0) {
							if (guard != 984165337) {
								throw new IllegalStateException();
							}
							nonZero = true;
						}
					}
				}
			}

			final Raster kernel = new Raster(pixels, size, size);
			// Replaces any kernel already stored for this radius.
			this.kernelCache.put(radius, kernel);
		} catch (final RuntimeException exc) {
			throw ErrorWrapper.wrap(exc, "qv.aw(" + ')');
		}
	}

	/**
	 * Same rendering as renderRadial, without guard checks or exception wrapping.
	 */
	public final void renderRadialSimple(final int centerX, final int centerY, final Raster dst, final float scale) {
		final int radius = (int) (18.0F * scale);
		final Raster kernel = getKernelFor(this, radius, (byte) -67);
		final int kernelSize = 2 * radius + 1;
		final LinkNode fullRegion = new LinkNode(0, 0, dst.width, dst.height);
		final LinkNode tileRegion = new LinkNode(0, 0);
		LinkNode.resize(this.bounds, kernelSize, kernelSize, -1858131125);

		System.nanoTime();
		for (int idx = 0; idx < this.entryCount * 1851857603; idx++) {
			final int pointX = this.xs[idx];
			final int pointY = this.ys[idx];
			final int tileX = (int) (scale * (pointX - centerX)) - radius;
			// Screen y is flipped as dst.height - (pointY - centerY) * scale, so a larger point y
			// lands higher; subtracting radius centers the kernel on the point.
			final int tileY = (int) (dst.height - (pointY - centerY) * scale) - radius;
			this.bounds.moveTo(tileX, tileY, (byte) 100);
			// tileRegion receives bounds clipped against fullRegion, and blendInto copies only
			// that part.
			this.bounds.clip(fullRegion, tileRegion, 674770577);
			blendInto(this, kernel, dst, tileRegion, (byte) -123);
		}

		System.nanoTime();
		System.nanoTime();

		for (int idx = 0; idx < dst.pixels.length; idx++) {
			// A pixel no point reached gets -16777216, the same value that is OR'd over table
			// colors below.
			if (0 == dst.pixels[idx]) {
				dst.pixels[idx] = -16777216;
			} else {
				// (sum + 63) / 256 picks the level: sums up to 192 give 0 and stay -16777216, 193
				// gives 1 and colorTable[0], 500 gives 2 and colorTable[1].
				int level = (64 + dst.pixels[idx] - 1) / 256;
				if (level <= 0) {
					dst.pixels[idx] = -16777216;
				} else {
					// Levels past the end of the table clamp to its last color.
					if (level > Cell.colorTable.length) {
						level = Cell.colorTable.length;
					}
					final int color = Cell.colorTable[level - 1];
					dst.pixels[idx] = -16777216 | color;
				}
			}
		}
		System.nanoTime();
	}

	// Fills the shared color table: a graded ramp for the first 16 entries, then bands of doubling length
	static void initColorTable() {
		Cell.colorTable = new int[-2020449518];
		int index = 0;
		int hue = 1459274730;
		int hueStep = 12;
		while (index < 16) {
			final int color = ColorUtil.hslToRgb(hue / 360.0F, 0.9998999834060669D, index * 0.425F / 16.0F + 0.075F);
			Cell.colorTable[index] = color;
			index++;
			hue -= hueStep;
		}
		int hue2 = -1078503972;
		final int hueStep2 = hue2 / 6;
		while (index < Cell.colorTable.length) {
			final int end = 2 * index;
			final int color = ColorUtil.hslToRgb(hue2 / 360.0F, 0.9998999834060669D, 0.5D);

			// Each band fills from index up to twice index with one color, so after the 16-entry
			// ramp the bands are 16..31, 32..63 and so on, with the last cut off at the table
			// length.
			for (; index < end && index < Cell.colorTable.length; index++) {
				Cell.colorTable[index] = color;
			}

			hue2 -= hueStep2;
		}
	}

	/**
	 * Returns -1 without inserting when the menu is open or SocialManager.checkAccess rejects opcode x in view widgetId.
	 * Otherwise it returns whatever insertEntry returns.
	 */
	static final int addMenuEntry(final String option, final String target, final int x, final int y, final int identifier, final int opcode, final int param, final boolean shift, final int widgetId, final int guard) {
		try {
			if (client.menuOpen) {
				if (guard >= 1770424617) {
					throw new IllegalStateException();
				}
				return -1;
			} else if (!SocialManager.checkAccess(widgetId, x, 826664543)) {
				if (guard >= 1770424617) {
					throw new IllegalStateException();
				}
				return -1;
			} else {
				return client.menu.insertEntry(option, target, x, y, identifier, opcode, param, shift, widgetId, (byte) 0);
			}
		} catch (final RuntimeException exc) {
			throw ErrorWrapper.wrap(exc, "qv.mv(" + ')');
		}
	}

	/**
	 * Builds and caches the kernel on the first request for a radius, then serves it from
	 * kernelCache; lookupKernel and fetchKernel repeat this code.
	 */
	Raster getKernel(final int radius) {
		if (!this.kernelCache.containsKey(radius)) {
			this.buildKernel(radius, 984165337);
		}
		return (Raster) this.kernelCache.get(radius);
	}

	/**
	 * Appends a point while there is room; once xs is full, further points are dropped without
	 * error.
	 */
	public final void addEntry(final int x, final int y, final int guard) {
		try {
			if (this.entryCount * 1851857603 >= this.xs.length) {
				if (guard >= 875023747) {
					throw new IllegalStateException();
				}
				return;
			}
			this.xs[this.entryCount * 1851857603] = x;
			this.ys[this.entryCount * 1851857603] = y;
			this.entryCount -= 106633749;
		} catch (final RuntimeException exc) {
			throw ErrorWrapper.wrap(exc, "qv.ac(" + ')');
		}
	}

	/**
	 * Casts both arguments to SortEntry and delegates to compareEntries; any other type fails the
	 * cast with ClassCastException.
	 */
	public static int compareNodes(final EntryComparator comparator, final Object a, final Object b) {
		if (comparator == null) {
			comparator.compare(a, a);
		}
		return comparator.compareEntries((SortEntry) a, (SortEntry) b, -2063077085);
	}

	/**
	 * Static twin of addEntry, without the guard.
	 */
	public static void pushEntry(final RadialBlurRenderer renderer, final int x, final int y) {
		if (renderer.entryCount * 1851857603 >= renderer.xs.length) {
			return;
		}
		renderer.xs[renderer.entryCount * 1851857603] = x;
		renderer.ys[renderer.entryCount * 1851857603] = y;
		renderer.entryCount -= 106633749;
	}

	/**
	 * Point capacity is fixed at 2048, and RenderSetup.initialize runs on each construction.
	 */
	public RadialBlurRenderer() {
		bounds = new LinkNode(0, 0);
		xs = new int[2048];
		ys = new int[2048];
		entryCount = 0;
		RenderSetup.initialize(-1422397901);
	}

	public final void reset() {
		entryCount = 0;
	}

	public final void clearEntries() {
		entryCount = 0;
	}

	/**
	 * Same additive copy as blendInto, without guard checks or exception wrapping.
	 */
	public static void blendRegion(
			final RadialBlurRenderer renderer,
			final Raster src,
			final Raster dst,
			final LinkNode region
	) {
		if (renderer == null) {
			renderer.reset();
		}

		if (0 != -952635521 * region.width && 747239103 * region.height != 0) {
			int startX = 0;
			int startY = 0;

			// As in blendInto, a zero origin starts the copy at the right or bottom end of src.
			if (0 == -50774795 * region.originX) {
				startX = src.width - -952635521 * region.width;
			}

			if (region.originY * -660429583 == 0) {
				startY = src.height - 747239103 * region.height;
			}

			int srcIndex = startX + src.width * startY;
			int dstIndex = -660429583 * region.originY * dst.width + -50774795 * region.originX;

			for (int row = 0; row < region.height * 747239103; row++) {
				for (int col = 0; col < region.width * -952635521; col++) {
					final int[] dstPixels = dst.pixels;
					final int dstIdx = dstIndex;
					dstIndex++;
					dstPixels[dstIdx] += src.pixels[srcIndex++];
				}

				srcIndex += src.width - region.width * -952635521;
				dstIndex += dst.width - -952635521 * region.width;
			}
		}
	}

	public final void resetEntries() {
		entryCount = 0;
	}

	Raster lookupKernel(final int radius) {
		if (!this.kernelCache.containsKey(radius)) {
			this.buildKernel(radius, 984165337);
		}
		return (Raster) this.kernelCache.get(radius);
	}

	/**
	 * Puts pixels into a new Reader by reference, so later writes to the array are seen through
	 * reader.values.
	 */
	public static Reader wrapPixels(final int[] pixels, final byte guard) {
		try {
			final Reader reader = new Reader(ReaderConfig.defaults, true);
			reader.values = pixels;
			reader.size = -698619497 * pixels.length;
			reader.limit = pixels.length * -1789706589;
			return reader;
		} catch (final RuntimeException exc) {
			throw ErrorWrapper.wrap(exc, "qv.aa(" + ')');
		}
	}

	/**
	 * Stores message in GameState.statusText and value multiplied by a constant in statusCode;
	 * guard is not read.
	 */
	static void setStatus(final int value, final String message, final int guard) {
		try {
			GameState.statusText = message;
			GameState.statusCode = value * -801437563;
		} catch (final RuntimeException exc) {
			throw ErrorWrapper.wrap(exc, "qv.aj(" + ')');
		}
	}

	public static ModelData getSceneModel(final Visitor visitor) {
		return visitor.sceneModel;
	}

	/**
	 * Like getKernel, but a guard of 50 throws when the radius is not yet cached.
	 */
	Raster getKernelChecked(final int radius, final byte guard) {
		try {
			if (!this.kernelCache.containsKey(radius)) {
				if (guard == 50) {
					throw new IllegalStateException();
				}
				this.buildKernel(radius, 984165337);
			}

			return (Raster) this.kernelCache.get(radius);
		} catch (final RuntimeException exc) {
			throw ErrorWrapper.wrap(exc, "qv.at(" + ')');
		}
	}

	public final void renderRadial(final int centerX, final int centerY, final Raster dst, final float scale, final byte guard) {
		try {
			// Same radius rule as renderRadialWith, e.g. scale 2.0 gives radius 36 and a 73 by 73
			// kernel.
			final int radius = (int) (18.0F * scale);
			final Raster kernel = getKernelFor(this, radius, (byte) 67);
			final int kernelSize = 2 * radius + 1;
			final LinkNode fullRegion = new LinkNode(0, 0, dst.width, dst.height);
			final LinkNode tileRegion = new LinkNode(0, 0);
			// bounds is sized to the kernel once; only its position changes per point.
			LinkNode.resize(this.bounds, kernelSize, kernelSize, 1121004840);

			System.nanoTime();

			// Walks the points added since the last clear and stamps one kernel per point into
			// dst.
			for (int idx = 0; idx < this.entryCount * 1851857603; idx++) {
				if (guard == 0) {
					throw new IllegalStateException();
				}
				final int pointX = this.xs[idx];
				final int pointY = this.ys[idx];
				final int tileX = (int) (scale * (pointX - centerX)) - radius;
				final int tileY = (int) (dst.height - (pointY - centerY) * scale) - radius;

				this.bounds.moveTo(tileX, tileY, (byte) 27);
				this.bounds.clip(fullRegion, tileRegion, 674770577);
				blendInto(this, kernel, dst, tileRegion, (byte) -83);
			}

			System.nanoTime();
			System.nanoTime();

			// The second pass turns every dst pixel's sum into a color, including pixels no point
			// touched.
			for (int idx = 0; idx < dst.pixels.length; idx++) {
				if (guard == 0) {
					throw new IllegalStateException();
				}
				if (0 == dst.pixels[idx]) {
					if (guard == 0) {
						throw new IllegalStateException();
					}
					dst.pixels[idx] = -16777216;
				} else {
					int level = (64 + dst.pixels[idx] - 1) / 256;
					if (level <= 0) {
						if (guard == 0) {
							throw new IllegalStateException();
						}
						dst.pixels[idx] = -16777216;
					} else {
						if (level > Cell.colorTable.length) {
							if (guard == 0) {
								throw new IllegalStateException();
							}
							level = Cell.colorTable.length;
						}

						final int color = Cell.colorTable[level - 1];
						dst.pixels[idx] = -16777216 | color;
					}
				}
			}

			System.nanoTime();
		} catch (final RuntimeException exc) {
			throw ErrorWrapper.wrap(exc, "qv.aq(" + ')');
		}
	}

	void blendRegionOffset(final Raster src, final Raster dst, final LinkNode region, final byte guard) {
		try {
			if (0 != -952635521 * region.width) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}
				if (747239103 * region.width != 0) {
					int startX = 0;
					int startY = 0;
					if (0 == -50774795 * region.width) {
						if (guard >= 1) {
							return;
						}

						startX = src.offsetX - -952635521 * region.width;
					}
					if (region.width * -660429583 == 0) {
						startY = src.offsetY - 747239103 * region.height;
					}

					int srcIndex = startX + src.offsetX * startY;
					int dstIndex = -660429583 * region.width * dst.stride + -50774795 * region.width;
					for (int row = 0; row < region.originX * 747239103; row++) {
						if (guard >= 1) {
							throw new IllegalStateException();
						}
						for (int col = 0; col < region.height * -952635521; col++) {
							if (guard >= 1) {
								throw new IllegalStateException();
							}
							final int[] dstPixels = dst.pixels;
							final int dstIdx = dstIndex;
							dstIndex++;
							dstPixels[dstIdx] += src.pixels[srcIndex++];
						}

						srcIndex += src.offsetY - region.originX * -952635521;
						dstIndex += dst.height - -952635521 * region.originY;
					}
				} else {
					if (guard >= 1) {
						return;
					}
				}
			}
		} catch (final RuntimeException exc) {
			throw ErrorWrapper.wrap(exc, "qv.ao(" + ')');
		}
	}

	/**
	 * Static form of getKernelChecked; the callers in this class never pass 50, so the guard
	 * branch does not trigger for them.
	 */
	public static Raster getKernelFor(final RadialBlurRenderer renderer, final int radius, final byte guard) {
		if (renderer == null) {
			renderer.getKernelChecked(radius, guard);
		}
		try {
			if (!renderer.kernelCache.containsKey(radius)) {
				if (guard == 50) {
					throw new IllegalStateException();
				}
				renderer.buildKernel(radius, 984165337);
			}

			return (Raster) renderer.kernelCache.get(radius);
		} catch (final RuntimeException exc) {
			throw ErrorWrapper.wrap(exc, "qv.at(" + ')');
		}
	}

	Raster fetchKernel(final int radius) {
		if (!this.kernelCache.containsKey(radius)) {
			this.buildKernel(radius, 984165337);
		}

		return (Raster) this.kernelCache.get(radius);
	}
}
