package feature.search.ui;

import javax.swing.JComponent;
import javax.swing.JTextField;

/** A search field outside the search window: Enter searches its text in the window. */
class SearchTextField extends JTextField {
    private static final long serialVersionUID = 1L;

    final JComponent host;
    final SearchResultsWindow owner;

    SearchTextField(JComponent host, SearchResultsWindow owner) {
        // Twelve columns set the field's preferred width.
        super(12);
        this.host = host;
        this.owner = owner;
        // Enter fires this; the text is trimmed first, so surrounding blanks are never searched.
        addActionListener(e -> SearchResultsWindow.showAndSearchOf(owner, host, getText().trim()));
    }
}
