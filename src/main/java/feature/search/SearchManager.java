package feature.search;

import jclient.AppContext;

/**
 * The search of the application and of contracts. Contracts are searched on the server, so that
 * search is available only while the session is connected.
 */
public class SearchManager {

    public boolean isAvailable() {
        AppContext context = AppContext.getInstance();
        // With no context yet, search is unavailable rather than failing.
        return context != null && context.isConnected();
    }
}
