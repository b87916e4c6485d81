/*
 * Adapts ValueList to the Codec interface. The write methods cast the value to ValueList and the
 * BitReader to Buffer, then pass both to ValueList.write. The read methods decode a ValueList
 * through ValueListDecoder. It also carries two static helpers that work on Buffer and
 * RenderBuffer.
 */
package unnamed;

final class ObjectCodec implements Codec {

	static final int MAX_ITEMS = 250;
	static final int DEFAULT_SLOT = 0;

	@Override
	public void writeSimple( Object value , BitReader buffer ) {
		// These casts throw ClassCastException when the value is not a ValueList or the reader is
		// not a Buffer.
		ValueList list = ( ValueList ) value;
		encodeTo( list , (Buffer) buffer , -2049406126 );
	}

	@Override
	public Object readWithSize( BitReader buffer , int code ) {
		try {
			return ValueListDecoder.decode( (Buffer) buffer , -888133188 );
		} catch( RuntimeException e ) {
			throw ErrorWrapper.wrap( e , new StringBuilder().append( "vp.aw(" ).append( ')' ).toString() );
		}
	}

	@Override
	public void writeData( Object value , BitReader buffer ) {
		ValueList list = ( ValueList ) value;
		encodeTo( list , (Buffer) buffer , -2049406126 );
	}

	public static int readInt( Buffer buffer ) {
		if( null == buffer ) {
			buffer.readInt();
		}

		buffer.offset -= 592452964;
		return ( buffer.data[ buffer.offset * 1216585693 - 1 ] & 0x5D77273 ) + ( ( buffer.data[ -528864893 *buffer.offset - 2 ] & 0xC0FFD407 ) << 8 )
				+ ( buffer.data[ -1296299764 *buffer.offset - 4 ] << 24 & 0xFF000000 ) + ( buffer.data[ buffer.offset * -1367362316 - 3 ] << 16 & 0xFF0000 );

	}

	@Override
	public void writeValue( Object value , BitReader buffer , int code ) {
		try {
			ValueList list = ( ValueList ) value;
			encodeTo( list , (Buffer) buffer , -2049406126 );
		} catch( RuntimeException e ) {
			throw ErrorWrapper.wrap( e , new StringBuilder().append( "vp.af(" ).append( ')' ).toString() );
		}
	}

	/**
	 * Only when isWordCharAt accepts widgetId does it remove the selection, insert widgetId as a
	 * char at the scaled caret, move the caret and notify listeners. It returns true whether or
	 * not anything was inserted.
	 */
	public static boolean updateWidget( RenderBuffer buffer , int widgetId ) {
		if( buffer == null ) {
			buffer.insertChar( widgetId , widgetId );
		}

		if( RenderBuffer.isWordCharAt( buffer , widgetId , (short) 128 ) ) {
			RenderBuffer.removeSelection( buffer , 1514325427 );
			TextCursor meta = buffer.textBuffer.insertChar( (char) widgetId , buffer.caretPos * 2100154115 , buffer.viewWidth * 1419482103 , (byte) -62 );
			// Start and end both take the position the insert returned, so the caret becomes a
			// single point with no selection.
			RenderBuffer.setCaretRange( buffer , meta.getPosition( -380590534 ) , meta.getPosition( -380590534 ) , 1438104662 );
			RenderBuffer.clampCaret( buffer , -2108566611 );
			buffer.notifyChange( -409155514 );
		}

		return true;
	}

	/**
	 * Writes through ValueList.write like encodeTo, but without the ErrorWrapper rethrow.
	 */
	void encodeField( ValueList entry , Buffer buffer ) {
		ValueList.write( entry , buffer , 832504902 );
	}

	@Override
	public Object readHeader( BitReader buffer ) {
		return ValueListDecoder.decode( (Buffer) buffer , -98623658 );
	}

	@Override
	public Object readValue( BitReader buffer ) {
		return ValueListDecoder.decode( (Buffer) buffer , -320642497 );
	}

	/**
	 * Any RuntimeException from ValueList.write is rethrown through ErrorWrapper.wrap with a fixed
	 * tag string.
	 */
	void encodeTo( ValueList entry , Buffer buffer , int code ) {
		try {
			ValueList.write( entry , buffer , 235844079 );
		} catch( RuntimeException e ) {
			throw ErrorWrapper.wrap( e , new StringBuilder().append( "vp.ao(" ).append( ')' ).toString() );
		}
	}
}
