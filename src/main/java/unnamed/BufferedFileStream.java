/*
 * Wraps a FileStore as a seekable byte stream with two caches: a read buffer holding a window of
 * store bytes, and a write buffer holding one contiguous run of pending bytes that are not yet on
 * the store. The position, length and offset fields are stored multiplied by fixed constants, and
 * each use multiplies by a matching constant, so all position arithmetic goes through those
 * products. Writes extend the logical length, gather small runs in the write buffer, and send
 * large runs straight to the store while patching any cached read bytes they overlap. Reads take
 * bytes from the pending run, the read window or the store, then lay pending bytes over the
 * result. Seeks move only the logical position; pending bytes reach the store when a write leaves
 * the buffered run, when the buffer fills, or when a flush method spills and then finishes the
 * store.
 */
package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;

/**
 * Buffered random access over a FileStore. The numeric fields hold their values multiplied by fixed constants.
 */
public class BufferedFileStream {

	/**
	 * The base absolute position of the pending write buffer content
	 */
	long attributeBytes;

	/**
	 * The underlying file store being wrapped.
	 */
	FileStore store;

	/**
	 * The logical length of the stream, including pending writes.
	 */
	long streamLength;

	/**
	 * The current position of the underlying store.
	 */
	long storePosition;

	/**
	 * The current logical read/write position within the stream.
	 */
	long streamPosition;

	/**
	 * Start absolute byte offset of the buffered data currently held in the read buffer.
	 */
	long readBufferStart = 8572598269842313627L;

	/**
	 * Number of valid buffered bytes currently in the read buffer.
	 */
	int readBufferLength;

	/**
	 * The read buffer holding a contiguous window of the stream starting at readBufferStart.
	 */
	byte[] readBuffer;

	/**
	 * The write buffer holding pending dirty bytes not yet flushed to the store.
	 */
	byte[] writeBuffer;

	/**
	 * Count of pending dirty bytes currently buffered.
	 */
	int writeBufferLength = 0;

	static final int DEFAULT_BUFFER_MASK = 4095;

	/**
	 * The known length of the underlying store, grown as writes extend it.
	 */
	long windowEnd;

	/**
	 * Maximum number of bytes read from the store in a single call.
	 */
	static final int MAX_CHUNK = 200000000;

	/**
	 * Spills any pending run to the store first and then calls FileStore.finish, so the store
	 * receives the buffered bytes before it is finished; swapping the two calls would finish the
	 * store without them. The guard argument is not read.
	 */
	public void flush(int guard) throws IOException {
		try {
			spillBuffer(this, 983130825);
			FileStore.finish(this.store, (byte) -45);
		} catch (RuntimeException e) {
			// Runtime failures are rethrown through ErrorWrapper.wrap with a label naming this
			// method, while IOException passes through untouched.
			throw ErrorWrapper.wrap(e, "vv.af(" + ')');
		}
	}

