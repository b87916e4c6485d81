/*
 * Rebuilds a gain envelope from control points held in three parallel arrays and applies it to a
 * float buffer. Each resample method decodes every point from index 2 onward against a value the
 * ResampleKernel predicts from its neighbours, and flags the points that bound segments. It then
 * sorts all three arrays together by time with quickSort, has the kernel render each segment
 * between consecutive flagged points, and scales the buffer's tail by the last point's gain.
 * Decoding overwrites the arrays in place, so a second run would read decoded values as encoded
 * ones. Static helpers for tile model overrides, native dispatch and queue clearing sit alongside.
 */
package unnamed;

public class SampleResampler {

	/**
	 * Holds each point's encoded value on input. After decoding it holds the level that,
	 * multiplied by kernel.scale, is passed to renderSegment and indexes gainTable.
	 */
	int[] sampleIndices;
	static AudioMixer mixer;
	/**
	 * Each point's position in the output buffer; quickSort sorts by it and renderSegment gets it
	 * as a segment end.
	 */
	int[] sampleTimes;
	ResampleKernel kernel;
	/**
	 * True for points that bound a rendered segment. Points 0 and 1 are always set, and a point
	 * with a zero encoded value stays unset unless a neighbour's decode marks it.
	 */
	boolean[] sampleFlags;
	static AudioBuffer buffer;
	static final int BUFFER_LENGTH = 30;
	static final byte FILTER_ORDER = 4;
	static int instanceCount = 0;
	/**
	 * Read back by isReady and checkReady; no resample method consults it.
	 */
	boolean ready;

	void resampleForward(float[] out, int n) {
		// All three arrays must be at least kernel.points.length long and at least 2 long, since
		// points 0 and 1 are flagged unconditionally.
		int count = this.kernel.points.length;
		int limit = ResampleKernel.limits[this.kernel.scale - 1];
		int fwd = 0;

		this.sampleFlags[1] = true;
		this.sampleFlags[fwd] = true;

		// Decode each value relative to the one predicted from its neighbours
		for (int index = 2; index < count; index++) {
			int left = this.kernel.lowerNeighbor(this.sampleTimes, index);
			int right = this.kernel.upperNeighbor(this.sampleTimes, index);
			int baseIdx = ResampleKernel.predict(this.kernel, (this.sampleTimes[left]), (this.sampleIndices[left]), (this.sampleTimes[right]), (this.sampleIndices[right]), (this.sampleTimes[index]));

			int centerIdx = this.sampleIndices[index];
			// leftDist is the room between the prediction and limit, and rightDist the room below
			// it down to zero. clampDist is twice the smaller of the two: the span where decoded
			// values alternate around baseIdx.
			int leftDist = limit - baseIdx;
			int rightDist = baseIdx;
			int clampDist = (leftDist < rightDist ? leftDist : rightDist) << 1;

			// A zero means the point carries no correction. It takes the prediction and is left
			// unflagged, so the render loop skips it unless a later neighbour marks it.
			if (0 == centerIdx) {
				this.sampleFlags[index] = false;
				this.sampleIndices[index] = baseIdx;
				continue;
			}

			// A nonzero point makes itself and both its neighbours segment bounds.
			this.sampleFlags[left] = this.sampleFlags[index] = this.sampleFlags[right] = true;

			if (centerIdx < clampDist) {
				// Zig-zag decode: odd values step below the prediction, even ones above. With
				// baseIdx 10 and limit 100, clampDist is 20, so 3 gives 10 - 2 = 8 and 4 gives 10
				// + 2 = 12.
				this.sampleIndices[index] = 0 != (centerIdx & 0x1) ? baseIdx - (centerIdx + 1) / 2 : baseIdx + centerIdx / 2;
			} else {
				// Beyond the zig-zag span the value runs one way only, into the larger side. With
				// limit 100, value 25 and baseIdx 10, the upper side is larger, giving 10 + 15 =
				// 25; with baseIdx 90 the lower side is larger, giving 10 + 65 - 1 = 74.
				this.sampleIndices[index] = leftDist > rightDist ? baseIdx + (centerIdx - rightDist) : leftDist + (baseIdx - centerIdx) - 1;
			}
		}

		// Decoding works on points in stored order; the sort then puts all three arrays in
		// ascending time order for the render loop below.
		quickSort(this, fwd, count - 1, -1479589167);

		int initIdx = this.sampleIndices[fwd] * this.kernel.scale;

		// Each flagged point closes a segment begun at the previous flagged point, and
		// renderSegment gets both ends' times and scaled levels plus n. Once a segment ends at or
		// past n the buffer is covered and the method returns.
		for (int index = 1; index < count; index++) {
			if (this.sampleFlags[index]) {
				int outIdx = this.sampleTimes[index];
				int finalIdx = this.sampleIndices[index] * this.kernel.scale;
				this.kernel.renderSegment(fwd, initIdx, outIdx, finalIdx, out, n);
				if (outIdx >= n) {
					return;
				}
				fwd = outIdx;
				initIdx = finalIdx;
			}
		}

		// If the last flagged point ends before n, the rest of out is multiplied by that point's
		// gain. For example, a last time of 40 with n of 64 scales out[40..63].
		float finalVal = ResampleKernel.gainTable[initIdx];
		for (int i = fwd; i < n; i++) {
			out[i] *= finalVal;
		}
	}

