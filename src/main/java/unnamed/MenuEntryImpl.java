/*
 * Gives a MenuEntry view of one slot in a MenuEntryStore, whose parallel arrays hold each entry's
 * option, target, identifier, params, item id, flags, world view id and submenu. Every getter and
 * setter except the click handler reads or writes those arrays at slot, so the object keeps little
 * state of its own and edits show through to the store at once. The flags array carries both the
 * action type id and a deprioritized marker of 2000 added on top, which getType, isDeprioritized,
 * setType and setDeprioritized all agree on. Actor and widget lookups use the type to choose what
 * the identifier and params mean. Two static helpers read a ValueHolder and build an animated,
 * scaled and rotated model from a definition.
 */
package unnamed;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.runelite.api.Actor;
import net.runelite.api.Menu;
import net.runelite.api.MenuAction;
import net.runelite.api.MenuEntry;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.widgets.Widget;

public class MenuEntryImpl implements MenuEntry {
    /**
     * Shared store whose arrays hold this entry's fields; two instances with the same store and
     * slot read and write the same data.
     */
    public final MenuEntryStore entries;
    /**
     * Index into every array of the store; it must be within their length, and changing it points
     * this object at a different entry.
     */
    public int slot;
    /**
     * Kept on this object rather than in the store, so it does not follow slot changes and is left
     * out of equals and hashCode.
     */
    public Consumer clickHandler;

    public MenuEntryImpl(MenuEntryStore entries, int slot) {
        this.entries = entries;
        this.slot = slot;
    }

    @Override
    @Nullable
    public Actor getActor() {
        // NPC types are tried first; a null result means the type names neither an NPC nor a
        // player.
        NPC npc = getNpc();
        if (npc != null) {
            return npc;
        }

        return getPlayer();
    }

    @Override
    @Nullable
    public Player getPlayer() {
        int identifier = getIdentifier();
        switch (getType()) {
            // WALK entries store the player index one higher, so it is reduced before the shared
            // lookup; for example identifier 5 looks up player 4.
            case WALK:
                identifier--;
                // fall-through
            case ITEM_USE_ON_PLAYER:
            case WIDGET_TARGET_ON_PLAYER:
            case PLAYER_FIRST_OPTION:
            case PLAYER_SECOND_OPTION:
            case PLAYER_THIRD_OPTION:
            case PLAYER_FOURTH_OPTION:
            case PLAYER_FIFTH_OPTION:
            case PLAYER_SIXTH_OPTION:
            case PLAYER_SEVENTH_OPTION:
            case PLAYER_EIGHTH_OPTION:
            case RUNELITE_PLAYER:
                // Resolved in the world view named by this entry's world view id, not the
                // top-level one.
                return (Player) getWorldView().players.byIndex(identifier);
            default:
                return null;
        }
    }

    @Override
    @Nullable
    public NPC getNpc() {
        switch (getType()) {
            case ITEM_USE_ON_NPC:
            case WIDGET_TARGET_ON_NPC:
            case NPC_FIRST_OPTION:
            case NPC_SECOND_OPTION:
            case NPC_THIRD_OPTION:
            case NPC_FOURTH_OPTION:
            case NPC_FIFTH_OPTION:
            case EXAMINE_NPC:
                return (NPC) getWorldView().npcs.byIndex(getIdentifier());
            default:
                return null;
        }
    }

    @Override
    public Widget getWidget() {
        switch (getType()) {
            case WIDGET_TARGET:
            case WIDGET_TARGET_ON_WIDGET:
            case WIDGET_CONTINUE:
            case CC_OP:
            case CC_OP_LOW_PRIORITY:
            case RUNELITE_WIDGET: {
                // param1 carries the component id and param0 the child index; a child index of -1
                // or lower returns the component itself, and 3 returns its child 3.
                int componentId = getParam1();
                int childId = getParam0();
                Widget widget = GameClient.clientInstance.getWidget(componentId);
                if (widget != null && childId > -1) {
                    widget = widget.getChild(childId);
                }

                return widget;
            }
            default: {
                return null;
            }
        }
    }

    public WorldView2 getWorldView() {
        // Looked up on every call from the stored world view id, so it follows later
        // setWorldViewId calls.
        return WorldView2.forId(getWorldViewId());
    }

