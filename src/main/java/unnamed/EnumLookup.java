package unnamed;

/**
 * IdLookup under the name PlayerUpdater uses.
 */
public class EnumLookup {

	public static Identified byId(Identified[] values, int id, int guard) {
		// Same result as IdLookup.findById; guard is passed through.
		return IdLookup.findById(values, id, guard);
	}
}
