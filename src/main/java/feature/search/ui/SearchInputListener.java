package feature.search.ui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Frames a search field while the search window is shown. */
class SearchInputListener extends ComponentAdapter {
    final SearchResultsWindow owner;
    final SearchInputPanel input;

    SearchInputListener(SearchResultsWindow owner, SearchInputPanel input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public void componentShown(ComponentEvent e) {
        // Frames the panel on show; componentHidden takes the frame off, so the two must stay
        // paired.
        input.setActive(true);
    }

    @Override
    public void componentHidden(ComponentEvent e) {
        input.setActive(false);
    }
}
