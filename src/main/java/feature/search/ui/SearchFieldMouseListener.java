package feature.search.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;

/** A click in an empty search field opens the search window next to it. */
class SearchFieldMouseListener extends MouseAdapter {
    final SearchResultsWindow owner;
    final JTextField field;

    SearchFieldMouseListener(SearchResultsWindow owner, JTextField field) {
        this.owner = owner;
        this.field = field;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Whitespace counts as empty; a click while the window is already shown does nothing.
        if (!owner.isVisible() && field.getText().trim().length() == 0) {
            owner.showFor(field);
        }
    }
}
