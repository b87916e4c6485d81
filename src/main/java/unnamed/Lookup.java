package unnamed;

/** Finds the data of an entry by its index: a file of the archive set here, read by one id. */
public class Lookup {
   static Archive archive;

   /**
    * archive must be assigned before the first call, or this throws NullPointerException.
    */
   static byte[] lookup(int index, int guard) {
      return archive.takeFlat(index);
   }
}
