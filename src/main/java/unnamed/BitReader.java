package unnamed;

/**
 * Byte buffer for cache files, packets and settings: bytes, shorts, ints, longs and floats in
 * big-endian order, smart and variable-length ints, CP-1252 strings, the packet byte transforms
 * (add, negate, subtract, mixed byte orders), bit access and the cipher on packet ids. Buffer,
 * Buffer2, PacketReader and OutBuffer are the same buffer under other names.
 */
public class BitReader {
	// The index is kept multiplied: index = offset * 1216585693, one step is -290410379.
	public byte[] data;
	/**
	 * Stored multiplied, so use index() and setIndex() rather than reading it as a byte position.
	 */
	public int offset;
	int bitPosition;
	/**
	 * Used only by writeId; writeId fails unless setCipher has been called first.
	 */
	StreamCipher cipher;

	public BitReader(byte[] data) {
		this.data = data;
		this.offset = 0;
	}

	public BitReader(int size) {
		this.data = new byte[size];
		this.offset = 0;
	}

	int index() {
		// Turns the stored value into a byte position. After one step from 0, the position is 1.
		return this.offset * 1216585693;
	}

	void setIndex(int index) {
		this.offset = index * -290410379;
	}

	int next() {
		// Moves forward one step, then reads the byte it just passed, at position minus 1.
		return this.data[(this.offset += -290410379) * 1216585693 - 1];
	}

	void put(int value) {
		this.data[(this.offset += -290410379) * 1216585693 - 1] = (byte) value;
	}

	// Fails when the index has run past the end of the data.
	public void checkState() {
		// Being exactly at the end is allowed; only reading past it fails.
		if (this.index() > this.data.length) {
			throw new IllegalStateException();
		}
	}

	public void rewind() {
		this.offset = 0;
	}

	public void reset() {
		this.offset = 0;
	}

	public void skipByte(byte guard) {
		this.offset += -290410379;
	}

	// ---- bytes

	public int readUnsignedByte(byte guard) {
		return this.next() & 0xFF;
	}

	public int readUnsignedByteDefault() {
		return this.next() & 0xFF;
	}

	public int g1b(byte guard) {
		return this.next() & 0xFF;
	}

	public static byte u8(BitReader buffer, int guard) {
		return (byte) buffer.next();
	}

	public int readUnsignedByteAdd(int guard) {
		// Undoes a +128 on the sender's side: byte 0x85 reads as 5.
		return this.next() - 128 & 0xFF;
	}

	public int readUnsignedByteNeg(int guard) {
		return -this.next() & 0xFF;
	}

	public int readUnsignedByteSub(int guard) {
		// Undoes 128 minus the value on the sender's side: byte 0x7B reads as 5.
		return 128 - this.next() & 0xFF;
	}

	public byte readSignedByte(byte guard) {
		return (byte) this.next();
	}

	public static byte readByte(BitReader reader, int guard) {
		return (byte) reader.next();
	}

	public static byte readByteStatic(BitReader reader, int guard) {
		return (byte) reader.next();
	}

	public byte readByteSubtract(byte guard) {
		return (byte) (this.next() - 128);
	}

	public static byte readByteNegate(BitReader reader, int guard) {
		return (byte) -reader.next();
	}

	public static byte readNegByteStatic(BitReader reader, int guard) {
		return (byte) -reader.next();
	}

	public static byte readByteSub(BitReader reader, int guard) {
		return (byte) (128 - reader.next());
	}

	public static byte readByteInverse(BitReader reader, int guard) {
		return (byte) (128 - reader.next());
	}

	public byte readByteSubChecked(int guard) {
		return (byte) (128 - this.next());
	}

	public static boolean readBoolean(BitReader reader, byte guard) {
		return (reader.next() & 0xFF) == 1;
	}

	// ---- shorts

	public int readUnsignedShort(int guard) {
		return ((this.next() & 0xFF) << 8) + (this.next() & 0xFF);
	}

	public int g2(int guard) {
		return this.readUnsignedShort(guard);
	}

	// A two-byte key; the records that use it hold 0 for an integer value.
	public int readFlag(int guard) {
		return this.readUnsignedShort(guard);
	}

	public int readShort(int guard) {
		return (short) this.readUnsignedShort(guard);
	}

