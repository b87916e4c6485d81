package unnamed;

/** A format version (multiplied, as RecyclableNode.getVersion reads it). */
public class FormatInfo {
	/**
	 * Stored scaled, so read it through RecyclableNode.getVersion.
	 */
	int version;
}
