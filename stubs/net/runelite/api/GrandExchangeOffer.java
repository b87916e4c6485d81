// Stand-in for the host API: only what the client's files use.
package net.runelite.api;

public interface GrandExchangeOffer
{
	GrandExchangeOfferState getState();

	int getTotalQuantity();

	int getQuantitySold();

	int getSpent();

	int getPrice();

	int getItemId();
}
