package unnamed;

/**
 * The update that state-update records belong to.
 */
public class StateUpdateList {
}
