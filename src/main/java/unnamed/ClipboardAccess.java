package unnamed;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;

/**
 * The clipboard that text fields cut to, copy to and paste from: the system clipboard, or a
 * private one where the system gives none (headless runs).
 */
public class ClipboardAccess {

	static Clipboard clipboard;

	/**
	 * synchronized, so calls made at the same time create just one clipboard. Later calls reuse
	 * it.
	 */
	static synchronized Clipboard getClipboard(int guard) {
		if (clipboard == null) {
			try {
				clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
			} catch (java.awt.HeadlessException | SecurityException e) {
				// A private clipboard is shared only within this client.
				clipboard = new Clipboard("client");
			}
		}
		return clipboard;
	}
}