	static void dispatchKernel(int width, int n, int offset, int stride, int radius, int unused) {
		try {
			// Forwards the arguments, plus WorldState.active, to NativeBridge.dispatch; the last
			// parameter is not used.
			NativeBridge.dispatch(WorldState.active, width, n, offset, stride, radius, 180286270);
		} catch (RuntimeException exc) {
			throw ErrorWrapper.wrap(exc, "es.kr(" + ')');
		}
	}

	/**
	 * Runs the same steps as resampleForward on the same arrays. Only the value passed to
	 * quickSort differs, and quickSort reacts to no value but 1214881247.
	 */
	void resampleReverse(float[] out, int n) {
		int count = this.kernel.points.length;
		int limit = ResampleKernel.limits[this.kernel.scale - 1];
		int fwd = 0;

		this.sampleFlags[1] = true;
		this.sampleFlags[fwd] = true;

		for (int index = 2; index < count; index++) {
			int left = this.kernel.lowerNeighbor(this.sampleTimes, index);
			int right = this.kernel.upperNeighbor(this.sampleTimes, index);
			int baseIdx = ResampleKernel.predict(this.kernel, (this.sampleTimes[left]), (this.sampleIndices[left]), (this.sampleTimes[right]), (this.sampleIndices[right]), (this.sampleTimes[index]));

			int centerIdx = this.sampleIndices[index];
			int leftDist = limit - baseIdx;
			int rightDist = baseIdx;
			int clampDist = (leftDist < rightDist ? leftDist : rightDist) << 1;

			if (0 == centerIdx) {
				this.sampleFlags[index] = false;
				this.sampleIndices[index] = baseIdx;
				continue;
			}

			this.sampleFlags[left] = this.sampleFlags[index] = this.sampleFlags[right] = true;

			if (centerIdx < clampDist) {
				this.sampleIndices[index] = 0 != (centerIdx & 0x1) ? baseIdx - (centerIdx + 1) / 2 : baseIdx + centerIdx / 2;
			} else {
				this.sampleIndices[index] = leftDist > rightDist ? baseIdx + (centerIdx - rightDist) : leftDist + (baseIdx - centerIdx) - 1;
			}
		}

		quickSort(this, fwd, count - 1, 661672222);

		int initIdx = this.sampleIndices[fwd] * this.kernel.scale;

		for (int index = 1; index < count; index++) {
			if (this.sampleFlags[index]) {
				int outIdx = this.sampleTimes[index];
				int finalIdx = this.sampleIndices[index] * this.kernel.scale;
				this.kernel.renderSegment(fwd, initIdx, outIdx, finalIdx, out, n);
				if (outIdx >= n) {
					return;
				}
				fwd = outIdx;
				initIdx = finalIdx;
			}
		}

		float finalVal = ResampleKernel.gainTable[initIdx];
		for (int i = fwd; i < n; i++) {
			out[i] *= finalVal;
		}
	}

