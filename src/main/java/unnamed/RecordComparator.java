/*
 * Supplies the Comparator for ChatNode lists by fetching each node's NameKey through getNameKey
 * and passing the pair to NameKey.compareKeys with guard 1591588445. compare is the interface
 * entry point. The other compare methods repeat the same ascending-or-swapped call and differ only
 * in the int passed to getNameKey. Runtime failures in compare and compareRecords are rethrown
 * through ExceptionWrapper.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders chat-list nodes by their name keys; when ascending is false the two records are swapped
 * before comparing, which reverses the order.
 */
public class RecordComparator implements Comparator {
	static String[] strings;
	final boolean ascending;
	public static final int MODE = 1;

	@Override
	public boolean equals(Object other) {
		try {
			// Inherits identity equality, so two comparators with the same ascending flag are
			// still unequal.
			return super.equals(other);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ww.equals(" + ')');
		}
	}

	public static int compareWith(RecordComparator comparator, ChatNode first, ChatNode second) {
		// Swapping rather than negating also moves null keys. When descending, a node whose key is
		// null becomes the second argument and compareKeys returns -1, so nodes without a key sort
		// first.
		return comparator.ascending ? NameKey.compareKeys(first.getNameKey(435807424), second.getNameKey(1920448854), 1591588445)
				: NameKey.compareKeys(second.getNameKey(1594112897), first.getNameKey(1529243994), 1591588445);
	}

	public static int compareUsing(RecordComparator comparator, ChatNode first, ChatNode second) {
		return comparator.ascending ? NameKey.compareKeys(first.getNameKey(1143812290), second.getNameKey(1960049794), 1591588445)
				: NameKey.compareKeys(second.getNameKey(1119698259), first.getNameKey(1411561770), 1591588445);
	}

	int compareByName(ChatNode first, ChatNode second) {
		return this.ascending ? NameKey.compareKeys(first.getNameKey(597297394), second.getNameKey(176150335), 1591588445)
				: NameKey.compareKeys(second.getNameKey(1300413490), first.getNameKey(56533080), 1591588445);
	}

	int compareByKey(ChatNode first, ChatNode second) {
		return this.ascending ? NameKey.compareKeys(first.getNameKey(1668237804), second.getNameKey(-1210621893), 1591588445)
				: NameKey.compareKeys(second.getNameKey(1382236009), first.getNameKey(1089042226), 1591588445);
	}

	public int compareObjects(Object first, Object second) {
		// The Object arguments are cast to ChatNode, so any other type fails with
		// ClassCastException.
		return this.compareRecords((ChatNode) first, (ChatNode) second, -676806421);
	}

	public RecordComparator(boolean ascending) {
		// The flag is final, so the direction is fixed for the comparator's lifetime.
		this.ascending = ascending;
	}

	int compareRecords(ChatNode first, ChatNode second, int dummy) {
		try {
			return this.ascending ? NameKey.compareKeys(first.getNameKey(757989611), second.getNameKey(6069528), 1591588445)
					: NameKey.compareKeys(second.getNameKey(-397201221), first.getNameKey(51910886), 1591588445);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ww.af(" + ')');
		}
	}

	public boolean isSameAs(Object other) {
		return super.equals(other);
	}

	@Override
	public int compare(Object first, Object second) {
		try {
			// A non-ChatNode argument throws ClassCastException, which is a RuntimeException and
			// so is wrapped the same way as failures inside compareRecords.
			return this.compareRecords((ChatNode) first, (ChatNode) second, -643821137);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ww.compare(" + ')');
		}
	}

	public int compareValues(Object first, Object second) {
		return this.compareRecords((ChatNode) first, (ChatNode) second, 185299326);
	}

	int compareNames(ChatNode first, ChatNode second) {
		return this.ascending ? NameKey.compareKeys(first.getNameKey(346850887), second.getNameKey(2001208047), 1591588445)
				: NameKey.compareKeys(second.getNameKey(593328560), first.getNameKey(-828730692), 1591588445);
	}
}
