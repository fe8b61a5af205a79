package feature.search.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

/** Keys of a search field: Escape closes the search window, Down goes to it. */
class SearchInputHandler extends KeyAdapter {
    final SearchResultsWindow owner;
    final SearchInputPanel input;
    final JTextField field;

    SearchInputHandler(SearchResultsWindow owner, SearchInputPanel input, JTextField field) {
        this.owner = owner;
        this.input = input;
        this.field = field;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        // Both keys act only while the window is shown; otherwise the handler leaves them alone.
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE && owner.isVisible()) {
            owner.hideAndNotify();
        } else if (e.getKeyCode() == KeyEvent.VK_DOWN && owner.isVisible()) {
            // The window comes to the front before its field asks for the focus, so the focus
            // lands there.
            owner.toFront();
            owner.getSearchField().requestFocus();
        }
    }
}
