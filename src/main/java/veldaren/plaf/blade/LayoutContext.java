package veldaren.plaf.blade;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/**
 * Tab menu item that closes the tab at a model index. The bar disables it for the activity
 * monitor tab, which cannot be closed.
 */
class LayoutContext extends TaggedAction {
    final BladeTabBar tabBar;
    final int index;

    LayoutContext(BladeTabBar tabBar, ActionTag tag, int index) {
        super(tag);
        this.tabBar = tabBar;
        this.index = index;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The popups are closed first, so none stays open over the tab being closed.
        tabBar.getTabGroup().hideOverflow();
        tabBar.getTabGroup().closeTab(index);
    }
}
