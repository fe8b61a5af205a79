package feature.toolbox;

import belvalio.AbstractContent;

import jclient.AppContext;

import trader.tab.TabItem;
import trader.tab.TradeWindow;

/**
 * The saved content of the toolbox window; the toolbox keeps no state of its own beyond the
 * window settings.
 */
public class ToolboxContent extends AbstractContent {

    /**
     * These hooks do nothing, since the toolbox keeps no state; isActive always answers true.
     */
    public void attach(AppContext session, TradeWindow window) {
    }

    public void attachPanel(TabItem tab) {
    }

    public void refresh() {
    }

    public boolean isActive() {
        return true;
    }
}
