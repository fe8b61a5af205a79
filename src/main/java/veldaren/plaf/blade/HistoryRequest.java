package veldaren.plaf.blade;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/**
 * Tab menu item that brings the tab at a model index to the front.
 */
class HistoryRequest extends TaggedAction {
    final BladeTabBar tabBar;
    final int index;

    HistoryRequest(BladeTabBar tabBar, ActionTag tag, int index) {
        super(tag);
        this.tabBar = tabBar;
        this.index = index;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The index was fixed when the item was made and is used as it is.
        tabBar.getTabGroup().activateTab(index);
    }
}
