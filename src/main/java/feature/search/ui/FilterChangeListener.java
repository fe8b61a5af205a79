package feature.search.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Stores the changed filter boxes and searches again. */
class FilterChangeListener implements ActionListener {
    final SearchResultsWindow owner;

    FilterChangeListener(SearchResultsWindow owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // Every change of a filter box leads to a new search.
        SearchResultsWindow.updateFiltersOf(owner, false);
    }
}
