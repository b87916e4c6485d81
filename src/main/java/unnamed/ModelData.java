package unnamed;

public class ModelData implements net.runelite.api.Model {
}
