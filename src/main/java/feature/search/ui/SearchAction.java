package feature.search.ui;

import java.awt.event.ActionEvent;

import javax.swing.JTextField;

import trader.action.TaggedAction;
import trader.common.Icon2;
import trader.common.tag.ActionTag;

/** Searches for the text of a search field and shows the results window next to it. */
class SearchAction extends TaggedAction {
    final SearchResultsWindow owner;
    final JTextField field;

    SearchAction(SearchResultsWindow owner, ActionTag tag, Icon2 icon, JTextField field) {
        super(tag, icon);
        this.owner = owner;
        this.field = field;
    }

    @Override
    public void execute(ActionEvent e) {
        // The field's text is trimmed, so an all-blank field passes an empty query.
        SearchResultsWindow.showAndSearchOf(owner, field, field.getText().trim());
    }
}