	// Sorts the parallel arrays in [left, right] by sample time
	public static void quickSort(SampleResampler sr, int left, int right, int n) {
		if (sr == null) {
			sr.sortRange(left, left, left);
		}
		try {
			// A range of fewer than two entries is already sorted. n matters only when it equals
			// 1214881247, which throws IllegalStateException; the recursive calls pass other
			// values.
			if (left >= right) {
				if (n == 1214881247) {
					throw new IllegalStateException();
				}
				return;
			}
			// Partitions around the first entry's time. Each smaller entry moves into the pivot's
			// slot, the slot advances, and the entry displaced from the new slot goes to i,
			// keeping all three arrays in step. For example, times [5, 2, 7, 1] end as [2, 1, 5,
			// 7], with the pivot 5 at index 2.
			int pivotIdx = left;
			int pivotTime = sr.sampleTimes[pivotIdx];
			int pivotIndex = sr.sampleIndices[pivotIdx];
			boolean pivotFlag = sr.sampleFlags[pivotIdx];

			for (int i = 1 + left; i <= right; i++) {
				if (n == 1214881247) {
					throw new IllegalStateException();
				}
				if (sr.sampleTimes[i] < pivotTime) {
					if (n == 1214881247) {
						throw new IllegalStateException();
					}
					sr.sampleTimes[pivotIdx] = sr.sampleTimes[i];
					sr.sampleIndices[pivotIdx] = sr.sampleIndices[i];
					sr.sampleFlags[pivotIdx] = sr.sampleFlags[i];
					pivotIdx++;
					sr.sampleTimes[i] = sr.sampleTimes[pivotIdx];
					sr.sampleIndices[i] = sr.sampleIndices[pivotIdx];
					sr.sampleFlags[i] = sr.sampleFlags[pivotIdx];
				}
			}

			// The saved pivot fills its final slot, and then each side is sorted on its own.
			sr.sampleTimes[pivotIdx] = pivotTime;
			sr.sampleIndices[pivotIdx] = pivotIndex;
			sr.sampleFlags[pivotIdx] = pivotFlag;
			quickSort(sr, left, pivotIdx - 1, 1530052348);
			quickSort(sr, pivotIdx + 1, right, 6124660);
		} catch (RuntimeException exc) {
			throw ErrorWrapper.wrap(exc, "es.at(" + ')');
		}
	}

	public static void clearQueue(WorkQueue q) {
		q.entries.clear();
	}

	public static void resampleStatic(SampleResampler sr, float[] out, int n, byte seed) {
		if (sr == null) {
			sr.resampleChecked(out, n, seed);
			return;
		}
		// Performs resampleForward's decode, sort and render on sr, with every RuntimeException
		// wrapped. A seed of 12 or less throws IllegalStateException as soon as a point at index 2
		// or higher is visited, and again in the render and tail loops.
		try {
			int count = sr.kernel.points.length;
			int limit = ResampleKernel.limits[sr.kernel.scale - 1];
			int fwd = 0;

			sr.sampleFlags[1] = true;
			sr.sampleFlags[fwd] = true;

			for (int index = 2; index < count; index++) {
				if (seed <= 12) {
					throw new IllegalStateException();
				}
				int left = sr.kernel.lowerNeighbor(sr.sampleTimes, index);
				int right = sr.kernel.upperNeighbor(sr.sampleTimes, index);
				int baseIdx = ResampleKernel.predict(sr.kernel, (sr.sampleTimes[left]), (sr.sampleIndices[left]), (sr.sampleTimes[right]), (sr.sampleIndices[right]), (sr.sampleTimes[index]));

				int centerIdx = sr.sampleIndices[index];
				int leftDist = limit - baseIdx;
				int rightDist = baseIdx;
				int clampDist = (leftDist < rightDist ? leftDist : rightDist) << 1;

				if (0 == centerIdx) {
					sr.sampleFlags[index] = false;
					sr.sampleIndices[index] = baseIdx;
					continue;
				}

				if (seed <= 12) {
					throw new IllegalStateException();
				}

				sr.sampleFlags[left] = sr.sampleFlags[index] = sr.sampleFlags[right] = true;

				if (centerIdx < clampDist) {
					if (0 != (centerIdx & 0x1)) {
						if (seed <= 12) {
							throw new IllegalStateException();
						}
						sr.sampleIndices[index] = baseIdx - (centerIdx + 1) / 2;
					} else {
						sr.sampleIndices[index] = baseIdx + centerIdx / 2;
					}
				} else {
					if (seed <= 12) {
						throw new IllegalStateException();
					}
					if (leftDist > rightDist) {
						if (seed <= 12) {
							throw new IllegalStateException();
						}
						sr.sampleIndices[index] = baseIdx + (centerIdx - rightDist);
					} else {
						sr.sampleIndices[index] = leftDist + (baseIdx - centerIdx) - 1;
					}
				}
			}

			quickSort(sr, 0, count - 1, -1396201942);

			int initIdx = sr.sampleIndices[0] * sr.kernel.scale;

			for (int index = 1; index < count; index++) {
				if (sr.sampleFlags[index]) {
					int outIdx = sr.sampleTimes[index];
					int finalIdx = sr.sampleIndices[index] * sr.kernel.scale;
					sr.kernel.renderSegment(fwd, initIdx, outIdx, finalIdx, out, n);
					if (outIdx >= n) {
						if (seed <= 12) {
							throw new IllegalStateException();
						}
						return;
					}
					fwd = outIdx;
					initIdx = finalIdx;
				}
			}

			float finalVal = ResampleKernel.gainTable[initIdx];
			for (int i = fwd; i < n; i++) {
				if (seed <= 12) {
					throw new IllegalStateException();
				}
				out[i] *= finalVal;
			}
		} catch (RuntimeException exc) {
			throw ErrorWrapper.wrap(exc, "es.af(" + ')');
		}
	}

