package unnamed;

import java.util.ArrayDeque;

/** Reuses matrices: acquire gives an identity matrix, Matrix.release puts it back. */
public class MatrixPool {

	static final int LIMIT = 100;
	static final ArrayDeque pool = new ArrayDeque();

	public static synchronized Matrix acquire(int guard) {
		// Pooled matrices come back dirty, so every one is reset to identity here.
		Matrix matrix = pool.isEmpty() ? new Matrix() : (Matrix) pool.pop();
		matrix.setIdentity();
		return matrix;
	}

	static synchronized void free(Matrix matrix) {
		// Beyond 100 pooled matrices, freed ones are left to the garbage collector.
		if (pool.size() < LIMIT) {
			pool.push(matrix);
		}
	}
}
