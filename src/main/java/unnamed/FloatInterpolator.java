package unnamed;

public class FloatInterpolator {
}
