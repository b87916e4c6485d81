package unnamed;

/**
 * Short UI texts: the suffixes of abbreviated item amounts and the title of the right-click menu.
 */
public class NumberSuffixes {

	/**
	 * Not final, so these texts can be replaced at run time.
	 */
	static String thousandSuffix = "K";

	static String millionSuffix = "M";

	static String titleText = "Options";
}
