package unnamed;

public class ModelRefresher {
}
