// Stand-in for the host API: only what the client's files use.
package net.runelite.api;

public interface NameableContainer
{
	Nameable findByName(String name);

	int getSize();

	int getCount();

	Nameable[] getMembers();
}
