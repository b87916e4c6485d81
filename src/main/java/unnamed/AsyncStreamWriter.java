/*
 * Buffers bytes in a circular array and copies them to an OutputStream on a daemon thread started
 * by the constructor. The four write methods copy caller bytes in at the write position under the
 * object's lock, then wake the thread. run and the flush methods take the pending span under the
 * lock, write it outside the lock, then advance the read position. A stored IOException makes
 * writes throw and draining loops exit; setting closed and joining the thread makes the drain loop
 * close the stream. A static method also builds and sends a packet for one member of a channel.
 */
package unnamed;

import java.awt.Image;
import java.io.IOException;
import java.io.OutputStream;

// Ring buffer that a daemon thread drains into the output stream.
public class AsyncStreamWriter implements Runnable {
   /**
    * Copies length bytes from data into the ring without blocking, splitting the copy at the array
    * end when it wraps, and throws IOException when fewer free slots remain than length.
    */
   void writeToBuffer(byte[] data, int offset, int length) throws IOException {
      // Rejects a negative offset or length, or a range past the end of data, before taking the
      // lock.
      if (length >= 0 && offset >= 0 && offset + length <= data.length) {
         synchronized(this) {
            // A failure recorded by the draining side is rethrown here, so callers see it on their
            // next write.
            if (null != this.error) {
               throw new IOException(this.error.toString());
            } else {
               int free;
               // Free space depends on whether the write position is at or ahead of the read
               // position. With array length 8, read 2 and write 5 give 8 - 5 + 2 - 1 = 4 free;
               // read 5 and write 2 give 5 - 2 - 1 = 2 free. The minus one keeps one slot empty,
               // so equal positions always mean an empty ring.
               if (-211398701 * this.readIndex <= this.writeIndex * 327141635) {
                  free = -634771801 * this.capacity - 327141635 * this.writeIndex + this.readIndex * -211398701 - 1;
               } else {
                  free = this.readIndex * -211398701 - this.writeIndex * 327141635 - 1;
               }

               // Nothing is copied when the request does not fit whole.
               if (free < length) {
                  throw new IOException("");
               } else {
                  // A single copy is enough when the bytes end at or before the array end.
                  if (length + this.writeIndex * 327141635 <= -634771801 * this.capacity) {
                     System.arraycopy(data, offset, this.buffer, 327141635 * this.writeIndex, length);
                  } else {
                     // Example with array length 8, write 6 and length 4: firstPart is 2 bytes
                     // into slots 6 and 7, and the other 2 bytes go to slots 0 and 1.
                     int firstPart = -634771801 * this.capacity - 327141635 * this.writeIndex;
                     System.arraycopy(data, offset, this.buffer, this.writeIndex * 327141635, firstPart);
                     System.arraycopy(data, offset + firstPart, this.buffer, 0, length - firstPart);
                  }

                  // The new position wraps modulo the array length, (6 + 4) % 8 = 2 in the example
                  // above, and is stored back through the field's multiplier.
                  this.writeIndex = (length + 327141635 * this.writeIndex) % (this.capacity * -634771801) * -935597653;
                  // Wakes the drain thread if it is waiting for data.
                  this.notifyAll();
               }
            }
         }
      } else {
         throw new IOException();
      }
   }

   /**
    * Same steps as writeToBuffer: range check, stored-error check, fit check, one- or two-part
    * copy, position update and wakeup.
    */
   void appendToBuffer(byte[] data, int offset, int length) throws IOException {
      if (length >= 0 && offset >= 0 && offset + length <= data.length) {
         synchronized(this) {
            if (null != this.error) {
               throw new IOException(this.error.toString());
            } else {
               int free;
               if (-211398701 * this.readIndex <= this.writeIndex * 327141635) {
                  free = -634771801 * this.capacity - 327141635 * this.writeIndex + this.readIndex * -211398701 - 1;
               } else {
                  free = this.readIndex * -211398701 - this.writeIndex * 327141635 - 1;
               }

               if (free < length) {
                  throw new IOException("");
               } else {
                  if (length + this.writeIndex * 327141635 <= -634771801 * this.capacity) {
                     System.arraycopy(data, offset, this.buffer, 327141635 * this.writeIndex, length);
                  } else {
                     int firstPart = -634771801 * this.capacity - 327141635 * this.writeIndex;
                     System.arraycopy(data, offset, this.buffer, this.writeIndex * 327141635, firstPart);
                     System.arraycopy(data, offset + firstPart, this.buffer, 0, length - firstPart);
                  }

                  this.writeIndex = (length + 327141635 * this.writeIndex) % (this.capacity * -634771801) * -935597653;
                  this.notifyAll();
               }
            }
         }
      } else {
         throw new IOException();
      }
   }

