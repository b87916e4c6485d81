/*
 * Splits accepted characters into two public, non-final tables: ASCII symbols, and characters
 * outside ASCII.
 */
package unnamed;

/** Characters Utf8Util.isAllowedChar accepts besides CharFilter's: punctuation, then CP-1252 extras. */
public class AllowedChars {
	/**
	 * Every printable ASCII character that is neither a letter nor a digit, space included, for 33
	 * entries.
	 */
	public static char[] primary = {
		' ', '!', '"', '#', '$', '%', '&', '\'', '(', ')', '*', '+', ',', '-', '.', '/', ':', ';', '<',
		'=', '>', '?', '@', '[', '\\', ']', '^', '_', '`', '{', '|', '}', '~'
	};
	/**
	 * 27 entries, all outside ASCII; any edit to either array changes the set.
	 */
	public static char[] secondary = {
		'\u20ac', '\u201a', '\u0192', '\u201e', '\u2026', '\u2020', '\u2021', '\u02c6', '\u2030', '\u0160',
		'\u2039', '\u0152', '\u017d', '\u2018', '\u2019', '\u201c', '\u201d', '\u2022', '\u2013', '\u2014',
		'\u02dc', '\u2122', '\u0161', '\u203a', '\u0153', '\u017e', '\u0178'
	};
}
