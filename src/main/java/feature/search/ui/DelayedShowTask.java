package feature.search.ui;

/** Shows the search window once its search has had time to run, unless it was given up since. */
class DelayedShowTask implements Runnable {
    final SearchResultsWindow owner;

    DelayedShowTask(SearchResultsWindow owner) {
        this.owner = owner;
    }

    public void run() {
        if (owner.isFiltering() && !owner.isVisible()) {
            owner.setVisible(true);
            owner.getSearchField().requestFocus();
        }
    }
}
