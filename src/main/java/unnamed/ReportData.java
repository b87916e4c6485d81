package unnamed;

/**
 * What the client tells the server about itself: its type and a hash of its code signers. The
 * static part is the client's current report, made once the fonts are loaded.
 */
public class ReportData {

	static ReportData current;

	int clientType;

	int integrityHash;

	/** Makes the report just created the current one. */
	static void initialize(int guard) {
		// Copies whatever the holder has; before the factory runs that is null.
		current = ReportHolder.report;
	}
}
