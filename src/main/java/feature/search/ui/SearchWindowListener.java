package feature.search.ui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Gives the search field the focus whenever the search window is shown. */
class SearchWindowListener extends ComponentAdapter {
    final SearchResultsWindow owner;

    SearchWindowListener(SearchResultsWindow owner) {
        this.owner = owner;
    }

    @Override
    public void componentShown(ComponentEvent e) {
        // requestFocusInWindow, unlike requestFocus, does not pull the focus over from another
        // window.
        owner.getSearchField().requestFocusInWindow();
    }
}
