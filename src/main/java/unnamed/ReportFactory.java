package unnamed;

/**
 * Makes the client's ReportData.
 */
public class ReportFactory {

	ReportData create(int guard) {
		// A fresh report each call, with type and hash still 0.
		return new ReportData();
	}
}
