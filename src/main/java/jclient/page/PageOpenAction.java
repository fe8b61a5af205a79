package jclient.page;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/**
 * A menu action that opens the page named by its tag.
 */
class PageOpenAction extends TaggedAction {
    PageOpenAction(ActionTag tag) {
        super(tag);
    }

    @Override
    public void performAction(ActionEvent e) {
        PageManager pages = PageManager.current();
        // Until the session's page manager exists, choosing the item does nothing. The tag's key
        // is the page name that is looked up.
        if (pages != null) {
            pages.open(getTag().getKey());
        }
    }
}
