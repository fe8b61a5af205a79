package feature.search.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import ji18n.Language;

import trader.action.TaggedAction;

/** Shows the keys of the search window. */
class ShowShortcutsAction extends TaggedAction {
    final SearchResultsWindow owner;

    ShowShortcutsAction(SearchResultsWindow owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void execute(ActionEvent e) {
        // Lists only Enter and Esc, each with its localized action name.
        String text = "Enter: " + Language.getString("Search") + "\n"
                + "Esc: " + Language.getString("Close");
        // The dialog is modal and placed over the search window.
        JOptionPane.showMessageDialog(owner, text, Language.getString("Show_Shortcuts"),
                JOptionPane.INFORMATION_MESSAGE);
    }
}
