package unnamed;

public class Noise {
}
