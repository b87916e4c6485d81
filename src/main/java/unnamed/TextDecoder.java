package unnamed;

import java.nio.charset.Charset;

/**
 * Reads a line of chat text: its length as a smart, then the Huffman-coded characters
 * (windows-1252), at most 80 of them.
 */
public class TextDecoder {

	static final int MAX_LENGTH = 80;

	static String decode(Buffer2 buffer, byte guard) {
		int length = BitReader.readSmart(buffer, (byte) 0);
		if (length > MAX_LENGTH) {
			length = MAX_LENGTH;
		}
		byte[] text = new byte[length];
		int consumed = HuffmanHolder.huffman.decompress(buffer.data, buffer.offset * 1216585693, text, 0, length);
		buffer.offset += consumed * -290410379;
		return new String(text, Charset.forName("windows-1252"));
	}
}