    /**
     * Returns -1 unless the type is one of the three widget op types and param1 is the inventory
     * component checked below. Identifiers 2, 3, 4, 6 and 7 map to ops 1 to 5, so 6 gives 4;
     * identifier 5 and any other value leave -1.
     */
    @Override
    public int getItemOp() {
        int opId = -1;
        MenuAction action = getType();

        if (action == MenuAction.CC_OP || action == MenuAction.CC_OP_LOW_PRIORITY || action == MenuAction.RUNELITE_WIDGET) {
            int identifier = entries.identifiers[slot];
            int param1 = entries.param1s[slot];
            int param0 = entries.param0s[slot];

            if (param1 == 9764864) {
                // Inventory item menu
                switch (identifier) {
                    case 1:
                        // Identifier 1 resolves the item in child param0 of that component and
                        // uses its definition's shift-click index, leaving -1 when the child, item
                        // or index is missing.
                        Widget widget = GameClient.clientInstance.getWidget(param1);
                        if (widget != null && param0 != -1) {
                            Widget item = widget.getChild(param0);
                            if (item != null && item.getItemId() > -1) {
                                int shiftClickActionIndex = GameClient.clientInstance.lookupItemDefinition(item.getItemId()).getShiftClickActionIndex();

                                if (shiftClickActionIndex >= 0) {
                                    // The +1 is because item ops start at 1, but the client stores the ops starting
                                    // with index 0
                                    opId = shiftClickActionIndex + 1;
                                }
                            }
                        }
                        break;
                    case 2:
                        opId = 1;
                        break;
                    case 3:
                        opId = 2;
                        break;
                    case 4:
                        opId = 3;
                        break;
                    case 6:
                        opId = 4;
                        break;
                    case 7:
                        opId = 5;
                        break;
                }
            }
        }

        return opId;
    }

    @Override
    public boolean isItemOp() {
        MenuAction type = getType();
        if (type == MenuAction.CC_OP || type == MenuAction.CC_OP_LOW_PRIORITY || type == MenuAction.RUNELITE_WIDGET) {
            int opId = entries.identifiers[slot];
            int param1 = entries.param1s[slot];
            return param1 == 9764864 && opId >= 1 && opId <= 7 && opId != 5;
        }

        return false;
    }

    @Override
    public String getOption() {
        return entries.options[slot];
    }

    @Override
    public String getTarget() {
        return entries.targets[slot];
    }

    @Override
    public int getIdentifier() {
        return entries.identifiers[slot];
    }

    @Override
    public net.runelite.api.MenuAction getType() {
        // A deprioritized entry stores its type id plus 2000, so 2003 and 3 both give the type
        // with id 3.
        int action = entries.flags[slot];
        if (action >= 2000) {
            action -= 2000;
        }

        return net.runelite.api.MenuAction.of(action);
    }

    @Override
    public int getParam0() {
        return entries.param0s[slot];
    }

    @Override
    public int getParam1() {
        return entries.param1s[slot];
    }

    @Override
    public int getItemId() {
        return entries.itemIds[slot];
    }

    @Override
    public boolean isDeprioritized() {
        // Only the 2000 offset in flags marks deprioritized; there is no separate array for it.
        return entries.flags[slot] >= 2000;
    }

    @Override
    public int getWorldViewId() {
        return entries.worldViewIds[slot];
    }

    @Override
    public MenuEntryImpl setType(MenuAction type) {
        // Keeps the deprioritized offset while replacing the type; flags 2010 with a new type id 7
        // become 2007.
        int deprioritizedOffset = 0;
        if (entries.flags[slot] >= 2000) {
            deprioritizedOffset = 2000;
        }
        entries.flags[slot] = deprioritizedOffset + type.getId();
        return this;
    }

    @Override
    public MenuEntryImpl setParam0(int param0) {
        entries.param0s[slot] = param0;
        return this;
    }

    @Override
    public MenuEntryImpl setParam1(int param1) {
        entries.param1s[slot] = param1;
        return this;
    }

    @Override
    public MenuEntryImpl setIdentifier(int identifier) {
        entries.identifiers[slot] = identifier;
        return this;
    }

    @Override
    public MenuEntryImpl setOption(String option) {
        entries.options[slot] = option;
        return this;
    }

    @Override
    public MenuEntryImpl setTarget(String target) {
        entries.targets[slot] = target;
        return this;
    }

    @Override
    public MenuEntryImpl setForceLeftClick(boolean forceLeftClick) {
        entries.forceLeftClicks[slot] = forceLeftClick;
        return this;
    }

    @Override
    public boolean isForceLeftClick()
    {
        return entries.forceLeftClicks[slot];
    }

    @Override
    public MenuEntryImpl setItemId(int itemId) {
        entries.itemIds[slot] = itemId;
        return this;
    }

    @Override
    public MenuEntry setDeprioritized(boolean deprioritized) {
        // The range checks make repeated calls harmless: setting true twice adds 2000 once, and
        // setting false on a normal entry changes nothing.
        if (deprioritized) {
            if (entries.flags[slot] < 2000) {
                entries.flags[slot] += 2000;
            }
        } else if (entries.flags[slot] >= 2000) {
            entries.flags[slot] -= 2000;
        }

        return this;
    }

    @Override
    public MenuEntryImpl setWorldViewId(int worldViewId) {
        entries.worldViewIds[slot] = worldViewId;
        return this;
    }

    @Override
    public Menu getSubMenu() {
        return entries.subMenus[slot];
    }

    @Override
    public Menu createSubMenu() {
        // Replaces any submenu already on this slot with a new empty store built with false.
        MenuEntryStore subMenu = new MenuEntryStore(false);
        entries.subMenus[slot] = subMenu;
        return subMenu;
    }

    @Override
    public void deleteSubMenu() {
        // Clears only the reference in this slot.
        entries.subMenus[slot] = null;
    }

