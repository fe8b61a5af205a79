package belvalio;

import jclient.AppContext;

import trader.tab.TabItem;
import trader.tab.TradeWindow;

/**
 * Content of a window that keeps no state of its own beyond the extended configurations of
 * AbstractContent.
 */
public class DefaultContent extends AbstractContent {

    public void attach(AppContext session, TradeWindow window) {
    }

    public void attachPanel(TabItem tab) {
    }

    public void refresh() {
    }

    /**
     * Always active, since this content has no state whose absence could make it inactive.
     */
    public boolean isActive() {
        return true;
    }
}
