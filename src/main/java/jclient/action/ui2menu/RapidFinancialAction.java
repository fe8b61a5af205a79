package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.page.PageManager;

import trader.action.ModalAction;
import trader.common.tag.ActionTag;

/**
 * Opens the page of its tag through the page manager of the session.
 */
class RapidFinancialAction extends ModalAction {
    private final AppContext context;

    RapidFinancialAction(ActionTag tag, ApplicationMode mode, AppContext context) {
        super(tag, mode);
        this.context = context;
    }

    protected AppContext getContext() {
        return context;
    }

    @Override
    public void performAction(ActionEvent event) {
        // With no current page manager the action does nothing. The page is keyed by the action's
        // tag, not by the stored context.
        PageManager pages = PageManager.current();
        if (pages != null) {
            pages.open(getTag().getKey());
        }
    }
}
