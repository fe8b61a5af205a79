package belvalio;

import jclient.AppContext;

import trader.tab.TradeWindow;

import trader.tab.TabItem;

/**
 * Stands in a window's configuration until its newswire page content arrives; the content then
 * replaces it in the window configuration.
 */
public class NewswireContentRequestor extends AbstractContent {
    /** The configuration that holds this requestor: not written out again inside it. */
    private final transient WindowConfiguration m_window;

    /** For the settings reader, which fills the fields. */
    private NewswireContentRequestor() {
        // A requestor built here holds no configuration to put the content in.
        this(null);
    }

    public NewswireContentRequestor(WindowConfiguration window) {
        m_window = window;
    }

    /** The window configuration that receives the page content. */
    static WindowConfiguration accessContentHolder(NewswireContentRequestor requestor) {
        return requestor.m_window;
    }

    /**
     * Asks for the page content, a page of the portfolio's news; once it is in the window
     * configuration, the factory restores the window from it.
     */
    public void request(trader.common.factory.Factory factory, trader.common.factory.RestoratorCallback callback) {
        // One closure serves as both callbacks of loadContent. It keeps this requestor, the
        // factory and the callback for the restore.
        NewswireContentRequestorClosure closure = new NewswireContentRequestorClosure(this, factory, callback);
        // The default portfolio news page is asked for, whatever this requestor was read with.
        feature.rss.NewsArticleFormatter.loadContent(NewswirePageContent.createDefault(), closure, closure);
    }

    /**
     * Empty: the requestor shows nothing of its own.
     */
    public void attach(AppContext session, TradeWindow window) {
    }

    public void attachPanel(TabItem tab) {
    }

    public void refresh() {
    }

    /** Nothing is shown until the page content has arrived. */
    public boolean isActive() {
        return false;
    }
}
