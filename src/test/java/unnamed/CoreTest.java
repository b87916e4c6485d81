/*
 * Checks SeekableFile and Tweener. A Buffer2 record written to a file reads back field for field
 * after reopening, and a write past the size limit throws EOFException. Tweens follow their curve
 * and stop at the end value.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.EOFException;
import java.io.File;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CoreTest {

	@TempDir
	Path dir;

	@Test
	void recordFileIsWrittenReopenedAndReadBack() throws Exception {
		File path = dir.resolve("record.dat").toFile();
		Buffer2 out = new Buffer2(new byte[100]);
		out.writeByte(3, (byte) 0);
		// 40000 exceeds a signed short, so it must read back unsigned.
		out.writeShort(40000, 0);
		out.writeString("Zo\u00eb \u20ac", (byte) 0);
		PoolUtil.writeVarInt(out, 300);
		SeekableFile file = new SeekableFile(path, "rw", 100L);
		SeekableFile.writeStatic(file, out.data, 0, out.offset * 1216585693, (byte) 2);
		SeekableFile.closeStatic(file, (byte) 0);

		SeekableFile reopened = new SeekableFile(path, "r", 100L);
		byte[] bytes = new byte[(int) reopened.length()];
		reopened.readFully(bytes, 0, bytes.length);
		reopened.close();
		BitReader in = new BitReader(bytes);
		assertEquals(3, in.readUnsignedByte((byte) 0));
		assertEquals(40000, in.readUnsignedShort(0));
		assertEquals("Zo\u00eb \u20ac", in.readString((byte) 0));
		assertEquals(300, in.readVarInt(0));
		assertEquals(bytes.length, in.offset * 1216585693);
	}

	@Test
	void writePastTheLimitIsRefused() throws Exception {
		SeekableFile file = new SeekableFile(dir.resolve("small.dat").toFile(), "rw", 4L);
		SeekableFile.writeStatic(file, new byte[4], 0, 4, (byte) 2);
		// The first write already filled the 4-byte limit, so one more byte is refused.
		assertThrows(EOFException.class, () -> SeekableFile.writeStatic(file, new byte[1], 0, 1, (byte) 2));
		file.close();
	}

	@Test
	void tweenFollowsItsEasingCurve() {
		// 4 steps; curve 0 is linear, curve 7 is cubic ease-in.
		Tweener linear = new Tweener(0, 0, 0, 0, 0, 100, 4, 0);
		Tweener cubic = new Tweener(0, 0, 0, 0, 0, 100, 4, 7);
		for (int i = 0; i < 2; i++) {
			linear.advanceBy();
			cubic.advanceBy();
		}
		// Two of the 4 steps are halfway: linear gives 50, and cubic gives 0.5 * 0.5 * 0.5 * 100 =
		// 12.5, reported as 13.
		assertEquals(50, linear.computeValue());
		assertEquals(13, cubic.computeValue());
		for (int i = 0; i < 5; i++) {
			linear.advanceBy();
		}
		// Seven steps pass the four, yet the value holds at 100.
		assertEquals(100, linear.computeValue());
	}
}
