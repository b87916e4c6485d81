package unnamed;

/** A loaded chunk: a resource and the two archives it came from, all released together by MapBuffer. */
public class ReleasableChunk {
	ResourceHandle resource;
	/**
	 * The archives the chunk came from, kept so they go with the resource.
	 */
	AbstractArchive primary;
	AbstractArchive secondary;
}
