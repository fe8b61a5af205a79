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
        // With no client, or no mode reported, the session counts as TRADING.
        return mode != null ? mode : ApplicationMode.TRADING;
    }

    /** The session may trade: trading is switched on for the application. */
    public boolean hasTradingRight() {
        // False without a client.
        return client != null && client.isTradingEnabled();
    }

    /** The session may trade through the extended right the configuration grants. */
    public boolean hasExtendedTradingRight() {
        // A separate check from hasTradingRight, and also false without a client.
        return client != null && client.isTradingAllowed();
    }

    /** What the loaders look up about the session's features. */
    public SearchRegistry registry() {
        // A new registry on each call, reading the client's features at the time of use.
        return new SearchRegistry(client);
    }
}
