/*
 * Holds one set of working buffers, tables and counters as package-private mutable fields that
 * other code in the package reads and writes directly. The constructor fixes the five sizing
 * fields and allocates every array from them. It leaves selector and workBuffer null, and every
 * scalar counter starts at zero.
 */
package unnamed;

public final class Bzip2State {
    final int numGroups;
    final int groupSize;
    final int maxIterations;
    final int bufferSize;
    final int maxMatchLength;
    byte[] inputBuffer;
    byte[] outputBuffer;
    int blockLength;
    int position;
    int bitBuffer;
    int bitCount;
    int crcValue;
    int nInUse;
    int count;
    int runLength;
    int currentChar;
    byte byteOut;
    int origPtr;
    int nGroups;
    int selectorsUsed;
    int inputLength;
    int outputLength;
    byte[] selector;
    byte[] workBuffer;
    byte[] selectorMtf;
    int[] groupCost;
    int[][] costTable;
    int[][] groupModel;
    int[][] lengths;
    int[] charCount;
    byte[] inverseBwt;
    int[] cumulativeFreq;
    byte[][] rle;
    int[] seqToUnseq;
    boolean[] inUse;
    boolean[] inUse16;
    final int mtfBufferSize;
    int groupCount;

    Bzip2State() {
        // The sizing fields must be assigned before the allocations below. Reading a final field
        // through this before its assignment yields 0, so moving these lines down would create
        // empty arrays.
        this.groupSize = 16;
        this.bufferSize = 4096;
        this.maxMatchLength = 258;
        this.numGroups = 6;
        this.maxIterations = 50;
        this.mtfBufferSize = 18002;
        this.inputBuffer = new byte[this.mtfBufferSize];
        this.outputBuffer = new byte[this.mtfBufferSize];
        this.bitBuffer = 0;
        this.position = 0;
        this.charCount = new int[256];
        this.cumulativeFreq = new int[257];
        this.inUse = new boolean[256];
        this.inUse16 = new boolean[this.groupSize];
        this.selectorMtf = new byte[256];
        this.inverseBwt = new byte[this.bufferSize];
        this.seqToUnseq = new int[this.groupSize];
        // Each of these four tables is numGroups by maxMatchLength, here 6 rows of 258 entries.
        this.rle = new byte[this.numGroups][this.maxMatchLength];
        this.lengths = new int[this.numGroups][this.maxMatchLength];
        this.groupModel = new int[this.numGroups][this.maxMatchLength];
        this.costTable = new int[this.numGroups][this.maxMatchLength];
        this.groupCost = new int[this.numGroups];
    }
}
