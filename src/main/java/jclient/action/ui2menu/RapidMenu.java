package jclient.action.ui2menu;

import jclient.ApplicationMode;
import jclient.TradingWindow;
import jclient.action.BaseMenu;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * The rapid order entry menu of a trading window: its item shows or hides the rapid order entry.
 * It can sit inside another menu of the window, its owner.
 */
public class RapidMenu extends BaseMenu {

    private final BaseMenu owner;

    public RapidMenu(TradingWindow window, BaseMenu owner) {
        // Without an explicit tag the menu uses the rapid order entry tag.
        this(window, owner, ActionTags.RAPID_ORDER_ENTRY);
    }

    public RapidMenu(TradingWindow window, BaseMenu owner, ActionTag tag) {
        super(window, tag);
        this.owner = owner;
    }

    @Override
    public void buildMenu() {
        super.buildMenu();
        // The toggle item goes in after the base build and before finishBuild, and runs in trading
        // mode.
        add(new RapidToggleAction(this, getTag(), ApplicationMode.TRADING).createMenuItem());
        finishBuild();
    }

    /** The menu holding this one; the menu itself when it stands alone. */
    static BaseMenu getOwner(RapidMenu menu) {
        // A null owner means the menu stands alone, so this never returns null.
        return menu.owner != null ? menu.owner : menu;
    }
}