	public int readSignedShort(int guard) {
		return (short) this.readUnsignedShort(guard);
	}

	public int readShortSubAlt(byte guard) {
		return (short) this.readUnsignedShort(guard);
	}

	public int readUnsignedShortLE(int guard) {
		return (this.next() & 0xFF) + ((this.next() & 0xFF) << 8);
	}

	public int readSignedShortLE(int guard) {
		return (short) this.readUnsignedShortLE(guard);
	}

	public int readUnsignedShortAdd(int guard) {
		// Only the low byte carries the +128; writeShortOffsetStatic writes this form.
		return ((this.next() & 0xFF) << 8) + (this.next() - 128 & 0xFF);
	}

	public int readUnsignedShortSubtract(int guard) {
		return ((this.next() & 0xFF) << 8) + (this.next() - 128 & 0xFF);
	}

	public int readUnsignedShortAddLE(int guard) {
		return (this.next() - 128 & 0xFF) + ((this.next() & 0xFF) << 8);
	}

	public static int readUnsignedShortNegate(BitReader reader, int guard) {
		return ((reader.next() & 0xFF) << 8) + (-reader.next() & 0xFF);
	}

	// Three bytes, big-endian.
	public int readSmallInt(int guard) {
		return ((this.next() & 0xFF) << 16) + ((this.next() & 0xFF) << 8) + (this.next() & 0xFF);
	}

	// ---- ints and longs

	public int readInt(int guard) {
		return ((this.next() & 0xFF) << 24) + ((this.next() & 0xFF) << 16) + ((this.next() & 0xFF) << 8) + (this.next() & 0xFF);
	}

	public int readInt() {
		return this.readInt(0);
	}

	public int readIntDefault() {
		return this.readInt(0);
	}

	public int g4(int guard) {
		return this.readInt(guard);
	}

	public int hashRangeAlt(int guard) {
		return this.readInt(guard);
	}

	public int readVersion(int guard) {
		return this.readInt(guard);
	}

	public int readIntLE(byte guard) {
		return (this.next() & 0xFF) + ((this.next() & 0xFF) << 8) + ((this.next() & 0xFF) << 16) + ((this.next() & 0xFF) << 24);
	}

	// Byte order 2, 1, 4, 3 of the big-endian int.
	public int readIntMiddle(int guard) {
		// Example: bytes 11 22 33 44 read as 0x22114433.
		return ((this.next() & 0xFF) << 16) + ((this.next() & 0xFF) << 24) + (this.next() & 0xFF) + ((this.next() & 0xFF) << 8);
	}

	public static int readIntMixed(BitReader reader, byte guard) {
		return reader.readIntMiddle(guard);
	}

	// Byte order 3, 4, 1, 2 of the big-endian int.
	public int readIntInverse(int guard) {
		// Example: bytes 11 22 33 44 read as 0x33441122.
		return ((this.next() & 0xFF) << 8) + (this.next() & 0xFF) + ((this.next() & 0xFF) << 24) + ((this.next() & 0xFF) << 16);
	}

	public long readLong(byte guard) {
		long high = (long) this.readInt(0) & 0xFFFFFFFFL;
		// The mask keeps a negative low int from sign-extending into the high half.
		long low = (long) this.readInt(0) & 0xFFFFFFFFL;
		return (high << 32) + low;
	}

	public static float readFloatStatic(BitReader reader, int guard) {
		return Float.intBitsToFloat(reader.readInt(guard));
	}

	// ---- smart and variable-length ints

	// One byte below 128, otherwise two bytes less 32768: 0 to 32767.
	public static int readSmartStaticBig(BitReader reader, byte guard) {
		// This only looks at the next byte; the read below consumes it. Example: bytes 80 05 read
		// as 32773 - 32768 = 5.
		int peek = reader.data[reader.index()] & 0xFF;
		return peek < 128 ? reader.next() & 0xFF : reader.readUnsignedShort(0) - 32768;
	}

	public static int readSmart(BitReader reader, byte guard) {
		return readSmartStaticBig(reader, guard);
	}

	public int readSmartPositive(byte guard) {
		return readSmartStaticBig(this, guard);
	}

