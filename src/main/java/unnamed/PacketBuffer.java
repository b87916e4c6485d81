package unnamed;

/** Holds a text layout (a RenderContext); flagged once it is prepared. */
public class PacketBuffer {

	RenderContext buffer;

	boolean flagged;

	public void prepare() {
		// Each call drops the previous context for a fresh one.
		buffer = new RenderContext();
		flagged = true;
	}
}
