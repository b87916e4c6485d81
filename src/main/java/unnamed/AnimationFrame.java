package unnamed;

public class AnimationFrame {
}
