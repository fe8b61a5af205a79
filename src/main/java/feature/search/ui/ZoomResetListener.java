package feature.search.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.UIManager;

/** Puts the results back in the default font. */
class ZoomResetListener implements ActionListener {
    final SearchResultsWindow owner;

    ZoomResetListener(SearchResultsWindow owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // The same List.font default goes to the content pane and to the window's own font
        // handling.
        owner.getContentPane().setFont(UIManager.getFont("List.font"));
        owner.onFontChanged(UIManager.getFont("List.font"));
    }
}
