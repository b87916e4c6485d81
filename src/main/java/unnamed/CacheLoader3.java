/*
 * Declares group-level queries over an archive and a static bzip2 decoder for containers of
 * compression type 1. unpack resets the shared Bzip2State, reads each block header and calls
 * decodeBlock. decodeBlock reads the symbol map, selectors and code-length tables, Huffman-decodes
 * the block, undoes the run and move-to-front coding, inverts the Burrows-Wheeler transform and
 * appends to the output. All of this state, including the output position, lives in STATE, so
 * unpack holds its lock for the whole decode and concurrent calls run one after another.
 */
package unnamed;

/**
 * Group-level view of an archive (group count, presence, load state), and the bzip2 decoder for
 * containers of compression type 1. The decoder works in the one shared Bzip2State.
 */
public interface CacheLoader3 {
   /**
    * Every unpack call overwrites these fields at its start, so they may only be touched under
    * this object's lock.
    */
   Bzip2State STATE = new Bzip2State();

   int getGroupCount(int guard);

   boolean hasGroup(int group, byte guard);

   boolean isGroupLoaded(int group, byte guard);

   /**
    * Decodes outLength bytes from a bzip2 stream whose "BZh" header was left out, starting at
    * offset in input. Blocks follow one another until the output is full or the end marker comes.
    */
   static int unpack(byte[] output, int outLength, byte[] input, int inLength, int offset) {
      Bzip2State s = STATE;
      synchronized (s) {
         s.workBuffer = input;
         s.position = offset;
         // inputLength is an end position, not a count; bits feeds zeros once position passes it.
         s.inputLength = offset + inLength;
         s.bitBuffer = 0;
         s.bitCount = 0;
         // selector holds the output array during the decode; decodeBlock writes to it at
         // outputLength.
         s.selector = output;
         s.outputLength = 0;
         while (s.outputLength < outLength) {
            // Each block starts with a 48-bit marker, read as two 24-bit halves because bits
            // returns at most an int.
            long magic = (long) bits(s, 24) << 24 | bits(s, 24);
            // This marker ends the stream, so decoding stops here even if outLength bytes have not
            // yet come out.
            if (magic == 0x177245385090L) {
               break;
            }
            if (magic != 0x314159265359L) {
               throw new RuntimeException("bzip2 block");
            }
            // The block's 32-bit CRC is kept in crcValue; the single bit after it is read and
            // skipped.
            s.crcValue = bits(s, 16) << 16 | bits(s, 16);
            bits(s, 1);
            // The start row for the inverse transform at the end of decodeBlock.
            s.origPtr = bits(s, 24);
            decodeBlock(s, outLength);
         }
         // Releases the caller's arrays so the shared state does not hold on to them.
         s.workBuffer = null;
         s.selector = null;
         return s.outputLength;
      }
   }

   /**
    * Returns count bits, most significant first, shifting in one byte at a time; e.g. with 3 bits
    * buffered and count 5, one byte makes 11, 6 stay buffered and the top 5 are returned.
    */
   private static int bits(Bzip2State s, int count) {
      while (s.bitCount < count) {
         s.bitBuffer = s.bitBuffer << 8 | (s.position < s.inputLength ? s.workBuffer[s.position] & 255 : 0);
         s.position++;
         s.bitCount += 8;
      }
      s.bitCount -= count;
      return (int) ((long) s.bitBuffer >>> s.bitCount & (1L << count) - 1);
   }

