/*
 * Drives a staged load of one path through an Archive, moving through the INITIAL, MIDDLE and
 * FINAL stage names as each load succeeds. Each path setter stores the new path, clears state and
 * done, then calls advanceState. Later calls to advanceState resume from the stage already
 * reached, so a failed tryLoad leaves progress where it was. Getters report state multiplied by
 * 203421533, and done becomes true once the FINAL load succeeds or when no path is set.
 */
package unnamed;

public class FileLoader {

	static final int STATE_NONE = 0;

	/**
	 * advanceState uses these values as literals on the scaled state: below 33 runs INITIAL,
	 * exactly 33 runs MIDDLE, exactly 66 runs FINAL.
	 */
	static final int STATE_PENDING = 33;

	static final int STATE_FAILED = 100;

	static final int STATE_LOADING = 66;

	Archive resolver;

	boolean done = false;

	String path;

	/**
	 * Stored raw; every reader multiplies it by 203421533 before comparing or returning it, so a
	 * reset to 0 reads back as 0, the INITIAL stage.
	 */
	int state = 0;

	FileLoader( Archive resolver ) {
		this.resolver = resolver;
	}

	boolean isComplete( ) {
		return this.done;
	}

	boolean isFinished( ) {
		return this.done;
	}

	boolean isDone( ) {
		return this.done;
	}

	boolean isDoneAt( int index ) {
		try {
			return this.done;
		} catch( RuntimeException e ) {
			throw ErrorWrapper.wrap( e , new StringBuilder().append( "vr.at(" ).append( ')' ).toString() );
		}
	}

	public static boolean isDoneStatic( FileLoader loader , int code ) {
		if( loader == null ) {
			loader.isDoneAt( code );
		}
		try {
			return loader.done;
		} catch( RuntimeException e ) {
			throw ErrorWrapper.wrap( e , new StringBuilder().append( "vr.at(" ).append( ')' ).toString() );
		}
	}

	/**
	 * Null or empty paths are ignored. The == test compares references, so an equal string held in
	 * a different object still restarts the load.
	 */
	void changePath( String newPath ) {
		if( null != newPath && !newPath.isEmpty() ) {
			if( path == newPath ) {
				return;
			} else {
				this.path = newPath;
				// State and done are cleared before advanceState so the load begins again at the
				// INITIAL stage rather than where the old path stopped.
				this.state = 0;
				this.done = false;
				this.advanceState( 1878227551 );
			}
		}
	}

	int getStateAt( int index ) {
		try {
			return this.state * 203421533;
		} catch( RuntimeException e ) {
			throw ErrorWrapper.wrap( e , new StringBuilder().append( "vr.ac(" ).append( ')' ).toString() );
		}
	}

	/**
	 * Does the same as changePath; only the code handed to advanceState differs.
	 */
	void updatePath( String newPath ) {
		if( null != newPath && !newPath.isEmpty() ) {
			if( path == newPath ) {
				return;
			} else {
				this.path = newPath;
				this.state = 0;
				this.done = false;
				this.advanceState( 576121273 );
			}
		}
	}

	/**
	 * Does the same as changePath, except that an empty non-null path with mode zero or below
	 * throws IllegalStateException, which is rethrown through ErrorWrapper.wrap.
	 */
	void setPath( String newPath , byte mode ) {
		try {
			if( null != newPath ) {
				if( !newPath.isEmpty() ) {
					if( path == newPath ) {
						return;
					} else {
						this.path = newPath;
						this.state = 0;
						this.done = false;
						this.advanceState( -651988981 );
					}
					return;
				}

				if( mode <= 0 ) {
					throw new IllegalStateException();
				}
			}
		} catch( RuntimeException e ) {
			throw ErrorWrapper.wrap( e , new StringBuilder().append( "vr.af(" ).append( ')' ).toString() );
		}
	}

	/**
	 * Does the same as changePath, but works on the instance passed in.
	 */
	public static void setPathStatic( FileLoader instance , String newPath ) {
		if( null == instance ) {
			instance.getState();
		}

		if( null != newPath && !newPath.isEmpty() ) {
			if( instance.path == newPath ) {
				return;
			} else {
				instance.path = newPath;
				instance.state = 0;
				instance.done = false;
				instance.advanceState( 1163141926 );
			}
		}
	}

	// Loads the path from each stage's group in turn and returns the reached state
	int advanceState( int code ) {
		try {
			// With no path there is nothing to load, so state jumps to its finished value and done
			// is set.
			if( null == path  ) {
				// In every stage, a code at or below -852378921 throws IllegalStateException.
				if(  code <= -852378921 ) {
					throw new IllegalStateException();
				}

				state = -1580453964;
				this.done = true;
			} else {
				// Each block runs only after the one before has moved state on, so one call can
				// pass through all three stages. A tryLoad that returns false makes the method
				// return early with state unchanged, and the next call retries that same stage.
				if( this.state * 203421533 < 33 ) {
					if(  code <= -852378921 ) {
						throw new IllegalStateException();
					}

					if( !Archive.tryLoad( this.resolver , ( LoadStage.INITIAL.name ), path , (byte) 1 ) ) {
						if(  code <= -852378921 ) {
							throw new IllegalStateException();
						}

						return this.state * 203421533;
					}

					state = -1724140651;
				}

				if( state * 203421533 == 33 ) {
					if(  code <= -852378921 ) {
						throw new IllegalStateException();
					}

					// When hasFile reports nothing for the MIDDLE name, the load is skipped and
					// state still moves on to the final stage.
					if( resolver.hasFile( LoadStage.MIDDLE.name , this.path , (byte) -2 ) ) {
						if(  code <= -852378921 ) {
							throw new IllegalStateException();
						}

						if( !Archive.tryLoad( this.resolver , LoadStage.MIDDLE.name , path , (byte) 7 ) ) {
							if(  code <= -852378921 ) {
								throw new IllegalStateException();
							}

							return this.state * 203421533;
						}
					}

					state = 846685994;
				}

				if( this.state * 203421533 == 66 ) {
					if( !Archive.tryLoad( this.resolver , path , LoadStage.FINAL.name , (byte) -69 ) ) {
						return this.state * 203421533;
					}

					state = -1580453964;
					this.done = true;
				}
			}

			return state * 203421533;
		} catch( RuntimeException e ) {
			throw ErrorWrapper.wrap( e , new StringBuilder().append( "vr.aw(" ).append( ')' ).toString() );
		}
	}

	/**
	 * Reads the same scaled value that advanceState returns, for example 0 straight after a path
	 * change.
	 */
	int getState( ) {
		return this.state * 203421533;
	}

}