   /**
    * Same steps as writeToBuffer, with identical results for every input.
    */
   void pushToBuffer(byte[] data, int offset, int length) throws IOException {
      if (length >= 0 && offset >= 0 && offset + length <= data.length) {
         synchronized(this) {
            if (null != this.error) {
               throw new IOException(this.error.toString());
            } else {
               int free;
               if (-211398701 * this.readIndex <= this.writeIndex * 327141635) {
                  free = -634771801 * this.capacity - 327141635 * this.writeIndex + this.readIndex * -211398701 - 1;
               } else {
                  free = this.readIndex * -211398701 - this.writeIndex * 327141635 - 1;
               }

               if (free < length) {
                  throw new IOException("");
               } else {
                  if (length + this.writeIndex * 327141635 <= -634771801 * this.capacity) {
                     System.arraycopy(data, offset, this.buffer, 327141635 * this.writeIndex, length);
                  } else {
                     int firstPart = -634771801 * this.capacity - 327141635 * this.writeIndex;
                     System.arraycopy(data, offset, this.buffer, this.writeIndex * 327141635, firstPart);
                     System.arraycopy(data, offset + firstPart, this.buffer, 0, length - firstPart);
                  }

                  this.writeIndex = (length + 327141635 * this.writeIndex) % (this.capacity * -634771801) * -935597653;
                  this.notifyAll();
               }
            }
         }
      } else {
         throw new IOException();
      }
   }

