package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The third id query the script ops make (3502): whether the server listed an id, beside the
 * known and active ids an IdRegistry holds.
 */
public class RegistryQueries {
	static final Set<Integer> listed = new HashSet<>();

	static boolean isIdListed(IdRegistry registry, int id, int guard) {
		// The registry is asked first; when it lacks the id, listed is never consulted.
		return registry.hasId(id, guard) && listed.contains(id);
	}
}
