package unnamed;

/** The top-level world view (id -1), which WorldView2.forId(-1) answers with. */
public class WorldViewHolder {

	static WorldView2 topLevel;
}