   private static void decodeBlock(Bzip2State s, int outLength) {
      // Symbol map: which of the 256 byte values occur, in order.
      s.nInUse = 0;
      // selectorMtf lists the used byte values in ascending order, so a decoded index maps back to
      // its byte; e.g. only range 4 with bit 1 set makes value 65 index 0.
      int used16 = bits(s, 16);
      for (int i = 0; i < 16; i++) {
         s.inUse16[i] = (used16 & 0x8000 >>> i) != 0;
      }
      for (int i = 0; i < 256; i++) {
         s.inUse[i] = false;
      }
      for (int i = 0; i < 16; i++) {
         if (s.inUse16[i]) {
            int used = bits(s, 16);
            for (int j = 0; j < 16; j++) {
               if ((used & 0x8000 >>> j) != 0) {
                  s.inUse[i * 16 + j] = true;
                  s.selectorMtf[s.nInUse++] = (byte) (i * 16 + j);
               }
            }
         }
      }
      // Symbols 0 and 1 code runs, 2 to nInUse are move-to-front positions 1 to nInUse-1, and
      // nInUse+1 ends the block.
      int alphaSize = s.nInUse + 2;
      s.nGroups = bits(s, 3);
      s.selectorsUsed = bits(s, 15);
      // Selectors are move-to-front coded in unary.
      byte[] order = new byte[s.numGroups];
      for (int i = 0; i < s.nGroups; i++) {
         order[i] = (byte) i;
      }
      byte[] selectors = s.selectorsUsed > s.inputBuffer.length ? new byte[s.selectorsUsed] : s.inputBuffer;
      for (int i = 0; i < s.selectorsUsed; i++) {
         int j = 0;
         // Unary index into order, then moved to the front; e.g. order {0,1,2} and bits 1,1,0 give
         // 2 and leave {2,0,1}.
         while (bits(s, 1) == 1) {
            j++;
         }
         byte value = order[j];
         for (; j > 0; j--) {
            order[j] = order[j - 1];
         }
         order[0] = value;
         selectors[i] = value;
      }
      // Code lengths per table, delta coded, then the canonical decoding tables.
      for (int t = 0; t < s.nGroups; t++) {
         // Each length starts from 5 bits; after it, 1 then 0 adds one, 1 then 1 subtracts one,
         // and 0 ends the symbol.
         int length = bits(s, 5);
         for (int i = 0; i < alphaSize; i++) {
            while (bits(s, 1) == 1) {
               length += bits(s, 1) == 0 ? 1 : -1;
            }
            s.rle[t][i] = (byte) length;
         }
         // Builds canonical tables: perm lists symbols by ascending length, limit[len] is the
         // largest code of that length, and code - base[len] indexes perm. For lengths {1,2,2},
         // code 0 gives symbol 0, codes 2 and 3 give symbols 1 and 2.
         int min = 32;
         int max = 0;
         for (int i = 0; i < alphaSize; i++) {
            min = Math.min(min, s.rle[t][i]);
            max = Math.max(max, s.rle[t][i]);
         }
         int[] limit = s.lengths[t];
         int[] base = s.groupModel[t];
         int[] perm = s.costTable[t];
         int p = 0;
         for (int len = min; len <= max; len++) {
            for (int i = 0; i < alphaSize; i++) {
               if (s.rle[t][i] == len) {
                  perm[p++] = i;
               }
            }
         }
         for (int i = 0; i < 23 && i < base.length; i++) {
            base[i] = 0;
            limit[i] = 0;
         }
         for (int i = 0; i < alphaSize; i++) {
            base[s.rle[t][i] + 1]++;
         }
         for (int i = 1; i < 23; i++) {
            base[i] += base[i - 1];
         }
         int vec = 0;
         for (int len = min; len <= max; len++) {
            vec += base[len + 1] - base[len];
            limit[len] = vec - 1;
            vec <<= 1;
         }
         for (int len = min + 1; len <= max; len++) {
            base[len] = (limit[len - 1] + 1 << 1) - base[len];
         }
         // Decoding starts with this many bits.
         s.groupCost[t] = min;
      }
      // Huffman symbols, then run lengths (RUNA/RUNB) and move-to-front back to bytes.
      byte[] mtf = s.inverseBwt;
      for (int i = 0; i < 256; i++) {
         mtf[i] = (byte) i;
         s.charCount[i] = 0;
      }
      byte[] block = new byte[4096];
      int count = 0;
      int eob = s.nInUse + 1;
      int selector = 0;
      int left = 0;
      int table = 0;
      int run = 0;
      int runWeight = 1;
      while (true) {
         // Each selector picks the table for the next maxIterations symbols.
         if (left == 0) {
            table = selectors[selector++];
            left = s.maxIterations;
         }
         left--;
         int len = s.groupCost[table];
         int code = bits(s, len);
         // Extends the code a bit at a time until it fits under its length's limit.
         while (code > s.lengths[table][len]) {
            len++;
            code = code << 1 | bits(s, 1);
         }
         int symbol = s.costTable[table][code - s.groupModel[table][len]];
         // Run symbols add weight or twice weight, the weight doubling each time; e.g. 1 then 0
         // gives 2 + 2 = 4 copies.
         if (symbol == 0 || symbol == 1) {
            run += (symbol + 1) * runWeight;
            runWeight <<= 1;
            continue;
         }
         // A finished run repeats the byte at the front of the move-to-front list.
         if (run > 0) {
            int value = s.selectorMtf[mtf[0] & 255] & 255;
            s.charCount[value] += run;
            while (count + run > block.length) {
               block = java.util.Arrays.copyOf(block, block.length * 2);
            }
            for (; run > 0; run--) {
               block[count++] = (byte) value;
            }
            runWeight = 1;
         }
         if (symbol == eob) {
            break;
         }
         // Symbol n is position n-1, which moves to the front.
         int index = symbol - 1;
         byte front = mtf[index];
         System.arraycopy(mtf, 0, mtf, 1, index);
         mtf[0] = front;
         int value = s.selectorMtf[front & 255] & 255;
         s.charCount[value]++;
         if (count == block.length) {
            block = java.util.Arrays.copyOf(block, block.length * 2);
         }
         block[count++] = (byte) value;
      }
      s.blockLength = count;
      // Inverse Burrows-Wheeler transform.
      s.cumulativeFreq[0] = 0;
      for (int i = 0; i < 256; i++) {
         s.cumulativeFreq[i + 1] = s.cumulativeFreq[i] + s.charCount[i];
      }
      int[] next = new int[count];
      for (int i = 0; i < count; i++) {
         next[s.cumulativeFreq[block[i] & 255]++] = i;
      }
      // Output with the initial run-length coding undone: four equal bytes, then a repeat count.
      int pointer = count == 0 ? 0 : next[s.origPtr];
      int previous = -1;
      s.runLength = 0;
      for (int i = 0; i < count && s.outputLength < outLength; i++) {
         int value = block[pointer] & 255;
         pointer = next[pointer];
         // After four equal bytes the next byte is a repeat count; e.g. AAAA then 3 gives seven
         // A's. previous is cleared so the next byte starts a new run.
         if (s.runLength == 4) {
            for (int r = 0; r < value && s.outputLength < outLength; r++) {
               s.selector[s.outputLength++] = (byte) previous;
            }
            s.runLength = 0;
            previous = -1;
            continue;
         }
         s.runLength = value == previous ? s.runLength + 1 : 1;
         previous = value;
         s.selector[s.outputLength++] = (byte) value;
      }
   }
}
