/*
 * Holds a place in a window configuration while newswire page content loads. request starts the
 * load with a PageContentReceiver, whose contentReady stores the content in the window
 * configuration and queues a WindowRestorer. The restorer runs on the Swing event thread and has
 * the factory restore the window from that configuration. The receiver carries the requestor,
 * factory and callback from the request through to the restore.
 */
package belvalio;

import jclient.AppContext;

import trader.tab.TradeWindow;

import trader.tab.TabItem;

import feature.rss.PageContentCallback;
import javax.swing.SwingUtilities;
import trader.common.factory.Factory;
import trader.common.factory.RestoratorCallback;

/**
 * Stands in a window's configuration until its newswire page content arrives; the content then
 * replaces it in the window configuration.
 */
public class NewswireContentRequestor extends AbstractContent {
    /** The configuration that holds this requestor: not written out again inside it. */
    private final transient WindowConfiguration m_window;

    /** For the settings reader, which fills the fields. */
    private NewswireContentRequestor() {
        // m_window stays null until the reader fills it.
        this(null);
    }

    public NewswireContentRequestor(WindowConfiguration window) {
        m_window = window;
    }

    /**
     * Asks for the page content, a page of the portfolio's news; once it is in the window
     * configuration, the factory restores the window from it.
     */
    public void request(trader.common.factory.Factory factory, trader.common.factory.RestoratorCallback callback) {
        // The same receiver object is passed for both callback arguments of loadContent.
        PageContentReceiver closure = new PageContentReceiver(this, factory, callback);
        feature.rss.NewsArticleFormatter.loadContent(NewswirePageContent.createDefault(), closure, closure);
    }

    /**
     * The attach and refresh hooks do nothing for this requestor.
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

    /**
     * Receives page content for a requestor, stores it, then hands the rest of the work to the Swing
     * event thread.
     */
    static class PageContentReceiver implements PageContentCallback {

		final Factory factory;
		final RestoratorCallback restoratorCallback;
		final NewswireContentRequestor requestor;

		PageContentReceiver(NewswireContentRequestor reqr, Factory factor, RestoratorCallback restCallback) {
			super();
			requestor = reqr;
			factory = factor;
			restoratorCallback = restCallback;
		}

		/**
		 * This may run on whatever thread loadContent calls back on; only the restore is moved to
		 * the event thread.
		 */
		public void contentReady(NewswirePageContent newswirePageContent) {
			// Content is stored before invokeLater is queued, so the event-thread task always sees the
			// new content.
			requestor.m_window.setContent(newswirePageContent);

            // request this block to run on the Event Dispatch Thread
            SwingUtilities.invokeLater( new WindowRestorer(this) );
		}
    }

    /**
     * Runs on the event thread once the page content of a newswire window has arrived: the window is
     * restored from its configuration, which now holds the content.
     */
    static class WindowRestorer implements Runnable {
		final PageContentReceiver closure;

		WindowRestorer(PageContentReceiver closure) {
			this.closure = closure;
		}

		public void run() {
			// The window is read through the receiver when the task runs, after contentReady has
			// set its content.
			WindowConfiguration window = closure.requestor.m_window;
			closure.factory.restore(window, closure.restoratorCallback);
		}
    }
}
