/*
 * Holds a position as x, y, height and plane, each kept in its field multiplied by a fixed key, so
 * every getter multiplies it back before returning. Setters and translate methods multiply
 * incoming values or deltas by the store key and add them to the raw field, so a move never needs
 * a decode step. Plane changes go through setPlaneStatic, which keeps only eleven bits. Equality,
 * chunk lookups and string output decode first, while copying moves the raw fields unchanged;
 * refreshScene is a separate static step that unlinks a mobile and refreshes the map and the
 * active script.
 */
package unnamed;

public class TileLocation {

	static final int DEFAULT_RANGE = 150;

	// Coordinates are stored multiplied by fixed keys and decoded on read.
	int positionX;
	int positionY;
	int height;
	int plane = 0;

	static int[] intBuffer;

	public static final int DEFAULT_SIZE = 44;

	static short[] shortBuffer;

	/**
	 * Sets x and height only; y and plane keep their stored values, and the third argument is
	 * ignored.
	 */
	public void setPosition(int x, int z, int dummy) {
		try {
			this.positionX = 712151053 * x;
			this.height = -2032928143 * z;
		} catch (RuntimeException e) {
			// Every try block in this class catches runtime failures and throws whatever
			// ExceptionWrapper.wrap returns for them, tagged with a short fixed string.
			throw ExceptionWrapper.wrap(e, "ky.al(" + ')');
		}
	}

