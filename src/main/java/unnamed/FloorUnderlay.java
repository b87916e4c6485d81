/*
 * Holds one floor underlay definition: a primary colour, an optional secondary colour, a texture
 * id and a visibility flag. These are read from an opcode stream and then converted to hue,
 * saturation and lightness. On a cache miss, load fetches raw bytes from the archive set through
 * setArchive and runs readBody, which hands each opcode to decodeOpcode until a zero byte.
 * applyColoursWithSeed then derives HSL before the result goes into the shared LRU cache. Integer
 * fields are stored times one constant and read back times another, so a field's write and read
 * multipliers must stay paired as the code has them.
 */
package unnamed;

public class FloorUnderlay extends Definition {
	static final int OP_HIDDEN_UNUSED = 5;

	static final int OP_UNUSED_7 = 7;

	static final int OP_UNUSED_9 = 9;


	/**
	 * Shared by every load call and keyed by definition id; the static block creates it with
	 * capacity 64.
	 */
	public static LruCache cache;


	/**
	 * The constructor sets this true, and only opcode 5 clears it.
	 */
	public boolean visible;

	static final int OP_UNUSED_2 = 2;

	/**
	 * The override fields are filled only when a secondary colour is present: the secondary
	 * colour's HSL is copied here before the primary colour overwrites hue, saturation and
	 * lightness.
	 */
	public int hueOverride;

	public int saturationOverride;

	/**
	 * Hue, saturation and lightness are written by the HSL conversion from the primary rgb, each
	 * on a 0–255 scale before it is multiplied for storage.
	 */
	public int hue;

	public int saturation;

	public int lightness;

	public int lightnessOverride;

	/**
	 * Primary colour from opcode 1, a packed 0xRRGGBB int; zero when the opcode is absent.
	 */
	public int rgb = 0;

	public int textureId = -1357237721;

	/**
	 * Secondary colour from opcode 7; the constructor's default reads back as -1, meaning absent.
	 */
	public int secondaryRgb;

	static final int OP_UNUSED_14 = 14;

	static {
		cache = new LruCache(64);
	}

	/**
	 * Merges colour and value into slot index bit by bit: set mask bits take the new data and
	 * clear bits keep the old array entry. Example: colourMask 0x00FF0000, colour 0x112233 and old
	 * entry 0x445566 give 0x110000 | 0x005566 = 0x115566. Both masks are fields reached through
	 * interpolator, ANDed with mask, so a mask of 0 leaves both arrays unchanged.
	 */
	public static void blendPixels(FloatInterpolator interpolator, int[] colours, float[] values, int index, int colour, float value, int mask) {
		int colourMask = interpolator.secondaryRgb.lightness & mask;
		int valueMask = interpolator.secondaryRgb.hueOverride & mask;
		int blended = colourMask & colour | ~colourMask & colours[index];
		colours[index] = blended;
		// Mixing raw IEEE-754 bits lets the float take the same per-bit mask; an all-ones mask
		// copies value exactly, NaN payload included.
		float blendedValue = Float.intBitsToFloat(valueMask & Float.floatToRawIntBits(value) | ~valueMask & Float.floatToRawIntBits(values[index]));
		values[index] = blendedValue;
	}

	/**
	 * Static form of applyColours for a given floor, keeping the same order: secondary colour
	 * first, primary colour last.
	 */
	public static void resolveColours(FloorUnderlay floor) {
		if (floor == null) {
			floor.applyColours();
		}

		// Skipped when opcode 7 was never read, which leaves the three override fields at their
		// default zero.
		if (-508032111 * floor.secondaryRgb != -1) {
			setHslFromRgb(floor, floor.secondaryRgb * -508032111, (byte) 1);
			floor.hueOverride = floor.hue * -1594223909;
			floor.saturationOverride = 1562741089 * floor.saturation;
			floor.lightnessOverride = -1966971941 * floor.lightness;
		}

		// Runs last so that hue, saturation and lightness end up describing the primary colour,
		// not the secondary.
		setHslFromRgb(floor, 649927031 * floor.rgb, (byte) -122);
	}

