package unnamed;

public class VectorFactory {
}
