package trader.quotedetails;

import jclient.AppContext;

import belvalio.AbstractContent;

import trader.tab.TabItem;
import trader.tab.TradeWindow;

/**
 * The saved content of a quote details window. A predefined window comes from a predefined
 * workspace; the content counts as initialized once it is attached to its window.
 */
public class QuoteDetailsContent extends AbstractContent {

    private boolean predefined;
    /**
     * Not saved, so a loaded content starts uninitialized until attached.
     */
    private transient boolean initialized;
    /**
     * Not saved; it has to be set again after loading.
     */
    private transient Object dataListener;

    /**
     * Used for loading; predefined starts false.
     */
    public QuoteDetailsContent() {
    }

    public QuoteDetailsContent(boolean predefined) {
        this.predefined = predefined;
    }

    public boolean isPredefined() {
        return predefined;
    }

    public void setPredefined(boolean predefined) {
        this.predefined = predefined;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** The listener told when the data of the window has arrived. */
    public Object getDataListener() {
        return dataListener;
    }

    public void setDataListener(Object dataListener) {
        this.dataListener = dataListener;
    }

    /** Shows the quote details (of the session's active contract at first) as the window's page. */
    @Override
    public void attach(AppContext session, TradeWindow window) {
        // Each attach builds new quote details, so attaching twice gives two pages.
        QuoteDetails details = new QuoteDetails(this, new QuoteDetailsTransferHandler());
        TabItem page = new TabItem(details) { };
        page.setLayout(new java.awt.BorderLayout());
        page.add(details.getTabs().getPanel());
        window.addTab(page);
        // Set only after the page is added to the window.
        initialized = true;
    }

    @Override
    public void attachPanel(TabItem tab) {
        // Marks the content initialized without building a page.
        initialized = true;
    }

    @Override
    public void refresh() {
    }

    /** Quote details windows are always worth saving. */
    @Override
    public boolean isActive() {
        return true;
    }
}