    @Override
    public MenuEntryImpl onClick(Consumer clickHandler) {
        // Stored on this instance only, so a new MenuEntryImpl for the same slot starts without a
        // handler.
        this.clickHandler = clickHandler;
        return this;
    }

    @Override
    public Consumer onClick() {
        return clickHandler;
    }

    @Override
    public String toString() {
        // Built from the getters, so it shows the decoded type and deprioritized state rather than
        // the raw flags value.
        return "MenuEntryImpl(getOption=" + getOption() + ", getTarget=" + getTarget() + ", getIdentifier="
                + getIdentifier() + ", getType=" + getType() + ", getParam0=" + getParam0() + ", getParam1="
                + getParam1() + ", getItemId=" + getItemId() + ", isForceLeftClick=" + isForceLeftClick()
                + ", getWorldViewId=" + getWorldViewId() + ", isDeprioritized=" + isDeprioritized() + ")";
    }

    @Override
    public boolean equals(Object o) {
        // Compares the values in the store, not the store, slot, submenu or click handler, so
        // entries in different slots or stores with equal fields are equal.
        if (o == this) {
            return true;
        }
        if (!(o instanceof MenuEntryImpl)) {
            return false;
        }
        MenuEntryImpl other = (MenuEntryImpl) o;
        // The other side must also accept this object, which keeps equals symmetric if a subclass
        // narrows canEqual.
        if (!other.canEqual(this)) {
            return false;
        }
        if (getIdentifier() != other.getIdentifier()) {
            return false;
        }
        if (getParam0() != other.getParam0()) {
            return false;
        }
        if (getParam1() != other.getParam1()) {
            return false;
        }
        if (getItemId() != other.getItemId()) {
            return false;
        }
        if (isForceLeftClick() != other.isForceLeftClick()) {
            return false;
        }
        if (getWorldViewId() != other.getWorldViewId()) {
            return false;
        }
        if (isDeprioritized() != other.isDeprioritized()) {
            return false;
        }
        String option = getOption();
        String otherOption = other.getOption();
        if (option == null ? otherOption != null : !option.equals(otherOption)) {
            return false;
        }
        String target = getTarget();
        String otherTarget = other.getTarget();
        if (target == null ? otherTarget != null : !target.equals(otherTarget)) {
            return false;
        }
        MenuAction type = getType();
        MenuAction otherType = other.getType();
        if (type == null ? otherType != null : !type.equals(otherType)) {
            return false;
        }
        return true;
    }

    public boolean canEqual(Object o) {
        return o instanceof MenuEntryImpl;
    }

    @Override
    public int hashCode() {
        // Uses exactly the fields equals compares, so equal entries hash alike; booleans add 79 or
        // 97 and null strings or type add 43.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + getIdentifier();
        result = result * PRIME + getParam0();
        result = result * PRIME + getParam1();
        result = result * PRIME + getItemId();
        result = result * PRIME + (isForceLeftClick() ? 79 : 97);
        result = result * PRIME + getWorldViewId();
        result = result * PRIME + (isDeprioritized() ? 79 : 97);
        String option = getOption();
        result = result * PRIME + (option == null ? 43 : option.hashCode());
        String target = getTarget();
        result = result * PRIME + (target == null ? 43 : target.hashCode());
        MenuAction type = getType();
        result = result * PRIME + (type == null ? 43 : type.hashCode());
        return result;
    }

    /**
     * Returns the holder's value field as it stands.
     */
    public static int getValue(ValueHolder holder) {
        return holder.value;
    }

    /**
     * Loads the base model and returns null if there is none. It animates through the sequence
     * when both the sequence id and frame are not -1, and otherwise works on a copy so the base
     * model is not altered. It scales unless both scales equal 128, using the horizontal scale for
     * both x and z. An orientation of 90, 180 or 270 applies one, two or three quarter turns; any
     * other non-zero value leaves the model unrotated.
     */
    public static ModelData getAnimatedModel(AnimatedModelDefinition definition, int frame) {
        if (definition == null) {
            return definition.buildModel();
        }
        ModelData baseModel = definition.loadModel((byte) 1);
        if (null == baseModel) {
            return null;
        }
        ModelData model;
        if (-1 != -89069183 * definition.sequenceId && -1 != frame) {
            model = SequenceDefinition.lookup(definition.sequenceId * -89069183, -679144180).animateModel(baseModel, frame, -1263556810);
        } else {
            model = baseModel.copy(true);
        }
        if (128 != 1110143411 * definition.horizontalScale || 128 != definition.verticalScale * 2127801363) {
            model.scale(1110143411 * definition.horizontalScale, definition.verticalScale * 2127801363, 1110143411 * definition.horizontalScale);
        }
        // Orientation is applied in quarter turns
        if (definition.orientation * -1239238851 != 0) {
            if (90 == -1239238851 * definition.orientation) {
                ModelData.rotate90(model);
            }
            if (-1239238851 * definition.orientation == 180) {
                ModelData.rotate90(model);
                ModelData.rotate90(model);
            }
            if (270 == definition.orientation * -1239238851) {
                ModelData.rotate90(model);
                ModelData.rotate90(model);
                ModelData.rotate90(model);
            }
        }
        return model;
    }
}
