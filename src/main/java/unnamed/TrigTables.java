package unnamed;

/** Sine and cosine of 2048 steps a turn, scaled by 65536. */
public class TrigTables {
	public static final int[] sinTable = new int[2048];
	public static final int[] cosTable = new int[2048];

	static {
		for (int i = 0; i < 2048; i++) {
			sinTable[i] = (int) (65536.0D * Math.sin(i * Math.PI / 1024.0D));
			cosTable[i] = (int) (65536.0D * Math.cos(i * Math.PI / 1024.0D));
		}
	}
}
