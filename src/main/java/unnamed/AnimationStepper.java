package unnamed;

public class AnimationStepper {
}
