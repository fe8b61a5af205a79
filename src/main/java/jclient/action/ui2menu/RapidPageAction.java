package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import jclient.ApplicationMode;
import jclient.action.ActionPage;

import trader.action.ModalAction;
import trader.common.tag.ActionTag;

/**
 * Runs the default action of a page straight from the menu.
 */
class RapidPageAction extends ModalAction {
    private final ActionPage page;

    RapidPageAction(ActionTag tag, ApplicationMode mode, ActionPage page) {
        super(tag, mode);
        this.page = page;
    }

    @Override
    public void performAction(ActionEvent event) {
        // A page with no default action leaves the item doing nothing; the menu's event is passed
        // on as it came.
        if (page.getDefaultAction() != null) {
            page.getDefaultAction().actionPerformed(event);
        }
    }
}
