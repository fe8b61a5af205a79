package feature.search.local.loader;

import jclient.AppContext;

import feature.search.ProgressListener;
import feature.search.SearchContext;
import feature.search.SearchLocator;
import feature.search.local.EntryCollector;
import feature.search.local.SearchCollector;
import feature.search.local.SearchHelper;
import feature.search.local.SearchSession;
import feature.selector.FeatureKey;

/**
 * Base of the search loaders: each adds the results of one part of the application. A loader
 * either adds rows for a search context or loads its entries with progress; by default loading
 * adds the rows of the session's search.
 */
public abstract class AbstractSearchLoader {
    private SearchSession session;

    /** Where the loader's results sort among the others. */
    public double getSortWeight() {
        return 0;
    }

    /** The order in which loaders run; by default the sort weight. */
    public double getPriority() {
        // Subclasses that override only getSortWeight run in sort order.
        return getSortWeight();
    }

    /** Starts the loader for the session; the session is kept whatever a subclass does here. */
    public final void begin(SearchSession aSession) throws InterruptedException {
        // The session is stored before start runs, so session() and getContext() already work
        // inside a subclass's start.
        this.session = aSession;
        start(aSession);
    }

    /** Called when a session starts, before any rows are added. */
    public void start(SearchSession aSession) throws InterruptedException {
    }

    public void addRows(SearchCollector collector, SearchContext context) {
    }

    public void loadSearchEntries(EntryCollector collector, ProgressListener listener) throws InterruptedException {
        // Without a session, rows are added for an empty search context, created with the flag
        // false.
        addRows(collector, session != null ? session.getContext() : new SearchContext("", false));
        if (listener != null) {
            // Progress is reported as complete only after all rows are added. A null listener is
            // allowed.
            listener.setProgress(1.0);
        }
    }

    protected SearchSession session() {
        return session;
    }

    protected AppContext getContext() {
        // Falls back to the global instance when there is no session or no client.
        return session != null && session.getClient() != null ? session.getClient() : AppContext.getInstance();
    }

    protected String localize(String text) {
        return SearchHelper.localize(text);
    }

    /** The locator tied to the feature the result belongs to. */
    protected SearchLocator wrap(SearchLocator locator, FeatureKey feature) {
        return SearchHelper.wrapLocator(locator, feature);
    }

    /**
     * The hook subclasses override; by default it is the same as wrap.
     */
    protected SearchLocator createLocator(SearchLocator locator, FeatureKey feature) {
        return wrap(locator, feature);
    }
}
