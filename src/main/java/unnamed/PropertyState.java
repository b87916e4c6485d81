package unnamed;

public class PropertyState {
}
