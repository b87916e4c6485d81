package unnamed;

/**
 * Queries on an IdRegistry.
 */
public class RegistryQueries {
	static boolean isIdListed(IdRegistry registry, int id, int guard) {
		return registry.listed.contains(id);
	}
}
