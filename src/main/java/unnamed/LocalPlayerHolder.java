package unnamed;

public class LocalPlayerHolder {
}
