package feature.search.ui;

/** Stops telling a search field of the window's queries once the field is gone. */
class FilterReleaseHandler implements Runnable {
    final SearchResultsWindow owner;
    final SearchInputFilter filter;

    FilterReleaseHandler(SearchResultsWindow owner, SearchInputFilter filter) {
        this.owner = owner;
        this.filter = filter;
    }

    public void run() {
        // Removes only this filter; other fields keep being told of the window's queries.
        SearchResultsWindow.removeFilterOf(owner, filter);
    }
}
