package unnamed;

/**
 * FlagArray under the name TextureDesc uses.
 */
public class FlagTable extends FlagArray {

	public boolean check(int index) {
		// Same bounds rule as FlagArray: indexes outside 0..111 read false.
		return this.isSet(index);
	}
}