	/**
	 * Moves only the logical position: neither buffer is flushed or discarded. A later write away
	 * from the pending run triggers the spill, and a later read checks both buffers against the
	 * new position. Positions past the logical length are accepted.
	 */
	public void setPosition(long position) throws IOException {
		try {
			if (position < 0L) {
				// Negative positions are rejected with an IOException whose message is empty,
				// before any state changes.
				throw new IOException("");
			} else {
				// The new position is kept in encoded form, multiplied by the same constant every
				// other update of streamPosition uses.
				this.streamPosition = position * -7408904139572058543L;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vv.aw(" + ')');
		}
	}

	/**
	 * Returns the decoded logical length, which counts pending bytes not yet on the store. The
	 * guard argument is not read.
	 */
	public long getCursorEnd(byte guard) {
		try {
			return 1390861569221004347L * this.streamLength;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vv.at(" + ')');
		}
	}

	/**
	 * Static write entry with a guard argument: with any guard other than -1828857789 it runs the
	 * write steps, while that value makes the checked branches throw IllegalStateException or
	 * return early. The steps are: grow the logical length, spill the pending run if this write
	 * does not touch it, top up a nearly full write buffer, then write a large remainder straight
	 * to the store or buffer a small one.
	 */
	public static void writeBuffered(BufferedFileStream stream, byte[] buffer, int offset, int length, int guard) throws IOException {
		if (stream == null) {
			stream.writeThrough(buffer, offset, offset, offset);
		}

		try {
			try {
				// The logical length grows to the end of this write when the write runs past it,
				// so getLength counts bytes still sitting in the write buffer. Example: with
				// length 100 and position 90, writing 30 bytes sets the length to 120.
				if ((long) length + stream.streamPosition * -5825309593361177935L > stream.streamLength * 1390861569221004347L) {
					if (guard == -1828857789) {
						throw new IllegalStateException();
					}

					stream.streamLength = (-5825309593361177935L * stream.streamPosition + (long) length) * 4174738069302930675L;
				}

				// The write buffer can describe only one contiguous range starting at
				// attributeBytes. A write that starts before the run, or past its end, therefore
				// spills the run first. A write starting exactly at the run's end is not spilled;
				// it appends.
				if (-1L != stream.attributeBytes * 6174500122297115795L) {
					if (guard == -1828857789) {
						throw new IllegalStateException();
					}

					if (stream.streamPosition * -5825309593361177935L >= 6174500122297115795L * stream.attributeBytes) {
						if (guard == -1828857789) {
							throw new IllegalStateException();
						}

						if (stream.streamPosition * -5825309593361177935L > stream.attributeBytes * 6174500122297115795L + 677300503 * stream.writeBufferLength) {
							if (guard == -1828857789) {
								throw new IllegalStateException();
							}

							spillBuffer(stream, 1725984290);
						}
					} else {
						spillBuffer(stream, 1725984290);
					}
				}

				// When this write would run past the buffer's capacity measured from the run's
				// start, the free tail is filled, the run is marked full and then spilled.
				// Example: capacity 4096, run starting at 1000, position 5000, 200 bytes:
				// 4096-(5000-1000)=96 bytes are buffered and spilled, leaving 104 bytes to write
				// from position 5096.
				if (-1L != stream.attributeBytes * 6174500122297115795L) {
					if (guard == -1828857789) {
						throw new IllegalStateException();
					}

					if (stream.streamPosition * -5825309593361177935L + (long) length > (long) stream.writeBuffer.length + 6174500122297115795L * stream.attributeBytes) {
						if (guard == -1828857789) {
							return;
						}

						int count = (int) ((long) stream.writeBuffer.length - (stream.streamPosition * -5825309593361177935L - stream.attributeBytes * 6174500122297115795L));
						System.arraycopy(buffer, offset, stream.writeBuffer, (int) (-5825309593361177935L * stream.streamPosition - stream.attributeBytes * 6174500122297115795L), count);
						stream.streamPosition += -7408904139572058543L * (long) count;
						offset += count;
						length -= count;
						stream.writeBufferLength = 843775655 * stream.writeBuffer.length;
						spillBuffer(stream, 350083994);
					}
				}

				// A remainder larger than the whole write buffer bypasses it. The store is seeked
				// only when its tracked position differs from the logical one, the bytes are
				// written in one call, and windowEnd is raised if the store grew.
				if (length > stream.writeBuffer.length) {
					if (1174260547301708595L * stream.storePosition != stream.streamPosition * -5825309593361177935L) {
						if (guard == -1828857789) {
							throw new IllegalStateException();
						}

						stream.store.seekStore(stream.streamPosition * -5825309593361177935L);
						stream.storePosition = 2490093153367552651L * stream.streamPosition;
					}

					FileStore.writeBlock(stream.store, buffer, offset, length, (byte) 88);
					stream.storePosition += 7459493193317720059L * (long) length;
					if (1174260547301708595L * stream.storePosition > stream.windowEnd * -5290086545413914453L) {
						if (guard == -1828857789) {
							throw new IllegalStateException();
						}

						stream.windowEnd = -6864052868671780967L * stream.storePosition;
					}

					// start and end become the overlap between this write [position,
					// position+length) and the cached read window [readBufferStart,
					// readBufferStart+readBufferLength); -1 means no overlap was found. Example: a
					// window covering 100..200 and a write of 5000 bytes at 150 give start 150 and
					// end 200.
					long start = -1L;
					long end = -1L;
					firstOverlap: {
						if (-5825309593361177935L * stream.streamPosition >= stream.readBufferStart * -6851907837653920915L) {
							if (guard == -1828857789) {
								throw new IllegalStateException();
							}

							if (stream.streamPosition * -5825309593361177935L < -1582590597 * stream.readBufferLength + -6851907837653920915L * stream.readBufferStart) {
								start = -5825309593361177935L * stream.streamPosition;
								break firstOverlap;
							}
						}

						if (-6851907837653920915L * stream.readBufferStart >= stream.streamPosition * -5825309593361177935L) {
							if (guard == -1828857789) {
								throw new IllegalStateException();
							}

							if (-6851907837653920915L * stream.readBufferStart < (long) length + stream.streamPosition * -5825309593361177935L) {
								if (guard == -1828857789) {
									throw new IllegalStateException();
								}

								start = -6851907837653920915L * stream.readBufferStart;
							}
						}
					}

					secondOverlap: {
						if (stream.streamPosition * -5825309593361177935L + (long) length > -6851907837653920915L * stream.readBufferStart) {
							if (guard == -1828857789) {
								return;
							}

							if (stream.streamPosition * -5825309593361177935L + (long) length <= stream.readBufferStart * -6851907837653920915L + stream.readBufferLength * -1582590597) {
								if (guard == -1828857789) {
									throw new IllegalStateException();
								}

								end = -5825309593361177935L * stream.streamPosition + (long) length;
								break secondOverlap;
							}
						}

						if (stream.readBufferStart * -6851907837653920915L + -1582590597 * stream.readBufferLength > stream.streamPosition * -5825309593361177935L) {
							if (guard == -1828857789) {
								throw new IllegalStateException();
							}

							if (-1582590597 * stream.readBufferLength + -6851907837653920915L * stream.readBufferStart <= (long) length + stream.streamPosition * -5825309593361177935L) {
								if (guard == -1828857789) {
									throw new IllegalStateException();
								}

								end = stream.readBufferStart * -6851907837653920915L + stream.readBufferLength * -1582590597;
							}
						}
					}

					// The overlap is copied into the read buffer so later cached reads do not
					// return the bytes the store has just replaced. The source index is shifted by
					// start minus position, because the overlap may begin after the write's first
					// byte. In the example, 50 bytes go from the caller's offset to read index 50.
					if (start > -1L) {
						if (guard == -1828857789) {
							return;
						}

						if (end > start) {
							System.arraycopy(buffer, (int) ((long) offset + start - stream.streamPosition * -5825309593361177935L), stream.readBuffer, (int) (start - stream.readBufferStart * -6851907837653920915L), (int) (end - start));
						}
					}

					// The position advances only after the overlap is computed, since every
					// overlap test uses the write's starting position.
					stream.streamPosition += (long) length * -7408904139572058543L;
				} else if (length > 0) {
					if (guard == -1828857789) {
						throw new IllegalStateException();
					}

					if (-1L == stream.attributeBytes * 6174500122297115795L) {
						if (guard == -1828857789) {
							throw new IllegalStateException();
						}

						stream.attributeBytes = -211201876809299413L * stream.streamPosition;
					}

					System.arraycopy(buffer, offset, stream.writeBuffer, (int) (stream.streamPosition * -5825309593361177935L - stream.attributeBytes * 6174500122297115795L), length);
					stream.streamPosition += (long) length * -7408904139572058543L;
					if (stream.streamPosition * -5825309593361177935L - 6174500122297115795L * stream.attributeBytes > stream.writeBufferLength * 677300503) {
						if (guard == -1828857789) {
							throw new IllegalStateException();
						}

						stream.writeBufferLength = 843775655 * (int) (stream.streamPosition * -5825309593361177935L - 6174500122297115795L * stream.attributeBytes);
					}
				}
			} catch (IOException e) {
				// A failed store call leaves the store's real position unknown, so storePosition
				// is replaced by a fixed constant before the IOException propagates.
				stream.storePosition = -7459493193317720059L;
				throw e;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vv.as(" + ')');
		}
	}

	/**
	 * Returns whatever the store's openFile call gives back; the guard argument is not read.
	 */
	public final File getFile(int guard) {
		try {
			return this.store.openFile(182829404);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vv.ac(" + ')');
		}
	}

	/**
	 * Fills buffer[offset..offset+length) from the current position and advances the position,
	 * throwing EOFException when neither the store nor the pending run can supply every byte. Any
	 * guard other than -69763938 makes the checked branches throw or return; readInto and
	 * readIntoFrom pass that value.
	 */
	public void readBytes(byte[] buffer, int offset, int length, int guard) throws IOException {
		try {
			try {
				// Bounds are checked before anything moves. The exception's message is the number
				// of bytes by which the request overruns the array; for example, offset 10 and
				// length 20 on a 25-byte array report 5.
				if (length + offset > buffer.length) {
					if (guard != -69763938) {
						throw new IllegalStateException();
					}

					throw new ArrayIndexOutOfBoundsException(offset + length - buffer.length);
				}

				// Fast path: when the whole request lies inside the pending run, it is served from
				// the write buffer alone without touching the store. This lets a write followed by
				// a read of the same bytes work before any flush.
				if (-1L != 6174500122297115795L * this.attributeBytes) {
					if (guard != -69763938) {
						throw new IllegalStateException();
					}

					if (-5825309593361177935L * this.streamPosition >= 6174500122297115795L * this.attributeBytes) {
						if (guard != -69763938) {
							throw new IllegalStateException();
						}

						if ((long) length + -5825309593361177935L * this.streamPosition <= 677300503 * this.writeBufferLength + this.attributeBytes * 6174500122297115795L) {
							if (guard != -69763938) {
								throw new IllegalStateException();
							}

							System.arraycopy(this.writeBuffer, (int) (this.streamPosition * -5825309593361177935L - this.attributeBytes * 6174500122297115795L), buffer, offset, length);
							this.streamPosition += -7408904139572058543L * (long) length;
							return;
						}
					}
				}

				// position, startOffset and totalLength keep the request as first made. The later
				// overlay of pending bytes must be measured against the original range after
				// offset and streamPosition have moved.
				long position = this.streamPosition * -5825309593361177935L;
				int startOffset = offset;
				int totalLength = length;
				// When the position falls inside the cached read window, bytes are copied first,
				// up to what the window still holds past the position and capped at the request.
				// Example: a window of 100..200, position 150 and length 80 copy 50 bytes and
				// leave 30.
				if (this.streamPosition * -5825309593361177935L >= this.readBufferStart * -6851907837653920915L) {
					if (guard != -69763938) {
						throw new IllegalStateException();
					}

					if (-5825309593361177935L * this.streamPosition < -6851907837653920915L * this.readBufferStart + -1582590597 * this.readBufferLength) {
						if (guard != -69763938) {
							return;
						}

						int count = (int) (this.readBufferLength * -1582590597 - (this.streamPosition * -5825309593361177935L - this.readBufferStart * -6851907837653920915L));
						if (count > length) {
							if (guard != -69763938) {
								throw new IllegalStateException();
							}

							count = length;
						}

						System.arraycopy(this.readBuffer, (int) (-5825309593361177935L * this.streamPosition - this.readBufferStart * -6851907837653920915L), buffer, offset, count);
						this.streamPosition += (long) count * -7408904139572058543L;
						offset += count;
						length -= count;
					}
				}

				// A remainder larger than the read buffer skips the cache and is read straight
				// into the caller's array after seeking the store to the position. The loop stops
				// early when readBlock returns -1, leaving length positive for the zero-fill and
				// EOF steps.
				if (length > this.readBuffer.length) {
					if (guard != -69763938) {
						return;
					}

					this.store.seekStore(-5825309593361177935L * this.streamPosition);
					this.storePosition = this.streamPosition * 2490093153367552651L;

					while (length > 0) {
						if (guard != -69763938) {
							return;
						}

						int read = FileStore.readBlock(this.store, buffer, offset, length, (byte) 14);
						if (read == -1) {
							if (guard != -69763938) {
								throw new IllegalStateException();
							}
							break;
						}

						this.storePosition += 7459493193317720059L * (long) read;
						this.streamPosition += (long) read * -7408904139572058543L;
						offset += read;
						length -= read;
					}
				} else if (length > 0) {
					if (guard != -69763938) {
						return;
					}

					this.fillReadBuffer((byte) 0);
					int count = length;
					if (count > -1582590597 * this.readBufferLength) {
						if (guard != -69763938) {
							throw new IllegalStateException();
						}

						count = -1582590597 * this.readBufferLength;
					}

					System.arraycopy(this.readBuffer, 0, buffer, offset, count);
					offset += count;
					length -= count;
					this.streamPosition += (long) count * -7408904139572058543L;
				}

				// Missing bytes that lie before the pending run come back as zeros: they are past
				// what the store returned but before buffered bytes that are not on the store yet.
				// Example: the store holds 2 bytes and the run covers 4..8; a 10-byte read from 0
				// gets 2 store bytes, zeros at 2 and 3, and moves the position to 4.
				if (-1L != 6174500122297115795L * this.attributeBytes) {
					if (6174500122297115795L * this.attributeBytes > -5825309593361177935L * this.streamPosition) {
						if (guard != -69763938) {
							throw new IllegalStateException();
						}

						if (length > 0) {
							int zeroEnd = offset + (int) (this.attributeBytes * 6174500122297115795L - -5825309593361177935L * this.streamPosition);
							if (zeroEnd > length + offset) {
								if (guard != -69763938) {
									return;
								}

								zeroEnd = length + offset;
							}

							while (offset < zeroEnd) {
								if (guard != -69763938) {
									throw new IllegalStateException();
								}

								buffer[offset++] = 0;
								--length;
								this.streamPosition += -7408904139572058543L;
							}
						}
					}

					// start and end are the overlap of the original request with the pending run.
					// Those bytes are copied over whatever the store or the read window supplied,
					// so unflushed writes take precedence over older stored data.
					long start = -1L;
					long end = -1L;
					secondOverlap: {
						if (6174500122297115795L * this.attributeBytes >= position) {
							if (guard != -69763938) {
								throw new IllegalStateException();
							}

							if (this.attributeBytes * 6174500122297115795L < (long) totalLength + position) {
								start = 6174500122297115795L * this.attributeBytes;
								break secondOverlap;
							}
						}

						if (position >= 6174500122297115795L * this.attributeBytes) {
							if (guard != -69763938) {
								return;
							}

							if (position < this.attributeBytes * 6174500122297115795L + 677300503 * this.writeBufferLength) {
								if (guard != -69763938) {
									return;
								}

								start = position;
							}
						}
					}

					thirdOverlap: {
						if (6174500122297115795L * this.attributeBytes + this.writeBufferLength * 677300503 > position) {
							if (guard != -69763938) {
								throw new IllegalStateException();
							}

							if (677300503 * this.writeBufferLength + this.attributeBytes * 6174500122297115795L <= (long) totalLength + position) {
								if (guard != -69763938) {
									throw new IllegalStateException();
								}

								end = 6174500122297115795L * this.attributeBytes + 677300503 * this.writeBufferLength;
								break thirdOverlap;
							}
						}

						if (position + (long) totalLength > this.attributeBytes * 6174500122297115795L) {
							if (guard != -69763938) {
								return;
							}

							if ((long) totalLength + position <= this.attributeBytes * 6174500122297115795L + 677300503 * this.writeBufferLength) {
								if (guard != -69763938) {
									return;
								}

								end = (long) totalLength + position;
							}
						}
					}

					// When the overlay reaches past the current position, the position jumps to
					// its end and length drops by the same amount. Continuing the example: overlap
					// 4..8 copies 4 bytes to startOffset+4, the position moves from 4 to 8, and
					// length falls from 6 to 2, so EOFException follows.
					if (start > -1L) {
						if (guard != -69763938) {
							throw new IllegalStateException();
						}

						if (end > start) {
							System.arraycopy(this.writeBuffer, (int) (start - this.attributeBytes * 6174500122297115795L), buffer, (int) (start - position) + startOffset, (int) (end - start));
							if (end > -5825309593361177935L * this.streamPosition) {
								if (guard != -69763938) {
									throw new IllegalStateException();
								}

								length = (int) ((long) length - (end - this.streamPosition * -5825309593361177935L));
								this.streamPosition = -7408904139572058543L * end;
							}
						}
					}
				}
			} catch (IOException e) {
				// The store's position is no longer known after a failed call, so the tracked
				// value is replaced before rethrowing.
				this.storePosition = -7459493193317720059L;
				throw e;
			}

			// Any byte still unfilled means the data ended before the request did.
			if (length > 0) {
				throw new EOFException();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vv.aq(" + ')');
		}
	}

	/**
	 * Reloads the read buffer from the current logical position without moving that position; the
	 * callers copy out of it and advance the position themselves. The guard must be 0, because
	 * other values make the checked branches throw or return.
	 */
	void fillReadBuffer(byte guard) throws IOException {
		try {
			// The valid length is cleared before any store call, so if a read throws, the window
			// holds no bytes rather than stale ones.
			this.readBufferLength = 0;
			if (this.storePosition * 1174260547301708595L != -5825309593361177935L * this.streamPosition) {
				if (guard != 0) {
					throw new IllegalStateException();
				}

				// The store is seeked only when its tracked position is not already the logical
				// one, which saves a seek for sequential reads.
				this.store.seekStore(this.streamPosition * -5825309593361177935L);
				this.storePosition = 2490093153367552651L * this.streamPosition;
			}

			// The window start becomes the current position, so readBuffer[0] is the byte at that
			// position.
			this.readBufferStart = -3885285813167784491L * this.streamPosition;

			// Keeps calling readBlock until the buffer is full or the store returns -1. Each call
			// asks for at most 200000000 bytes, the same count as MAX_CHUNK, and both
			// storePosition and readBufferLength grow by each result.
			while (-1582590597 * this.readBufferLength < this.readBuffer.length) {
				int count = this.readBuffer.length - -1582590597 * this.readBufferLength;
				if (count > 200000000) {
					if (guard != 0) {
						throw new IllegalStateException();
					}

					count = 200000000;
				}

				int read = FileStore.readBlock(this.store, this.readBuffer, -1582590597 * this.readBufferLength, count, (byte) 14);
				if (read == -1) {
					if (guard != 0) {
						return;
					}
					break;
				}

				this.storePosition += 7459493193317720059L * (long) read;
				this.readBufferLength += read * -888995405;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vv.ao(" + ')');
		}
	}

	/**
	 * Writes the pending run to the store and empties the write buffer; with nothing pending it
	 * does nothing. Guards of 170554582 or less make the checked branches throw or return, and
	 * each call made in this class passes a larger value.
	 */
	public static void spillBuffer(BufferedFileStream stream, int guard) throws IOException {
		if (stream == null) {
			stream.spillBufferInternal(guard);
			return;
		}
		try {
			if (-1L != stream.attributeBytes * 6174500122297115795L) {
				if (guard <= 170554582) {
					throw new IllegalStateException();
				}

				// The store is seeked only when its tracked position differs from the run's start,
				// which saves a seek when the run directly follows the last store access.
				if (6174500122297115795L * stream.attributeBytes != stream.storePosition * 1174260547301708595L) {
					if (guard <= 170554582) {
						throw new IllegalStateException();
					}

					stream.store.seekStore(stream.attributeBytes * 6174500122297115795L);
					stream.storePosition = 7204188708021086497L * stream.attributeBytes;
				}

				// The whole run goes out in one call, storePosition advances by its length, and
				// windowEnd grows if the store was extended.
				FileStore.writeBlock(stream.store, stream.writeBuffer, 0, stream.writeBufferLength * 677300503, (byte) 22);
				stream.storePosition += 4677003678063227533L * (long) stream.writeBufferLength;
				if (1174260547301708595L * stream.storePosition > stream.windowEnd * -5290086545413914453L) {
					stream.windowEnd = -6864052868671780967L * stream.storePosition;
				}

				// The run's bytes are copied into the read buffer wherever the run and the cached
				// window overlap, so the window agrees with the store. Example: window 0..4096 and
				// run 4000..4200 give start 4000 and end 4096, so 96 bytes are copied from write
				// index 0 to read index 4000.
				long start = -1L;
				long end = -1L;
				if (6174500122297115795L * stream.attributeBytes >= -6851907837653920915L * stream.readBufferStart && stream.attributeBytes * 6174500122297115795L < -1582590597 * stream.readBufferLength + -6851907837653920915L * stream.readBufferStart) {
					if (guard <= 170554582) {
						throw new IllegalStateException();
					}

					start = stream.attributeBytes * 6174500122297115795L;
				} else if (stream.readBufferStart * -6851907837653920915L >= 6174500122297115795L * stream.attributeBytes) {
					if (guard <= 170554582) {
						throw new IllegalStateException();
					}

					if (-6851907837653920915L * stream.readBufferStart < 677300503 * stream.writeBufferLength + 6174500122297115795L * stream.attributeBytes) {
						if (guard <= 170554582) {
							return;
						}

						start = -6851907837653920915L * stream.readBufferStart;
					}
				}

				if (677300503 * stream.writeBufferLength + stream.attributeBytes * 6174500122297115795L > -6851907837653920915L * stream.readBufferStart && stream.attributeBytes * 6174500122297115795L + 677300503 * stream.writeBufferLength <= stream.readBufferStart * -6851907837653920915L + -1582590597 * stream.readBufferLength) {
					if (guard <= 170554582) {
						throw new IllegalStateException();
					}

					end = stream.writeBufferLength * 677300503 + 6174500122297115795L * stream.attributeBytes;
				} else if (-6851907837653920915L * stream.readBufferStart + -1582590597 * stream.readBufferLength > stream.attributeBytes * 6174500122297115795L) {
					if (guard <= 170554582) {
						return;
					}

					if (-6851907837653920915L * stream.readBufferStart + -1582590597 * stream.readBufferLength <= stream.writeBufferLength * 677300503 + stream.attributeBytes * 6174500122297115795L) {
						end = -1582590597 * stream.readBufferLength + -6851907837653920915L * stream.readBufferStart;
					}
				}

				if (start > -1L) {
					if (guard <= 170554582) {
						throw new IllegalStateException();
					}

					if (end > start) {
						if (guard <= 170554582) {
							throw new IllegalStateException();
						}

						System.arraycopy(stream.writeBuffer, (int) (start - stream.attributeBytes * 6174500122297115795L), stream.readBuffer, (int) (start - stream.readBufferStart * -6851907837653920915L), (int) (end - start));
					}
				}

				// attributeBytes goes back to the same constant the constructor starts it with,
				// and the length goes to zero; the rest of the class reads this state as no
				// pending run.
				stream.attributeBytes = 3680474232575583845L;
				stream.writeBufferLength = 0;
			}

		} catch (RuntimeException e) {
			// Runtime failures are wrapped with this method's label; IOException from the store
			// passes through.
			throw ErrorWrapper.wrap(e, "vv.al(" + ')');
		}
	}

	/**
	 * Runs the same write steps as writeBuffered as an instance method, with no guard and no
	 * runtime-exception wrapping. An IOException still resets storePosition before it propagates.
	 */
	public void write(byte[] buffer, int offset, int length) throws IOException {
		try {
			// Extends the logical length when the write ends past it, so the length includes bytes
			// that exist only in the write buffer.
			if ((long) length + this.streamPosition * -5825309593361177935L > this.streamLength * 1390861569221004347L) {
				this.streamLength = (-5825309593361177935L * this.streamPosition + (long) length) * 4174738069302930675L;
			}

			// A pending run is spilled first when this write starts before it or strictly past its
			// end, because the buffer describes one contiguous range; a write starting exactly at
			// the run's end appends instead.
			if (-1L != this.attributeBytes * 6174500122297115795L && (this.streamPosition * -5825309593361177935L < 6174500122297115795L * this.attributeBytes || this.streamPosition * -5825309593361177935L > this.attributeBytes * 6174500122297115795L + 677300503 * this.writeBufferLength)) {
				spillBuffer(this, 1405896776);
			}

			// When the write would overflow the buffer's capacity from the run's start, the free
			// tail is filled, the full run is spilled, and the rest of the input continues below.
			if (-1L != this.attributeBytes * 6174500122297115795L && this.streamPosition * -5825309593361177935L + (long) length > (long) this.writeBuffer.length + 6174500122297115795L * this.attributeBytes) {
				int count = (int) ((long) this.writeBuffer.length - (this.streamPosition * -5825309593361177935L - this.attributeBytes * 6174500122297115795L));
				System.arraycopy(buffer, offset, this.writeBuffer, (int) (this.streamPosition * -5825309593361177935L - this.attributeBytes * 6174500122297115795L), count);
				this.streamPosition += -7408904139572058543L * (long) count;
				offset += count;
				length -= count;
				this.writeBufferLength = 843775655 * this.writeBuffer.length;
				spillBuffer(this, 628379957);
			}

			// A remainder bigger than the write buffer is written directly to the store, seeking
			// only when the tracked store position differs from the logical position.
			if (length > this.writeBuffer.length) {
				if (1174260547301708595L * this.storePosition != this.streamPosition * -5825309593361177935L) {
					this.store.seekStore(this.streamPosition * -5825309593361177935L);
					this.storePosition = 2490093153367552651L * this.streamPosition;
				}

				FileStore.writeBlock(this.store, buffer, offset, length, (byte) 85);
				this.storePosition += 7459493193317720059L * (long) length;
				if (1174260547301708595L * this.storePosition > this.windowEnd * -5290086545413914453L) {
					this.windowEnd = -6864052868671780967L * this.storePosition;
				}

				// Overlap of the direct write with the read window is computed as the later of the
				// two starts and the earlier of the two ends, and copied into the read buffer so
				// cached reads stay current.
				long start = -1L;
				long end = -1L;
				if (-5825309593361177935L * this.streamPosition >= this.readBufferStart * -6851907837653920915L && this.streamPosition * -5825309593361177935L < -1582590597 * this.readBufferLength + -6851907837653920915L * this.readBufferStart) {
					start = this.streamPosition * -5825309593361177935L;
				} else if (-6851907837653920915L * this.readBufferStart >= this.streamPosition * -5825309593361177935L && -6851907837653920915L * this.readBufferStart < (long) length + this.streamPosition * -5825309593361177935L) {
					start = -6851907837653920915L * this.readBufferStart;
				}

				if ((long) length + this.streamPosition * -5825309593361177935L > -6851907837653920915L * this.readBufferStart && (long) length + this.streamPosition * -5825309593361177935L <= this.readBufferStart * -6851907837653920915L + this.readBufferLength * -1582590597) {
					end = -5825309593361177935L * this.streamPosition + (long) length;
				} else if (this.readBufferStart * -6851907837653920915L + -1582590597 * this.readBufferLength > this.streamPosition * -5825309593361177935L && -1582590597 * this.readBufferLength + -6851907837653920915L * this.readBufferStart <= (long) length + this.streamPosition * -5825309593361177935L) {
					end = this.readBufferStart * -6851907837653920915L + this.readBufferLength * -1582590597;
				}

				if (start > -1L && end > start) {
					System.arraycopy(buffer, (int) ((long) offset + start - this.streamPosition * -5825309593361177935L), this.readBuffer, (int) (start - this.readBufferStart * -6851907837653920915L), (int) (end - start));
				}

				this.streamPosition += (long) length * -7408904139572058543L;
			} else if (length > 0) {
				if (-1L == this.attributeBytes * 6174500122297115795L) {
					this.attributeBytes = -211201876809299413L * this.streamPosition;
				}

				System.arraycopy(buffer, offset, this.writeBuffer, (int) (this.streamPosition * -5825309593361177935L - this.attributeBytes * 6174500122297115795L), length);
				this.streamPosition += (long) length * -7408904139572058543L;
				if (this.streamPosition * -5825309593361177935L - 6174500122297115795L * this.attributeBytes > this.writeBufferLength * 677300503) {
					this.writeBufferLength = 843775655 * (int) (this.streamPosition * -5825309593361177935L - 6174500122297115795L * this.attributeBytes);
				}
			}

		} catch (IOException e) {
			// The store position is unknown after a failure, so the tracked one is replaced before
			// rethrowing.
			this.storePosition = -7459493193317720059L;
			throw e;
		}
	}

	/**
	 * Reads exactly buffer.length bytes from the current position into the whole array through
	 * readBytes, and ends in EOFException when the data is shorter. The guard argument is not
	 * read.
	 */
	public static void readIntoFrom(BufferedFileStream stream, byte[] buffer, int guard) throws IOException {
		if (stream == null) {
			stream.readInto(buffer, guard);
			return;
		}

		try {
			stream.readBytes(buffer, 0, buffer.length, -69763938);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vv.ap(" + ')');
		}
	}

	/**
	 * Spills the pending run and then finishes the store, in that order, so the finish covers the
	 * buffered bytes.
	 */
	public void flushStore() throws IOException {
		spillBuffer(this, 910242722);
		FileStore.finish(this.store, (byte) -82);
	}

	/**
	 * Static position setter: negative positions throw IOException and nothing else changes, so
	 * buffered bytes stay pending until a later write or flush.
	 */
	public static void seekTo(BufferedFileStream stream, long position) throws IOException {
		if (stream == null) {
			stream.commitStore();
			return;
		}

		if (position < 0L) {
			throw new IOException("");
		} else {
			stream.streamPosition = position * -7408904139572058543L;
		}
	}

	/**
	 * Pushes the pending run to the store before asking the store to finish.
	 */
	public void commitStore() throws IOException {
		spillBuffer(this, 1461705828);
		FileStore.finish(this.store, (byte) -79);
	}

	/**
	 * Carries out the same write steps as write: grow the length, keep the pending run contiguous,
	 * top up and spill a full buffer, then write large remainders directly or buffer small ones.
	 */
	public void writeAll(byte[] buffer, int offset, int length) throws IOException {
		try {
			if ((long) length + this.streamPosition * -5825309593361177935L > this.streamLength * 1390861569221004347L) {
				this.streamLength = (-5825309593361177935L * this.streamPosition + (long) length) * 4174738069302930675L;
			}

			// The pending run is spilled when this write does not begin inside it or at its end.
			if (-1L != this.attributeBytes * 6174500122297115795L && (this.streamPosition * -5825309593361177935L < 6174500122297115795L * this.attributeBytes || this.streamPosition * -5825309593361177935L > this.attributeBytes * 6174500122297115795L + 677300503 * this.writeBufferLength)) {
				spillBuffer(this, 653831556);
			}

			// Overflowing the buffer's capacity: copy what fits, mark the buffer full, spill it,
			// and carry on with the rest.
			if (-1L != this.attributeBytes * 6174500122297115795L && this.streamPosition * -5825309593361177935L + (long) length > (long) this.writeBuffer.length + 6174500122297115795L * this.attributeBytes) {
				int count = (int) ((long) this.writeBuffer.length - (this.streamPosition * -5825309593361177935L - this.attributeBytes * 6174500122297115795L));
				System.arraycopy(buffer, offset, this.writeBuffer, (int) (this.streamPosition * -5825309593361177935L - this.attributeBytes * 6174500122297115795L), count);
				this.streamPosition += -7408904139572058543L * (long) count;
				offset += count;
				length -= count;
				this.writeBufferLength = 843775655 * this.writeBuffer.length;
				spillBuffer(this, 2130470435);
			}

			// Direct store write for remainders larger than the buffer, followed by patching the
			// overlapping part of the read window.
			if (length > this.writeBuffer.length) {
				if (1174260547301708595L * this.storePosition != this.streamPosition * -5825309593361177935L) {
					this.store.seekStore(this.streamPosition * -5825309593361177935L);
					this.storePosition = 2490093153367552651L * this.streamPosition;
				}

				FileStore.writeBlock(this.store, buffer, offset, length, (byte) 108);
				this.storePosition += 7459493193317720059L * (long) length;
				if (1174260547301708595L * this.storePosition > this.windowEnd * -5290086545413914453L) {
					this.windowEnd = -6864052868671780967L * this.storePosition;
				}

				long start = -1L;
				long end = -1L;
				if (-5825309593361177935L * this.streamPosition >= this.readBufferStart * -6851907837653920915L && this.streamPosition * -5825309593361177935L < -1582590597 * this.readBufferLength + -6851907837653920915L * this.readBufferStart) {
					start = this.streamPosition * -5825309593361177935L;
				} else if (-6851907837653920915L * this.readBufferStart >= this.streamPosition * -5825309593361177935L && -6851907837653920915L * this.readBufferStart < (long) length + this.streamPosition * -5825309593361177935L) {
					start = -6851907837653920915L * this.readBufferStart;
				}

				if ((long) length + this.streamPosition * -5825309593361177935L > -6851907837653920915L * this.readBufferStart && (long) length + this.streamPosition * -5825309593361177935L <= this.readBufferStart * -6851907837653920915L + this.readBufferLength * -1582590597) {
					end = -5825309593361177935L * this.streamPosition + (long) length;
				} else if (this.readBufferStart * -6851907837653920915L + -1582590597 * this.readBufferLength > this.streamPosition * -5825309593361177935L && -1582590597 * this.readBufferLength + -6851907837653920915L * this.readBufferStart <= (long) length + this.streamPosition * -5825309593361177935L) {
					end = this.readBufferStart * -6851907837653920915L + this.readBufferLength * -1582590597;
				}

				if (start > -1L && end > start) {
					System.arraycopy(buffer, (int) ((long) offset + start - this.streamPosition * -5825309593361177935L), this.readBuffer, (int) (start - this.readBufferStart * -6851907837653920915L), (int) (end - start));
				}

				this.streamPosition += (long) length * -7408904139572058543L;
			} else if (length > 0) {
				if (-1L == this.attributeBytes * 6174500122297115795L) {
					this.attributeBytes = -211201876809299413L * this.streamPosition;
				}

				System.arraycopy(buffer, offset, this.writeBuffer, (int) (this.streamPosition * -5825309593361177935L - this.attributeBytes * 6174500122297115795L), length);
				this.streamPosition += (long) length * -7408904139572058543L;
				if (this.streamPosition * -5825309593361177935L - 6174500122297115795L * this.attributeBytes > this.writeBufferLength * 677300503) {
					this.writeBufferLength = 843775655 * (int) (this.streamPosition * -5825309593361177935L - 6174500122297115795L * this.attributeBytes);
				}
			}

		} catch (IOException e) {
			this.storePosition = -7459493193317720059L;
			throw e;
		}
	}

	/**
	 * For a non-null holder, decodes its flags field and reports whether it shares any bit with
	 * the mask that FlagRegistry.instance returns.
	 */
	public static boolean isFlagSet(FlagHolder holder) {
		return holder == null ? holder.isUnset() : (FlagRegistry.instance.getMask(-2004411472) & -291557275 * holder.flags) != 0;
	}

	/**
	 * Sets the logical position of a non-null stream and rejects negative values with IOException;
	 * no buffer is flushed.
	 */
	public static void seekToIn(BufferedFileStream stream, long position) throws IOException {
		if (stream == null) {
			stream.flushPendingBuffer();
			return;
		}

		if (position < 0L) {
			throw new IOException("");
		} else {
			stream.streamPosition = position * -7408904139572058543L;
		}
	}

	/**
	 * Same rule as setPosition: a negative value throws, and any other value becomes the encoded
	 * logical position without touching either buffer.
	 */
	public void seek(long position) throws IOException {
		if (position < 0L) {
			throw new IOException("");
		} else {
			this.streamPosition = position * -7408904139572058543L;
		}
	}

	/**
	 * Writes at the current position, not at the end: the body runs the same steps as write, so
	 * the position must be moved to the length first to append.
	 */
	public void appendBytes(byte[] buffer, int offset, int length) throws IOException {
		try {
			if ((long) length + this.streamPosition * -5825309593361177935L > this.streamLength * 1390861569221004347L) {
				this.streamLength = (-5825309593361177935L * this.streamPosition + (long) length) * 4174738069302930675L;
			}

			// Spills the pending run when the write would leave a gap before or after it.
			if (-1L != this.attributeBytes * 6174500122297115795L && (this.streamPosition * -5825309593361177935L < 6174500122297115795L * this.attributeBytes || this.streamPosition * -5825309593361177935L > this.attributeBytes * 6174500122297115795L + 677300503 * this.writeBufferLength)) {
				spillBuffer(this, 1539255183);
			}

			// Fills the write buffer to capacity and spills it when the write runs past that
			// capacity.
			if (-1L != this.attributeBytes * 6174500122297115795L && this.streamPosition * -5825309593361177935L + (long) length > (long) this.writeBuffer.length + 6174500122297115795L * this.attributeBytes) {
				int count = (int) ((long) this.writeBuffer.length - (this.streamPosition * -5825309593361177935L - this.attributeBytes * 6174500122297115795L));
				System.arraycopy(buffer, offset, this.writeBuffer, (int) (this.streamPosition * -5825309593361177935L - this.attributeBytes * 6174500122297115795L), count);
				this.streamPosition += -7408904139572058543L * (long) count;
				offset += count;
				length -= count;
				this.writeBufferLength = 843775655 * this.writeBuffer.length;
				spillBuffer(this, 934136001);
			}

			// Large remainders go straight to the store; the read window is then patched with
			// whatever part of them it caches.
			if (length > this.writeBuffer.length) {
				if (1174260547301708595L * this.storePosition != this.streamPosition * -5825309593361177935L) {
					this.store.seekStore(this.streamPosition * -5825309593361177935L);
					this.storePosition = 2490093153367552651L * this.streamPosition;
				}

				FileStore.writeBlock(this.store, buffer, offset, length, (byte) 74);
				this.storePosition += 7459493193317720059L * (long) length;
				if (1174260547301708595L * this.storePosition > this.windowEnd * -5290086545413914453L) {
					this.windowEnd = -6864052868671780967L * this.storePosition;
				}

				long start = -1L;
				long end = -1L;
				if (-5825309593361177935L * this.streamPosition >= this.readBufferStart * -6851907837653920915L && this.streamPosition * -5825309593361177935L < -1582590597 * this.readBufferLength + -6851907837653920915L * this.readBufferStart) {
					start = this.streamPosition * -5825309593361177935L;
				} else if (-6851907837653920915L * this.readBufferStart >= this.streamPosition * -5825309593361177935L && -6851907837653920915L * this.readBufferStart < (long) length + this.streamPosition * -5825309593361177935L) {
					start = -6851907837653920915L * this.readBufferStart;
				}

				if ((long) length + this.streamPosition * -5825309593361177935L > -6851907837653920915L * this.readBufferStart && (long) length + this.streamPosition * -5825309593361177935L <= this.readBufferStart * -6851907837653920915L + this.readBufferLength * -1582590597) {
					end = -5825309593361177935L * this.streamPosition + (long) length;
				} else if (this.readBufferStart * -6851907837653920915L + -1582590597 * this.readBufferLength > this.streamPosition * -5825309593361177935L && -1582590597 * this.readBufferLength + -6851907837653920915L * this.readBufferStart <= (long) length + this.streamPosition * -5825309593361177935L) {
					end = this.readBufferStart * -6851907837653920915L + this.readBufferLength * -1582590597;
				}

				if (start > -1L && end > start) {
					System.arraycopy(buffer, (int) ((long) offset + start - this.streamPosition * -5825309593361177935L), this.readBuffer, (int) (start - this.readBufferStart * -6851907837653920915L), (int) (end - start));
				}

				this.streamPosition += (long) length * -7408904139572058543L;
			} else if (length > 0) {
				if (-1L == this.attributeBytes * 6174500122297115795L) {
					this.attributeBytes = -211201876809299413L * this.streamPosition;
				}

				System.arraycopy(buffer, offset, this.writeBuffer, (int) (this.streamPosition * -5825309593361177935L - this.attributeBytes * 6174500122297115795L), length);
				this.streamPosition += (long) length * -7408904139572058543L;
				if (this.streamPosition * -5825309593361177935L - 6174500122297115795L * this.attributeBytes > this.writeBufferLength * 677300503) {
					this.writeBufferLength = 843775655 * (int) (this.streamPosition * -5825309593361177935L - 6174500122297115795L * this.attributeBytes);
				}
			}

		} catch (IOException e) {
			this.storePosition = -7459493193317720059L;
			throw e;
		}
	}

	/**
	 * Decodes and returns the logical length, which includes pending bytes past the store's end.
	 */
	public long getByteCount() {
		return 1390861569221004347L * this.streamLength;
	}

	/**
	 * Returns the same decoded logical length as getLength.
	 */
	public long getSize() {
		return 1390861569221004347L * this.streamLength;
	}

	/**
	 * Returns the decoded logical length, not the size of either buffer.
	 */
	public long getCapacity() {
		return 1390861569221004347L * this.streamLength;
	}

	/**
	 * Returns the decoded logical length, the position just past the last written or stored byte.
	 */
	public long getEndOffset() {
		return 1390861569221004347L * this.streamLength;
	}

	/**
	 * Decoded logical length: the larger of the starting value from the constructor and the end of
	 * the furthest write so far.
	 */
	public long getLength() {
		return 1390861569221004347L * this.streamLength;
	}

	/**
	 * For a non-null stream, sets the position like seek; it does not flush or finish the store.
	 */
	public static void seekAfterSync(BufferedFileStream stream, long position) throws IOException {
		if (stream == null) {
			stream.commitStore();
		}

		if (position < 0L) {
			throw new IOException("");
		} else {
			stream.streamPosition = position * -7408904139572058543L;
		}
	}

	/**
	 * Runs the same read steps as readBytes, without guard checks or runtime wrapping: pending-run
	 * fast path, read window, store or refill, zero gap before the run, overlay of pending bytes,
	 * then EOF if bytes are still missing.
	 */
	public void readRange(byte[] buffer, int offset, int length) throws IOException {
		try {
			if (length + offset > buffer.length) {
				throw new ArrayIndexOutOfBoundsException(offset + length - buffer.length);
			}

			// When the request lies wholly within the pending run, it is answered from the write
			// buffer and the method returns early.
			if (-1L != 6174500122297115795L * this.attributeBytes && -5825309593361177935L * this.streamPosition >= 6174500122297115795L * this.attributeBytes && (long) length + -5825309593361177935L * this.streamPosition <= 677300503 * this.writeBufferLength + this.attributeBytes * 6174500122297115795L) {
				System.arraycopy(this.writeBuffer, (int) (this.streamPosition * -5825309593361177935L - this.attributeBytes * 6174500122297115795L), buffer, offset, length);
				this.streamPosition += -7408904139572058543L * (long) length;
				return;
			}

			// The original position, offset and length are saved for the overlay step, which works
			// on the request as first made.
			long position = this.streamPosition * -5825309593361177935L;
			int startOffset = offset;
			int totalLength = length;
			// Copies what the read window already holds from the current position onward, capped
			// at the request.
			if (this.streamPosition * -5825309593361177935L >= this.readBufferStart * -6851907837653920915L && -5825309593361177935L * this.streamPosition < -6851907837653920915L * this.readBufferStart + -1582590597 * this.readBufferLength) {
				int count = (int) (this.readBufferLength * -1582590597 - (this.streamPosition * -5825309593361177935L - this.readBufferStart * -6851907837653920915L));
				if (count > length) {
					count = length;
				}

				System.arraycopy(this.readBuffer, (int) (-5825309593361177935L * this.streamPosition - this.readBufferStart * -6851907837653920915L), buffer, offset, count);
				this.streamPosition += (long) count * -7408904139572058543L;
				offset += count;
				length -= count;
			}

			// Remainders larger than the read buffer are read directly into the caller's array;
			// readBlock returning -1 stops the loop with bytes still missing.
			if (length > this.readBuffer.length) {
				this.store.seekStore(-5825309593361177935L * this.streamPosition);
				this.storePosition = this.streamPosition * 2490093153367552651L;

				while (length > 0) {
					int read = FileStore.readBlock(this.store, buffer, offset, length, (byte) 14);
					if (read == -1) {
						break;
					}

					this.storePosition += 7459493193317720059L * (long) read;
					this.streamPosition += (long) read * -7408904139572058543L;
					offset += read;
					length -= read;
				}
			} else if (length > 0) {
				this.fillReadBuffer((byte) 0);
				int count = length;
				if (count > -1582590597 * this.readBufferLength) {
					count = -1582590597 * this.readBufferLength;
				}

				System.arraycopy(this.readBuffer, 0, buffer, offset, count);
				offset += count;
				length -= count;
				this.streamPosition += (long) count * -7408904139572058543L;
			}

			// Bytes between the end of the store data and the start of the pending run are
			// zero-filled, because they exist in neither place yet.
			if (-1L != 6174500122297115795L * this.attributeBytes) {
				if (6174500122297115795L * this.attributeBytes > -5825309593361177935L * this.streamPosition && length > 0) {
					int zeroEnd = offset + (int) (this.attributeBytes * 6174500122297115795L - -5825309593361177935L * this.streamPosition);
					if (zeroEnd > length + offset) {
						zeroEnd = length + offset;
					}

					while (offset < zeroEnd) {
						buffer[offset++] = 0;
						--length;
						this.streamPosition += -7408904139572058543L;
					}
				}

				// Overlap of the original request with the pending run; these bytes replace
				// anything the store or read window gave for the same positions.
				long start = -1L;
				long end = -1L;
				if (6174500122297115795L * this.attributeBytes >= position && this.attributeBytes * 6174500122297115795L < (long) totalLength + position) {
					start = 6174500122297115795L * this.attributeBytes;
				} else if (position >= 6174500122297115795L * this.attributeBytes && position < this.attributeBytes * 6174500122297115795L + 677300503 * this.writeBufferLength) {
					start = position;
				}

				if (6174500122297115795L * this.attributeBytes + this.writeBufferLength * 677300503 > position && 677300503 * this.writeBufferLength + this.attributeBytes * 6174500122297115795L <= (long) totalLength + position) {
					end = 6174500122297115795L * this.attributeBytes + 677300503 * this.writeBufferLength;
				} else if (position + (long) totalLength > this.attributeBytes * 6174500122297115795L && (long) totalLength + position <= this.attributeBytes * 6174500122297115795L + 677300503 * this.writeBufferLength) {
					end = (long) totalLength + position;
				}

				// After the overlay, the position jumps to the overlay's end if that lies ahead,
				// and length shrinks to match. With store data ending at 2, a run at 4..8 and a
				// 10-byte request from 0, length ends at 2.
				if (start > -1L && end > start) {
					System.arraycopy(this.writeBuffer, (int) (start - this.attributeBytes * 6174500122297115795L), buffer, (int) (start - position) + startOffset, (int) (end - start));
					if (end > -5825309593361177935L * this.streamPosition) {
						length = (int) ((long) length - (end - this.streamPosition * -5825309593361177935L));
						this.streamPosition = -7408904139572058543L * end;
					}
				}
			}
		} catch (IOException e) {
			this.storePosition = -7459493193317720059L;
			throw e;
		}

		// Remaining bytes mean the request ran past both the store data and the pending run.
		if (length > 0) {
			throw new EOFException();
		}
	}

	/**
	 * Returns the result of the store's openFile call.
	 */
	public final File getBackingFile() {
		return this.store.openFile(491587675);
	}

	/**
	 * Starts at position 0 with an empty read window and no pending run; the read buffer and write
	 * buffer are allocated at the sizes given.
	 */
	public BufferedFileStream(FileStore store, int readBufferSize, int writeBufferSize) throws IOException {
		// attributeBytes starts at the same constant each spill resets it to, so a new stream has
		// no pending run.
		this.attributeBytes = 3680474232575583845L;
		this.store = store;
		// windowEnd takes whatever store.capacity returns, and streamLength is derived from it, so
		// getLength starts from that value rather than from zero.
		this.windowEnd = store.capacity(-1823648062) * 9136791345330272771L;
		this.streamLength = -70486154236098991L * this.windowEnd;
		// A read buffer of size zero sends each nonempty read outside the pending run to the store
		// directly. A write buffer of size zero sends each nonempty write straight to the store.
		this.readBuffer = new byte[readBufferSize];
		this.writeBuffer = new byte[writeBufferSize];
		this.streamPosition = 0L;
	}

	/**
	 * Spills then finishes, like flush and commitStore; the order makes the finish cover the
	 * buffered bytes.
	 */
	public void syncStore() throws IOException {
		spillBuffer(this, 1499714634);
		FileStore.finish(this.store, (byte) -62);
	}

	/**
	 * Static form of write with no guard: the same length growth, contiguity spill, capacity
	 * top-up, direct write with read-window patch, and buffered small writes.
	 */
	public static void writeStatic(BufferedFileStream stream, byte[] buffer, int offset, int length) throws IOException {
		try {
			if ((long) length + stream.streamPosition * -5825309593361177935L > stream.streamLength * 1390861569221004347L) {
				stream.streamLength = (-5825309593361177935L * stream.streamPosition + (long) length) * 4174738069302930675L;
			}

			// Spill when the write would not continue or overwrite the pending run.
			if (-1L != stream.attributeBytes * 6174500122297115795L && (stream.streamPosition * -5825309593361177935L < 6174500122297115795L * stream.attributeBytes || stream.streamPosition * -5825309593361177935L > stream.attributeBytes * 6174500122297115795L + 677300503 * stream.writeBufferLength)) {
				spillBuffer(stream, 2084857697);
			}

			// The buffer's free tail is filled from the input and the full run is spilled before
			// the rest is handled.
			if (-1L != stream.attributeBytes * 6174500122297115795L && stream.streamPosition * -5825309593361177935L + (long) length > (long) stream.writeBuffer.length + 6174500122297115795L * stream.attributeBytes) {
				int count = (int) ((long) stream.writeBuffer.length - (stream.streamPosition * -5825309593361177935L - stream.attributeBytes * 6174500122297115795L));
				System.arraycopy(buffer, offset, stream.writeBuffer, (int) (stream.streamPosition * -5825309593361177935L - stream.attributeBytes * 6174500122297115795L), count);
				stream.streamPosition += -7408904139572058543L * (long) count;
				offset += count;
				length -= count;
				stream.writeBufferLength = 843775655 * stream.writeBuffer.length;
				spillBuffer(stream, 2091522334);
			}

			// Direct store path; storePosition follows every byte written so the next sequential
			// access needs no seek.
			if (length > stream.writeBuffer.length) {
				if (1174260547301708595L * stream.storePosition != stream.streamPosition * -5825309593361177935L) {
					stream.store.seekStore(stream.streamPosition * -5825309593361177935L);
					stream.storePosition = 2490093153367552651L * stream.streamPosition;
				}

				FileStore.writeBlock(stream.store, buffer, offset, length, (byte) 91);
				stream.storePosition += 7459493193317720059L * (long) length;
				if (1174260547301708595L * stream.storePosition > stream.windowEnd * -5290086545413914453L) {
					stream.windowEnd = -6864052868671780967L * stream.storePosition;
				}

				long start = -1L;
				long end = -1L;
				if (-5825309593361177935L * stream.streamPosition >= stream.readBufferStart * -6851907837653920915L && stream.streamPosition * -5825309593361177935L < -1582590597 * stream.readBufferLength + -6851907837653920915L * stream.readBufferStart) {
					start = stream.streamPosition * -5825309593361177935L;
				} else if (-6851907837653920915L * stream.readBufferStart >= stream.streamPosition * -5825309593361177935L && -6851907837653920915L * stream.readBufferStart < (long) length + stream.streamPosition * -5825309593361177935L) {
					start = -6851907837653920915L * stream.readBufferStart;
				}

				if ((long) length + stream.streamPosition * -5825309593361177935L > -6851907837653920915L * stream.readBufferStart && (long) length + stream.streamPosition * -5825309593361177935L <= stream.readBufferStart * -6851907837653920915L + stream.readBufferLength * -1582590597) {
					end = -5825309593361177935L * stream.streamPosition + (long) length;
				} else if (stream.readBufferStart * -6851907837653920915L + -1582590597 * stream.readBufferLength > stream.streamPosition * -5825309593361177935L && -1582590597 * stream.readBufferLength + -6851907837653920915L * stream.readBufferStart <= (long) length + stream.streamPosition * -5825309593361177935L) {
					end = stream.readBufferStart * -6851907837653920915L + stream.readBufferLength * -1582590597;
				}

				if (start > -1L && end > start) {
					System.arraycopy(buffer, (int) ((long) offset + start - stream.streamPosition * -5825309593361177935L), stream.readBuffer, (int) (start - stream.readBufferStart * -6851907837653920915L), (int) (end - start));
				}

				stream.streamPosition += (long) length * -7408904139572058543L;
			} else if (length > 0) {
				if (-1L == stream.attributeBytes * 6174500122297115795L) {
					stream.attributeBytes = -211201876809299413L * stream.streamPosition;
				}

				System.arraycopy(buffer, offset, stream.writeBuffer, (int) (stream.streamPosition * -5825309593361177935L - stream.attributeBytes * 6174500122297115795L), length);
				stream.streamPosition += (long) length * -7408904139572058543L;
				if (stream.streamPosition * -5825309593361177935L - 6174500122297115795L * stream.attributeBytes > stream.writeBufferLength * 677300503) {
					stream.writeBufferLength = 843775655 * (int) (stream.streamPosition * -5825309593361177935L - 6174500122297115795L * stream.attributeBytes);
				}
			}

		} catch (IOException e) {
			stream.storePosition = -7459493193317720059L;
			throw e;
		}
	}

	/**
	 * Instance form of spillBuffer with no guard or wrapping: write the run, patch the read
	 * window, then reset the run.
	 */
	void flushPending() throws IOException {
		if (-1L != this.attributeBytes * 6174500122297115795L) {
			// Seeks only when the store is not already at the run's start.
			if (6174500122297115795L * this.attributeBytes != this.storePosition * 1174260547301708595L) {
				this.store.seekStore(this.attributeBytes * 6174500122297115795L);
				this.storePosition = 7204188708021086497L * this.attributeBytes;
			}

			FileStore.writeBlock(this.store, this.writeBuffer, 0, this.writeBufferLength * 677300503, (byte) 20);
			this.storePosition += 4677003678063227533L * (long) this.writeBufferLength;
			if (1174260547301708595L * this.storePosition > this.windowEnd * -5290086545413914453L) {
				this.windowEnd = -6864052868671780967L * this.storePosition;
			}

			// The run's overlap with the read window is copied into the read buffer so cached
			// bytes match what was just stored.
			long start = -1L;
			long end = -1L;
			if (6174500122297115795L * this.attributeBytes >= -6851907837653920915L * this.readBufferStart && this.attributeBytes * 6174500122297115795L < -1582590597 * this.readBufferLength + -6851907837653920915L * this.readBufferStart) {
				start = this.attributeBytes * 6174500122297115795L;
			} else if (this.readBufferStart * -6851907837653920915L >= 6174500122297115795L * this.attributeBytes && -6851907837653920915L * this.readBufferStart < 677300503 * this.writeBufferLength + 6174500122297115795L * this.attributeBytes) {
				start = -6851907837653920915L * this.readBufferStart;
			}

			if (677300503 * this.writeBufferLength + this.attributeBytes * 6174500122297115795L > -6851907837653920915L * this.readBufferStart && this.attributeBytes * 6174500122297115795L + 677300503 * this.writeBufferLength <= this.readBufferStart * -6851907837653920915L + -1582590597 * this.readBufferLength) {
				end = this.writeBufferLength * 677300503 + 6174500122297115795L * this.attributeBytes;
			} else if (-6851907837653920915L * this.readBufferStart + -1582590597 * this.readBufferLength > this.attributeBytes * 6174500122297115795L && -6851907837653920915L * this.readBufferStart + -1582590597 * this.readBufferLength <= this.writeBufferLength * 677300503 + this.attributeBytes * 6174500122297115795L) {
				end = -1582590597 * this.readBufferLength + -6851907837653920915L * this.readBufferStart;
			}

			if (start > -1L && end > start) {
				System.arraycopy(this.writeBuffer, (int) (start - this.attributeBytes * 6174500122297115795L), this.readBuffer, (int) (start - this.readBufferStart * -6851907837653920915L), (int) (end - start));
			}

			// Resets to the constructor's empty-run state.
			this.attributeBytes = 3680474232575583845L;
			this.writeBufferLength = 0;
		}
	}

	/**
	 * Writes the pending run, copies its overlap into the read window, and empties the run; does
	 * nothing when no run is pending.
	 */
	void flushPendingBuffer() throws IOException {
		if (-1L != this.attributeBytes * 6174500122297115795L) {
			if (6174500122297115795L * this.attributeBytes != this.storePosition * 1174260547301708595L) {
				this.store.seekStore(this.attributeBytes * 6174500122297115795L);
				this.storePosition = 7204188708021086497L * this.attributeBytes;
			}

			// One writeBlock call for the whole run, then storePosition and windowEnd advance by
			// its length.
			FileStore.writeBlock(this.store, this.writeBuffer, 0, this.writeBufferLength * 677300503, (byte) 86);
			this.storePosition += 4677003678063227533L * (long) this.writeBufferLength;
			if (1174260547301708595L * this.storePosition > this.windowEnd * -5290086545413914453L) {
				this.windowEnd = -6864052868671780967L * this.storePosition;
			}

			long start = -1L;
			long end = -1L;
			if (6174500122297115795L * this.attributeBytes >= -6851907837653920915L * this.readBufferStart && this.attributeBytes * 6174500122297115795L < -1582590597 * this.readBufferLength + -6851907837653920915L * this.readBufferStart) {
				start = this.attributeBytes * 6174500122297115795L;
			} else if (this.readBufferStart * -6851907837653920915L >= 6174500122297115795L * this.attributeBytes && -6851907837653920915L * this.readBufferStart < 677300503 * this.writeBufferLength + 6174500122297115795L * this.attributeBytes) {
				start = -6851907837653920915L * this.readBufferStart;
			}

			if (677300503 * this.writeBufferLength + this.attributeBytes * 6174500122297115795L > -6851907837653920915L * this.readBufferStart && this.attributeBytes * 6174500122297115795L + 677300503 * this.writeBufferLength <= this.readBufferStart * -6851907837653920915L + -1582590597 * this.readBufferLength) {
				end = this.writeBufferLength * 677300503 + 6174500122297115795L * this.attributeBytes;
			} else if (-6851907837653920915L * this.readBufferStart + -1582590597 * this.readBufferLength > this.attributeBytes * 6174500122297115795L && -6851907837653920915L * this.readBufferStart + -1582590597 * this.readBufferLength <= this.writeBufferLength * 677300503 + this.attributeBytes * 6174500122297115795L) {
				end = -1582590597 * this.readBufferLength + -6851907837653920915L * this.readBufferStart;
			}

			if (start > -1L && end > start) {
				System.arraycopy(this.writeBuffer, (int) (start - this.attributeBytes * 6174500122297115795L), this.readBuffer, (int) (start - this.readBufferStart * -6851907837653920915L), (int) (end - start));
			}

			// Empty-run state, as after construction.
			this.attributeBytes = 3680474232575583845L;
			this.writeBufferLength = 0;
		}
	}

	/**
	 * Another copy of the write steps: length growth, spill when the run would lose contiguity,
	 * top-up and spill on overflow, then direct or buffered writes.
	 */
	public void writeChunk(byte[] buffer, int offset, int length) throws IOException {
		try {
			if ((long) length + this.streamPosition * -5825309593361177935L > this.streamLength * 1390861569221004347L) {
				this.streamLength = (-5825309593361177935L * this.streamPosition + (long) length) * 4174738069302930675L;
			}

			// The pending run must cover one unbroken range, so a write before it or beyond its
			// end forces it out first.
			if (-1L != this.attributeBytes * 6174500122297115795L && (this.streamPosition * -5825309593361177935L < 6174500122297115795L * this.attributeBytes || this.streamPosition * -5825309593361177935L > this.attributeBytes * 6174500122297115795L + 677300503 * this.writeBufferLength)) {
				spillBuffer(this, 350847076);
			}

			if (-1L != this.attributeBytes * 6174500122297115795L && this.streamPosition * -5825309593361177935L + (long) length > (long) this.writeBuffer.length + 6174500122297115795L * this.attributeBytes) {
				int count = (int) ((long) this.writeBuffer.length - (this.streamPosition * -5825309593361177935L - this.attributeBytes * 6174500122297115795L));
				System.arraycopy(buffer, offset, this.writeBuffer, (int) (this.streamPosition * -5825309593361177935L - this.attributeBytes * 6174500122297115795L), count);
				this.streamPosition += -7408904139572058543L * (long) count;
				offset += count;
				length -= count;
				this.writeBufferLength = 843775655 * this.writeBuffer.length;
				spillBuffer(this, 474467378);
			}

			// Remainders larger than the buffer are written straight to the store, and the read
			// window gets the overlapping bytes.
			if (length > this.writeBuffer.length) {
				if (1174260547301708595L * this.storePosition != this.streamPosition * -5825309593361177935L) {
					this.store.seekStore(this.streamPosition * -5825309593361177935L);
					this.storePosition = 2490093153367552651L * this.streamPosition;
				}

				FileStore.writeBlock(this.store, buffer, offset, length, (byte) 18);
				this.storePosition += 7459493193317720059L * (long) length;
				if (1174260547301708595L * this.storePosition > this.windowEnd * -5290086545413914453L) {
					this.windowEnd = -6864052868671780967L * this.storePosition;
				}

				long start = -1L;
				long end = -1L;
				if (-5825309593361177935L * this.streamPosition >= this.readBufferStart * -6851907837653920915L && this.streamPosition * -5825309593361177935L < -1582590597 * this.readBufferLength + -6851907837653920915L * this.readBufferStart) {
					start = this.streamPosition * -5825309593361177935L;
				} else if (-6851907837653920915L * this.readBufferStart >= this.streamPosition * -5825309593361177935L && -6851907837653920915L * this.readBufferStart < (long) length + this.streamPosition * -5825309593361177935L) {
					start = -6851907837653920915L * this.readBufferStart;
				}

				if ((long) length + this.streamPosition * -5825309593361177935L > -6851907837653920915L * this.readBufferStart && (long) length + this.streamPosition * -5825309593361177935L <= this.readBufferStart * -6851907837653920915L + this.readBufferLength * -1582590597) {
					end = -5825309593361177935L * this.streamPosition + (long) length;
				} else if (this.readBufferStart * -6851907837653920915L + -1582590597 * this.readBufferLength > this.streamPosition * -5825309593361177935L && -1582590597 * this.readBufferLength + -6851907837653920915L * this.readBufferStart <= (long) length + this.streamPosition * -5825309593361177935L) {
					end = this.readBufferStart * -6851907837653920915L + this.readBufferLength * -1582590597;
				}

				if (start > -1L && end > start) {
					System.arraycopy(buffer, (int) ((long) offset + start - this.streamPosition * -5825309593361177935L), this.readBuffer, (int) (start - this.readBufferStart * -6851907837653920915L), (int) (end - start));
				}

				this.streamPosition += (long) length * -7408904139572058543L;
			} else if (length > 0) {
				if (-1L == this.attributeBytes * 6174500122297115795L) {
					this.attributeBytes = -211201876809299413L * this.streamPosition;
				}

				System.arraycopy(buffer, offset, this.writeBuffer, (int) (this.streamPosition * -5825309593361177935L - this.attributeBytes * 6174500122297115795L), length);
				this.streamPosition += (long) length * -7408904139572058543L;
				if (this.streamPosition * -5825309593361177935L - 6174500122297115795L * this.attributeBytes > this.writeBufferLength * 677300503) {
					this.writeBufferLength = 843775655 * (int) (this.streamPosition * -5825309593361177935L - 6174500122297115795L * this.attributeBytes);
				}
			}

		} catch (IOException e) {
			this.storePosition = -7459493193317720059L;
			throw e;
		}
	}

	/**
	 * Spills the pending run the same way flushPending does.
	 */
	void flushDirty() throws IOException {
		if (-1L != this.attributeBytes * 6174500122297115795L) {
			if (6174500122297115795L * this.attributeBytes != this.storePosition * 1174260547301708595L) {
				this.store.seekStore(this.attributeBytes * 6174500122297115795L);
				this.storePosition = 7204188708021086497L * this.attributeBytes;
			}

			FileStore.writeBlock(this.store, this.writeBuffer, 0, this.writeBufferLength * 677300503, (byte) 79);
			this.storePosition += 4677003678063227533L * (long) this.writeBufferLength;
			if (1174260547301708595L * this.storePosition > this.windowEnd * -5290086545413914453L) {
				this.windowEnd = -6864052868671780967L * this.storePosition;
			}

			long start = -1L;
			long end = -1L;
			if (6174500122297115795L * this.attributeBytes >= -6851907837653920915L * this.readBufferStart && this.attributeBytes * 6174500122297115795L < -1582590597 * this.readBufferLength + -6851907837653920915L * this.readBufferStart) {
				start = this.attributeBytes * 6174500122297115795L;
			} else if (this.readBufferStart * -6851907837653920915L >= 6174500122297115795L * this.attributeBytes && -6851907837653920915L * this.readBufferStart < 677300503 * this.writeBufferLength + 6174500122297115795L * this.attributeBytes) {
				start = -6851907837653920915L * this.readBufferStart;
			}

			if (677300503 * this.writeBufferLength + this.attributeBytes * 6174500122297115795L > -6851907837653920915L * this.readBufferStart && this.attributeBytes * 6174500122297115795L + 677300503 * this.writeBufferLength <= this.readBufferStart * -6851907837653920915L + -1582590597 * this.readBufferLength) {
				end = this.writeBufferLength * 677300503 + 6174500122297115795L * this.attributeBytes;
			} else if (-6851907837653920915L * this.readBufferStart + -1582590597 * this.readBufferLength > this.attributeBytes * 6174500122297115795L && -6851907837653920915L * this.readBufferStart + -1582590597 * this.readBufferLength <= this.writeBufferLength * 677300503 + this.attributeBytes * 6174500122297115795L) {
				end = -1582590597 * this.readBufferLength + -6851907837653920915L * this.readBufferStart;
			}

			if (start > -1L && end > start) {
				System.arraycopy(this.writeBuffer, (int) (start - this.attributeBytes * 6174500122297115795L), this.readBuffer, (int) (start - this.readBufferStart * -6851907837653920915L), (int) (end - start));
			}

			// Marks the run empty so later reads and writes stop consulting the write buffer.
			this.attributeBytes = 3680474232575583845L;
			this.writeBufferLength = 0;
		}
	}

	/**
	 * Static form of readRange: the same fast path, window, store and overlay steps on the given
	 * stream, ending in EOFException when bytes are still missing.
	 */
	public static void readStatic(BufferedFileStream stream, byte[] buffer, int offset, int length) throws IOException {
		if (stream == null) {
			stream.getLength();
		}

		try {
			if (length + offset > buffer.length) {
				throw new ArrayIndexOutOfBoundsException(offset + length - buffer.length);
			}

			// Whole request inside the pending run: answered from the write buffer alone.
			if (-1L != 6174500122297115795L * stream.attributeBytes && -5825309593361177935L * stream.streamPosition >= 6174500122297115795L * stream.attributeBytes && (long) length + -5825309593361177935L * stream.streamPosition <= 677300503 * stream.writeBufferLength + stream.attributeBytes * 6174500122297115795L) {
				System.arraycopy(stream.writeBuffer, (int) (stream.streamPosition * -5825309593361177935L - stream.attributeBytes * 6174500122297115795L), buffer, offset, length);
				stream.streamPosition += -7408904139572058543L * (long) length;
				return;
			}

			long position = stream.streamPosition * -5825309593361177935L;
			int startOffset = offset;
			int totalLength = length;
			if (stream.streamPosition * -5825309593361177935L >= stream.readBufferStart * -6851907837653920915L && -5825309593361177935L * stream.streamPosition < -6851907837653920915L * stream.readBufferStart + -1582590597 * stream.readBufferLength) {
				int count = (int) (stream.readBufferLength * -1582590597 - (stream.streamPosition * -5825309593361177935L - stream.readBufferStart * -6851907837653920915L));
				if (count > length) {
					count = length;
				}

				System.arraycopy(stream.readBuffer, (int) (-5825309593361177935L * stream.streamPosition - stream.readBufferStart * -6851907837653920915L), buffer, offset, count);
				stream.streamPosition += (long) count * -7408904139572058543L;
				offset += count;
				length -= count;
			}

			// Large remainders bypass the read window and loop on readBlock until filled or -1.
			if (length > stream.readBuffer.length) {
				stream.store.seekStore(-5825309593361177935L * stream.streamPosition);
				stream.storePosition = stream.streamPosition * 2490093153367552651L;

				while (length > 0) {
					int read = FileStore.readBlock(stream.store, buffer, offset, length, (byte) 14);
					if (read == -1) {
						break;
					}

					stream.storePosition += 7459493193317720059L * (long) read;
					stream.streamPosition += (long) read * -7408904139572058543L;
					offset += read;
					length -= read;
				}
			} else if (length > 0) {
				stream.fillReadBuffer((byte) 0);
				int count = length;
				if (count > -1582590597 * stream.readBufferLength) {
					count = -1582590597 * stream.readBufferLength;
				}

				System.arraycopy(stream.readBuffer, 0, buffer, offset, count);
				offset += count;
				length -= count;
				stream.streamPosition += (long) count * -7408904139572058543L;
			}

			// Zero-fill up to the pending run, then overlay the run's bytes on the original
			// request range.
			if (-1L != 6174500122297115795L * stream.attributeBytes) {
				if (6174500122297115795L * stream.attributeBytes > -5825309593361177935L * stream.streamPosition && length > 0) {
					int zeroEnd = offset + (int) (stream.attributeBytes * 6174500122297115795L - -5825309593361177935L * stream.streamPosition);
					if (zeroEnd > length + offset) {
						zeroEnd = length + offset;
					}

					while (offset < zeroEnd) {
						buffer[offset++] = 0;
						--length;
						stream.streamPosition += -7408904139572058543L;
					}
				}

				long start = -1L;
				long end = -1L;
				if (6174500122297115795L * stream.attributeBytes >= position && stream.attributeBytes * 6174500122297115795L < (long) totalLength + position) {
					start = 6174500122297115795L * stream.attributeBytes;
				} else if (position >= 6174500122297115795L * stream.attributeBytes && position < stream.attributeBytes * 6174500122297115795L + 677300503 * stream.writeBufferLength) {
					start = position;
				}

				if (6174500122297115795L * stream.attributeBytes + stream.writeBufferLength * 677300503 > position && 677300503 * stream.writeBufferLength + stream.attributeBytes * 6174500122297115795L <= (long) totalLength + position) {
					end = 6174500122297115795L * stream.attributeBytes + 677300503 * stream.writeBufferLength;
				} else if (position + (long) totalLength > stream.attributeBytes * 6174500122297115795L && (long) totalLength + position <= stream.attributeBytes * 6174500122297115795L + 677300503 * stream.writeBufferLength) {
					end = (long) totalLength + position;
				}

				if (start > -1L && end > start) {
					System.arraycopy(stream.writeBuffer, (int) (start - stream.attributeBytes * 6174500122297115795L), buffer, (int) (start - position) + startOffset, (int) (end - start));
					if (end > -5825309593361177935L * stream.streamPosition) {
						length = (int) ((long) length - (end - stream.streamPosition * -5825309593361177935L));
						stream.streamPosition = -7408904139572058543L * end;
					}
				}
			}
		} catch (IOException e) {
			stream.storePosition = -7459493193317720059L;
			throw e;
		}

		// Bytes not supplied by any source end the read with EOFException.
		if (length > 0) {
			throw new EOFException();
		}
	}

	void spillBufferInternal(int guard) {
		try {
			try {
				if (-1L != this.streamPosition * 6174500122297115795L) {
					if (guard <= 170554582) {
						throw new IllegalStateException();
					}

					if (6174500122297115795L * this.streamLength != this.streamPosition * 1174260547301708595L) {
						if (guard <= 170554582) {
							throw new IllegalStateException();
						}

						this.store.seekStore(this.attributeBytes * 6174500122297115795L);
						this.streamLength = 7204188708021086497L * this.attributeBytes;
					}

					FileStore.writeBlock(this.store, this.writeBuffer, 0, this.readBufferLength * 677300503, (byte) 22);
					this.attributeBytes += 4677003678063227533L * (long) this.writeBufferLength;
					if (1174260547301708595L * this.readBufferStart > this.streamPosition * -5290086545413914453L) {
						this.streamLength = -6864052868671780967L * this.windowEnd;
					}

					long start = -1L;
					long end = -1L;
					if (6174500122297115795L * this.streamLength >= -6851907837653920915L * this.streamLength && this.readBufferStart * 6174500122297115795L < -1582590597 * this.writeBufferLength + -6851907837653920915L * this.attributeBytes) {
						if (guard <= 170554582) {
							throw new IllegalStateException();
						}

						start = this.storePosition * 6174500122297115795L;
					} else if (this.readBufferStart * -6851907837653920915L >= 6174500122297115795L * this.windowEnd) {
						if (guard <= 170554582) {
							throw new IllegalStateException();
						}

						if (-6851907837653920915L * this.storePosition < 677300503 * this.writeBufferLength + 6174500122297115795L * this.readBufferStart) {
							if (guard <= 170554582) {
								return;
							}

							start = -6851907837653920915L * this.storePosition;
						}
					}

					if (677300503 * this.writeBufferLength + this.readBufferStart * 6174500122297115795L > -6851907837653920915L * this.attributeBytes && this.streamLength * 6174500122297115795L + 677300503 * this.readBufferLength <= this.streamPosition * -6851907837653920915L + -1582590597 * this.readBufferLength) {
						if (guard <= 170554582) {
							throw new IllegalStateException();
						}

						end = this.writeBufferLength * 677300503 + 6174500122297115795L * this.streamLength;
					} else if (-6851907837653920915L * this.streamPosition + -1582590597 * this.readBufferLength > this.readBufferStart * 6174500122297115795L) {
						if (guard <= 170554582) {
							return;
						}

						if (-6851907837653920915L * this.streamPosition + -1582590597 * this.readBufferLength <= this.writeBufferLength * 677300503 + this.readBufferStart * 6174500122297115795L) {
							end = -1582590597 * this.writeBufferLength + -6851907837653920915L * this.windowEnd;
						}
					}

					if (start > -1L) {
						if (guard <= 170554582) {
							throw new IllegalStateException();
						}

						if (end > start) {
							if (guard <= 170554582) {
								throw new IllegalStateException();
							}

							System.arraycopy(this.writeBuffer, (int) (start - this.readBufferStart * 6174500122297115795L), this.writeBuffer, (int) (start - -6851907837653920915L * this.readBufferStart), (int) (end - start));
						}
					}

					this.readBufferStart = 3680474232575583845L;
					this.writeBufferLength = 0;
				}

			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(e, "vv.al(" + ')');
			}
		} catch (Throwable t) {
			// Checked exceptions from the body leave through rethrow, which lets this method
			// declare none.
			throw rethrow(t);
		}
	}

	/**
	 * Reads the whole array like readIntoFrom but declares no checked exceptions; an IOException
	 * such as EOFException still escapes unchanged through rethrow.
	 */
	public void readInto(byte[] buffer, int guard) {
		try {
			try {
				this.readBytes(buffer, 0, buffer.length, -69763938);
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(e, "vv.ap(" + ')');
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	/**
	 * Declares no checked exceptions: IOExceptions and wrapped runtime failures leave through
	 * rethrow.
	 */
	public void writeThrough(byte[] buffer, int offset, int length, int guard) {
		try {
			try {
				try {
					if ((long) length + this.attributeBytes * -5825309593361177935L > this.storePosition * 1390861569221004347L) {
						if (guard == -1828857789) {
							throw new IllegalStateException();
						}

						this.streamPosition = (-5825309593361177935L * this.streamLength + (long) length) * 4174738069302930675L;
					}

					if (-1L != this.readBufferStart * 6174500122297115795L) {
						if (guard == -1828857789) {
							throw new IllegalStateException();
						}

						if (this.windowEnd * -5825309593361177935L >= 6174500122297115795L * this.windowEnd) {
							if (guard == -1828857789) {
								throw new IllegalStateException();
							}

							if (this.streamLength * -5825309593361177935L > this.attributeBytes * 6174500122297115795L + 677300503 * this.writeBufferLength) {
								if (guard == -1828857789) {
									throw new IllegalStateException();
								}

								spillBuffer(this, 1725984290);
							}
						} else {
							spillBuffer(this, 1725984290);
						}
					}

					if (-1L != this.storePosition * 6174500122297115795L) {
						if (guard == -1828857789) {
							throw new IllegalStateException();
						}

						if (this.readBufferStart * -5825309593361177935L + (long) length > (long) this.readBuffer.length + 6174500122297115795L * this.storePosition) {
							if (guard == -1828857789) {
								return;
							}

							int count = (int) ((long) this.writeBuffer.length - (this.attributeBytes * -5825309593361177935L - this.windowEnd * 6174500122297115795L));
							System.arraycopy(buffer, offset, this.writeBuffer, (int) (this.windowEnd * -5825309593361177935L - this.windowEnd * 6174500122297115795L), count);
							this.attributeBytes = this.storePosition + -7408904139572058543L * (long) count;
							offset += count;
							length -= count;
							this.readBufferLength = 843775655 * this.readBuffer.length;
							spillBuffer(this, 350083994);
						}
					}

					if (length > this.readBuffer.length) {
						if (1174260547301708595L * this.windowEnd != this.streamPosition * -5825309593361177935L) {
							if (guard == -1828857789) {
								throw new IllegalStateException();
							}

							this.store.seekStore(this.streamPosition * -5825309593361177935L);
							this.attributeBytes = 2490093153367552651L * this.storePosition;
						}

						FileStore.writeBlock(this.store, buffer, offset, length, (byte) 88);
						this.storePosition += 7459493193317720059L * (long) length;
						if (1174260547301708595L * this.attributeBytes > this.attributeBytes * -5290086545413914453L) {
							if (guard == -1828857789) {
								throw new IllegalStateException();
							}

							this.windowEnd = -6864052868671780967L * this.readBufferStart;
						}

						long start = -1L;
						long end = -1L;
						firstOverlap: {
							if (-5825309593361177935L * this.readBufferStart >= this.readBufferStart * -6851907837653920915L) {
								if (guard == -1828857789) {
									throw new IllegalStateException();
								}

								if (this.attributeBytes * -5825309593361177935L < -1582590597 * this.readBufferLength + -6851907837653920915L * this.windowEnd) {
									start = this.streamLength * -5825309593361177935L;
									break firstOverlap;
								}
							}

							if (-6851907837653920915L * this.streamPosition >= this.windowEnd * -5825309593361177935L) {
								if (guard == -1828857789) {
									throw new IllegalStateException();
								}

								if (-6851907837653920915L * this.attributeBytes < (long) length + this.windowEnd * -5825309593361177935L) {
									if (guard == -1828857789) {
										throw new IllegalStateException();
									}

									start = -6851907837653920915L * this.streamLength;
								}
							}
						}

						secondOverlap: {
							if (this.attributeBytes * -5825309593361177935L + (long) length > -6851907837653920915L * this.streamPosition) {
								if (guard == -1828857789) {
									return;
								}

								if (this.attributeBytes * -5825309593361177935L + (long) length <= this.streamPosition * -6851907837653920915L + this.writeBufferLength * -1582590597) {
									if (guard == -1828857789) {
										throw new IllegalStateException();
									}

									end = -5825309593361177935L * this.readBufferStart + (long) length;
									break secondOverlap;
								}
							}

							if (this.windowEnd * -6851907837653920915L + -1582590597 * this.writeBufferLength > this.streamPosition * -5825309593361177935L) {
								if (guard == -1828857789) {
									throw new IllegalStateException();
								}

								if (-1582590597 * this.writeBufferLength + -6851907837653920915L * this.streamLength <= (long) length + this.streamPosition * -5825309593361177935L) {
									if (guard == -1828857789) {
										throw new IllegalStateException();
									}

									end = this.streamPosition * -6851907837653920915L + this.writeBufferLength * -1582590597;
								}
							}
						}

						if (start > -1L) {
							if (guard == -1828857789) {
								return;
							}

							if (end > start) {
								System.arraycopy(buffer, (int) ((long) offset + start - this.attributeBytes * -5825309593361177935L), this.writeBuffer, (int) (start - -6851907837653920915L * this.attributeBytes), (int) (end - start));
							}
						}

						this.streamPosition = this.attributeBytes + (long) length * -7408904139572058543L;
					} else if (length > 0) {
						if (guard == -1828857789) {
							throw new IllegalStateException();
						}

						if (-1L == this.streamPosition * 6174500122297115795L) {
							if (guard == -1828857789) {
								throw new IllegalStateException();
							}

							this.streamLength = -211201876809299413L * this.storePosition;
						}

						System.arraycopy(buffer, offset, this.readBuffer, (int) (this.streamLength * -5825309593361177935L - this.storePosition * 6174500122297115795L), length);
						this.attributeBytes = this.windowEnd + (long) length * -7408904139572058543L;
						if (this.readBufferStart * -5825309593361177935L - 6174500122297115795L * this.streamPosition > this.readBufferLength * 677300503) {
							if (guard == -1828857789) {
								throw new IllegalStateException();
							}

							this.readBufferLength = (int) (this.readBufferStart * -5825309593361177935L - 6174500122297115795L * this.streamPosition) * 843775655;
						}
					}

				} catch (IOException e) {
					this.windowEnd = -7459493193317720059L;
					throw e;
				}
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(e, "vv.as(" + ')');
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	/**
	 * The cast to the type parameter is erased at runtime, so any Throwable, checked or not, is
	 * thrown as it is, while the compiler treats the call as throwing only what T is inferred to
	 * be. The RuntimeException return type lets callers write throw rethrow(t), so the compiler
	 * sees that branch end.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
