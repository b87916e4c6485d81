package unnamed;

/** Holds the interfaces archive. */
public class InterfaceStore {
   /**
    * One archive held statically and shared by the whole client.
    */
   public static Archive interfacesArchive;
}
