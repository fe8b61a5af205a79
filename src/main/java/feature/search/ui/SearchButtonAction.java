package feature.search.ui;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.Icon2;

/** Searches for the text of the search window's field. */
class SearchButtonAction extends TaggedAction {
    final SearchResultsWindow owner;

    SearchButtonAction(SearchResultsWindow owner, String name, Icon2 icon) {
        super(name, icon);
        this.owner = owner;
    }

    @Override
    public void execute(ActionEvent e) {
        // Uses the window's own field, whereas SearchAction takes the field it was given.
        SearchResultsWindow.performSearchOf(owner);
    }
}
