package unnamed;

/** Starts the load of every group of an archive. */
public class Js5Loader {

   public static void load(Archive archive) {
      // Requests every group at once, rather than one group on demand.
      archive.loadAll();
   }
}
