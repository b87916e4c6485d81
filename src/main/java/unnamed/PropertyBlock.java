package unnamed;

/** A block of properties read from a buffer and copied onto a PropertyState. */
public abstract class PropertyBlock {

   abstract void copyToState(PropertyState state);

   /**
    * Fills the block from the buffer; the copy and apply methods then move its values onto a
    * PropertyState.
    */
   abstract void readFrom(BitReader buffer, int guard);

   abstract void copyToStateChecked(PropertyState state, int guard);

   abstract void readBody(BitReader buffer);

   abstract void readHeader(BitReader buffer);

   abstract void copyToStateAlt(PropertyState state);

   abstract void applyToState(PropertyState state);

   abstract void applyToStateAlt(PropertyState state);
}
