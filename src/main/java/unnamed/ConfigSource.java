package unnamed;

public class ConfigSource {
}
