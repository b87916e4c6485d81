// Stand-in for the host API: only what the client's files use.
package net.runelite.api;

public interface IterableHashTable<T> extends Iterable<T>
{
	T get(long hash);

	void put(Node node, long hash);
}
