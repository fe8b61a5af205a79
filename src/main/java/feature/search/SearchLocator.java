package feature.search;

/**
 * Brings the user to where a search result lives (a window, a dialog page, a row...) and tells the
 * callback how that goes.
 */
public interface SearchLocator {

    /**
     * Reports how locating goes only through the callback.
     */
    void locate(SearchCallback callback);
}