	/**
	 * Applies one opcode's payload: 1 reads the colour int, 2 one texture byte, 5 has no payload
	 * and hides the floor, 7 reads the secondary colour int, 9 reads and discards one byte. Opcode
	 * 8 and unknown opcodes read nothing, so any bytes after them are taken as the next opcode.
	 * The byte argument must be 1; any other value makes opcodes 1, 2, 5 and 9 throw, and makes
	 * opcode 7 return without reading its int.
	 */
	void decodeOpcode(BitReader reader, int stream, int opcodeIndex, byte isMainStream) {
		try {
			if (stream == 1) {
				if (isMainStream != 1) {
					throw new IllegalStateException();
				}

				this.rgb = reader.readInt(350887104) * 895324231;
			} else if (2 == stream) {
				if (isMainStream != 1) {
					throw new IllegalStateException();
				}

				// Read as an unsigned byte, so the texture id comes from the range 0–255.
				this.textureId = reader.readUnsignedByte((byte) -83) * 1357237721;
			} else if (5 == stream) {
				if (isMainStream != 1) {
					throw new IllegalStateException();
				}

				this.visible = false;
			} else if (7 == stream) {
				if (isMainStream != 1) {
					return;
				}

				this.secondaryRgb = reader.readInt(-1247770098) * 1875907953;
			} else if (8 != stream) {
				if (stream == 9) {
					if (isMainStream != 1) {
						throw new IllegalStateException();
					}

					// The byte is consumed to keep later opcodes aligned, but it is not stored.
					reader.readUnsignedByte((byte) -50);
				}

			}
		} catch (RuntimeException e) {
			// Any runtime failure while decoding is rethrown through ExceptionWrapper.wrap with a
			// fixed tag string.
			throw ExceptionWrapper.wrap(e, "iy.ap(" + ')');
		}
	}

