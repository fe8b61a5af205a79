package feature.search.ui;

/** Shows the search window once its search has had time to run, unless it was given up since. */
class DelayedShowTask implements Runnable {
    final SearchResultsWindow owner;

    DelayedShowTask(SearchResultsWindow owner) {
        this.owner = owner;
    }

    /** Runs on the delay's timer thread and shows the window on the event thread, as Swing components need. */
    public void run() {
        // When run off the event thread, it posts itself there and returns, so the checks below
        // always run on the event thread.
        if (!javax.swing.SwingUtilities.isEventDispatchThread()) {
            javax.swing.SwingUtilities.invokeLater(this);
            return;
        }
        // Shows the window only while a search is still filtering and the window is hidden, so a
        // search given up meanwhile shows nothing.
        if (owner.isFiltering() && !owner.isVisible()) {
            owner.setVisible(true);
            owner.getSearchField().requestFocus();
        }
    }
}
