/*
 * Wraps text containing angle-bracket tags into lines that fit pixel widths, measuring glyphs and
 * kerning through the renderer and writing the lines into the caller's array. Tags are kept in the
 * output but add no width, except lt, gt and img tags. The working text is built in the static
 * TextRenderer.buffer, which wrapText clears at the start.
 */
package unnamed;

public class TextWrapper
{
	static final TextWrapper CENTER;
	
	static final TextWrapper LEFT;
	
	static final TextWrapper NONE = new TextWrapper(0);
	
	static final TextWrapper RIGHT;
	
	static final TextWrapper JUSTIFY;
	
	public static final int DEFAULT_LINE_HEIGHT = 12;
	
	static SpriteMask sharedCache;
	
	static
	{
		CENTER = new TextWrapper(2);
		LEFT = new TextWrapper(1);
		RIGHT = new TextWrapper(3);
		JUSTIFY = new TextWrapper(4);
	}

	TextWrapper(final int arg)
	{
	}
	
	/**
	 * Returns the number of lines written. The lines array must be long enough for every line
	 * produced. When widths is null, text breaks only at br tags.
	 */
	public static int wrapText(final TextRenderer renderer, final String input, final int[] widths, final String[] lines)
	{
	    if (renderer == null)
	    {
	    	return renderer.breakLines(input, widths, lines);
	    }
	    
	    if (input == null)
	    {
	        return 0;
	    }
	    
	    int unwrappedWidth = 0;
	    int lastBreakIndex = 0;
	    int breakIndex = -1;
	    int breakWidth = 0;
	    int breakOffset = 0;
	    int tagStart = -1;
	    char lastChar = 0;
	    int lineIndex = 0;
	    final int length = input.length();

	    TextRenderer.buffer.setLength(0);
	    
	    for (int i = 0; i < length; i++)
	    {
			char c = input.charAt(i);
			
			// Once tagStart is set, the later check skips measuring and appending until the
			// closing '>' is seen.
			if (c == '<')
			{
				tagStart = i;
			}
			else
			{
	    		if (c == '>' && tagStart != -1)
				{
					final String tag = input.substring(tagStart + 1, i);
					tagStart = -1;
					
					TextRenderer.buffer.append('<');
					TextRenderer.buffer.append(tag);
					TextRenderer.buffer.append('>');
					
					if (tag.equals("br"))
					{
						// A br tag ends the line with the tag still in it, then starts the next
						// line from an empty buffer.
						lines[lineIndex++] = TextRenderer.buffer.substring(lastBreakIndex);
						TextRenderer.buffer.setLength(0);
						lastBreakIndex = 0;
						unwrappedWidth = 0;
						breakIndex = -1;
						lastChar = '\0';
					} 
					else if (tag.equals("lt"))
					{
						unwrappedWidth += renderer.charWidth('<');
						
						if (renderer.kerning != null && lastChar != -1)
						{
							// The kerning table is indexed with the previous char in the high byte
							// and the current char in the low byte. For example, 'A' then '<'
							// gives 65 << 8 | 60 = 16700.
							unwrappedWidth += renderer.kerning[('<' | lastChar << 8)];
						}
						lastChar = '<';
					}
					else if (tag.equals("gt"))
					{
						unwrappedWidth += renderer.charWidth('>');
						
						if (renderer.kerning != null && lastChar != -1)
						{
							unwrappedWidth += renderer.kerning[('>' | lastChar << 8)];
						}
						lastChar = '>';
					}
					else if (tag.startsWith("img="))
					{
						try
						{
							final int iconId = Integer.parseInt(tag.substring(4));
							// Resetting lastChar stops kerning from applying across the icon.
							unwrappedWidth += TextRenderer.mapEdgeSprites[iconId].width;
							lastChar = '\0';
						}
						catch (Exception ignored)
						{
						}
	    			}
	    			
	    			// The tag itself has been consumed
	          	  	 c = '\0';
	        }
	      	
	      	if (tagStart == -1)
	      	{
	    		if (c != '\0')
	    	  	{
	        	    TextRenderer.buffer.append(c);
	          	    unwrappedWidth += renderer.charWidth(c);
	          	    
	          	 	if (renderer.kerning != null && lastChar != -1)
	          	 	{
	          	 		unwrappedWidth += renderer.kerning[c + (lastChar << 8)];
	          	 	}
	        	    lastChar = c;
	        	}
	    	  	
		    	// A space is a break point that is dropped from the wrapped line
		    	if (c == ' ')
		    	{
		    		breakIndex = TextRenderer.buffer.length();
		    		breakWidth = unwrappedWidth;
		        	breakOffset = 1;
		      	}
		      	
	        	if (widths != null && unwrappedWidth > widths[lineIndex < widths.length ? lineIndex : widths.length - 1] && breakIndex >= 0)
	        	{
	        		// breakOffset of 1 drops the space. Subtracting breakWidth keeps only the
	        		// width after the break: 70 minus 40 leaves 30.
	        		lines[lineIndex++] = TextRenderer.buffer.substring(lastBreakIndex, breakIndex - breakOffset);
	        		lastBreakIndex = breakIndex;
	        		breakIndex = -1;
	        		unwrappedWidth -= breakWidth;
	        		lastChar = '\0';
	        	}
	        
	        	// A hyphen is a break point that stays on the wrapped line
	        	if (c == '-')
	        	{
	        		breakIndex = TextRenderer.buffer.length();
	        		breakWidth = unwrappedWidth;
	        		breakOffset = 0;
	        	}
	      	}
	    }
	    }
	    
	    // Flushes text after the last break or br as the final line.
	    if (TextRenderer.buffer.length() > lastBreakIndex)
	    {
	    	lines[lineIndex++] = TextRenderer.buffer.substring(lastBreakIndex);
	    }
	    
	    return lineIndex;
	}
}
