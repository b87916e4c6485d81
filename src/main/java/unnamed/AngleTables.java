package unnamed;

/** Sine (primary) and cosine (secondary) of 16384 steps a turn, scaled by 65536. */
public class AngleTables {
	public static final int[] primaryValues = new int[16384];
	public static final int[] secondaryValues = new int[16384];

	static {
		for (int i = 0; i < 16384; i++) {
			// Index 4096 is a quarter turn: the sine is 65536 and the cosine truncates toward zero
			// to 0.
			primaryValues[i] = (int) (65536.0D * Math.sin(i * Math.PI / 8192.0D));
			secondaryValues[i] = (int) (65536.0D * Math.cos(i * Math.PI / 8192.0D));
		}
	}
}
