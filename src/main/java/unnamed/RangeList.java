/*
 * Keeps a short ordered list of Span entries for a HealthBarDefinition host. The add methods walk
 * the list counting entries and update a span in place when its key matches. Otherwise they link a
 * new span next to the last one at or below the key, and unlink the head once four entries were
 * counted. The lookup methods drop spans up to the one starting at or before a key. They return it
 * only if its extent, widened by the host's backgroundColor, still reaches past the key.
 */
package unnamed;

public class RangeList extends LinkedNode {
	static final int MAX_ENTRIES = 8;
	static final int SPLIT_LIMIT = 4;
	HealthBarDefinition host;
	static final int MERGE_LIMIT = 4;
	LinkedNodeList nodes = new LinkedNodeList();

	// Discards the spans that start at or before key except the last one, and returns that one if it still covers key.
	Span findFloor(int key) {
		Span floor = (Span) LinkedNodeList.firstOf(nodes);
		// Every stored field is read through a fixed multiplier before use, and the same
		// multiplier must be applied wherever that field is compared.
		if (floor == null || 876498697 * floor.start > key) {
			return null;
		}

		for (Span node = (Span) nodes.pollFirst(); null != node && 876498697 * node.start <= key; node = (Span) nodes.pollFirst()) {
			floor.unlink();
			floor = node;
		}

		// A span covers key when start plus length plus the host's backgroundColor term exceeds
		// it. A span that falls short is unlinked too, so a miss also drops the floor span.
		if (876498697 * floor.start + -1463772141 * floor.length + -1968747049 * host.backgroundColor > key) {
			return floor;
		} else {
			floor.unlink();
			return null;
		}
	}

