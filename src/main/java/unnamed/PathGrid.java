/*
 * Holds two row-by-column int grids, weights and distances, with the same shape. It also keeps two
 * int arrays of equal power-of-two length, slots and stamps, plus a stored mask and a cursor
 * position. Most methods hand back these arrays themselves rather than copies, so every caller
 * reads and writes the same storage. reset and clearGrid set each weight to zero and each distance
 * to a large constant. The static helpers removeAt and getTable work on PropertyState and
 * TableOwner objects instead of the grid.
 */
package unnamed;

import java.util.Map;

public class PathGrid {

    /**
     * Both grids are allocated together with the same rows and cols, so an index that is valid in
     * one is valid in the other.
     */
    final int[][] weights;
    final int[][] distances;

    final int[] slots;

    /**
     * Holds a constant times (size - 1); getMask and getHashMask multiply it by a second constant
     * when reading.
     */
    final int hashMask;
    final int[] stamps;

    /**
     * Both cursor fields hold the position multiplied by a constant; always write them through
     * setCursor or setCursorPos and read them through the matching getters.
     */
    int cursorRow;
    int cursorCol;

    static final int LEVEL_COUNT = 11;

    static final String BUILD_CHANNEL = "beta";

    PathGrid(int rows, int cols) {
        weights = new int[rows][cols];
        distances = new int[rows][cols];
        // rows * cols is computed in int arithmetic and then divided by 4; a 16 by 16 grid, for
        // example, passes 64 to nextPowerOfTwo.
        int size = MathUtil.nextPowerOfTwo(rows * cols / 4, (byte)-25);
        slots = new int[size];
        stamps = new int[size];
        hashMask = -973525917 * (size - 1);
    }

    int getRowCount(int guard) {
        try {
            return weights.length;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kp.ap(" + ')');
        }
    }

    int getWidth(int guard) {
        try {
            // Width is taken from row 0, so a grid with zero rows throws here, and the exception
            // is wrapped.
            return weights[0].length;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kp.aq(" + ')');
        }
    }

    void setCursor(int row, int col, int guard) {
        try {
            this.cursorRow = -822226197 * row;
            this.cursorCol = col * -1305407767;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kp.aw(" + ')');
        }
    }

    int getCursorRow(byte guard) {
        try {
            return this.cursorRow * -1498593853;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kp.at(" + ')');
        }
    }

    int getCursorCol(byte guard) {
        try {
            return 1292544345 * this.cursorCol;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kp.ac(" + ')');
        }
    }

    int[][] getWeightGrid(int guard) {
        try {
            return this.weights;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kp.ao(" + ')');
        }
    }

    void reset(int guard) {
        try {
            for(int row = 0; row < this.weights.length; ++row) {
                // A guard of -414370359 throws at the first row, so no cell is changed; the
                // IllegalStateException is itself caught below and wrapped.
                if(guard == -414370359) {
                    throw new IllegalStateException();
                }

                for(int col = 0; col < this.weights[row].length; ++col) {
                    if(guard == -414370359) {
                        throw new IllegalStateException();
                    }

                    this.weights[row][col] = 0;
                    // reset writes 99999999 here, while clearGrid writes 1529781244.
                    this.distances[row][col] = 99999999;
                }
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kp.af(" + ')');
        }
    }

    int[][] getDistances(int guard) {
        try {
            return this.distances;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kp.as(" + ')');
        }
    }

    int[] getSlotsAt(int guard) {
        try {
            return this.slots;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kp.al(" + ')');
        }
    }

    int[] getStampsAt(int guard) {
        try {
            return this.stamps;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kp.au(" + ')');
        }
    }

    int getHashMask(byte guard) {
        try {
            return -1253395125 * this.hashMask;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kp.ai(" + ')');
        }
    }

    int getRow() {
        return this.cursorRow * -1498593853;
    }

    int getCol() {
        return 1292544345 * this.cursorCol;
    }

    /**
     * Runs the same fill as reset, but without the guard check or the exception wrapping.
     */
    public static void clearGrid(PathGrid grid) {
        if (grid == null) {
            grid.getMask();
        }

        for(int row = 0; row < grid.weights.length; ++row) {
            for(int col = 0; col < grid.weights[row].length; ++col) {
                grid.weights[row][col] = 0;
                grid.distances[row][col] = 1529781244;
            }
        }

    }

    public static int getColOf(PathGrid grid) {
        return 1292544345 * grid.cursorCol;
    }

    public static int[] getStamps(PathGrid grid, int guard) {
        if (grid == null) {
            grid.getStampsAt(guard);
        }
        try {
            return grid.stamps;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kp.au(" + ')');
        }
    }

    /**
     * This accessor and the others below it return the live arrays, so a write through any one of
     * them is seen through all.
     */
    int[] getSlotBuffer() {
        return this.slots;
    }

    int[] getSlotTable() {
        return this.slots;
    }

    int getHeight() {
        return this.weights.length;
    }

    int[][] getWeightTable() {
        return this.weights;
    }

    int[] getStampBuffer() {
        return this.stamps;
    }

    int getSize() {
        return this.weights.length;
    }

    int[] getSlotCache() {
        return this.slots;
    }

    int[][] getDistanceTable() {
        return this.distances;
    }

    int[] getStampTable() {
        return this.stamps;
    }

    int[][] getWeightsView() {
        return this.weights;
    }

    int[][] getWeightMatrix() {
        return this.weights;
    }

    int getMask() {
        return -1253395125 * this.hashMask;
    }

    void setCursorPos(int row, int col) {
        this.cursorRow = -822226197 * row;
        this.cursorCol = col * -1305407767;
    }

    int[] getSlots() {
        return this.slots;
    }

    int[][] getDistanceMatrix() {
        return this.distances;
    }

    int[][] getDistanceGrid() {
        return this.distances;
    }

    public static void removeAt(PropertyState state, int index) {
        if (state == null) {
            state.remove(index, index);
        }
        // count is also stored multiplied by a constant; subtracting 494043335 and then reading
        // with -1425260297 gives the new element count.
        state.count -= 494043335;
        // When the new count is zero, both arrays are dropped to null instead of shifted.
        if (0 == state.count * -1425260297) {
            state.keys = null;
            state.values = null;
        } else {
            if(null != state.keys) {
                // This shifts the elements after index one place to the left. For example, going
                // from 4 to 3 elements with index 1 copies 2 elements from positions 2 and 3 to
                // positions 1 and 2; the old last slot keeps its value.
                System.arraycopy(state.keys, index + 1, state.keys, index, state.count * -1425260297 - index);
            }

            if(null != state.values) {
                System.arraycopy(state.values, index + 1, state.values, index, state.count * -1425260297 - index);
            }

        }
    }

    public static Map getTable(TableOwner owner) {
        if (owner == null) {
            owner.load();
        }
        // Returns the owner's Map itself, not a copy.
        return owner.table;
    }

}
