package unnamed;

public class Camera {
}
