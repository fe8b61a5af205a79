/*
 * Runnable that applies the first result in default mode when the list is not empty, and otherwise
 * updates the owner's target at the stored index and fires a controller update for it.
 */
package feature.search.ui;

/**
 * Task that updates the search results.
 */
class ShowResultsTask implements Runnable {
    final feature.search.SearchResultList results;
    final int index;
    final QuoteRequest owner;

    ShowResultsTask(QuoteRequest owner, feature.search.SearchResultList results, int index) {
        this.owner = owner;
        this.results = results;
        this.index = index;
    }

    @Override
    public void run() {
        if (results.size() > 0) {
            // The cast requires the first entry to be a LocalSearchResult; any other type throws
            // ClassCastException.
            final feature.search.local.LocalSearchResult r = (feature.search.local.LocalSearchResult) results.get(0);
            r.getItem().apply(feature.search.ResultMode.DEFAULT);
        } else {
            owner.target.update(index);
            SearchController.fireUpdate(owner.target);
        }
    }
}