	void partition(int lo, int hi) {
		if (lo >= hi) {
			return;
		}

		// Uses the same partition as quickSort, then hands both halves to quickSort with values
		// that never trigger its exception.
		int i = lo;
		int pivotTime = this.sampleTimes[i];
		int pivotIndex = this.sampleIndices[i];
		boolean pivotFlag = this.sampleFlags[i];

		for (int j = 1 + lo; j <= hi; j++) {
			if (this.sampleTimes[j] < pivotTime) {
				this.sampleTimes[i] = this.sampleTimes[j];
				this.sampleIndices[i] = this.sampleIndices[j];
				this.sampleFlags[i] = this.sampleFlags[j];
				i++;
				this.sampleTimes[j] = this.sampleTimes[i];
				this.sampleIndices[j] = this.sampleIndices[i];
				this.sampleFlags[j] = this.sampleFlags[i];
			}
		}

		this.sampleTimes[i] = pivotTime;
		this.sampleIndices[i] = pivotIndex;
		this.sampleFlags[i] = pivotFlag;
		quickSort(this, lo, i - 1, -1522479945);
		quickSort(this, i + 1, hi, 2106635383);
	}

	public static boolean checkReady(SampleResampler sr, int n) {
		if (sr == null) {
			return sr.isReady(n);
		}
		try {
			// Static form of isReady: returns sr.ready.
			return sr.ready;
		} catch (RuntimeException exc) {
			throw ErrorWrapper.wrap(exc, "es.aw(" + ')');
		}
	}

	void partitionRange(int start, int end) {
		if (start >= end) {
			return;
		}

		// Uses the same partition and recursion as partition, with the bounds named start and end.
		int p = start;
		int pivotTime = this.sampleTimes[p];
		int pivotIndex = this.sampleIndices[p];
		boolean pivotFlag = this.sampleFlags[p];

		for (int i = 1 + start; i <= end; i++) {
			if (this.sampleTimes[i] < pivotTime) {
				this.sampleTimes[p] = this.sampleTimes[i];
				this.sampleIndices[p] = this.sampleIndices[i];
				this.sampleFlags[p] = this.sampleFlags[i];
				p++;
				this.sampleTimes[i] = this.sampleTimes[p];
				this.sampleIndices[i] = this.sampleIndices[p];
				this.sampleFlags[i] = this.sampleFlags[p];
			}
		}

		this.sampleTimes[p] = pivotTime;
		this.sampleIndices[p] = pivotIndex;
		this.sampleFlags[p] = pivotFlag;
		quickSort(this, start, p - 1, -272509403);
		quickSort(this, p + 1, end, 1227821507);
	}

