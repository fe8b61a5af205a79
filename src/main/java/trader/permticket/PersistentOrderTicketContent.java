package trader.permticket;

import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;

import belvalio.AbstractContent;

import trader.tab.TabItem;
import trader.tab.TradeWindow;

/**
 * The saved content of a persistent order ticket window: the tabs the ticket had open. A
 * predefined window comes from a predefined workspace.
 */
public class PersistentOrderTicketContent extends AbstractContent {

    private boolean predefined;
    /**
     * Never null, and handed out as is, so changes made through getTabs change the saved content.
     */
    private final List<String> tabs = new ArrayList<String>();

    public PersistentOrderTicketContent() {
    }

    public PersistentOrderTicketContent(boolean predefined) {
        this.predefined = predefined;
    }

    public boolean isPredefined() {
        return predefined;
    }

    public void setPredefined(boolean predefined) {
        this.predefined = predefined;
    }

    /** The saved tabs of the ticket, in order; the list may be changed. */
    public List<String> getTabs() {
        return tabs;
    }

    /** Nothing saved: the ticket opens in its default state. */
    public boolean isEmpty() {
        return tabs.isEmpty();
    }

    /**
     * Nothing to attach or refresh, since the content only carries the tab list and the predefined
     * flag.
     */
    @Override
    public void attach(AppContext session, TradeWindow window) {
    }

    @Override
    public void attachPanel(TabItem tab) {
    }

    @Override
    public void refresh() {
    }

    /** A persistent ticket is always worth saving. */
    @Override
    public boolean isActive() {
        // Active even when isEmpty is true.
        return true;
    }
}
