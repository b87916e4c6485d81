package unnamed;

public class Location {
}
