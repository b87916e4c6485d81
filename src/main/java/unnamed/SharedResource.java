package unnamed;

/**
 * Type of the static sharedResource fields of AsyncStreamWriter and ItemDefinitionLoader.
 */
public interface SharedResource {
}
