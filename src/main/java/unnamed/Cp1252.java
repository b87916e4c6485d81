package unnamed;

/** The characters of CP-1252 bytes 0x80 to 0x9F; 0 where the code page leaves a byte unassigned. */
public class Cp1252 {
	/**
	 * Indexed by the byte minus 0x80, e.g. byte 0x85 is index 5.
	 */
	public static final char[] TABLE = {
		'\u20ac', 0, '\u201a', '\u0192', '\u201e', '\u2026', '\u2020', '\u2021',
		'\u02c6', '\u2030', '\u0160', '\u2039', '\u0152', 0, '\u017d', 0,
		0, '\u2018', '\u2019', '\u201c', '\u201d', '\u2022', '\u2013', '\u2014',
		'\u02dc', '\u2122', '\u0161', '\u203a', '\u0153', 0, '\u017e', '\u0178'
	};
}