	static void applyTileOverlay(WorldView2 view, int z, int x, int y, int itemID, int modelID, short ground, int groundTexture, short wall, int wallTexture, int animation, int n) {
		try {
			// Looks for the first GroundItem in the tile's list whose scaled id equals the low 15
			// bits of itemID and whose scaled value equals modelID, then patches its model
			// overrides; itemID 0x8005, for example, compares as 5.
			NodeList models = view.tileEntities[z][x][y];
			if (null != models) {
				// When the tile has a list, n must be -765038711, or IllegalStateException is
				// thrown and then wrapped.
				if (n != -765038711) {
					throw new IllegalStateException();
				}
				GroundItem groundItem = (GroundItem) models.first();

				while (null != groundItem) {
					if (n != -765038711) {
						throw new IllegalStateException();
					}
					if ((groundItem.id * -1278167567 == (itemID & 0x7fff)) && modelID == groundItem.value * -1278625025) {
						if (n != -765038711) {
							throw new IllegalStateException();
						}
						// The item's existing overrides are reused; a new set for itemID is made
						// only when it has none.
						ModelOverrides overrides = GroundItem.getOverrides(groundItem, -595082567);

						if (null == overrides) {
							overrides = new ModelOverrides(itemID);
						}

						if (overrides.hasPrimaryValues((byte) 4)) {
							if (n != -765038711) {
								throw new IllegalStateException();
							}
							// A slot is written only when the override set has that array and the
							// texture index lies inside it; -1 or an out-of-range index leaves it
							// unchanged.
							if (groundTexture > -1) {
								if (n != -765038711) {
									throw new IllegalStateException();
								}
								if (groundTexture < overrides.primaryValues.length) {
									if (n != -765038711) {
										throw new IllegalStateException();
									}
									overrides.primaryValues[groundTexture] = ground;
								}
							}
						}

						if (overrides.hasSecondaryValues((byte) -91)) {
							if (n != -765038711) {
								throw new IllegalStateException();
							}
							if (wallTexture > -1 && wallTexture < overrides.secondaryValues.length) {
								if (n != -765038711) {
									throw new IllegalStateException();
								}
								overrides.secondaryValues[wallTexture] = wall;
							}
						}

						if (animation > -1) {
							if (n != -765038711) {
								throw new IllegalStateException();
							}
							// A new animation also drops the cached model held by the overrides.
							overrides.animationId = animation * -374287235;
							overrides.cachedModel = null;
						}

						// The overrides go back onto the item, and the scan stops at the first
						// match.
						groundItem.setOverrides(overrides, (byte) -84);
						break;
					}

					groundItem = (GroundItem) models.next();
				}

				// The tile is refreshed whenever it had a list, whether or not a match was found.
				TileRefresher.refresh(z, x, y, 1673112424);
			}
		} catch (RuntimeException exc) {
			throw ErrorWrapper.wrap(exc, "es.kk(" + ')');
		}
	}

	SampleResampler(ResampleKernel kernel, boolean ready, int[] sampleTimes, int[] sampleIndices, boolean[] sampleFlags) {
		// The instance keeps the given arrays as its state, and the resample methods decode and
		// reorder them in place. They must therefore be parallel and at least kernel.points.length
		// long.
		this.kernel = kernel;
		this.ready = ready;
		this.sampleTimes = sampleTimes;
		this.sampleIndices = sampleIndices;
		this.sampleFlags = sampleFlags;
	}

