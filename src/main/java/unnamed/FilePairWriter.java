/*
 * Writes a small record naming one or two file paths to ClientFiles.pathRecordFile, and also acts
 * as an Integer Codec. For the record, writePaths fills a 500-byte BitReader with a header byte, a
 * flag telling whether a second path follows, the first path and, if present, the second path. It
 * then writes the filled part through SeekableFile.writeStatic and closes the file. Every Codec
 * read method calls buffer.readInt, and every write method calls writeIntBigEndian on the unboxed
 * Integer.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

final class FilePairWriter implements Codec{
	
	/**
	 * 参数说明
	 * @param first 第一个文件
	 * @param second 第二个文件，可为空
	 * @param check 校验值
	 */
	static void writePaths(File first, File second, int check) {
		try {
			try {
				// Opened read-write with a 10000-byte limit. The SeekableFile constructor deletes
				// an existing file longer than that before opening it.
				SeekableFile file = new SeekableFile(ClientFiles.pathRecordFile, "rw", 10000L);
				BitReader buffer = new BitReader(500);
				buffer.writeByte(3, (byte) -33);
				
				// 是否带有第二个文件
				int hasSecond;
				if (null != second) {
					// When a second file is given, check must be exactly 2058676137, or
					// IllegalStateException is thrown and then wrapped by the outer catch.
					if (check != 2058676137) {
						throw new IllegalStateException();
					}

					hasSecond = 1;
				} else {
					hasSecond = 0;
				}
				
				// The flag is written as 1 or 0, so a reader knows whether a second path string
				// follows.
				buffer.writeByte(hasSecond, (byte) -120);
				buffer.writeUtf8Checked(first.getPath(), (byte) 1);
				if (null != second) {
					buffer.writeUtf8Checked(second.getPath(), (byte) 1);
				}

				// The byte count is buffer.offset multiplied by a constant. The check byte 123 is
				// above 1, so a record that would pass the limit throws EOFException instead of
				// being dropped silently.
				SeekableFile.writeStatic(file, buffer.data, 0, buffer.offset * 1216585693, (byte) 123);
				SeekableFile.closeStatic(file, (byte) -115);
			} catch (IOException e) {
				// IOException, including EOFException from an over-limit write, is only printed,
				// so the caller gets no signal of failure.
				e.printStackTrace();
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "vw.aw(" + ')');
		}
	}

	/**
	 * The write paths funnel through here. A null Integer fails when unboxed, and that
	 * NullPointerException is wrapped.
	 */
	void putInteger(Integer value, BitReader buffer, int check) {
		try {
			buffer.writeIntBigEndian(value, 480453820);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "vw.ao(" + ')');
		}
	}

	@Override
	public Object readWithSize(BitReader buffer, int check) {
		try {
			return buffer.readInt(1358414633);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "vw.aw(" + ')');
		}
	}

	@Override
	public Object readValue(BitReader buffer) {
		return buffer.readInt(1358414633);
	}

	@Override
	public void writeData(Object value, BitReader buffer) {
		this.putInteger((Integer) value, buffer, 336092679);
	}

	@Override
	public void writeValue(Object value, BitReader buffer, int check) {
		try {
			this.putInteger((Integer) value, buffer, 783821411);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "vw.af(" + ')');
		}
	}

	@Override
	public Object readHeader(BitReader buffer) {
		return buffer.readInt(1358414633);
	}

	/**
	 * Same write as putInteger, but without wrapping failures.
	 */
	void writeInteger(Integer value, BitReader buffer) {
		buffer.writeIntBigEndian(value, -1890408928);
	}

	@Override
	public void writeSimple(Object value, BitReader buffer) {
		this.putInteger((Integer) value, buffer, -1089678494);
	}
}
