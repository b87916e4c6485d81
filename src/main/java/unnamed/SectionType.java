package unnamed;

/**
 * The four world-map section layouts. The type byte of a section record is looked up by id; index
 * picks the section class (scaled: read as index * 805003913).
 */
public class SectionType implements Identified {

	static final SectionType REGION = new SectionType(0, 0);
	static final SectionType REGION_RANGE = new SectionType(1, 1);
	static final SectionType CHUNK = new SectionType(2, 2);
	static final SectionType AREA = new SectionType(3, 3);

	final int id;
	final int index;

	SectionType(int id, int index) {
		this.id = id;
		// The index is stored multiplied; multiplying by 805003913 gives the plain index back.
		this.index = index * -2047822919;
	}

	public static SectionType[] getTypes(int guard) {
		// Returns a new array on each call, in id order 0 to 3.
		return new SectionType[] { REGION, REGION_RANGE, CHUNK, AREA };
	}

	public int getValueFor(int guard) {
		return this.id;
	}

	public int getValue() {
		return this.id;
	}
}
