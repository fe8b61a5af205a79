package feature.search.local.locator;

import javax.swing.JComponent;

import feature.search.SearchCallback;
import feature.search.recorder.ArParent;

/** Highlights a list locator's item once the list's tabs have been revealed. */
class FormattedValueColumn implements ArParent.RevealListener {
    final ListItemLocator owner;
    final SearchCallback callback;

    FormattedValueColumn(ListItemLocator owner, SearchCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * Runs on each reveal; the item is looked for in the revealed panel and reported through the
     * callback.
     */
    public void revealed(JComponent panel) {
        owner.locateListItem(panel, callback);
    }
}
