/*
 * Releases a resource through its release; a null resource throws NullPointerException.
 */
package unnamed;

/**
 * Frees resources.
 */
public class ResourceManager {

	public static void free(ResourceHandle resource, int guard) {
		resource.release();
	}
}
