package unnamed;

/** Only the type of MapRegion.indexReference, which nothing reads or writes. */
public class IndexReference {
}
