package feature.disaster;

import jclient.AppContext;

import trader.tab.TabItem;
import trader.tab.TradeWindow;

/**
 * Content of a window that is saved and reopened after the application went down: it is taken
 * from its tab, and opened again in a window.
 */
public interface IDisasterContent {
    void attach(AppContext app, TradeWindow tradeWindow);

    void attachPanel(TabItem tab);

    /** Forgets what was taken, so nothing is reopened. */
    void refresh();

    /** @return true when there is nothing usable to reopen */
    boolean isActive();
}