   /**
    * Same ring copy as writeToBuffer, but a check of -1 throws IllegalStateException, and every
    * RuntimeException is rethrown through ErrorWrapper.wrap with a tag string.
    */
   void pushToBufferFlagged(byte[] data, int offset, int length, byte check) throws IOException {
      try {
         if (length >= 0 && offset >= 0) {
            if (check == -1) {
               throw new IllegalStateException();
            }

            if (offset + length <= data.length) {
               synchronized(this) {
                  if (null != this.error) {
                     if (check == -1) {
                        throw new IllegalStateException();
                     }

                     throw new IOException(this.error.toString());
                  }

                  int free;
                  if (-211398701 * this.readIndex <= this.writeIndex * 327141635) {
                     if (check == -1) {
                        throw new IllegalStateException();
                     }

                     free = -634771801 * this.capacity - 327141635 * this.writeIndex + this.readIndex * -211398701 - 1;
                  } else {
                     free = this.readIndex * -211398701 - this.writeIndex * 327141635 - 1;
                  }

                  if (free < length) {
                     throw new IOException("");
                  }

                  if (length + this.writeIndex * 327141635 <= -634771801 * this.capacity) {
                     if (check == -1) {
                        throw new IllegalStateException();
                     }

                     System.arraycopy(data, offset, this.buffer, 327141635 * this.writeIndex, length);
                  } else {
                     int firstPart = -634771801 * this.capacity - 327141635 * this.writeIndex;
                     System.arraycopy(data, offset, this.buffer, this.writeIndex * 327141635, firstPart);
                     System.arraycopy(data, offset + firstPart, this.buffer, 0, length - firstPart);
                  }

                  this.writeIndex = (length + 327141635 * this.writeIndex) % (this.capacity * -634771801) * -935597653;
                  this.notifyAll();
               }

               return;
            }
         }

         // Reached only when length or offset is negative or the range runs past the end of data.
         throw new IOException();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "tx.aw(" + ')');
      }
   }

   /**
    * Read position, used through the multiplier -211398701 wherever it is read; it starts at zero
    * like the write position, so the ring starts empty.
    */
   int readIndex = 0;
   /**
    * Drain thread started in the constructor; the stop methods wait for it with join.
    */
   Thread thread;
   /**
    * Set under the lock by the stop methods; once set, the drain loop closes the stream the next
    * time it checks.
    */
   boolean closed;

   /**
    * When closed is set, closes the stream and leaves an IOException in error so later writes fail
    * and draining loops stop; a failing close is recorded instead. An error already stored is
    * kept. Returns whether it closed.
    */
   boolean closeOutput() {
      if (this.closed) {
         try {
            this.out.close();
            if (this.error == null) {
               this.error = new IOException("");
            }
         } catch (IOException ex) {
            if (null == this.error) {
               this.error = new IOException(ex);
            }
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Sets closed under the lock so a thread sleeping in wait sees it when woken, then waits for
    * the thread to end. An interrupt during join is swallowed, so the method can return before the
    * thread finishes.
    */
   void stopThread(int unused) {
      try {
         synchronized(this) {
            this.closed = true;
            this.notifyAll();
         }

         try {
            this.thread.join();
         } catch (InterruptedException ex) {
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "tx.at(" + ')');
      }
   }

   /**
    * Same stop sequence as stopThread, without wrapping runtime exceptions.
    */
   void stopWriter() {
      synchronized(this) {
         this.closed = true;
         this.notifyAll();
      }

      try {
         this.thread.join();
      } catch (InterruptedException ex) {
      }
   }

   /**
    * Same close step as closeOutput, with identical results.
    */
   boolean closeStream() {
      if (this.closed) {
         try {
            this.out.close();
            if (this.error == null) {
               this.error = new IOException("");
            }
         } catch (IOException ex) {
            if (null == this.error) {
               this.error = new IOException(ex);
            }
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Same stop sequence as stopWriter.
    */
   void shutdown() {
      synchronized(this) {
         this.closed = true;
         this.notifyAll();
      }

      try {
         this.thread.join();
      } catch (InterruptedException ex) {
      }
   }

   /**
    * Same stop sequence as stopWriter.
    */
   void halt() {
      synchronized(this) {
         this.closed = true;
         this.notifyAll();
      }

      try {
         this.thread.join();
      } catch (InterruptedException ex) {
      }
   }

   /**
    * Returns the string's length plus 2; opcode is not read. A null action ends in a wrapped
    * runtime exception.
    */
   public static int computeLength(String action, int opcode) {
      try {
         return action.length() + 2;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "tx.be(" + ')');
      }
   }

   /**
    * Static form of closeStreamChecked, used by the draining loops. When closed is set, it closes
    * the stream, records an IOException if none is stored and returns true; otherwise it returns
    * false. A reason of 25 throws IllegalStateException, and the callers here pass other values.
    */
   public static boolean closeStreamStatic(AsyncStreamWriter task, byte reason) {
      if (task == null) {
         task.closeStreamChecked(reason);
      }

      try {
         if (task.closed) {
            if (reason == 25) {
               throw new IllegalStateException();
            } else {
               try {
                  task.out.close();
                  if (task.error == null) {
                     if (reason == 25) {
                        throw new IllegalStateException();
                     }

                     task.error = new IOException("");
                  }
               } catch (IOException ex) {
                  if (null == task.error) {
                     if (reason == 25) {
                        throw new IllegalStateException();
                     }

                     task.error = new IOException(ex);
                  }
               }

               return true;
            }
         } else {
            return false;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "tx.af(" + ')');
      }
   }

   /**
    * Sends an action for member childIndex of client.channels[parentId]. It returns silently when
    * the channel slot is empty, the index is negative or the index is past the member count. With
    * a non-negative index, flag must exceed 887288432 or IllegalStateException is thrown.
    */
   static final void sendWidgetPacket(int parentId, int childIndex, boolean value, int flag) {
      try {
         if (client.channels[parentId] == null) {
            if (flag <= 887288432) {
               return;
            }

            return;
         }

         if (childIndex >= 0) {
            if (flag <= 887288432) {
               throw new IllegalStateException();
            }

            if (childIndex < client.channels[parentId].getMemberCount(1523175215)) {
               ChannelMember member = client.channels[parentId].members.get(childIndex);
               RecyclableNode packet = RecyclableNode.acquireFrom(NativeBridge.channelMemberAction, client.connection.cipher);
               // The size byte counts 4 fixed bytes (the channel byte, the two-byte index and the
               // boolean) plus the encoded name, matching the fields written next.
               packet.buffer.writeByte(4 + StringEncoding.encodedLength(member.username.getRawName((byte)49), -1668660522), (byte)-93);
               packet.buffer.writeByte(parentId, (byte)-63);
               packet.buffer.writeShort(childIndex, -785958911);
               packet.buffer.writeBoolean(value, 661003403);
               packet.buffer.writeString(member.username.getRawName((byte)52), (byte)-33);
               PacketSender.send(client.connection, packet, (short)26770);
               return;
            }

            if (flag <= 887288432) {
               return;
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "tx.of(" + ')');
      }
   }

   /**
    * Instance form of closeStreamStatic with the same results, including the IllegalStateException
    * for a reason of 25.
    */
   boolean closeStreamChecked(byte reason) {
      try {
         if (this.closed) {
            if (reason == 25) {
               throw new IllegalStateException();
            } else {
               try {
                  this.out.close();
                  if (this.error == null) {
                     if (reason == 25) {
                        throw new IllegalStateException();
                     }

                     this.error = new IOException("");
                  }
               } catch (IOException ex) {
                  if (null == this.error) {
                     if (reason == 25) {
                        throw new IllegalStateException();
                     }

                     this.error = new IOException(ex);
                  }
               }

               return true;
            }
         } else {
            return false;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "tx.af(" + ')');
      }
   }

   /**
    * Ring storage allocated once in the constructor, with length -634771801 * capacity, the same
    * expression every wrap check and modulo uses.
    */
   byte[] buffer;
   /**
    * Destination stream: written by the draining code outside the lock, flushed under the lock
    * when the ring is empty, and closed once closed is set.
    */
   OutputStream out;
   int capacity;
   /**
    * Write position, used through the multiplier 327141635 wherever it is read.
    */
   int writeIndex;
   /**
    * First failure recorded; once set, writes throw and draining loops return.
    */
   IOException error;
   static SharedResource sharedResource;
   static FontLoader fontLoader;
   static Image cachedImage;
   /**
    * Stores capacity + 1 in scaled form and sizes the ring from it. Starts the thread before
    * returning, so draining begins at once; daemon status keeps the thread from holding the JVM
    * open.
    */
   AsyncStreamWriter(OutputStream out, int capacity) {
      this.writeIndex = 0;
      this.out = out;
      this.capacity = -783474409 * (capacity + 1);
      this.buffer = new byte[-634771801 * this.capacity];
      this.thread = new Thread(this);
      this.thread.setDaemon(true);
      this.thread.start();
   }

   /**
    * Drain loop. Under the lock it waits until bytes are pending, flushing the stream and checking
    * for close each time the ring is found empty. It then writes the pending span without the
    * lock, so producers can keep appending, and advances the read position afterwards.
    */
   @Override
   public void run() {
      try {
         while(true) {
            int pending;
            synchronized(this) {
               while(true) {
                  if (this.error != null) {
                     return;
                  }

                  // When the read position is ahead, the data wraps. Example with array length 8,
                  // read 6 and write 2: pending = 2 + (8 - 6) = 4.
                  if (this.readIndex * -211398701 <= 327141635 * this.writeIndex) {
                     pending = this.writeIndex * 327141635 - this.readIndex * -211398701;
                  } else {
                     pending = 327141635 * this.writeIndex + (-634771801 * this.capacity - this.readIndex * -211398701);
                  }

                  if (pending > 0) {
                     break;
                  }

                  // Flushing whenever the ring goes empty pushes buffered bytes out before the
                  // thread sleeps.
                  try {
                     this.out.flush();
                  } catch (IOException ex) {
                     this.error = ex;
                     return;
                  }

                  // The close check runs here with the ring empty, and again after each write
                  // below.
                  if (closeStreamStatic(this, (byte)15)) {
                     return;
                  }

                  // Interrupts are ignored, and the loop rechecks its state after any wakeup.
                  try {
                     this.wait();
                  } catch (InterruptedException ex) {
                  }
               }
            }

            try {
               // A wrapped span is written in two calls, from the read position to the array end
               // and then from index 0.
               if (pending + -211398701 * this.readIndex <= this.capacity * -634771801) {
                  this.out.write(this.buffer, -211398701 * this.readIndex, pending);
               } else {
                  int firstPart = -634771801 * this.capacity - this.readIndex * -211398701;
                  this.out.write(this.buffer, this.readIndex * -211398701, firstPart);
                  this.out.write(this.buffer, 0, pending - firstPart);
               }
            } catch (IOException ex) {
               synchronized(this) {
                  this.error = ex;
               }

               return;
            }

            synchronized(this) {
               // Advanced only after the write succeeds, so producers cannot overwrite bytes still
               // being written. Example: read 6, pending 4 and array length 8 give (6 + 4) % 8 =
               // 2.
               this.readIndex = (pending + -211398701 * this.readIndex) % (this.capacity * -634771801) * -478945189;
            }

            // Checked after every write, so once closed is set the stream closes after the span
            // just written.
            if (!closeStreamStatic(this, (byte)71)) {
               continue;
            }

            return;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "tx.run(" + ')');
      }
   }

   /**
    * Runs the same drain loop as run on the calling thread. It returns on a stored error or once
    * it closes the stream, and it blocks in wait while the ring is empty and closed is not set.
    */
   public void flushBuffer() {
      while(true) {
         int pending;
         synchronized(this) {
            while(true) {
               if (this.error != null) {
                  return;
               }

               if (this.readIndex * -211398701 <= 327141635 * this.writeIndex) {
                  pending = this.writeIndex * 327141635 - this.readIndex * -211398701;
               } else {
                  pending = 327141635 * this.writeIndex + (-634771801 * this.capacity - this.readIndex * -211398701);
               }

               if (pending > 0) {
                  break;
               }

               try {
                  this.out.flush();
               } catch (IOException ex) {
                  this.error = ex;
                  return;
               }

               if (closeStreamStatic(this, (byte)-14)) {
                  return;
               }

               try {
                  this.wait();
               } catch (InterruptedException ex) {
               }
            }
         }

         try {
            if (pending + -211398701 * this.readIndex <= this.capacity * -634771801) {
               this.out.write(this.buffer, -211398701 * this.readIndex, pending);
            } else {
               int firstPart = -634771801 * this.capacity - this.readIndex * -211398701;
               this.out.write(this.buffer, this.readIndex * -211398701, firstPart);
               this.out.write(this.buffer, 0, pending - firstPart);
            }
         } catch (IOException ex) {
            synchronized(this) {
               this.error = ex;
            }

            return;
         }

         synchronized(this) {
            this.readIndex = (pending + -211398701 * this.readIndex) % (this.capacity * -634771801) * -478945189;
         }

         if (!closeStreamStatic(this, (byte)49)) {
            continue;
         }

         return;
      }
   }

   /**
    * Same drain loop as flushBuffer, run on the calling thread.
    */
   public void flushBufferV2() {
      while(true) {
         int pending;
         synchronized(this) {
            while(true) {
               if (this.error != null) {
                  return;
               }

               if (this.readIndex * -211398701 <= 327141635 * this.writeIndex) {
                  pending = this.writeIndex * 327141635 - this.readIndex * -211398701;
               } else {
                  pending = 327141635 * this.writeIndex + (-634771801 * this.capacity - this.readIndex * -211398701);
               }

               if (pending > 0) {
                  break;
               }

               try {
                  this.out.flush();
               } catch (IOException ex) {
                  this.error = ex;
                  return;
               }

               if (closeStreamStatic(this, (byte)-21)) {
                  return;
               }

               try {
                  this.wait();
               } catch (InterruptedException ex) {
               }
            }
         }

         try {
            if (pending + -211398701 * this.readIndex <= this.capacity * -634771801) {
               this.out.write(this.buffer, -211398701 * this.readIndex, pending);
            } else {
               int firstPart = -634771801 * this.capacity - this.readIndex * -211398701;
               this.out.write(this.buffer, this.readIndex * -211398701, firstPart);
               this.out.write(this.buffer, 0, pending - firstPart);
            }
         } catch (IOException ex) {
            synchronized(this) {
               this.error = ex;
            }

            return;
         }

         synchronized(this) {
            this.readIndex = (pending + -211398701 * this.readIndex) % (this.capacity * -634771801) * -478945189;
         }

         if (!closeStreamStatic(this, (byte)77)) {
            continue;
         }

         return;
      }
   }

   /**
    * Same drain loop as flushBuffer, run on the calling thread.
    */
   public void flushBufferV3() {
      while(true) {
         int pending;
         synchronized(this) {
            while(true) {
               if (this.error != null) {
                  return;
               }

               if (this.readIndex * -211398701 <= 327141635 * this.writeIndex) {
                  pending = this.writeIndex * 327141635 - this.readIndex * -211398701;
               } else {
                  pending = 327141635 * this.writeIndex + (-634771801 * this.capacity - this.readIndex * -211398701);
               }

               if (pending > 0) {
                  break;
               }

               try {
                  this.out.flush();
               } catch (IOException ex) {
                  this.error = ex;
                  return;
               }

               if (closeStreamStatic(this, (byte)-5)) {
                  return;
               }

               try {
                  this.wait();
               } catch (InterruptedException ex) {
               }
            }
         }

         try {
            if (pending + -211398701 * this.readIndex <= this.capacity * -634771801) {
               this.out.write(this.buffer, -211398701 * this.readIndex, pending);
            } else {
               int firstPart = -634771801 * this.capacity - this.readIndex * -211398701;
               this.out.write(this.buffer, this.readIndex * -211398701, firstPart);
               this.out.write(this.buffer, 0, pending - firstPart);
            }
         } catch (IOException ex) {
            synchronized(this) {
               this.error = ex;
            }

            return;
         }

         synchronized(this) {
            this.readIndex = (pending + -211398701 * this.readIndex) % (this.capacity * -634771801) * -478945189;
         }

         if (!closeStreamStatic(this, (byte)-68)) {
            continue;
         }

         return;
      }
   }

   /**
    * Same drain loop as flushBuffer, run on the calling thread against the given writer and
    * synchronizing on it.
    */
   public static void flushBufferStatic(AsyncStreamWriter writer) {
      if (writer == null) {
         writer.shutdown();
         return;
      }

      while(true) {
         int pending;
         synchronized(writer) {
            while(true) {
               if (writer.error != null) {
                  return;
               }

               if (writer.readIndex * -211398701 <= 327141635 * writer.writeIndex) {
                  pending = writer.writeIndex * 327141635 - writer.readIndex * -211398701;
               } else {
                  pending = 327141635 * writer.writeIndex + (-634771801 * writer.capacity - writer.readIndex * -211398701);
               }

               if (pending > 0) {
                  break;
               }

               try {
                  writer.out.flush();
               } catch (IOException ex) {
                  writer.error = ex;
                  return;
               }

               if (closeStreamStatic(writer, (byte)-3)) {
                  return;
               }

               try {
                  writer.wait();
               } catch (InterruptedException ex) {
               }
            }
         }

         try {
            if (pending + -211398701 * writer.readIndex <= writer.capacity * -634771801) {
               writer.out.write(writer.buffer, -211398701 * writer.readIndex, pending);
            } else {
               int firstPart = -634771801 * writer.capacity - writer.readIndex * -211398701;
               writer.out.write(writer.buffer, writer.readIndex * -211398701, firstPart);
               writer.out.write(writer.buffer, 0, pending - firstPart);
            }
         } catch (IOException ex) {
            synchronized(writer) {
               writer.error = ex;
            }

            return;
         }

         synchronized(writer) {
            writer.readIndex = (pending + -211398701 * writer.readIndex) % (writer.capacity * -634771801) * -478945189;
         }

         if (!closeStreamStatic(writer, (byte)-42)) {
            continue;
         }

         return;
      }
   }

}
