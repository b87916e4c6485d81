package unnamed;

/**
 * The shared response table (ObjectPair.initBuffers replaces it).
 */
public class Responses {

	static NodeHashTable2 holder;
}
