package unnamed;

public class ChannelUpdater {
}
