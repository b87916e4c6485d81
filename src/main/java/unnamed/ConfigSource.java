package unnamed;

/** A source of config values that can check a value's state. */
public interface ConfigSource {

   void checkState(int value);
}
