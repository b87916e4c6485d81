package unnamed;

/**
 * Reads a line of chat text: its length as a smart, then the Huffman-coded characters, decoded
 * as CP-1252.
 */
public class TextDecoder {

	static String decode(Buffer2 buffer, byte guard) {
		int length = BitReader.readSmart(buffer, (byte) 0);
		// The smart is the decoded char count, not the compressed byte count.
		byte[] text = new byte[length];
		int consumed = HuffmanHolder.huffman.decompress(buffer.data, buffer.offset * 1216585693, text, 0, length);
		// Moves on by the compressed bytes used, stored multiplied like offset.
		buffer.offset += consumed * -290410379;
		return FloorUnderlay.decodeCp1252(text, 0, length, 0);
	}
}
