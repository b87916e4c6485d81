package unnamed;

/**
 * One instrument a sequence uses: its id (bank and program, the number of its file in the
 * patches archive), the keys it plays and the order it is first used in (programId, stored
 * multiplied, read as programId * 949855025).
 */
public class SequenceNote extends LinkedNode {

	long key;
	int programId;
	/**
	 * One flag per MIDI key 0..127, set for each key this instrument plays.
	 */
	final boolean[] usedNotes = new boolean[128];
}
