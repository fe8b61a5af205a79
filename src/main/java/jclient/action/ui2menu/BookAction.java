package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import jclient.AppContext;
import jclient.TradingWindow;
import jclient.page.PageManager;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/**
 * Opens the book page of its tag for a trading window.
 */
class BookAction extends TaggedAction {
    private final AppContext context;
    private final TradingWindow window;

    BookAction(ActionTag tag, AppContext context, TradingWindow window) {
        super(tag);
        this.context = context;
        this.window = window;
    }

    TradingWindow getWindow() {
        return window;
    }

    protected AppContext getContext() {
        return context;
    }

    @Override
    public void performAction(ActionEvent event) {
        // With no current page manager, nothing opens.
        PageManager pages = PageManager.current();
        if (pages != null) {
            // The page is chosen by the tag's key; the context and window are not used here.
            pages.open(getTag().getKey());
        }
    }
}
