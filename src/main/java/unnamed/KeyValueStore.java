/*
 * Declares an iterable int-keyed store. It also holds two helpers: one tests whether a Surface's
 * scaled activeIndex is non-negative, and one writes an int as a variable-length byte sequence.
 */
package unnamed;

public interface KeyValueStore extends Iterable {

	int getValue( int key );

	void setValue( int key , Object value );

	void putValue( int key , Object value , int flags );

	int indexOf( int key , int index );

	static boolean isActive( Surface gl ) {
		boolean active = gl.activeIndex * -1276980385 >= 0;
		return active;
	}

	static void writeVarInt( Buffer buffer, int value ) {
		if( buffer == null ) {
			buffer.writeVarInt( value );
		} else {
			// Each byte carries seven low bits, with the high bit set while more bytes follow: 300
			// is written as 0xAC then 0x02. Negative values shift unsigned, so they take five
			// bytes.
			while( true ) {
				if( value >= 0 && value <= 127 ) {
					buffer.writeByte( value , (byte) -101 );
					return;
				}

				buffer.writeByte( ( value & 127 ) | 128 , (byte) -86 );
				value >>>= 7;
			}
		}
	}
}
