package unnamed;

/**
 * The client's report, made by client.reportFactory during start-up.
 */
public class ReportHolder {

	/**
	 * Null until start-up assigns it; ReportData.initialize copies it.
	 */
	static ReportData report;
}
