/*
 * Serves ResourceEntry objects by id from one archive, keeping decoded entries in a NodeCache
 * built with 64. On a miss, an entry is made from the archive's file bytes, decoded when the file
 * exists, and stored before it is returned. Repeated cached lookups therefore return the same
 * object until a clear empties the cache. A static helper also turns a list of music track ids
 * into a play or fade request.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class ResourceCache extends EntryTable implements EntryProvider {

	static final int MAX_CACHE_SIZE = 1000;

	final int capacity;

	final Archive loader;

	final NodeCache cache;

	public ResourceCache( ResourceIndex op , int capacity , Language worker , Archive loader ) {
		// EntryTable receives the file count the archive reports for the capacity argument, or 0
		// when no archive is given.
		super( op , worker , loader != null ? loader.getFileCount( capacity , 1774572236 ) : 0 );
		this.cache = new NodeCache( 64 );
		this.loader = loader;
		// Stored scaled; each read multiplies it by 773267705 to get the first key passed to
		// Archive.getFile.
		this.capacity = capacity * 1120117065;
	}

	/**
	 * When the file is missing, it still returns an empty ResourceEntry carrying the id rather
	 * than null. Every caller in this class passes a code below -1795229942, so the throw is not
	 * reached from here.
	 */
	ResourceEntry createEntry( int id , int code ) {
		try {
			byte[] data = Archive.getFile( loader , capacity * 773267705 , id , (byte) 0 );
			ResourceEntry entry = new ResourceEntry( id );
			if( null != data ) {
				if( code >= -1795229942 ) {
					throw new IllegalStateException();
				}

				TableEntry.decode( entry , new Buffer( data ) , -1571063977 );
			}

			return entry;
		} catch( RuntimeException e ) {
			throw ErrorWrapper.wrap( e , new StringBuilder().append( "vo.ar(" ).append( ')' ).toString() );
		}
	}

	@Override
	protected TableEntry fetchEntry( int id ) {
		// Lookup, creation and put all happen under the cache lock, so two threads that miss the
		// same id build it only once.
		synchronized( cache ) {
			ResourceEntry entry = (ResourceEntry) cache.get( id );
			if( null == entry ) {
				entry = createEntry( id , -2100359519 );
				cache.put( entry , id );
			}

			return entry;
		}
	}

	public static int getIdentifier( Resource resource ) {
		if( null == resource ) {
			resource.getId();
		}

		return resource.id;
	}

	/**
	 * Builds a fresh entry on every call, and neither reads nor fills the cache.
	 */
	ResourceEntry loadEntryUncached( int id ) {
		byte[] data = Archive.getFile( loader , capacity * 773267705 , id , (byte) 0 );
		ResourceEntry entry = new ResourceEntry( id );
		if( null != data ) {
			TableEntry.decode( entry , new Buffer( data ) , -1571063977 );
		}

		return entry;
	}

	@Override
	protected TableEntry getOrCreate( int id , int code ) {
		try {
			synchronized( cache ) {
				ResourceEntry entry = (ResourceEntry) cache.get( id );
				if( null == entry ) {
					// On a miss, only code 1856887071 may create the entry and any other code
					// throws. An id already cached is returned whatever the code.
					if( code != 1856887071 ) {
						throw new IllegalStateException();
					}

					entry = createEntry( id , -2121203951 );
					cache.put( entry , id );
				}

				return entry;
			}
		} catch( RuntimeException e ) {
			throw ErrorWrapper.wrap( e , new StringBuilder().append( "vo.af(" ).append( ')' ).toString() );
		}
	}

	@Override
	protected TableEntry getCachedEntry( int id ) {
		ResourceEntry entry;
		synchronized( cache ) {
			entry = (ResourceEntry) cache.get( id );
			if( null == entry ) {
				entry = createEntry( id , -2105868263 );
				cache.put( entry , id );
			}
		}

		return entry;
	}

	/**
	 * After a clear, the next lookup of any id reads and decodes its file again.
	 */
	public void clearAll( int code ) {
		try {
			synchronized( cache ) {
				cache.clear();
			}
		} catch( RuntimeException e ) {
			throw ErrorWrapper.wrap( e , new StringBuilder().append( "vo.ae(" ).append( ')' ).toString() );
		}
	}

	@Override
	protected TableEntry lookupEntry( int id ) {
		ResourceEntry entry;
		synchronized( cache ) {
			entry = (ResourceEntry) cache.get( id );
			if( null == entry ) {
				entry = createEntry( id , -2039807677 );
				cache.put( entry , id );
			}
		}

		return entry;
	}


	public void clearCache( ) {
		synchronized( cache ) {
			cache.clear();
		}
	}

	public static void clearCacheOf( ResourceCache resourceCache ) {
		synchronized( resourceCache.cache ) {
			resourceCache.cache.clear();
		}
	}

	@Override
	public Iterator iterator( ) {
		try {
			return new CacheIterator( this );
		} catch( RuntimeException e ) {
			throw ErrorWrapper.wrap( e , new StringBuilder().append( "vo.iterator(" ).append( ')' ).toString() );
		}
	}

	public static Iterator iteratorOf( ResourceCache resourceCache ) {
		if( resourceCache == null ) {
			resourceCache.iterator();
		}

		return new CacheIterator( resourceCache );
	}

	/**
	 * With an empty list, nothing happens. When the first id is -1 and useMusicFader is off, music
	 * stops. Otherwise, when the first id differs from the current track and the music volume is
	 * not zero, one MusicTrack is built per id and handed to the fader or the player. A code at or
	 * above -1677396459 throws at each check.
	 */
	static void sendUpdate( ArrayList trackIds , int fadeOutDelay , int fadeOutTime , int fadeInDelay , int fadeInTime , int code ) {
		try {
			if( trackIds.isEmpty() ) {
				if( code >= -1677396459 ) {
					throw new IllegalStateException();
				}

				return;
			}

			int firstId = (Integer) trackIds.get( 0 );
			if( -1 == firstId ) {
				if( code >= -1677396459 ) {
					throw new IllegalStateException();
				}

				// When the first id is -1 and the fader is on, neither branch runs, so the call
				// does nothing.
				if( !client.useMusicFader ) {
					if( code >= -1677396459 ) {
						throw new IllegalStateException();
					}

					MusicControl.stop( 0 , 0 , (byte) -51 );
					return;
				}
			}

			if( firstId != -1 ) {
				boolean alreadyPlaying = false;
				if( code >= -1677396459 ) {
					throw new IllegalStateException();
				}

				if( !MusicState.currentTracks.isEmpty() ) {
					if( code >= -1677396459 ) {
						throw new IllegalStateException();
					}

					MusicTrack current = (MusicTrack) MusicState.currentTracks.get( 0 );
					if( null != current ) {
						if( code >= -1677396459 ) {
							throw new IllegalStateException();
						}

						// The current track's id is scaled before comparing: with ids [5, 7] and
						// track 5 already first, nothing is restarted.
						alreadyPlaying = firstId == current.trackId * 1633172061;
					}
				}

				if( !alreadyPlaying ) {
					if( code >= -1677396459 ) {
						throw new IllegalStateException();
					}

					if( Settings.audio.getMusicVolume( -1344309213 ) != 0 ) {
						if( code >= -1677396459 ) {
							throw new IllegalStateException();
						}

						ArrayList tracks = new ArrayList();

						for( int i = 0; i < trackIds.size(); ++i ) {

							if( code >= -1677396459 ) {
								throw new IllegalStateException();
							}

							int trackId = (Integer) trackIds.get( i );
							// Each track takes the music volume at the time it is built.
							MusicTrack track = new MusicTrack( InterfaceLoader.musicTracksArchive , trackId , 0 , Settings.audio.getMusicVolume( -1767714178 ) , false );
							tracks.add( track );
						}

						if( client.useMusicFader ) {
							MusicFader.fadeTo( tracks , fadeOutDelay , fadeOutTime , fadeInDelay , fadeInTime , -492388552 );
						} else {
							MusicPlayer.play( tracks , fadeOutDelay , fadeOutTime , fadeInDelay , fadeInTime , false , 1770206570 );
						}
					}
				}
			}
		} catch( RuntimeException e ) {
			throw ErrorWrapper.wrap( e , new StringBuilder().append( "vo.im(" ).append( ')' ).toString() );
		}
	}

}
