package jclient.action.ui2menu;

import jclient.TradingWindow;
import jclient.action.BaseMenu;

import trader.common.tag.ActionTag;

/**
 * The view menu of a trading window; its toggle actions switch the window's view.
 */
class ViewMenu extends BaseMenu {
    /**
     * Adds nothing of its own; window and tag go to BaseMenu unchanged.
     */
    ViewMenu(TradingWindow window, ActionTag tag) {
        super(window, tag);
    }
}