	void resampleChecked(float[] out, int n, byte seed) {
		try {
			// Follows the same decode, sort and render outline as resampleStatic, with the same
			// seed checks. It sizes the loop by kernel.segments, finds the upper neighbour with
			// nextNeighbor and feeds predict from both arrays. It also stores decoded values into
			// sampleTimes and takes segment ends from sampleIndices.
			int count = this.kernel.segments.length;
			int limit = ResampleKernel.limits[this.kernel.scale - 1];
			int fwd = 0;

			this.sampleFlags[1] = true;
			this.sampleFlags[fwd] = true;

			for (int index = 2; index < count; index++) {
				if (seed <= 12) {
					throw new IllegalStateException();
				}
				int left = this.kernel.lowerNeighbor(this.sampleIndices, index);
				int right = this.kernel.nextNeighbor(this.sampleTimes, index);
				int baseIdx = ResampleKernel.predict(this.kernel, (this.sampleIndices[left]), (this.sampleTimes[left]), (this.sampleTimes[right]), (this.sampleIndices[right]), (this.sampleIndices[index]));

				int centerIdx = this.sampleIndices[index];
				int leftDist = limit - baseIdx;
				int rightDist = baseIdx;
				int clampDist = (leftDist < rightDist ? leftDist : rightDist) << 1;

				if (0 == centerIdx) {
					this.sampleFlags[index] = false;
					this.sampleTimes[index] = baseIdx;
					continue;
				}

				if (seed <= 12) {
					throw new IllegalStateException();
				}

				this.sampleFlags[left] = this.sampleFlags[index] = this.sampleFlags[right] = true;

				if (centerIdx < clampDist) {
					if (0 != (centerIdx & 0x1)) {
						if (seed <= 12) {
							throw new IllegalStateException();
						}
						this.sampleTimes[index] = baseIdx - (centerIdx + 1) / 2;
					} else {
						this.sampleTimes[index] = baseIdx + centerIdx / 2;
					}
				} else {
					if (seed <= 12) {
						throw new IllegalStateException();
					}
					if (leftDist > rightDist) {
						if (seed <= 12) {
							throw new IllegalStateException();
						}
						this.sampleTimes[index] = baseIdx + (centerIdx - rightDist);
					} else {
						this.sampleTimes[index] = leftDist + (baseIdx - centerIdx) - 1;
					}
				}
			}

			quickSort(this, 0, count - 1, -1396201942);

			int initIdx = this.sampleIndices[0] * this.kernel.scale;

			for (int index = 1; index < count; index++) {
				if (this.sampleFlags[index]) {
					int outIdx = this.sampleIndices[index];
					int finalIdx = this.sampleIndices[index] * this.kernel.scale;
					this.kernel.renderSegment(fwd, initIdx, outIdx, finalIdx, out, n);
					if (outIdx >= n) {
						if (seed <= 12) {
							throw new IllegalStateException();
						}
						return;
					}
					fwd = outIdx;
					initIdx = finalIdx;
				}
			}

			float finalVal = ResampleKernel.gainTable[initIdx];
			for (int i = fwd; i < n; i++) {
				if (seed <= 12) {
					throw new IllegalStateException();
				}
				out[i] *= finalVal;
			}
		} catch (RuntimeException exc) {
			throw ErrorWrapper.wrap(exc, "es.af(" + ')');
		}
	}

	boolean isReady(int dummy) {
		try {
			// Returns the flag given at construction; the argument is unused.
			return this.ready;
		} catch (RuntimeException exc) {
			throw ErrorWrapper.wrap(exc, "es.aw(" + ')');
		}
	}

	void sortRange(int start, int end, int n) {
		try {
			// Returns at once for ranges of fewer than two entries. Otherwise it compares each
			// sampleIndices value in the range with the pivot's sampleTimes value, moves entries
			// within sampleTimes and sampleFlags, and recurses through quickSort.
			if (start >= end) {
				if (n == 1214881247) {
					throw new IllegalStateException();
				}
				return;
			}

			int pivotIdx = start;
			int pivotTime = this.sampleTimes[pivotIdx];
			int pivotIndex = this.sampleIndices[pivotIdx];
			boolean pivotFlag = this.sampleFlags[pivotIdx];

			for (int i = 1 + start; i <= end; i++) {
				if (n == 1214881247) {
					throw new IllegalStateException();
				}
				int val = this.sampleIndices[i];
				if (val < pivotTime) {
					if (n == 1214881247) {
						throw new IllegalStateException();
					}
					this.sampleTimes[pivotIdx] = val;
					this.sampleTimes[pivotIdx] = this.sampleTimes[i];
					this.sampleFlags[pivotIdx] = this.sampleFlags[i];
					pivotIdx++;
					this.sampleTimes[i] = this.sampleTimes[pivotIdx];
					this.sampleTimes[i] = this.sampleTimes[pivotIdx];
					this.sampleFlags[i] = this.sampleFlags[pivotIdx];
				}
			}

			this.sampleTimes[pivotIdx] = pivotTime;
			this.sampleTimes[pivotIdx] = pivotIndex;
			this.sampleFlags[pivotIdx] = pivotFlag;
			quickSort(this, start, pivotIdx - 1, 1530052348);
			quickSort(this, pivotIdx + 1, end, 6124660);
		} catch (RuntimeException exc) {
			throw ErrorWrapper.wrap(exc, "es.at(" + ')');
		}
	}
}
