package unnamed;

/** A value of its own type in a typed entry: it reads itself from the buffer. */
public interface SerializableValue {

   /**
    * Implementations fill the value from the given reader.
    */
   void read(BitReader reader, byte guard);
}
