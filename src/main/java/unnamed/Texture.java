package unnamed;

public class Texture extends LinkedNode implements net.runelite.api.Texture {
}
