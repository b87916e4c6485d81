package unnamed;

public abstract class PropertyBlock {
}