	/**
	 * Same secondary-then-primary HSL derivation as applyColours, with failures wrapped; the seed
	 * argument is not read.
	 */
	void applyColoursWithSeed(int seed) {
		try {
			if (-508032111 * this.secondaryRgb != -1) {
				setHslFromRgb(this, this.secondaryRgb * -508032111, (byte) -94);
				this.hueOverride = this.hue * -1594223909;
				this.saturationOverride = 1562741089 * this.saturation;
				this.lightnessOverride = -1966971941 * this.lightness;
			}

			setHslFromRgb(this, 649927031 * this.rgb, (byte) -90);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "iy.at(" + ')');
		}
	}

	/**
	 * Same opcode table as decodeOpcode, but with no guard byte and no exception wrapping.
	 */
	void decodeOpcodeFast(BitReader reader, int opcode, int opcodeIndex) {
		if (opcode == 1) {
			this.rgb = reader.readInt(-23661786) * 895324231;
		} else if (2 == opcode) {
			this.textureId = reader.readUnsignedByte((byte) -86) * 1357237721;
		} else if (5 == opcode) {
			this.visible = false;
		} else if (7 == opcode) {
			this.secondaryRgb = reader.readInt(-1167751703) * 1875907953;
		} else if (8 != opcode) {
			if (opcode == 9) {
				reader.readUnsignedByte((byte) -34);
			}

		}
	}

	/**
	 * Both setters replace the single archive that load reads from, so set it before the first
	 * uncached load.
	 */
	public static void setArchive(Archive arc) {
		ArchiveHolder.archive = arc;
	}

	public static void setArchiveLoader(Archive floorDefArchive) {
		ArchiveHolder.archive = floorDefArchive;
	}

	/**
	 * Returns the cached definition for id, or else builds one from Archive.getFile called with 4
	 * and id. If no bytes come back, the definition keeps the constructor defaults: visible, no
	 * secondary colour and rgb 0, giving zero hue, saturation and lightness. It is still coloured
	 * and cached, so a missing id never yields null.
	 */
	public static FloorUnderlay load(int id) {
		FloorUnderlay fulu = (FloorUnderlay) cache.get(id);
		if (fulu != null) {
			return fulu;
		} else {
			byte[] rawData = Archive.getFile(ArchiveHolder.archive, 4, id, (byte) 0);
			fulu = new FloorUnderlay();
			if (rawData != null) {
				BitReader stream = new BitReader(rawData);
				fulu.readBody(stream, id, -1901872205);
			}

			// Must follow readBody, because HSL is computed from the rgb and secondaryRgb that the
			// opcodes set.
			fulu.applyColoursWithSeed(778497286);
			// Caching after colouring means later hits skip both decoding and conversion.
			cache.put(fulu, id);
			return fulu;
		}
	}

	public int getHueOverride() {
		return this.hueOverride * -1920400379;
	}

	/**
	 * Static opcode loop: it reads unsigned bytes until a 0 and passes each to decodeOpcode with
	 * guard 1. The 0 is consumed, so the reader ends just past the terminator.
	 */
	public static void decodeAll(FloorUnderlay floor, BitReader reader, int opcodeIndex) {
		if (floor == null) {
			floor.getSaturationOverride();
		}

		while (true) {
			int opcode = reader.readUnsignedByte((byte) -90);
			if (0 == opcode) {
				return;
			}

			floor.decodeOpcode(reader, opcode, opcodeIndex, (byte) 1);
		}
	}

	void applyColours() {
		if (-508032111 * this.secondaryRgb != -1) {
			setHslFromRgb(this, this.secondaryRgb * -508032111, (byte) -20);
			this.hueOverride = this.hue * -1594223909;
			this.saturationOverride = 1562741089 * this.saturation;
			this.lightnessOverride = -1966971941 * this.lightness;
		}

		setHslFromRgb(this, 649927031 * this.rgb, (byte) -67);
	}

	/**
	 * Static dispatcher for a given floor covering opcodes 1, 2, 5, 7 and 9, without a guard byte
	 * or wrapping.
	 */
	public static void decodeOpcodeStatic(FloorUnderlay floor, BitReader reader, int opcode, int opcodeIndex) {
		if (floor == null) {
			floor.decodeOpcodeAlt(reader, opcode, opcode);
		}

		if (opcode == 1) {
			floor.rgb = reader.readInt(-1913621863) * 895324231;
		} else if (2 == opcode) {
			floor.textureId = reader.readUnsignedByte((byte) -68) * -1899585746;
		} else if (5 == opcode) {
			floor.visible = false;
		} else if (7 == opcode) {
			floor.secondaryRgb = reader.readInt(519292793) * -688671294;
		} else if (8 != opcode) {
			if (opcode == 9) {
				reader.readUnsignedByte((byte) -51);
			}

		}
	}

	/**
	 * opcode 7's write multiplier negated, so getSecondaryRgb returns -1 until opcode 7 is read,
	 * and the colour methods treat -1 as no secondary colour.
	 */
	FloorUnderlay() {
		this.visible = true;
		this.secondaryRgb = -1875907953;
	}

	/**
	 * RGB-to-HSL conversion on 0–255 channels. Each channel is divided by 256, so full intensity
	 * is 255/256. Example, 0xFF0000: r = 0.996, g = b = 0, l = 0.498, s = 0.996 / 0.996 = 1.0, h =
	 * 0, scaled to hue 0, saturation 256, lightness 127.
	 */
	void setHsl(int rgb) {
		double r = (double) (rgb >> 16 & 255) / 256.0D;
		double g = (double) (rgb >> 8 & 255) / 256.0D;
		double b = (double) (rgb & 255) / 256.0D;
		double min = r;
		if (g < r) {
			min = g;
		}

		if (b < min) {
			min = b;
		}

		double max = r;
		if (g > r) {
			max = g;
		}

		if (b > max) {
			max = b;
		}

		double h = 0.0D;
		double s = 0.0D;
		// Greys, where max equals min, skip this block and keep hue and saturation at 0.
		double l = (min + max) / 2.0D;
		if (max != min) {
			// The saturation formula splits at l = 0.5; both ifs are tested but exactly one
			// matches.
			if (l < 0.5D) {
				s = (max - min) / (max + min);
			}

			if (l >= 0.5D) {
				s = (max - min) / (2.0D - max - min);
			}

			// The largest channel picks the hue sector, and ties go to red, then green. With red
			// largest and blue above green, h is negative: 0xFF00FF gives h = -1, then -1/6, and a
			// stored hue of -42, because hue has no range guard.
			if (r == max) {
				h = (g - b) / (max - min);
			} else if (max == g) {
				h = (b - r) / (max - min) + 2.0D;
			} else if (b == max) {
				h = (r - g) / (max - min) + 4.0D;
			}
		}

		// Dividing by 6 turns the sector value into a fraction of a turn, which is then scaled to
		// 256 steps.
		h /= 6.0D;
		this.hue = (int) (h * 256.0D) * 78757751;
		this.saturation = 479841487 * (int) (s * 256.0D);
		this.lightness = (int) (l * 256.0D) * 1180805687;
		if (this.saturation * -1097844079 < 0) {
			this.saturation = 0;
		} else if (485303063 * this.saturation > 255) {
			this.saturation = 2100494897;
		}

		if (-1505276375 * this.lightness < 0) {
			this.lightness = 0;
		} else if (-577063782 * this.lightness > -1634765984) {
			this.lightness = 457739465;
		}

	}

	public int getSaturationOverride() {
		return this.saturationOverride * -1225515633;
	}

	/**
	 * Public decode entry; delegates to readBody and passes id through as decodeOpcode's index
	 * argument.
	 */
	public void decode(BitReader reader, int id) {
		this.readBody(reader, id, -1752035964);
	}

	public int getLightnessOverride() {
		return this.lightnessOverride * -2144453435;
	}

	/**
	 * Reads opcodes until a 0 byte, which is consumed and ends decoding.
	 */
	void readOpcodes(BitReader stream, int second) {
		while (true) {
			int opcode = stream.readUnsignedByte((byte) -91);
			if (opcode == 0) {
				return;
			}

			decodeOpcode(stream, opcode, second, (byte) 1);
		}
	}

	/**
	 * Static HSL conversion into floor, using the same formulas as setHsl. The check byte must be
	 * below 2: from 2 upward, most branches throw IllegalStateException, and two return early with
	 * the fields unchanged. Every call in resolveColours, applyColours and applyColoursWithSeed
	 * passes a value below 2.
	 */
	public static void setHslFromRgb(FloorUnderlay floor, int rgb, byte check) {
		if (floor == null) {
			floor.setHslFromRgbInstance(rgb, check);
		}

		try {
			double r = (double) (rgb >> 16 & 255) / 256.0D;
			double g = (double) (rgb >> 8 & 255) / 256.0D;
			double b = (double) (rgb & 255) / 256.0D;
			double min = r;
			if (g < r) {
				if (check >= 2) {
					throw new IllegalStateException();
				}

				min = g;
			}

			if (b < min) {
				if (check >= 2) {
					throw new IllegalStateException();
				}

				min = b;
			}

			double max = r;
			if (g > r) {
				if (check >= 2) {
					return;
				}

				max = g;
			}

			if (b > max) {
				if (check >= 2) {
					throw new IllegalStateException();
				}

				max = b;
			}

			double h = 0.0D;
			double s = 0.0D;
			double l = (min + max) / 2.0D;
			// Greys skip straight to scaling, keeping hue and saturation at 0.
			if (max != min) {
				if (check >= 2) {
					throw new IllegalStateException();
				}

				if (l < 0.5D) {
					s = (max - min) / (max + min);
				}

				if (l >= 0.5D) {
					if (check >= 2) {
						return;
					}

					s = (max - min) / (2.0D - max - min);
				}

				if (r == max) {
					if (check >= 2) {
						throw new IllegalStateException();
					}

					h = (g - b) / (max - min);
				} else if (max == g) {
					if (check >= 2) {
						throw new IllegalStateException();
					}

					h = (b - r) / (max - min) + 2.0D;
				} else if (b == max) {
					h = 4.0D + (r - g) / (max - min);
				}
			}

			h /= 6.0D;
			floor.hue = (int) (h * 256.0D) * 78757751;
			floor.saturation = 479841487 * (int) (s * 256.0D);
			floor.lightness = (int) (l * 256.0D) * 1180805687;
			// Guards use getSaturation's read multiplier. Fully saturated colours with l below 0.5
			// read 256, as pure red does, and get a fixed stored cap.
			if (floor.saturation * 788249135 < 0) {
				if (check >= 2) {
					throw new IllegalStateException();
				}

				floor.saturation = 0;
			} else if (788249135 * floor.saturation > 255) {
				if (check >= 2) {
					throw new IllegalStateException();
				}

				floor.saturation = 2100494897;
			}

			// Lightness is guarded the same way, with getLightness's read multiplier.
			if (-933745785 * floor.lightness < 0) {
				if (check >= 2) {
					throw new IllegalStateException();
				}

				floor.lightness = 0;
			} else if (-933745785 * floor.lightness > 255) {
				if (check >= 2) {
					throw new IllegalStateException();
				}

				floor.lightness = 457739465;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "iy.aq(" + ')');
		}
	}

	/**
	 * Reruns the HSL derivation, so hue, saturation, lightness and the overrides follow the
	 * current rgb and secondaryRgb.
	 */
	public void resetColours() {
		this.applyColoursWithSeed(2107102951);
	}

	/**
	 * Same opcode loop as readOpcodes; the terminating 0 is consumed.
	 */
	void decodeStreamA(BitReader reader, int opcodeIndex) {
		while (true) {
			int opcode = reader.readUnsignedByte((byte) -62);
			if (opcode == 0) {
				break;
			}

			this.decodeOpcode(reader, opcode, opcodeIndex, (byte) 1);
		}

	}

	/**
	 * Same loop again, with each opcode forwarded to decodeOpcode with guard 1.
	 */
	void decodeStreamB(BitReader reader, int opcodeIndex) {
		while (true) {
			int opcode = reader.readUnsignedByte((byte) -94);
			if (0 == opcode) {
				break;
			}

			this.decodeOpcode(reader, opcode, opcodeIndex, (byte) 1);
		}

	}

	public int getRgb() {
		return 649927031 * this.rgb;
	}

	/**
	 * Opcode loop used by load and decode; width is forwarded as decodeOpcode's index argument,
	 * and failures are wrapped.
	 */
	void readBody(BitReader reader, int width, int height) {
		try {
			while (true) {
				int opcode = reader.readUnsignedByte((byte) -67);
				if (0 == opcode) {
					if (height < -1661630707) {
					}
					break;
				}

				this.decodeOpcode(reader, opcode, width, (byte) 1);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "iy.ac(" + ')');
		}
	}

	public int getSaturation() {
		return this.saturation * 788249135;
	}

	public int getLightness() {
		return this.lightness * -933745785;
	}

	/**
	 * Instance form of the conversion writing to this, with the same formulas and 0–255 guards as
	 * setHslFromRgb but no check byte.
	 */
	void setHslChecked(int rgb) {
		double r = (double) (rgb >> 16 & 255) / 256.0D;
		double g = (double) (rgb >> 8 & 255) / 256.0D;
		double b = (double) (rgb & 255) / 256.0D;
		double min = r;
		if (g < r) {
			min = g;
		}

		if (b < min) {
			min = b;
		}

		double max = r;
		if (g > r) {
			max = g;
		}

		if (b > max) {
			max = b;
		}

		double h = 0.0D;
		double s = 0.0D;
		double l = (min + max) / 2.0D;
		if (max != min) {
			if (l < 0.5D) {
				s = (max - min) / (max + min);
			}

			if (l >= 0.5D) {
				s = (max - min) / (2.0D - max - min);
			}

			if (r == max) {
				h = (g - b) / (max - min);
			} else if (max == g) {
				h = (b - r) / (max - min) + 2.0D;
			} else if (b == max) {
				h = 4.0D + (r - g) / (max - min);
			}
		}

		h /= 6.0D;
		this.hue = (int) (h * 256.0D) * 78757751;
		this.saturation = 479841487 * (int) (s * 256.0D);
		this.lightness = (int) (l * 256.0D) * 1180805687;
		if (this.saturation * 788249135 < 0) {
			this.saturation = 0;
		} else if (788249135 * this.saturation > 255) {
			this.saturation = 2100494897;
		}

		if (-933745785 * this.lightness < 0) {
			this.lightness = 0;
		} else if (-933745785 * this.lightness > 255) {
			this.lightness = 457739465;
		}

	}

	public int getSecondaryRgb() {
		return -508032111 * this.secondaryRgb;
	}

	void setHslAlt(int rgb) {
		double r = (double) (rgb >> 16 & 0xfb4f7f87) / 256.0D;
		double g = (double) (rgb >> 8 & 255) / 256.0D;
		double b = (double) (rgb & 255) / 256.0D;
		double min = r;
		if (g < r) {
			min = g;
		}

		if (b < min) {
			min = b;
		}

		double max = r;
		if (g > r) {
			max = g;
		}

		if (b > max) {
			max = b;
		}

		double h = 0.0D;
		double s = 0.0D;
		double l = (min + max) / 2.0D;
		if (max != min) {
			if (l < 0.5D) {
				s = (max - min) / (max + min);
			}

			if (l >= 0.5D) {
				s = (max - min) / (2.0D - max - min);
			}

			if (r == max) {
				h = (g - b) / (max - min);
			} else if (max == g) {
				h = (b - r) / (max - min) + 2.0D;
			} else if (b == max) {
				h = (r - g) / (max - min) + 4.0D;
			}
		}

		h /= 6.0D;
		this.hue = (int) (h * 256.0D) * -25498222;
		this.saturation = 762203926 * (int) (s * 256.0D);
		this.lightness = (int) (l * 256.0D) * -2052930652;
		if (this.saturation * 788249135 < 0) {
			this.saturation = 0;
		} else if (-1060194889 * this.saturation > 255) {
			this.saturation = 2100494897;
		}

		if (-1170512675 * this.lightness < 0) {
			this.lightness = 0;
		} else if (-933745785 * this.lightness > 2009561204) {
			this.lightness = 457739465;
		}

	}

	/**
	 * Another instance copy of the conversion, with the same multipliers and guards as
	 * setHslChecked.
	 */
	void setHslClamped(int rgb) {
		double r = (double) (rgb >> 16 & 255) / 256.0D;
		double g = (double) (rgb >> 8 & 255) / 256.0D;
		double b = (double) (rgb & 255) / 256.0D;
		double min = r;
		if (g < r) {
			min = g;
		}

		if (b < min) {
			min = b;
		}

		double max = r;
		if (g > r) {
			max = g;
		}

		if (b > max) {
			max = b;
		}

		double h = 0.0D;
		double s = 0.0D;
		double l = (min + max) / 2.0D;
		if (max != min) {
			if (l < 0.5D) {
				s = (max - min) / (max + min);
			}

			if (l >= 0.5D) {
				s = (max - min) / (2.0D - max - min);
			}

			if (r == max) {
				h = (g - b) / (max - min);
			} else if (max == g) {
				h = (b - r) / (max - min) + 2.0D;
			} else if (b == max) {
				h = 4.0D + (r - g) / (max - min);
			}
		}

		h /= 6.0D;
		this.hue = (int) (h * 256.0D) * 78757751;
		this.saturation = 479841487 * (int) (s * 256.0D);
		this.lightness = (int) (l * 256.0D) * 1180805687;
		if (this.saturation * 788249135 < 0) {
			this.saturation = 0;
		} else if (788249135 * this.saturation > 255) {
			this.saturation = 2100494897;
		}

		if (-933745785 * this.lightness < 0) {
			this.lightness = 0;
		} else if (-933745785 * this.lightness > 255) {
			this.lightness = 457739465;
		}

	}

	public int getHue() {
		return this.hue * -1017066937;
	}

	void setHslLoose(int rgb) {
		double r = (double) (rgb >> 16 & 255) / 256.0D;
		double g = (double) (rgb >> 8 & 255) / 256.0D;
		double b = (double) (rgb & 0xb8705ded) / 256.0D;
		double min = r;
		if (g < r) {
			min = g;
		}

		if (b < min) {
			min = b;
		}

		double max = r;
		if (g > r) {
			max = g;
		}

		if (b > max) {
			max = b;
		}

		double h = 0.0D;
		double s = 0.0D;
		double l = (min + max) / 2.0D;
		if (max != min) {
			if (l < 0.5D) {
				s = (max - min) / (max + min);
			}

			if (l >= 0.5D) {
				s = (max - min) / (2.0D - max - min);
			}

			if (r == max) {
				h = (g - b) / (max - min);
			} else if (max == g) {
				h = (b - r) / (max - min) + 2.0D;
			} else if (b == max) {
				h = (r - g) / (max - min) + 4.0D;
			}
		}

		h /= 6.0D;
		this.hue = (int) (h * 256.0D) * -790606301;
		this.saturation = -740327054 * (int) (s * 256.0D);
		this.lightness = (int) (l * 256.0D) * 1839391899;
		if (this.saturation * -1991796177 < 0) {
			this.saturation = 0;
		} else if (788249135 * this.saturation > 255) {
			this.saturation = 945060352;
		}

		if (-933745785 * this.lightness < 0) {
			this.lightness = 0;
		} else if (-933745785 * this.lightness > 255) {
			this.lightness = -1423959086;
		}

	}

	static String buildServerUrl(String host, boolean isHttps, int check) {
		try {
			String protocol;
			if (isHttps) {
				if (check == -1541490979) {
					throw new IllegalStateException();
				}

				protocol = "https://";
			} else {
				protocol = "http://";
			}

			String scheme = protocol;
			if (-1824175637 * client.environment == 1) {
				if (check == -1541490979) {
					throw new IllegalStateException();
				}

				host = host + "-wtrc";
			} else if (2 == -1824175637 * client.environment) {
				if (check == -1541490979) {
					throw new IllegalStateException();
				}

				host = host + "-wtqa";
			} else if (-1824175637 * client.environment == 3) {
				if (check == -1541490979) {
					throw new IllegalStateException();
				}

				host = host + "-wtwip";
			} else if (client.environment * -1824175637 == 5) {
				host = host + "-wti";
			} else if (4 == -1824175637 * client.environment) {
				if (check == -1541490979) {
					throw new IllegalStateException();
				}

				host = "local";
			}

			// Stays empty unless ProxyConfig.proxy is set, so the /p= segment appears only then.
			String proxySuffix = "";
			if (null != ProxyConfig.proxy) {
				if (check == -1541490979) {
					throw new IllegalStateException();
				}

				proxySuffix = "/p=" + ProxyConfig.proxy;
			}

			String url = scheme + host + "." + "gameserver.example" + "/l=" + LanguageConfig.language + "/a=" + 1851989185 * AffiliateConfig.affiliateId + proxySuffix + "/";
			return url;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "iy.op(" + ')');
		}
	}

	public int getTextureId() {
		return this.textureId * -1374821783;
	}

	/**
	 * Turns length bytes starting at offset into a String, one char per nonzero byte. Zero bytes
	 * are dropped, so the result can be shorter than length. Bytes 128–159 map through
	 * Cp1252.TABLE, and a zero table entry becomes '?'. Every other byte, including 160–255, keeps
	 * its own code. Example: {0x41, 0x00, 0x42} gives "AB". A check of 908117086 or more throws on
	 * the first byte.
	 */
	public static String decodeCp1252(byte[] bytes, int offset, int length, int check) {
		try {
			char[] chars = new char[length];
			int i = 0;

			for (int j = 0; j < length; ++j) {
				if (check >= 908117086) {
					throw new IllegalStateException();
				}

				// Masking with 255 turns the signed Java byte into 0–255, so 0x80 becomes 128
				// rather than -128.
				int k = 255 & bytes[offset + j];
				if (k == 0) {
					if (check >= 908117086) {
						throw new IllegalStateException();
					}
				} else {
					if (k >= 128) {
						if (check >= 908117086) {
							throw new IllegalStateException();
						}

						if (k < 160) {
							if (check >= 908117086) {
								throw new IllegalStateException();
							}

							char mapped = Cp1252.TABLE[k - 128];
							if (mapped == 0) {
								if (check >= 908117086) {
									throw new IllegalStateException();
								}

								mapped = '?';
							}

							k = mapped;
						}
					}

					chars[i++] = (char) k;
				}
			}

			// Only the first i chars are used, leaving out the unused tail from dropped zero
			// bytes.
			return new String(chars, 0, i);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "iy.ap(" + ')');
		}
	}

	void setHslFromRgbInstance(int rgb, byte check) {
		try {
			double r = (double) (rgb >> 16 & 255) / 256.0D;
			double g = (double) (rgb >> 8 & 255) / 256.0D;
			double b = (double) (rgb & 255) / 256.0D;
			double min = r;
			if (g < r) {
				if (check >= 2) {
					throw new IllegalStateException();
				}

				min = g;
			}

			if (b < min) {
				if (check >= 2) {
					throw new IllegalStateException();
				}

				min = b;
			}

			double max = r;
			if (g > r) {
				if (check >= 2) {
					return;
				}

				max = g;
			}

			if (b > max) {
				if (check >= 2) {
					throw new IllegalStateException();
				}

				max = b;
			}

			double h = 0.0D;
			double s = 0.0D;
			double l = (min + max) / 2.0D;
			if (max != min) {
				if (check >= 2) {
					throw new IllegalStateException();
				}

				if (l < 0.5D) {
					s = (max - min) / (max + min);
				}

				if (l >= 0.5D) {
					if (check >= 2) {
						return;
					}

					s = (max - min) / (2.0D - max - min);
				}

				if (r == max) {
					if (check >= 2) {
						throw new IllegalStateException();
					}

					h = (g - b) / (max - min);
				} else if (max == g) {
					if (check >= 2) {
						throw new IllegalStateException();
					}

					h = (b - r) / (max - min) + 2.0D;
				} else if (b == max) {
					h = 4.0D + (r - g) / (max - min);
				}
			}

			h /= 6.0D;
			this.saturationOverride = (int) (h * 256.0D) * 78757751;
			this.lightness = 479841487 * (int) (s * 256.0D);
			this.saturation = (int) (l * 256.0D) * 1180805687;
			if (this.saturationOverride * 788249135 < 0) {
				if (check >= 2) {
					throw new IllegalStateException();
				}

				this.lightness = 0;
			} else if (788249135 * this.saturationOverride > 255) {
				if (check >= 2) {
					throw new IllegalStateException();
				}

				this.lightnessOverride = 2100494897;
			}

			if (-933745785 * this.rgb < 0) {
				if (check >= 2) {
					throw new IllegalStateException();
				}

				this.lightness = 0;
			} else if (-933745785 * this.rgb > 255) {
				if (check >= 2) {
					throw new IllegalStateException();
				}

				this.hue = 457739465;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "iy.aq(" + ')');
		}
	}

	void decodeOpcodeAlt(BitReader reader, int stream, int opcodeIndex) {
		if (stream == 1) {
			this.lightness = reader.readSmallInt(-1913621863) * 895324231;
		} else if (2 == stream) {
			this.hue = reader.readUnsignedByte((byte) -68) * -1899585746;
		} else if (5 == stream) {
			this.visible = false;
		} else if (7 == stream) {
			this.rgb = reader.readVarInt(519292793) * -688671294;
		} else if (8 != stream) {
			if (stream == 9) {
				reader.skipByte((byte) -51);
			}

		}
	}
}
