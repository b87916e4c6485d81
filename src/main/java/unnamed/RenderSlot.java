/*
 * Holds one Sprite together with an origin and a visible flag, and draws it with
 * SpriteRenderer.draw onto a Surface. The setters store the sprite, multiply x and y by fixed
 * constants and store the flag. The clearing methods set the sprite to null, so later overlay
 * draws skip it. A static helper clamps a level and passes it to the audio settings.
 */
package unnamed;

/**
 * 渲染指令
 * */
public class RenderSlot implements Renderable {

    static final int MAX_LEVEL = 100 - 90;

    /**
     * Null means there is nothing to draw; every clearing method sets it back to null.
     */
    Sprite target;

    /**
     * - Position offset
     * */
    int originX;
    int originY;

    /**
     * Passed unchanged to SpriteRenderer.draw along with the sprite and origin.
     */
    boolean visible;

    static final void setClampedLevel( int value , int code ) {
        try {
            // Clamps the value into 0 to 127: -5 becomes 0, 200 becomes 127, and 64 stays 64.
            int level = Math.min( Math.max( value , 0 ) , 127 );
            Settings.audio.setMusicVolume( level , -948290005 );
        } catch( RuntimeException e ) {
            throw ErrorWrapper.wrap( e , new StringBuilder().append( "vm.na(" ).append( ')' ).toString() );
        }
    }

    public static void reset( RenderSlot renderSlot ) {
        if( renderSlot == null) {
            renderSlot.clearTargetField();
        } else {
            renderSlot.target = null;
        }

    }

    @Override
    public void render( Surface graphics , int depth , byte code ) {
        try {
            if( target == null ) {
                // A missing sprite is skipped quietly only for codes below 3. draw passes -52, so
                // it never throws here, while codes of 3 or more throw IllegalStateException.
                if( code < 3 ) {
                    return;
                }

                throw new IllegalStateException();
            } else {
                // Origins are stored multiplied by 1743776855 and 1859026563 in the setters, and
                // are multiplied by 1175830375 and -560971733 here before drawing.
                SpriteRenderer.draw( target , graphics , depth , originX * 1175830375 , originY * -560971733 , visible , -378981254 );
            }
        } catch( RuntimeException e ) {
            throw ErrorWrapper.wrap( e , new StringBuilder().append( "vm.af(" ).append( ')' ).toString() );
        }
    }

    public void clearTarget( short code ) {
        try {
            target = null;
        } catch( RuntimeException e ) {
            throw ErrorWrapper.wrap( e , new StringBuilder().append( "vm.ap(" ).append( ')' ).toString() );
        }
    }

    public void setTarget( Sprite sprite , int x , int y , boolean show ) {
        setTargetFull( sprite , x , y , show , (short) -3609 );
    }

    /**
     * This and the next three setters store the same fields as setTargetFull, but without its
     * ErrorWrapper rethrow.
     */
    public void setTargetPositionSnap( Sprite sprite , int x , int y , boolean show ) {
        target = sprite;
        originX = 1743776855 * x;
        originY = 1859026563 * y;
        visible = show;
    }

    public void setTargetPositionLoose( Sprite sprite , int x , int y , boolean show ) {
        target = sprite;
        originX = 1743776855 * x;
        originY = 1859026563 * y;
        visible = show;
    }

    public void setTargetPositionScaled( Sprite sprite , int x , int y , boolean show ) {
        target = sprite;
        originX = 1743776855 * x;
        originY = 1859026563 * y;
        visible = show;
    }

    public void setTargetPosition( Sprite sprite , int x , int y , boolean show ) {
        target = sprite;
        originX = 1743776855 * x;
        originY = 1859026563 * y;
        visible = show;
    }

    /**
     * Builds a new three-element array on each call, so a caller may change it without affecting
     * other callers.
     */
    static RenderMode[] getModes( int code ) {
        try {
            return new RenderMode[]{ RenderMode.FIRST , RenderMode.SECOND , RenderMode.THIRD};
        } catch( RuntimeException e ) {
            throw ErrorWrapper.wrap( e , new StringBuilder().append( "vm.af(" ).append( ')' ).toString() );
        }
    }

    public void setTargetFull( Sprite target , int originX , int originY , boolean visible , short flags ) {
        try {
            this.target = target; // target
            this.originX = 1743776855 * originX; // originX
            this.originY = 1859026563 * originY; // originY
            this.visible = visible; // visible
        } catch( RuntimeException e ) {
            throw ErrorWrapper.wrap( e , new StringBuilder().append( "vm.ac(" ).append( ')' ).toString() );
        }
    }

    /**
     * With no sprite this returns without drawing; otherwise it draws exactly as render does.
     */
    @Override
    public void renderOverlay( Surface image , int depth ) {
        if( target == null ) {
            return;
        }
        SpriteRenderer.draw( target , image , depth , originX * 1175830375 , originY * -560971733 , visible , -994679080 );
    }

    @Override
    public void draw( Surface image , int depth ) {
        render( image , depth , (byte) -52 );
    }

    /**
     * Clears the sprite through clearTarget, so any RuntimeException would be rethrown through
     * ErrorWrapper.wrap.
     */
    public void resetDefault( ) {
        clearTarget( (short) 21817 );
    }

    /**
     * detach, clearTargetField, release and discard each only set the sprite to null.
     */
    public void detach( ) {
        target = null;
    }

    public void clearTargetField( ) {
        target = null;
    }

    public void release( ) {
        target = null;
    }

    public void discard( ) {
        target = null;
    }

    /**
     * Matches renderOverlay except for the final code passed to SpriteRenderer.draw.
     */
    @Override
    public void drawOverlay( Surface image , int depth ) {
        if( target == null ) {
            return;
        }
        SpriteRenderer.draw( target , image , depth , originX * 1175830375 , originY * -560971733 , visible , -1966728304 );
    }
}
