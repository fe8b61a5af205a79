package jclient;

/**
 * Returned by {@link AppContext#getSearchContexts()}: the search contexts of the session's tables.
 */
public class SearchContexts {

    /** A search for the table as a whole: what is found goes at its end. */
    public SearchContext forTable(QuoteTable table) {
        // Builds a new context on each call. Contexts are not shared.
        return new SearchContext(table, -1);
    }
}
