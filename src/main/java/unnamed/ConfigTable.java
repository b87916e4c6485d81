package unnamed;

public class ConfigTable {
}
