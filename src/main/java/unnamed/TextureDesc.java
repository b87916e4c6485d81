/*
 * An immutable descriptor with six int fields, exposed as a ValueSource whose count and value both
 * come from code, plus four shared instances. Most methods answer one question: build a bit mask
 * from three booleans and test whether it shares a bit with one stored field. Two bit layouts
 * exist: evaluateFlags, evaluateFlagsLocal, matchesMaskLow and matchesMaskMid use 2, 16 or 64, and
 * 256; hasFlags and matchesMaskHigh use 1, 8 or 32, and 128. drawEntry is a separate static helper
 * that hands a Reader to a Painter routine.
 */
package unnamed;

public class TextureDesc implements ValueSource {

	/**
	 * FULL and TERTIARY_FULL are built in their initializers, ZERO and SECONDARY_ZERO in the later
	 * static block; all four exist once class initialization finishes.
	 */
	public static final TextureDesc FULL = new TextureDesc(1, 1, 507, 507, 507, 507);

	static final TextureDesc TERTIARY_FULL = new TextureDesc(3, 3, 499, 499, 499, 507);
	static ChatBox chatBox;

	final int codeA;

	public static boolean checkFlagsStatic(TextureDesc sourceDesc, boolean hideDeadClan, boolean hideFriendsClan, boolean hideIgnoresClan, byte sortOrder) {
		if (sourceDesc == null) {
			sourceDesc.testSizeWInstance(hideDeadClan, hideDeadClan, hideDeadClan, sortOrder);
		}

		try {
			return evaluateFlags(sourceDesc, sourceDesc.sizeZ * 166691455, hideDeadClan, hideFriendsClan, hideIgnoresClan, (byte) -4);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tz.aa(" + ')');
		}
	}

	@Override
	public int getCount() {
		// Reads code through a fixed multiplier; getValueAt returns the same number and ignores
		// its index.
		return code * 1013134339;
	}

	public boolean testSizeWInstance(boolean matchSigns, boolean foundKey, boolean discardKey, byte labelCode) {
		try {
			// Tests against sizeZ, using the evaluateFlags bit layout.
			return evaluateFlags(this, sizeZ * 166691455, matchSigns, foundKey, discardKey, (byte) -4);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tz.aa(" + ')');
		}
	}

	final int code;

	final int codeW;

	public boolean testSizeX(boolean matchSigns, boolean foundKey, boolean discardKey, int labelCode) {
		try {
			// Tests sizeX with the hasFlags layout; the priority constant is above the threshold
			// hasFlags checks.
			return hasFlags(-2029866325 * sizeX, matchSigns, foundKey, discardKey, 2093749101);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tz.aq(" + ')');
		}
	}

	public boolean testCodeW(boolean matchSigns, boolean foundKey, boolean discardKey, int labelCode) {
		try {
			return hasFlags(-1113410191 * codeW, matchSigns, foundKey, discardKey, 1996011260);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tz.al(" + ')');
		}
	}

	public static boolean getFlag(FlagTable table, int index) {
		if (table == null) {
			table.check(index);
		}

		// Indices outside 0..111 return false instead of reaching the array.
		if (index >= 0 && index < 112) {
			return table.flags[index];
		}

		return false;
	}

	public static TextureDesc[] values() {
		// Builds a new array on each call, in the order ZERO, FULL, SECONDARY_ZERO, TERTIARY_FULL,
		// so callers may change it without touching the constants.
		return new TextureDesc[]{ZERO, FULL, SECONDARY_ZERO, TERTIARY_FULL};
	}

	public boolean checkSizeX(boolean matchSigns, boolean foundKey, boolean discardKey, byte labelCode) {
		try {
			return evaluateFlags(this, sizeX * -2029866325, matchSigns, foundKey, discardKey, (byte) -44);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tz.au(" + ')');
		}
	}

	static {
		ZERO = new TextureDesc(0, 0, 0, 0, 0, 0);
		SECONDARY_ZERO = new TextureDesc(2, 2, 338, 338, 338, 507);
	}

	public static boolean evaluateFlags(TextureDesc desc, int side, boolean matchSigns, boolean foundKey, boolean discardKey, byte labelCode) {
		if (desc == null) {
			return desc.evaluateFlagsLocal(side, matchSigns, matchSigns, matchSigns, labelCode);
		} else {
			try {
				// Example: foundKey true, matchSigns false and discardKey false give 2 | 64 = 66,
				// so the result is true when side has bit 2 or bit 64 set.
				int mask = 0;
				if (foundKey) {
					mask |= 2;
				}

				if (matchSigns) {
					// Every caller in this class passes a negative labelCode, so these checks pass
					// and only the mask decides the result.
					if (labelCode >= 0) {
						throw new IllegalStateException();
					}

					mask |= 16;
				} else {
					mask |= 64;
				}

				if (discardKey) {
					if (labelCode >= 0) {
						throw new IllegalStateException();
					}

					mask |= 256;
				}

				boolean result;
				if ((side & mask) != 0) {
					if (labelCode >= 0) {
						throw new IllegalStateException();
					}

					result = true;
				} else {
					result = false;
				}

				return result;
			} catch (RuntimeException ex) {
				throw ErrorWrapper.wrap(ex, "tz.ap(" + ')');
			}
		}
	}

	final int sizeX;

	final int sizeY;

	final int sizeZ;

	boolean matchesMaskLow(int side, boolean matchSigns, boolean foundKey, boolean discardKey) {
		int mask = 0;
		if (foundKey) {
			mask |= 2;
		}

		if (matchSigns) {
			mask |= 16;
		} else {
			mask |= 64;
		}

		if (discardKey) {
			mask |= 256;
		}

		// Unlike evaluateFlags, this variant has no labelCode check and no exception wrapping.
		return (mask & side) != 0;
	}

	public static TextureDesc[] valuesCopy() {
		// Same as values(): a fresh array in the same order.
		return new TextureDesc[]{ZERO, FULL, SECONDARY_ZERO, TERTIARY_FULL};
	}

	boolean matchesMaskHigh(int side, boolean matchSigns, boolean foundKey, boolean discardKey) {
		int mask = 0;
		if (foundKey) {
			mask |= 1;
		}

		if (matchSigns) {
			mask |= 8;
		} else {
			mask |= 32;
		}

		if (discardKey) {
			mask |= 128;
		}

		// Uses the hasFlags bit layout; matchesMaskHigh(side, true, true, false) builds 1 | 8 = 9.
		return (mask & side) != 0;
	}

	public static TextureDesc[] valuesClone() {
		return new TextureDesc[]{ZERO, FULL, SECONDARY_ZERO, TERTIARY_FULL};
	}

	boolean matchesMaskMid(int side, boolean matchSigns, boolean foundKey, boolean discardKey) {
		int mask = 0;
		if (foundKey) {
			mask |= 2;
		}

		if (matchSigns) {
			mask |= 16;
		} else {
			mask |= 64;
		}

		if (discardKey) {
			mask |= 256;
		}

		return (mask & side) != 0;
	}

	public static boolean testSizeXStatic(TextureDesc sourceDesc, boolean matchSigns, boolean foundKey, boolean discardKey, int labelCode) {
		if (sourceDesc == null) {
			return sourceDesc.testSizeZInstance(matchSigns, matchSigns, matchSigns, labelCode);
		} else {
			try {
				// Reads sizeZ through hasFlags; the fixed priority argument stays above the
				// threshold checked there.
				return sourceDesc.hasFlags(sourceDesc.sizeZ * 166691455, matchSigns, foundKey, discardKey, 2001419389);
			} catch (RuntimeException ex) {
				throw ErrorWrapper.wrap(ex, "tz.as(" + ')');
			}
		}
	}

	public static boolean testSizeYStatic(TextureDesc sourceDesc, boolean hasSignature, boolean matchSigns, boolean discardKey, int labelCode) {
		if (sourceDesc == null) {
			sourceDesc.testSizeYInstance(hasSignature, hasSignature, hasSignature, labelCode);
		}

		try {
			// Tests sizeY with the hasFlags layout.
			return sourceDesc.hasFlags(sourceDesc.sizeY * 193868011, hasSignature, matchSigns, discardKey, 2109616322);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tz.ao(" + ')');
		}
	}

	boolean hasFlags(int flags, boolean fullMask, boolean hasTokenBit, boolean hasFull, int priority) {
		try {
			int mask = 0;
			if (hasTokenBit) {
				// With priority at or below 1868584618, a true hasTokenBit, fullMask or hasFull,
				// or a true result, throws IllegalStateException; each caller in this class passes
				// a larger constant, such as 1877151028.
				if (priority <= 1868584618) {
					throw new IllegalStateException();
				}

				mask |= 1;
			}

			if (fullMask) {
				if (priority <= 1868584618) {
					throw new IllegalStateException();
				}

				mask |= 8;
			} else {
				mask |= 32;
			}

			if (hasFull) {
				if (priority <= 1868584618) {
					throw new IllegalStateException();
				}

				mask |= 128;
			}

			boolean result;
			// Example: hasTokenBit true, fullMask false and hasFull false give 1 | 32 = 33, so
			// flags with bit 1 or bit 32 set yield true.
			if (0 != (mask & flags)) {
				if (priority <= 1868584618) {
					throw new IllegalStateException();
				}

				result = true;
			} else {
				result = false;
			}

			return result;
		} catch (RuntimeException ex) {
			// Runtime failures are rethrown through ErrorWrapper.wrap, tagged with a label string.
			throw ErrorWrapper.wrap(ex, "tz.ac(" + ')');
		}
	}

	public boolean hasSizeXFlags(boolean fullMask, boolean hasTokenBit, boolean hasFull) {
		// Tests sizeZ; the hasSize*Flags wrappers differ only in the field read (sizeZ, codeW,
		// sizeY or sizeX) and the priority constant.
		return this.hasFlags(166691455 * this.sizeZ, fullMask, hasTokenBit, hasFull, 1877151028);
	}

	public boolean hasSizeWFlags(boolean fullMask, boolean hasTokenBit, boolean hasFull) {
		return this.hasFlags(-1113410191 * this.codeW, fullMask, hasTokenBit, hasFull, 1933172292);
	}

	public boolean hasSizeYFlags(boolean fullMask, boolean hasTokenBit, boolean hasFull) {
		return this.hasFlags(193868011 * this.sizeY, fullMask, hasTokenBit, hasFull, 1940919730);
	}

	@Override
	public int getValueAt(int index) {
		try {
			return code * 1013134339;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tz.af(" + ')');
		}
	}

	public boolean hasSizeXAltFlags(boolean fullMask, boolean hasTokenBit, boolean hasFull) {
		return this.hasFlags(166691455 * this.sizeZ, fullMask, hasTokenBit, hasFull, 2009906215);
	}

	public boolean hasSizeXLateFlags(boolean fullMask, boolean hasTokenBit, boolean hasFull) {
		return this.hasFlags(166691455 * this.sizeZ, fullMask, hasTokenBit, hasFull, 2146915101);
	}

	public boolean hasSizeWAltFlags(boolean fullMask, boolean hasTokenBit, boolean hasFull) {
		return this.hasFlags(-1113410191 * this.codeW, fullMask, hasTokenBit, hasFull, 1892799044);
	}

	public boolean evaluateSizeX(boolean fullMask, boolean hasTokenBit, boolean hasFull) {
		// The evaluateSize* wrappers differ only in the field read and the negative labelCode
		// passed to evaluateFlags.
		return evaluateFlags(this, this.sizeX * -2029866325, fullMask, hasTokenBit, hasFull, (byte) -43);
	}

	public boolean evaluateSizeXAlt(boolean fullMask, boolean hasTokenBit, boolean hasFull) {
		return evaluateFlags(this, this.sizeX * -2029866325, fullMask, hasTokenBit, hasFull, (byte) -62);
	}

	public boolean evaluateSizeXMid(boolean fullMask, boolean hasTokenBit, boolean hasFull) {
		return evaluateFlags(this, -2029866325 * this.sizeX, fullMask, hasTokenBit, hasFull, (byte) -62);
	}

	public boolean evaluateSizeXLate(boolean fullMask, boolean hasTokenBit, boolean hasFull) {
		return evaluateFlags(this, this.sizeX * -2029866325, fullMask, hasTokenBit, hasFull, (byte) -91);
	}

	public boolean evaluateSizeY(boolean fullMask, boolean hasTokenBit, boolean hasFull) {
		return evaluateFlags(this, this.sizeY * 193868011, fullMask, hasTokenBit, hasFull, (byte) -108);
	}

	public boolean testSizeY(boolean matchSigns, boolean foundKey, boolean discardKey, int labelCode) {
		try {
			return evaluateFlags(this, sizeY * 193868011, matchSigns, foundKey, discardKey, (byte) -119);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tz.ai(" + ')');
		}
	}

	/**
	 * Applies the same mask and checks as evaluateFlags, run on this instance.
	 */
	boolean evaluateFlagsLocal(int side, boolean matchSigns, boolean foundKey, boolean discardKey, byte labelCode) {
		try {
			int mask = 0;
			if (foundKey) {
				mask |= 2;
			}

			if (matchSigns) {
				if (labelCode >= 0) {
					throw new IllegalStateException();
				}

				mask |= 16;
			} else {
				mask |= 64;
			}

			if (discardKey) {
				if (labelCode >= 0) {
					throw new IllegalStateException();
				}

				mask |= 256;
			}

			boolean result;
			if ((side & mask) != 0) {
				if (labelCode >= 0) {
					throw new IllegalStateException();
				}

				result = true;
			} else {
				result = false;
			}

			return result;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tz.ap(" + ')');
		}
	}

	static final TextureDesc SECONDARY_ZERO;

	public boolean evaluateSizeZ(boolean matchSigns, boolean foundKey, boolean discardKey) {
		return evaluateFlags(this, sizeZ * 166691455, matchSigns, foundKey, discardKey, (byte) -45);
	}

	public boolean hasSizeXMidFlags(boolean fullMask, boolean hasTokenBit, boolean hasFull) {
		return this.hasFlags(sizeX * -2029866325, fullMask, hasTokenBit, hasFull, 2105227498);
	}

	public boolean testSizeYInstance(boolean matchSigns, boolean foundKey, boolean discardKey, int labelCode) {
		try {
			return this.hasFlags(sizeY * 193868011, matchSigns, foundKey, discardKey, 2109616322);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tz.ao(" + ')');
		}
	}

	public boolean testSizeZInstance(boolean matchSigns, boolean foundKey, boolean discardKey, int labelCode) {
		try {
			// Tests sizeX, the same as testSizeX.
			return this.hasFlags(-2029866325 * sizeX, matchSigns, foundKey, discardKey, 2093749101);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tz.aq(" + ')');
		}
	}

	static VarStore cache;

	public static void drawEntry(Reader entry, int x, int y, int z) {
		try {
			if (null != entry) {
				// A z equal to 1692851531 throws IllegalStateException before anything is drawn.
				if (z == 1692851531) {
					throw new IllegalStateException();
				}

				// Entries with a count of 1 or less are skipped; otherwise the entry is prepared,
				// then its values are passed to a painter together with the count and the x, y
				// position.
				if (Reader.count(entry, 1771498025) > 1) {
					ReaderUtils.prepare(entry, 1346880902);
					// the entry's kind selects which painter routine draws it
					if (entry.kind == Constants.PRIMARY) {
						if (z == 1692851531) {
							return;
						}

						Painter.drawPrimary(Reader.primaryValues(entry, 1192999187), Reader.count(entry, 1771498025), x, y);
					} else if (Constants.SECONDARY == entry.kind) {
						if (z == 1692851531) {
							return;
						}

						Painter.drawSecondary(entry.secondaryValues(-203779431), Reader.count(entry, 1771498025), x, y);
					} else {
						Painter.draw(entry.values(-1851760339), Reader.count(entry, 1771498025), x, y);
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tz.an(" + ')');
		}
	}

	static final int FLAG_ONE = 1;

	static final int FLAG_LIMIT = 45;

	static final TextureDesc ZERO;

	TextureDesc(int codeA, int code, int sizeX, int sizeY, int sizeZ, int codeW) {
		// Each argument is stored multiplied by its own constant; the readers multiply the stored
		// value by a different constant before use.
		this.codeA = codeA * 317065063;
		this.code = code * 1718359723;
		this.sizeX = -945309693 * sizeX;
		this.sizeY = sizeY * -1258620989;
		this.sizeZ = sizeZ * 1223310719;
		this.codeW = codeW * -795776111;
	}
}