	public int getPositionX(int dummy) {
		try {
			return 1103380165 * this.positionX;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ky.af(" + ')');
		}
	}

	public int getHeight() {
		return -161970543 * this.height;
	}

	public int getHeightScaled(int dummy) {
		try {
			return -161970543 * this.height;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ky.at(" + ')');
		}
	}

	/**
	 * Decodes x and shifts right by 7, an arithmetic shift that floors: x 200 gives 1, x 127 gives
	 * 0 and x -1 gives -1.
	 */
	public int getChunkX(byte dummy) {
		try {
			return 1103380165 * this.positionX >> 7;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ky.ac(" + ')');
		}
	}

	public int getPositionXScaled() {
		return -372339526 * this.positionX;
	}

	/**
	 * Zero times any key is zero, so a new location reads back as 0, 0, 0 on plane 0.
	 */
	public TileLocation() {
		this.positionX = 0;
		this.height = 0;
		this.positionY = 0;
	}

	/**
	 * Copies the raw encoded fields, not decoded values; both objects use the same keys, so the
	 * target reads back exactly what the source does.
	 */
	public void copyFrom(TileLocation other, short dummy) {
		try {
			this.plane = 1 * other.plane;
			this.positionX = 1 * other.positionX;
			this.positionY = other.positionY * 1;
			this.height = other.height * 1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ky.as(" + ')');
		}
	}

	public static void translateAndShift(TileLocation location, int dx, int dy, int dz, int dplane) {
		if (location == null) {
			location.setOffsetFrom(dx, dx, dx, dx);
		}

		// Adding an encoded delta equals encoding the sum, because int multiplication distributes
		// over wrapping addition, so no decode and re-encode is needed.
		location.positionX += dx * 712151053;
		location.positionY += -1077841133 * dy;
		location.height += dz * -2032928143;
		// The plane is decoded, the delta added, and the sum stored through setPlaneStatic, which
		// keeps only its low 11 bits, so a sum of 2048 is stored as 0.
		setPlaneStatic(location, dplane + location.plane * 315892635, 2081214241);
	}

	/**
	 * Same floor-by-128 as getChunkX, applied to the decoded height.
	 */
	public int getChunkY(byte dummy) {
		try {
			return -161970543 * this.height >> 7;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ky.ap(" + ')');
		}
	}

	/**
	 * Delegates with a negative guard, which isSamePosition needs to reach true; a null or
	 * non-TileLocation argument fails instanceof and gives false.
	 */
	@Override
	public boolean equals(Object object) {
		try {
			if (object instanceof TileLocation) {
				TileLocation other = (TileLocation) object;
				return isSamePosition(this, other, (byte) -116);
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ky.equals(" + ')');
		}
	}

	@Override
	public String toString() {
		try {
			// Joins decoded x, y, height and plane with ", ", for example "10, 0, 20, 1".
			return "" + this.positionX * 1103380165 + ", " + this.positionY * -397258981 + ", " + -161970543 * this.height + ", " + this.plane * 315892635;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ky.toString(" + ')');
		}
	}

	public void assignFrom(TileLocation other) {
		copyFrom(other, (short) 8585);
	}

	public int getPlane(int dummy) {
		try {
			return this.plane * 315892635;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ky.aq(" + ')');
		}
	}

	public static void moveBy(TileLocation location, int dx, int dy, short value) {
		if (location == null) {
			location.moveTo(dx, dx, value);
		}

		// Only x and height move; y and plane are left as stored.
		try {
			location.positionX += dx * 712151053;
			location.height += -2032928143 * dy;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ky.ai(" + ')');
		}
	}

	public int getPlaneIndex() {
		return this.plane * 315892635;
	}

	/**
	 * Shifts x and height by encoded deltas, the same arithmetic as moveTo and translateBy.
	 */
	public void translateXZ(int dx, int dz) {
		this.positionX += dx * 712151053;
		this.height += -2032928143 * dz;
	}

	public static void translateXZStatic(TileLocation location, int dx, int dz) {
		if (location == null) {
			location.translateXZ(dx, dx);
		}

		location.positionX += dx * 712151053;
		location.height += -2032928143 * dz;
	}

	/**
	 * The byte argument is unused; only y is changed.
	 */
	public void setPositionY(int y, byte dummy) {
		try {
			this.positionY = -1077841133 * y;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ky.au(" + ')');
		}
	}

	public static void setPositionYOf(TileLocation location, int y) {
		if (location == null) {
			location.getPositionXScaled();
		}

		location.positionY = -1077841133 * y;
	}

	/**
	 * Compares decoded x, y, height, then plane, returning false at the first mismatch; once x
	 * matches, a guard of zero or more throws IllegalStateException, which the catch below wraps,
	 * so callers must pass a negative guard.
	 */
	public static boolean isSamePosition(TileLocation a, TileLocation b, byte guard) {
		if (a == null) {
			a.isSamePositionAs(a, guard);
		}

		try {
			if (1103380165 * b.positionX != a.positionX * 1103380165) {
				return false;
			} else {
				if (guard >= 0) {
					throw new IllegalStateException();
				} else if (-397258981 * a.positionY != b.positionY * -397258981) {
					return false;
				} else {
					if (guard >= 0) {
						throw new IllegalStateException();
					} else if (-161970543 * a.height != b.height * -161970543) {
						return false;
					} else {
						if (guard >= 0) {
							throw new IllegalStateException();
						} else if (b.plane * 315892635 != 315892635 * a.plane) {
							return false;
						} else {
							if (guard >= 0) {
								throw new IllegalStateException();
							} else {
								return true;
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ky.am(" + ')');
		}
	}

	/**
	 * Static form of equals: false for null or any other type, otherwise isSamePosition with a
	 * negative guard.
	 */
	public static boolean matchesObject(TileLocation location, Object object) {
		if (location == null) {
			location.isEqualTo(object);
		}

		if (object instanceof TileLocation) {
			TileLocation other = (TileLocation) object;
			return isSamePosition(location, other, (byte) -66);
		} else {
			return false;
		}
	}

	public int getHeightCopy() {
		return -161970543 * this.height;
	}

	/**
	 * Raw field copy, the same as copyFrom but without the try wrapper.
	 */
	public static void copyStatic(TileLocation target, TileLocation source) {
		if (target == null) {
			target.getChunkZ();
		}

		target.plane = 1 * source.plane;
		target.positionX = 1 * source.positionX;
		target.positionY = source.positionY * 1;
		target.height = source.height * 1;
	}

	public int getChunkXAlt() {
		return 668835518 * this.positionX >> 7;
	}

	public int getChunkXSecond() {
		return 1103380165 * this.positionX >> 7;
	}

	public int getPositionYRaw() {
		return 1941270670 * this.positionY;
	}

	public int getChunkZ() {
		return -2045446783 * this.height >> 7;
	}

	public int getPlaneScaled() {
		return 1513257978 * this.plane;
	}

	public int getPositionYScaled(int dummy) {
		try {
			return -397258981 * this.positionY;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ky.aw(" + ')');
		}
	}

	public int getPlaneValue() {
		return this.plane * 315892635;
	}

	/**
	 * Keeps the low 11 bits before encoding, so 2049 is stored as plane 1 and -1 as plane 2047.
	 */
	public void setPlane(int value) {
		this.plane = (value & 0x7FF) * 970623635;
	}

	public void copyFromOther(TileLocation other) {
		this.plane = 1 * other.plane;
		this.positionX = 1 * other.positionX;
		this.positionY = other.positionY * 1;
		this.height = other.height * 1;
	}

	/**
	 * setPositionYA, setPositionYB and setPositionYC all store y with the same key as
	 * setPositionY.
	 */
	public void setPositionYA(int y) {
		this.positionY = -1077841133 * y;
	}

	public void setPositionYB(int y) {
		this.positionY = -1077841133 * y;
	}

	public void setPositionYC(int y) {
		this.positionY = -1077841133 * y;
	}

	public void translateBy(int dx, int dz) {
		this.positionX += dx * 712151053;
		this.height += -2032928143 * dz;
	}

	public int getChunkZAlt() {
		return -161970543 * this.height >> 7;
	}

	/**
	 * Same four decoded comparisons as isSamePosition, without the guard or wrapping; && stops at
	 * the first mismatch.
	 */
	boolean equalsPosition(TileLocation other) {
		return 1103380165 * other.positionX == this.positionX * 1103380165 && -397258981 * this.positionY == other.positionY * -397258981 && (-161970543 * this.height == other.height * -161970543 && other.plane * 315892635 == 315892635 * this.plane);
	}

	public static void setPlaneStatic(TileLocation location, int value, int dummy) {
		if (location == null) {
			location.setOffset(value, value);
		}

		try {
			// The mask bounds the plane to 0..2047 before it is encoded.
			location.plane = (value & 0x7FF) * 970623635;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ky.ao(" + ')');
		}
	}

	public static String describe(TileLocation location) {
		if (location == null) {
			location.getPlaneScaled();
		}

		return "" + 829301318 * location.positionX + ", " + -388644141 * location.positionY + ", " + -1080524012 * location.height + ", " + 386406638 * location.plane;
	}

	/**
	 * Updates the mobile through client first, then reads its index and hash before unlinking it,
	 * so later steps use those saved values.
	 */
	static final void refreshScene(Mobile mobile, boolean flag, int guard) {
		client.updateMobile(mobile, flag);

		try {
			int mapIndex = 1081489017 * mobile.index;
			int baseCoord = (int) mobile.hash;
			mobile.unlink();
			// With flag set, a guard of 738040575 returns right after the unlink; any other guard
			// removes the index from the loader before the map refresh.
			if (flag) {
				if (guard == 738040575) {
					return;
				}

				InterfaceHolder.loader.remove(mapIndex, (byte) 125);
			}

			// The map is refreshed for the index, and an item cached under the hash-derived key is
			// displayed only when one exists.
			MapManager.refresh(mapIndex, -691908688);
			Item presetLoc = ThreadUtil.getCachedEntry(InterfaceHolder.loader, baseCoord);
			if (null != presetLoc) {
				WidgetDisplay.display(presetLoc, 1853994895);
			}

			// A decoded active id of -1 means none, so the script runs only for other ids; a guard
			// of 738040575 throws here instead of running it.
			if (client.activeId * 1230015341 != -1) {
				if (guard == 738040575) {
					throw new IllegalStateException();
				}

				ScriptRunner.run(1230015341 * client.activeId, 1, 1995913694);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ky.ng(" + ')');
		}
	}

	public void moveTo(int dx, int dz, short dummy) {
		try {
			this.positionX += dx * 712151053;
			this.height += -2032928143 * dz;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ky.ai(" + ')');
		}
	}

	/**
	 * Writes only positionY: the raw plane plus encoded dx, then encoded dz added; x, height and
	 * plane are untouched.
	 */
	public void setOffset(int dx, int dz) {
		this.positionY = this.plane + dx * 712151053;
		this.positionY += -2032928143 * dz;
	}

	boolean isSamePositionAs(TileLocation other, byte guard) {
		try {
			if (1103380165 * other.positionX != this.positionX * 1103380165) {
				return false;
			} else {
				if (guard >= 0) {
					throw new IllegalStateException();
				} else if (-397258981 * this.positionY != other.positionY * -397258981) {
					return false;
				} else {
					if (guard >= 0) {
						throw new IllegalStateException();
					} else if (-161970543 * this.height != other.height * -161970543) {
						return false;
					} else {
						if (guard >= 0) {
							throw new IllegalStateException();
						} else if (other.plane * 315892635 != 315892635 * this.plane) {
							return false;
						} else {
							if (guard >= 0) {
								throw new IllegalStateException();
							} else {
								return true;
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ky.am(" + ')');
		}
	}

	public boolean isEqualTo(Object object) {
		if (object instanceof TileLocation) {
			TileLocation other = (TileLocation) object;
			return isSamePosition(this, other, (byte) -66);
		} else {
			return false;
		}
	}

	/**
	 * Same steps as translateAndShift but inside a try, so failures come back wrapped;
	 * computeOffset is the instance form.
	 */
	public static void translateAll(TileLocation location, int dx, int dy, int dz, int dplane, int dummy) {
		if (location == null) {
			location.computeOffset(dx, dx, dx, dx, dx);
		}

		try {
			location.positionX += dx * 712151053;
			location.positionY += -1077841133 * dy;
			location.height += dz * -2032928143;
			setPlaneStatic(location, dplane + location.plane * 315892635, 2100137975);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ky.aa(" + ')');
		}
	}

	public void computeOffset(int dx, int dy, int dz, int dplane, int dummy) {
		try {
			this.positionX += dx * 712151053;
			this.positionY += -1077841133 * dy;
			this.height += dz * -2032928143;
			// Goes through setPlaneStatic so the new plane is masked to 11 bits like every other
			// plane write.
			setPlaneStatic(this, dplane + this.plane * 315892635, 2100137975);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ky.aa(" + ')');
		}
	}

	/**
	 * Each step reads a field that an earlier step may have overwritten, so reordering these four
	 * lines changes the result.
	 */
	public void setOffsetFrom(int dx, int dy, int dz, int dplane) {
		this.positionY = this.plane + dx * 712151053;
		this.plane = this.height + -1077841133 * dy;
		this.positionX = this.positionY + dz * -2032928143;
		setPlaneStatic(this, dplane + this.positionY * 315892635, 2081214241);
	}
}
