package unnamed;

/** Holds the shared cache table that ReworldMapState clears. */
public class Caches {
   /**
    * Created once when the class loads, and shared by everyone who uses it.
    */
   public static Cache shared = new Cache(64);
}
