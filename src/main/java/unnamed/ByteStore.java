package unnamed;

/** Storage for one byte array of cache data, kept outside the Java heap by its subclasses. */
public abstract class ByteStore {

   /**
    * Each subclass decides where the bytes are kept.
    */
   abstract void storeDirectData(byte[] data);

   abstract byte[] readBytes(int flag);

   abstract void initDirectBuffer(byte[] data);

   abstract byte[] copyBytes();

   abstract byte[] copyContents();

   abstract void allocateStorage(byte[] data, byte flag);

   abstract void replaceDirectData(byte[] data);

   abstract void writeDirectData(byte[] data);

   abstract void putDirectData(byte[] data);
}
