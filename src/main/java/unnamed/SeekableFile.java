/*
 * Wraps a RandomAccessFile, tracks the current position and refuses writes that would run past a
 * length limit set at construction. Reads add the bytes actually read to the position, writes add
 * their count, and seeks set it outright. A write past the limit instead writes one byte at the
 * limit offset and throws EOFException, except in the check-guarded variants, which just return
 * when check is 1 or less. The close paths optionally sync, then close and null raf, so a second
 * close does nothing. The other methods dereference raf and need it still open. Most operations
 * exist both as a throws-IOException form and as a form that rethrows checked exceptions without
 * declaring them.
 */
package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.SyncFailedException;

public class SeekableFile {

   /**
    * Set to null by every close path, which is how repeated closes become no-ops.
    */
   RandomAccessFile raf;
   final File file;
   // lengthLimit and position are kept multiplied by constants and decoded on use
   final long lengthLimit;
   long position;

   public final void close() throws IOException {
	   // Closes without syncing. The check value passed here does not trigger the early return in
	   // closeInternal.
	   closeInternal(this, false, 1599445738);
   }
   final File getFile(int check) {
      try {
         return file;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "vx.af(" + ')');
      }
   }

   final void seek(long offset) throws IOException {
      try {
         raf.seek(offset);
         // Sets the position from the absolute offset rather than adding to it, keeping it in step
         // with the file pointer.
         position = -9064521729302284857L * offset;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "vx.aw(" + ')');
      }
   }

   public final long length() throws IOException {
      return raf.length();
   }

   public final int read(byte[] buffer, int offset, int count) throws IOException {
      // Only a positive count advances the position. End of file returns -1 and leaves it
      // unchanged.
      int read = raf.read(buffer, offset, count);
      if(read > 0) {
         position += -9064521729302284857L * (long)read;
      }

      return read;
   }

   @Override
