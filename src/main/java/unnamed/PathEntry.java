package unnamed;

public class PathEntry {
}
