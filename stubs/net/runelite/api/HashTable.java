// Stand-in for the host API: only what the client's files use.
package net.runelite.api;

public interface HashTable<T> extends Iterable<T>
{
	T get(long hash);
}
