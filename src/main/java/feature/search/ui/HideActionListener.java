package feature.search.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Hides the search window (its close key). */
class HideActionListener implements ActionListener {
    final SearchResultsWindow owner;

    HideActionListener(SearchResultsWindow owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // Takes the same path as AppState, so both ways of closing behave alike.
        owner.hideAndNotify();
    }
}
