package feature.search.ui;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;

/** Closes the search window, handing the query to the search fields. */
class AppState extends TaggedAction {
    final SearchResultsWindow owner;

    AppState(SearchResultsWindow owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void execute(ActionEvent e) {
        // Closes through the same call as the close key.
        owner.hideAndNotify();
    }
}
