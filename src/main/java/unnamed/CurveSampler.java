package unnamed;

public class CurveSampler {
}
