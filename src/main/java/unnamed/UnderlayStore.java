package unnamed;

public class UnderlayStore {
}
