package feature.rss.browser;

import java.util.Set;

import feature.rss.FeedManager;

import jclient.AppContext;

/**
 * A window or panel that browses news feeds; it reads them through the application's feed
 * manager unless it has its own.
 */
public interface RssBrowser {
    default FeedManager feedManager() {
        // Looked up on every call; a browser with its own manager overrides this method.
        return AppContext.instance().features().feedManager();
    }

    /** Shows the page content for the selected news items. */
    void showContent(belvalio.NewswirePageContent content, Set selection);

    /** The page the browser shows its news on. */
    feature.rss.newswire.NewsPageContext getContext();

    /** Same as showContent. */
    default void show(belvalio.NewswirePageContent content, Set selection) {
        // Overriding showContent changes both methods.
        showContent(content, selection);
    }

    /** Shows the news of the source for the instrument; remember keeps it as the page's contract. */
    void show(jclient.Instrument2 instrument, feature.rss.AggregatorSource source, boolean remember);
}
