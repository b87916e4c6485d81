package unnamed;

public class EntityQueue {
}
