/*
 * Indexed int values with a count; getValueAt() reads one fixed index.
 */
package unnamed;

public interface ValueSource {

	int getValueAt(int index);


	default int getValueAt() {
		return getValueAt( -1935172756);
	}

	int getCount();
}
