package unnamed;

public abstract class ByteStore {
}