	/**
	 * Static form of the add methods with a guard value. mode must be above -347263923, or the
	 * walk throws IllegalStateException; one branch returns early instead. An existing span whose
	 * start equals key is updated in place. Otherwise the new span goes before the last span
	 * starting at or below key.
	 */
	public static void insert(RangeList list, int key, int p1, int p2, int p3, int mode) {
		if (list == null) {
			list.addSpan(key, key, key, key, key);
		}

		try {
			Span floor = null;
			int count = 0;
			for (Span node = (Span) LinkedNodeList.firstOf(list.nodes); node != null; node = (Span) list.nodes.pollFirst()) {
				if (mode > -347263923) {
					++count;
					if (876498697 * node.start == key) {
						if (mode <= -347263923) {
							throw new IllegalStateException();
						}

						node.update(key, p1, p2, p3, (byte) 2);
						return;
					}

					if (876498697 * node.start <= key) {
						if (mode <= -347263923) {
							throw new IllegalStateException();
						}

						floor = node;
					}
					continue;
				}

				throw new IllegalStateException();
			}

			// For example, a walk that counted 4 spans links the new one and then unlinks the
			// head. With no floor and 4 already counted, the new span is dropped.
			if (floor != null) {
				LinkedNodeList.linkBefore(new Span(key, p1, p2, p3), floor);
				if (count >= 4) {
					if (mode <= -347263923) {
						return;
					}

					LinkedNodeList.firstOf(list.nodes).unlink();
				}
			} else {
				if (mode <= -347263923) {
					throw new IllegalStateException();
				}

				if (count < 4) {
					if (mode <= -347263923) {
						throw new IllegalStateException();
					}

					list.nodes.addLast(new Span(key, p1, p2, p3));
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ds.af(").append(')').toString());
		}
	}

	/**
	 * Static twin of findFloor that takes the list as an argument and reads backgroundColor from
	 * that list's host.
	 */
	public static Span extractAt(RangeList list, int key) {
		Span floor = (Span) LinkedNodeList.firstOf(list.nodes);
		if (floor == null || floor.start * 876498697 > key) {
			return null;
		}

		for (Span node = (Span) list.nodes.pollFirst(); null != node && node.start * 876498697 <= key; node = (Span) list.nodes.pollFirst()) {
			floor.unlink();
			floor = node;
		}

		if (876498697 * floor.start + -1463772141 * floor.length + -1968747049 * list.host.backgroundColor > key) {
			return floor;
		} else {
			floor.unlink();
			return null;
		}
	}

	/**
	 * flag must equal -1632187519, which lookup passes; any other value throws
	 * IllegalStateException once the list is non-empty. An empty list, or one whose first span
	 * starts after key, returns null without unlinking anything.
	 */
	Span findAt(int key, int flag) {
		try {
			Span node = (Span) LinkedNodeList.firstOf(nodes);
			if (null != node) {
				if (-1632187519 != flag) {
					throw new IllegalStateException();
				}

				if (876498697 * node.start <= key) {
					for (Span next = (Span) nodes.pollFirst(); next != null; next = (Span) nodes.pollFirst()) {
						if (-1632187519 != flag) {
							throw new IllegalStateException();
						}

						if (876498697 * next.start > key) {
							break;
						}

						if (flag != -1632187519) {
							throw new IllegalStateException();
						}

						node.unlink();
						node = next;
					}

					if (876498697 * node.start + -1463772141 * node.length + -1968747049 * host.backgroundColor > key) {
						if (-1632187519 != flag) {
							throw new IllegalStateException();
						} else {
							return node;
						}
					} else {
						node.unlink();
						return null;
					}
				}

				if (-1632187519 != flag) {
					throw new IllegalStateException();
				}
			}

			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ds.aw(").append(')').toString());
		}
	}

	/**
	 * Returns true when no spans are held; b has no effect.
	 */
	boolean hasNodes(byte b) {
		try {
			return nodes.isEmptyList();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ds.at(").append(')').toString());
		}
	}

	public Span lookup(int key) {
		return this.findAt(key, -1632187519);
	}

	/**
	 * host supplies the backgroundColor term that widens each span's extent in the lookups.
	 */
	RangeList(HealthBarDefinition host) {
		this.host = host;
	}

	/**
	 * Same walk as insert without the mode guard. It updates on an equal start, else links before
	 * the floor and trims the head after four counted spans, or appends when there is no floor and
	 * fewer than four.
	 */
	void addRangeLoose(int key, int p1, int p2, int p3) {
		Span floor = null;
		int count = 0;
		for (Span node = (Span) LinkedNodeList.firstOf(nodes); node != null; node = (Span) nodes.pollFirst()) {
			++count;
			if (876498697 * node.start == key) {
				node.update(key, p1, p2, p3, (byte) 2);
				return;
			}

			if (876498697 * node.start <= key) {
				floor = node;
			}
		}

		if (floor != null) {
			LinkedNodeList.linkBefore(new Span(key, p1, p2, p3), floor);
			if (count >= 4) {
				LinkedNodeList.firstOf(nodes).unlink();
			}
		} else if (count < 4) {
			nodes.addLast(new Span(key, p1, p2, p3));
		}
	}

	/**
	 * Body is identical to addRangeLoose.
	 */
	void addRangeShifted(int key, int p1, int p2, int p3) {
		Span floor = null;
		int count = 0;
		for (Span node = (Span) LinkedNodeList.firstOf(nodes); node != null; node = (Span) nodes.pollFirst()) {
			++count;
			if (876498697 * node.start == key) {
				node.update(key, p1, p2, p3, (byte) 2);
				return;
			}

			if (876498697 * node.start <= key) {
				floor = node;
			}
		}

		if (floor != null) {
			LinkedNodeList.linkBefore(new Span(key, p1, p2, p3), floor);
			if (count >= 4) {
				LinkedNodeList.firstOf(nodes).unlink();
			}
		} else if (count < 4) {
			nodes.addLast(new Span(key, p1, p2, p3));
		}
	}

	public HealthBarDefinition getOwner() {
		return host;
	}

	/**
	 * Returns true when the list holds no spans, as hasNodes and hasAny also do.
	 */
	boolean isEmpty() {
		return nodes.isEmptyList();
	}

	/**
	 * Body is identical to addRangeLoose.
	 */
	void addRangeStrict(int key, int p1, int p2, int p3) {
		Span floor = null;
		int count = 0;
		for (Span node = (Span) LinkedNodeList.firstOf(nodes); node != null; node = (Span) nodes.pollFirst()) {
			++count;
			if (876498697 * node.start == key) {
				node.update(key, p1, p2, p3, (byte) 2);
				return;
			}

			if (876498697 * node.start <= key) {
				floor = node;
			}
		}

		if (floor != null) {
			LinkedNodeList.linkBefore(new Span(key, p1, p2, p3), floor);
			if (count >= 4) {
				LinkedNodeList.firstOf(nodes).unlink();
			}
		} else if (count < 4) {
			nodes.addLast(new Span(key, p1, p2, p3));
		}
	}

	boolean hasAny() {
		return nodes.isEmptyList();
	}

	/**
	 * Unlike insert, matching uses the span's end field for the in-place update and its low field
	 * for choosing the floor. The new span is linked after the floor instead of before it; the
	 * mode guard and the four-span trim are the same.
	 */
	void addSpan(int key, int p1, int p2, int p3, int mode) {
		try {
			Span floor = null;
			int count = 0;
			for (Span node = (Span) LinkedNodeList.firstOf(nodes); node != null; node = (Span) nodes.pollFirst()) {
				if (mode > -347263923) {
					++count;
					if (876498697 * node.end == key) {
						if (mode <= -347263923) {
							throw new IllegalStateException();
						}

						node.update(key, p1, p2, p3, (byte) 2);
						return;
					}

					if (876498697 * node.low <= key) {
						if (mode <= -347263923) {
							throw new IllegalStateException();
						}

						floor = node;
					}
					continue;
				}

				throw new IllegalStateException();
			}

			if (floor != null) {
				LinkedNodeList.linkAfter(new Span(key, p1, p2, p3), floor);
				if (count >= 4) {
					if (mode <= -347263923) {
						return;
					}

					LinkedNodeList.firstOf(nodes).unlink();
				}
			} else {
				if (mode <= -347263923) {
					throw new IllegalStateException();
				}

				if (count < 4) {
					if (mode <= -347263923) {
						throw new IllegalStateException();
					}

					nodes.addLast(new Span(key, p1, p2, p3));
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ds.af(").append(')').toString());
		}
	}
}
