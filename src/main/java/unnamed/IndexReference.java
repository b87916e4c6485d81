package unnamed;

public class IndexReference {
}
