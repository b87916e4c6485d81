package unnamed;

public class WrapMode {
}
