/*
 * Interpolates three pairs of values using the progress from the Interpolation parent. Each getter
 * returns round(progress × (to − from) + from), with both fields multiplied by constants when
 * read. The pairs are (minValue, maxValue), (startValue, currentValue) and (offset, endValue).
 * Several getters share a pair, so the same number comes back under different method names.
 */
package unnamed;

public class Tweener extends Interpolation {

	int minValue;
	int maxValue;
	int startValue;
	int endValue;
	int currentValue;

	int offset;

	public static final int DEFAULT_FLAGS = 1792;

	static final int DEFAULT_CAPACITY = 1001;

	public Tweener( int offset, int minValue, int maxValue, int startValue, int endValue, int currentValue , int flags , int maxSize) {
		super( flags, maxSize);
		this.offset = 0;
		this.minValue = 0;
		this.maxValue = 0;
		this.startValue = 0;
		this.endValue = 0;
		this.currentValue = 0;

		// Each field is zeroed and then set to an argument times a constant; the getters multiply
		// by other constants before use.
		this.offset = -1502280183 * offset;
		this.minValue = -399187375 * minValue;
		this.startValue = 657080287 * maxValue;
		this.endValue = endValue * 1089162715;
		this.maxValue = -898256419 * startValue;
		this.currentValue = 1960725747 * currentValue;
	}

	@Override
	public int getMinimum( int code ) {
		try {
			// With progress 0.25, a from value of 100 and a to value of 200, this gives round(0.25
			// × 100 + 100) = 125.
			int value = (int) Math.round(getProgress(-1774813895) * (maxValue * 390082165 - minValue * -1694521679) + minValue * -1694521679);
			return value;
		} catch( RuntimeException e ) {
			throw ErrorWrapper.wrap( e , new StringBuilder().append( "vk.aw(" ).append( ')' ).toString() );
		}
	}

	@Override
	public int getMaximum( ) {
		int value = (int) Math.round(getProgress(-1958902296) * (maxValue * 390082165 - minValue * -1694521679) + minValue * -1694521679);
		return value;
	}

	@Override
	public int getStart( int code ) {
		try {
			// At progress 0 this returns the start value and at progress 1 the current value, with
			// rounding to the nearest int.
			int value = (int) Math.round(getProgress(-2046014156) * (currentValue * 652979259 - startValue * -631882721) + startValue * -631882721);
			return value;
		} catch( RuntimeException e ) {
			throw ErrorWrapper.wrap( e , new StringBuilder().append( "vk.at(" ).append( ')' ).toString() );
		}
	}

	@Override
	public int getEndValue( ) {
		int value = (int) Math.round(getProgress(-1774035891) * (currentValue * 652979259 - startValue * -631882721) + startValue * -631882721);
		return value;
	}

	@Override
	public int getOffsetAt( int code ) {
		try {
			// Interpolates from offset to endValue, so progress 0.5 between 10 and 20 gives 15.
			int value = (int) Math.round(getProgress(-1955064338) * (endValue * -2110134701 - offset * -921802695) + offset * -921802695);
			return value;
		} catch( RuntimeException e ) {
			throw ErrorWrapper.wrap( e , new StringBuilder().append( "vk.af(" ).append( ')' ).toString() );
		}
	}

	@Override
	public int getScaledMaximum( ) {
		int value = (int) Math.round(getProgress(-2040117242) * (maxValue * 390082165 - minValue * -1694521679) + minValue * -1694521679);
		return value;
	}

	@Override
	public int getScaledEnd( ) {
		int value = (int) Math.round(getProgress(-1908508506) * (endValue * -2110134701 - offset * -921802695) + offset * -921802695);
		return value;
	}

	@Override
	public int computeValue( ) {
		double progress = getProgress(-1910916990);
		// Gives the same result as getStart and getEndValue for the same progress.
		int value = (int) Math.round(progress * (currentValue * 652979259 - startValue * -631882721) + startValue * -631882721);
		return value;
	}

}
