package feature.search.ui;

/** Lays the window's results out again when the controller has new ones. */
class ControllerListener implements InverseFormat {
    final SearchResultsWindow owner;

    ControllerListener(SearchResultsWindow owner) {
        this.owner = owner;
    }

    public void resultsChanged(SearchController controller) {
        // Relays to its own window, whichever controller fired the change.
        SearchResultsWindow.refreshResultsOf(owner);
    }
}
