package veldaren.plaf;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;
import trader.tab.TabContainer;

/**
 * The button of a tab strip that adds a new page to the strip's window.
 */
class AddTabAction extends TaggedAction {
    private final TabBarPanel owner;

    AddTabAction(TabBarPanel owner, ActionTag tag) {
        super(tag);
        this.owner = owner;
    }

    /**
     * The strip's tabs model must be owned by a TabContainer; any other owner fails the cast.
     */
    @Override
    public void performAction(ActionEvent e) {
        ((TabContainer) owner.getTabsModel().getOwner()).addNewTab();
    }
}
