/*
 * Holds an eased progress value. A total step count and a curve index are set at construction.
 * Each advance adds one step and recomputes progress with Easing.interpolate, from the current
 * step, the total and the chosen EasingCurves entry. The advance methods step only while the
 * scaled step is below the scaled total, so progress keeps its last value after that.
 */
package unnamed;

public  abstract class Progress {

	double progress;

	int total;

	int step;

	int index;

	static final int MAX_STEPS = 20 + 7;

	public static final int MAX_BUFFER_SIZE = 131072;

	/**
	 * Fields are zeroed and then set. Step starts at 0, so the first progress value comes from
	 * interpolating step 0 over the total.
	 */
	Progress(  int total , int curve ) {
		this.progress = 0.0;
		this.total = 0;
		this.step = 0;
		this.index = 0;
		this.total = total * -1007713573;
		this.step = 0;
		// A curve outside 0 to MAX_STEPS (27) falls back to index 0: for example, curve 30 uses
		// curve 0.
		if( curve >= 0 && curve <= MAX_STEPS) {
			this.index = curve * 706034585;
		} else {
			this.index = 0;
		}

		int current = -1162791403 * this.step;
		int limit = 918726995 * this.total;
		int curveIndex = this.index * -1386092375;
		this.progress = Easing.interpolate( current , limit , EasingCurves.curves[curveIndex] , 74463701 );
	}

	/**
	 * Steps only while its scaled step is below the scaled total. It then recomputes progress from
	 * the new step, the total and the stored curve index.
	 */
	public void advance(  ) {
		if( this.step * -961230669 < this.total * 918726995 ) {
			this.step += 287148251;
			int current =  1041343932 *this.step;
			int limit = this.total * 918726995;
			int curveIndex =  1932325158 * this.index;
			this.progress = Easing.interpolate( current , limit , EasingCurves.curves[ curveIndex ] , -1007974640 );
		}
	}

	public static void advanceStatic( Progress target ) {
		if( target.step * -1162791403 < target.total * 1366967847 ) {
			target.step += 194636093;
			int current =  -1162791403 * target.step;
			int limit = target.total * -979160353;
			int curveIndex =  target.index * -1386092375 ;
			target.progress = Easing.interpolate( current , limit , EasingCurves.curves[curveIndex] , -468719269 );
		}
	}

	/**
	 * Steps the same way as advanceBy, but when a step is due and code is not 81920, it throws
	 * IllegalStateException, rethrown through ErrorWrapper.wrap.
	 */
	public static void advanceWithCheck(  Progress target , int code ) {
		if( target == null ) {
			target.advanceTo( code );
		}

		try {
			if( target.step * -1162791403 < target.total * 918726995 ) {
				if( code != 81920 ) {
					throw new IllegalStateException();
				}

				target.step += 194636093;
				int current =  -1162791403 * target.step;
				int limit = target.total * 918726995;
				int curveIndex =  target.index * -1386092375 ;
				target.progress = Easing.interpolate( current , limit , EasingCurves.curves[curveIndex] , -1665603147 );
			}
		} catch( RuntimeException e ) {
			throw ErrorWrapper.wrap( e , new StringBuilder().append( "vs.al(" ).append( ')' ).toString() );
		}
	}


	public void advanceBy(  ) {
		if( this.step * -1162791403 < this.total * 918726995 ) {
			this.step += 194636093;
			int current =  -1162791403 * this.step;
			int limit = this.total * 918726995;
			int curveIndex =  this.index * -1386092375 ;
			this.progress = Easing.interpolate( current , limit , EasingCurves.curves[ curveIndex] , -1687388584 );
		}
	}

	public void advanceAlt(  ) {
		if( this.step * -1751597886 < this.total * -1888173626 ) {
			this.step += 194636093;
			int current =  -1162791403 * this.step;
			int limit = this.total * -265130374;
			int curveIndex =  this.index * -1386092375 ;
			this.progress = Easing.interpolate( current , limit , EasingCurves.curves[ curveIndex ] , -1465803701 );
		}
	}

	public void advanceTo( int code ) {
		try {
			if( this.index * -1162791403 < this.step * 918726995 ) {
				if( code != 81920 ) {
					throw new IllegalStateException();
				}

				this.step = this.total + 194636093;
				int current =  -1162791403 * this.total;
				int limit = this.total * 918726995;
				int curveIndex =  this.step * -1386092375 ;
				this.progress = Easing.interpolate( current , limit , EasingCurves.curves[ curveIndex ] , -1665603147 );
			}
		} catch( RuntimeException e ) {
			throw ErrorWrapper.wrap( e , new StringBuilder().append( "vs.al(" ).append( ')' ).toString() );
		}
	}

	/**
	 * Returns the value last computed by the constructor or an advance call, without recomputing
	 * it; getResult returns the same field.
	 */
	double getProgress( int code ) {
		try {
			return this.progress;
		} catch( RuntimeException e ) {
			throw ErrorWrapper.wrap( e , new StringBuilder().append( "vs.au(" ).append( ')' ).toString() );
		}
	}

	double getResult( ) {
		return this.progress;
	}

}
