package unnamed;

/**
 * A 4 by 4 float matrix. Row r maps a point to component r: the first three columns are mRC and
 * the last is the translation tR.
 */
public class Matrix {

	public float m00, m01, m02, t0;
	public float m10, m11, m12, t1;
	public float m20, m21, m22, t2;
	public float m30, m31, m32, t3;

	public void setIdentity() {
		this.m00 = this.m11 = this.m22 = this.t3 = 1.0F;
		this.m01 = this.m02 = this.t0 = this.m10 = this.m12 = this.t1 = 0.0F;
		this.m20 = this.m21 = this.t2 = this.m30 = this.m31 = this.m32 = 0.0F;
	}

	/** Becomes a pure translation. */
	public void setTranslation(float x, float y, float z, int guard) {
		this.setIdentity();
		this.t0 = x;
		this.t1 = y;
		this.t2 = z;
	}

	/** this = this * other, so other applies first. */
	public void multiply(Matrix other, int guard) {
		// Both matrices are copied into arrays first, so other may be this.
		float[] a = this.toArray();
		float[] b = other.toArray();
		float[] c = new float[16];
		for (int r = 0; r < 4; r++) {
			for (int col = 0; col < 4; col++) {
				float sum = 0.0F;
				for (int k = 0; k < 4; k++) {
					// Row-major: element (r, k) sits at r * 4 + k, in the order toArray lists
					// them.
					sum += a[r * 4 + k] * b[k * 4 + col];
				}
				c[r * 4 + col] = sum;
			}
		}
		this.m00 = c[0]; this.m01 = c[1]; this.m02 = c[2]; this.t0 = c[3];
		this.m10 = c[4]; this.m11 = c[5]; this.m12 = c[6]; this.t1 = c[7];
		this.m20 = c[8]; this.m21 = c[9]; this.m22 = c[10]; this.t2 = c[11];
		this.m30 = c[12]; this.m31 = c[13]; this.m32 = c[14]; this.t3 = c[15];
	}

	float[] toArray() {
		return new float[] { this.m00, this.m01, this.m02, this.t0, this.m10, this.m11, this.m12, this.t1, this.m20, this.m21, this.m22, this.t2,
				this.m30, this.m31, this.m32, this.t3 };
	}

	/** Hands a matrix back to the pool. */
	public static void release(Matrix matrix, int guard) {
		// Don't use the matrix after this, because acquire may hand it out again.
		MatrixPool.free(matrix);
	}
}