	// Two bytes when the top bit is clear, otherwise four bytes with the top bit dropped.
	public int readBigSmart(int guard) {
		// The signed byte is 0 or more exactly when its top bit is clear.
		if (this.data[this.index()] >= 0) {
			return this.readUnsignedShort(guard);
		}
		return this.readInt(guard) & Integer.MAX_VALUE;
	}

	// Seven bits a byte, low bits first; a set high bit means more bytes follow.
	public int readVarInt(int guard) {
		int value = 0;
		int shift = 0;
		int b;
		// Example: bytes AC 02 give 0x2C plus 2 shifted by 7, which is 300.
		do {
			b = this.next();
			value |= (b & 127) << shift;
			shift += 7;
		} while (b < 0);
		return value;
	}

	// ---- strings

	// CP-1252 bytes up to a 0 terminator; bytes the code page leaves unassigned read as '?'.
	public String readString(byte guard) {
		int start = this.index();
		// Steps past the terminator, so the length below leaves it out. A buffer with no 0 byte
		// throws here.
		while (this.next() != 0) {
		}
		char[] chars = new char[this.index() - start - 1];
		for (int i = 0; i < chars.length; i++) {
			int b = this.data[start + i] & 0xFF;
			chars[i] = b >= 128 && b < 160 ? Cp1252.TABLE[b - 128] : (char) b;
			// Text bytes are never 0 here, so 0 can only come from an unassigned table slot.
			if (chars[i] == 0) {
				chars[i] = '?';
			}
		}
		return new String(chars);
	}

	public String readStringChecked(byte guard) {
		return this.readString(guard);
	}

	public String readEncodedString(byte guard) {
		return this.readString(guard);
	}

	public String readStringStaticTerminated() {
		return this.readString((byte) 0);
	}

	// A lone 0 byte stands for null.
	public static String readNullableStringStatic(BitReader reader, int guard) {
		// This only looks at the byte; for a null it skips that single byte.
		if (reader.data[reader.index()] == 0) {
			reader.offset += -290410379;
			return null;
		}
		return reader.readString((byte) 0);
	}

	// A key, which is 0 for an integer, then the integer.
	public int readValue(byte guard) {
		// Any key other than 0 throws before the int is read.
		if (this.readFlag(0) != 0) {
			throw new IllegalStateException("");
		}
		return this.readInt(0);
	}

	// ---- byte arrays

	public void readBytes(byte[] target, int from, int length, int guard) {
		// A range that is too short throws before the index moves.
		System.arraycopy(this.data, this.index(), target, from, length);
		this.setIndex(this.index() + length);
	}

	public void readBytesDefault(byte[] target, int from, int length) {
		this.readBytes(target, from, length, 0);
	}

	// The last target byte comes first.
	public void readBytesReversed(byte[] target, int from, int length, int guard) {
		// Example: bytes 1 2 3 into a 3-byte target leave it as 3 2 1.
		for (int i = from + length - 1; i >= from; i--) {
			target[i] = (byte) this.next();
		}
	}

	// ---- bit access

	public static void startBitAccess(BitReader reader, byte guard) {
		// Bit reads start at the current byte; endBitAccess rounds back up to a whole byte.
		reader.bitPosition = reader.index() * 8;
	}

	public int readBits(int count, int guard) {
		int byteIndex = this.bitPosition >> 3;
		// bitOffset is the number of bits left in the current byte, counted from its most
		// significant bit.
		int bitOffset = 8 - (this.bitPosition & 7);
		int value = 0;
		this.bitPosition += count;
		// Each pass takes the rest of one byte. Example: bitPosition 3 and count 7 take the low 5
		// bits of byte 0, shifted up by 2, then the top 2 bits of byte 1.
		for (; count > bitOffset; bitOffset = 8) {
			value += (this.data[byteIndex++] & ((1 << bitOffset) - 1)) << count - bitOffset;
			count -= bitOffset;
		}
		if (count == bitOffset) {
			value += this.data[byteIndex] & ((1 << bitOffset) - 1);
		} else {
			value += this.data[byteIndex] >> bitOffset - count & ((1 << count) - 1);
		}
		return value;
	}

	public int readBitValue(int count, int guard) {
		return this.readBits(count, guard);
	}

	public int readBitCount(int count, int guard) {
		return this.readBits(count, guard);
	}

