// Stand-in for the host API: only what the client's files use.
package net.runelite.api;

import java.util.function.Consumer;
import net.runelite.api.widgets.Widget;

public interface MenuEntry
{
	String getOption();

	MenuEntry setOption(String option);

	String getTarget();

	MenuEntry setTarget(String target);

	int getIdentifier();

	MenuEntry setIdentifier(int identifier);

	MenuAction getType();

	MenuEntry setType(MenuAction type);

	int getParam0();

	MenuEntry setParam0(int param0);

	int getParam1();

	MenuEntry setParam1(int param1);

	boolean isForceLeftClick();

	MenuEntry setForceLeftClick(boolean forceLeftClick);

	int getItemId();

	MenuEntry setItemId(int itemId);

	boolean isDeprioritized();

	MenuEntry setDeprioritized(boolean deprioritized);

	int getWorldViewId();

	MenuEntry setWorldViewId(int worldViewId);

	/**
	 * This stub takes a raw Consumer, where RuneLite's MenuEntry takes Consumer<MenuEntry>.
	 */
	MenuEntry onClick(Consumer callback);

	Consumer onClick();

	boolean isItemOp();

	int getItemOp();

	Widget getWidget();

	Actor getActor();

	NPC getNpc();

	Player getPlayer();

	Menu getSubMenu();

	Menu createSubMenu();

	void deleteSubMenu();
}
