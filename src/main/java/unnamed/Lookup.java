package unnamed;

public class Lookup {
}
