package feature.search.local;

import jclient.AppContext;
import jclient.ApplicationMode;

import feature.search.SearchContext;

/**
 * One run of the search loaders: the application they read from and the search it is for.
 */
public class SearchSession {
    private final AppContext client;
    private final SearchContext context;

    public SearchSession(AppContext client, SearchContext context) {
        this.client = client;
        this.context = context;
    }

    public AppContext getClient() {
        return client;
    }

    public SearchContext getContext() {
        return context;
    }

    /** The application mode, which tells what the session may show and trade. */
    public ApplicationMode permissions() {
        ApplicationMode mode = client == null ? null : client.getApplicationMode();
        return mode != null ? mode : ApplicationMode.TRADING;
    }
}
