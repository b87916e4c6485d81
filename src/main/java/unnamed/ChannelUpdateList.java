package unnamed;

/**
 * The update that channel-update records belong to.
 */
public class ChannelUpdateList {
}
