package unnamed;

/** A resource looked up by its name in the archives. */
public class ResourceKey {
   String name;
}