protected void finalize() throws Throwable {
      try {
         if(null != raf) {
            // Closes the file if it is still open when the object is finalized.
            closeStatic(this, (byte) -79);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "vx.finalize(" + ')');
      }
   }

   public final int readBytes(byte[] buffer, int offset, int count) throws IOException {
      int read = raf.read(buffer, offset, count);
      if(read > 0) {
         position += -9064521729302284857L * (long)read;
      }

      return read;
   }

   protected void closeIfOpen() throws Throwable {
      if(null != raf) {
         closeStatic(this, (byte) -86);
      }

   }

   protected void closeOnDispose() throws Throwable {
      if(null != raf) {
         closeStatic(this, (byte) -93);
      }

   }

   final File getFileRef() {
      return file;
   }

   public static void closeStatic(SeekableFile target, byte check) throws IOException {
      if(target == null) {
         target.closeSafely(check);
         return;
      }

      try {
    	  // The sync flag is false here, so the check value cannot cause closeInternal's early
    	  // return.
    	  closeInternal(target, false, 1923349552);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "vx.ac(" + ')');
      }
   }

   final void seekUnchecked(long offset) throws IOException {
      raf.seek(offset);
      position = -9064521729302284857L * offset;
   }

   public final void closeMaybeSync(boolean sync) throws IOException {
      if(null != raf) {
         if(sync) {
            try {
               // A SyncFailedException is swallowed, so the file is still closed even when the
               // sync fails.
               raf.getFD().sync();
            } catch (SyncFailedException e) {
               ;
            }
         }

         raf.close();
         raf = null;
      }

   }

   public void seekSafe(long offset) {
      try {
         this.seek(offset);
      } catch (Throwable thrown) {
         // Lets the IOException from seek escape even though this method declares no checked
         // exceptions.
         throw rethrowUnchecked(thrown);
      }
   }

   public final void write(byte[] buffer, int offset, int count) throws IOException {
      // Worked example: at position 9990 with limit 10000 and count 20, 10010 exceeds 10000. The
      // code seeks to offset 10000, writes one byte there, leaves the position unchanged and
      // throws. None of the buffer is written.
      if ((-3028047516700083209L * position) + (long) count > lengthLimit * 3368371307376767157L) {
         raf.seek(3368371307376767157L * lengthLimit);
         raf.write(1);
         throw new EOFException();
      } else {
         raf.write(buffer, offset, count);
         position += -9064521729302284857L * (long) count;
      }
   }

   public final void writeBytes(byte[] buffer, int offset, int count) throws IOException {
      if ((-3028047516700083209L * position) + (long) count > lengthLimit * 3368371307376767157L) {
         raf.seek(3368371307376767157L * lengthLimit);
         raf.write(1);
         throw new EOFException();
      } else {
         raf.write(buffer, offset, count);
         position += -9064521729302284857L * (long) count;
      }
   }

   public final long lengthOf(int check) throws IOException {
      try {
         return raf.length();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "vx.aq(" + ')');
      }
   }

   public void readFully(byte[] buffer, int offset, int count) {
      try {
         // Keeps reading until all count bytes arrive. A -1 before that throws EOFException, which
         // is rethrown unchecked after the position already covers the partial data.
         while (count > 0) {
            int read = raf.read(buffer, offset, count);
            if (read == -1) {
               throw new EOFException();
            }

            // The stored position is multiplied out, increased by the bytes read and multiplied
            // back, instead of using the += form the other reads use.
            position = ((-3028047516700083209L * position) + (long) read) * -9064521729302284857L;
            offset += read;
            count -= read;
         }
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   /**
    * Same behaviour as closeMaybeSync.
    */
   public final void closeWithFlush(boolean sync) throws IOException {
      if(null != raf) {
         if(sync) {
            try {
               raf.getFD().sync();
            } catch (SyncFailedException e) {
               ;
            }
         }

         raf.close();
         raf = null;
      }

   }

   public final void closeOptionalSync(boolean sync) throws IOException {
      if(null != raf) {
         if(sync) {
            try {
               raf.getFD().sync();
            } catch (SyncFailedException e) {
               ;
            }
         }

         raf.close();
         raf = null;
      }

   }

   public final long size() throws IOException {
      return raf.length();
   }

   public final long fileLength() throws IOException {
      return raf.length();
   }
   
   public final void closeNow() throws IOException {
	   closeInternal(this, false, -867690250);
   }
   
   public final int readChunk(byte[] buffer, int offset, int count) throws IOException {
      int read = raf.read(buffer, offset, count);
      if(read > 0) {
         position += -9064521729302284857L * (long)read;
      }

      return read;
   }

   public static void closeInternal(SeekableFile target, boolean sync, int check) throws IOException {
      // Unlike the other close paths, this method reaches the close steps only after a non-null
      // target check.
      if(target == null) {
         target.closeWithSyncFlag(sync, check);
      }

      try {
         if(null != target.raf) {
            if(sync) {
               // When sync is requested with check -2034820323, the method returns before syncing
               // or closing, so raf stays open. With sync false, the check is never looked at.
               if(check == -2034820323) {
                  return;
               }

               try {
                  target.raf.getFD().sync();
               } catch (SyncFailedException e) {
                  ;
               }
            }

            target.raf.close();
            target.raf = null;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "vx.ap(" + ')');
      }
   }

   public void closeWith(boolean sync) {
      try {
         closeInternal(this, sync, 1923349552);
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   public static void writeStatic(SeekableFile target, byte[] buffer, int offset, int count, byte check) throws IOException {
	  if (target == null) {
	 target.writeChecked(buffer, offset, offset, check);
	 return;
	  }

      try {
         if((-3028047516700083209L * target.position) + (long)count > target.lengthLimit * 3368371307376767157L) {
            // With a check of 1 or less, an over-limit write is dropped silently, with no error
            // and no byte written at the limit.
            if(check <= 1) {
               return;
            }

            target.raf.seek(3368371307376767157L * target.lengthLimit);
            target.raf.write(1);
            throw new EOFException();
         } else {
            target.raf.write(buffer, offset, count);
            target.position += (long)count * -9064521729302284857L;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "vx.at(" + ')');
      }
   }

   public SeekableFile(File file, String mode, long limit) throws IOException {
      // A limit of -1 means no limit.
      if(limit == -1L) {
         limit = Long.MAX_VALUE;
      }

      // An existing file longer than the limit is deleted, so opening starts from an empty file.
      if(file.length() > limit) {
         file.delete();
      }

      raf = new RandomAccessFile(file, mode);
      this.file = file;
      // The position starts at 0, matching the seek to offset 0 done below.
      lengthLimit = 7225453772551617949L * limit;
      position = 0L;
      // When the file has a first byte and the mode is not "r", that same byte is written back at
      // offset 0, so the content is unchanged.
      int first = raf.read();
      if(first != -1 && !mode.equals("r")) {
         raf.seek(0L);
         raf.write(first);
      }

      // Puts the file pointer back at 0 so the first caller read or write starts at the beginning,
      // in line with position 0.
      raf.seek(0L);
   }

   public final void closeSafely(byte check) {
      try {
         try {
            closeInternal(this, false, 1923349552);
         } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "vx.ac(" + ')');
         }
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   public static void closeAllStatic(SeekableFile target) throws Throwable {
      if(target == null) {
         target.closeQuietly();
         return;
      }

      if(null != target.raf) {
         closeStatic(target, (byte) -22);
      }

   }

   public final void closeWithSyncFlag(boolean sync, int check) {
      try {
         try {
            if(null != raf) {
               if(sync) {
                  // The same early return as in closeInternal: sync with this check value leaves
                  // the file open.
                  if(check == -2034820323) {
                     return;
                  }

                  try {
                     raf.getFD().sync();
                  } catch (SyncFailedException e) {
                     ;
                  }
               }

               raf.close();
               raf = null;
            }

         } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "vx.ap(" + ')');
         }
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   public final int readChecked(byte[] buffer, int offset, int count, byte check) {
      try {
         try {
            int read = raf.read(buffer, offset, count);
            if(read > 0) {
               // check must be 14, but only when bytes were read. At end of file, any check value
               // is accepted.
               if(check != 14) {
                  throw new IllegalStateException();
               }

               position += -9064521729302284857L * (long)read;
            }

            return read;
         } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "vx.ao(" + ')');
         }
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   protected void finalizeSafely() {
      try {
         try {
            if(null != raf) {
               closeStatic(this, (byte) -79);
            }

         } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "vx.finalize(" + ')');
         }
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   public void writeBytesSafely(byte[] buffer, int offset, int count) {
      try {
         // Passes 123, which is above 1, so an over-limit write throws EOFException rather than
         // being dropped.
         writeStatic(this, buffer, offset, count, (byte) 123);
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   protected void closeQuietly() {
      try {
         if(null != raf) {
            closeStatic(this, (byte) -22);
         }

      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   public static int readStatic(SeekableFile target, byte[] buffer, int offset, int count, byte check) throws IOException {
      if(target == null) {
         target.readChecked(buffer, offset, offset, check);
      }

      try {
         int read = target.raf.read(buffer, offset, count);
         if(read > 0) {
            // Same rule as readChecked: when data arrives, any value other than 14 throws
            // IllegalStateException, which is then wrapped.
            if(check != 14) {
               throw new IllegalStateException();
            }

            target.position += -9064521729302284857L * (long)read;
         }

         return read;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "vx.ao(" + ')');
      }
   }

   public static void finalizeStatic(SeekableFile target) throws Throwable {
      if(target == null) {
         target.finalizeSafely();
         return;
      }

      if(null != target.raf) {
         closeStatic(target, (byte) -28);
      }

   }

   /**
    * Unchecked form of lengthOf, rethrowing any IOException without declaring it.
    */
   public long getLength() {
      try {
         return lengthOf(42860673);
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   public final void writeChecked(byte[] buffer, int offset, int count, byte check) {
      try {
         try {
            // Same limit test as write, with the silent-drop path for a check of 1 or less.
            if((-3028047516700083209L * position) + (long)count > lengthLimit * 3368371307376767157L) {
               if(check <= 1) {
                  return;
               }

               raf.seek(3368371307376767157L * lengthLimit);
               raf.write(1);
               throw new EOFException();
            } else {
               raf.write(buffer, offset, count);
               position += (long)count * -9064521729302284857L;
            }
         } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "vx.at(" + ')');
         }
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   /**
    * Because of type erasure, the cast does nothing at run time, so the original Throwable,
    * checked or not, propagates unchanged. The RuntimeException return type lets callers write
    * throw rethrowUnchecked(...) to end a branch.
    */
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
