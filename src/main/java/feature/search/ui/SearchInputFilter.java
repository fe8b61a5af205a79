package feature.search.ui;

import trader.common.qfilter.QueryEvent;
import trader.common.qfilter.QueryListener;

/** Shows the window's last query in a search field when the window is hidden. */
class SearchInputFilter implements QueryListener {
    final SearchResultsWindow owner;
    final SearchInputPanel input;

    SearchInputFilter(SearchResultsWindow owner, SearchInputPanel input) {
        this.owner = owner;
        this.input = input;
    }

    public void queryChanged(QueryEvent event) {
        // A null query clears the field, since setText turns null into an empty string.
        input.setText(event.getQuery());
    }
}
