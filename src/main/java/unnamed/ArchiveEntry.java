package unnamed;

public class ArchiveEntry extends PathEntry {
}