	public void endBitAccess(int guard) {
		// Rounds up to the next whole byte: bit 13 gives index 2.
		this.setIndex((this.bitPosition + 7) / 8);
	}

	// ---- writes

	public void writeByte(int value, byte guard) {
		this.put(value);
	}

	public void writeByteAlt(int value, byte guard) {
		this.put(value);
	}

	public static void writeByteAddStatic(BitReader buffer, int value, byte guard) {
		// Readers undo this +128 with readUnsignedByteAdd.
		buffer.put(value + 128);
	}

	public static void writeRank(BitReader buffer, int rank, byte guard) {
		buffer.put(rank);
	}

	public void writeBoolean(boolean value, int guard) {
		this.put(value ? 1 : 0);
	}

	public void writeBooleanChecked(boolean value, int guard) {
		this.put(value ? 1 : 0);
	}

	public void writeShort(int value, int guard) {
		this.put(value >> 8);
		this.put(value);
	}

	public void writeSmallShort(int value, int guard) {
		this.writeShort(value, guard);
	}

	public static void writeShortOffsetStatic(BitReader buffer, int value, int guard) {
		buffer.put(value >> 8);
		// The low byte carries +128, matching readUnsignedShortAdd.
		buffer.put(value + 128);
	}

	public void writeIntBigEndian(int value, int guard) {
		this.put(value >> 24);
		this.put(value >> 16);
		this.put(value >> 8);
		this.put(value);
	}

	public void writeLong(long value) {
		this.writeIntBigEndian((int) (value >> 32), 0);
		this.writeIntBigEndian((int) value, 0);
	}

	public void writeVarInt(int value) {
		// A negative value takes five bytes, because >>> fills with zeros until it drops to 127 or
		// below.
		while (value < 0 || value > 127) {
			this.put(128 | value & 127);
			value >>>= 7;
		}
		this.put(value);
	}

	// CP-1252 bytes and a 0 terminator; characters CP-1252 lacks become '?'.
	public void writeString(String text, byte guard) {
		for (int i = 0; i < text.length(); i++) {
			this.put(encodeCp1252(text.charAt(i)));
		}
		this.put(0);
	}

	public void writeStringChecked(String text, byte guard) {
		this.writeString(text, guard);
	}

	static int encodeCp1252(char c) {
		// 0 falls through to '?', so the only 0 byte in the output is the terminator.
		if (c > 0 && c < 128 || c >= 160 && c <= 255) {
			return c;
		}
		for (int i = 0; i < Cp1252.TABLE.length; i++) {
			// The c != 0 test keeps an unassigned slot, which holds 0, from matching.
			if (Cp1252.TABLE[i] == c && c != 0) {
				return 128 + i;
			}
		}
		return '?';
	}

	// The UTF-8 byte count as a var int, then the bytes: 1 up to 127, 2 up to 2047, else 3.
	public void writeUtf8Checked(String text, byte guard) {
		// The count must equal the bytes the loop writes, or readers lose the end of the text.
		this.writeVarInt(Utf8Util.utf8Length(text));
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c <= 127) {
				this.put(c);
			} else if (c <= 2047) {
				this.put(0xC0 | c >> 6);
				this.put(0x80 | c & 0x3F);
			} else {
				this.put(0xE0 | c >> 12);
				this.put(0x80 | c >> 6 & 0x3F);
				this.put(0x80 | c & 0x3F);
			}
		}
	}

	public static void writeBytesStatic(BitReader buffer, byte[] source, int from, int length, int guard) {
		System.arraycopy(source, from, buffer.data, buffer.index(), length);
		buffer.setIndex(buffer.index() + length);
	}

	// Appends the bytes the source has written so far.
	public void transfer(BitReader source, int guard) {
		// Copies source from byte 0 up to its current index, not its whole array.
		writeBytesStatic(this, source.data, 0, source.index(), guard);
	}

	// ---- packet ids

	public void setCipher(StreamCipher cipher, int guard) {
		this.cipher = cipher;
	}

	// The id plus the cipher's next value, as one byte.
	public void writeId(int id, int guard) {
		// Each call uses up one cipher value, so the other side must read ids in the same order.
		// Only the low 8 bits of the sum are written.
		this.put(id + this.cipher.nextInt());
	}
}
