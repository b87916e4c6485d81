package unnamed;

/**
 * A collection of nodes with a size that can be checked against its contents.
 */
public interface NodeCollection {

	int size();

	void verify();
}
