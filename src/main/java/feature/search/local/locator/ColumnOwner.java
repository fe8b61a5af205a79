package feature.search.local.locator;

import javax.swing.JComponent;

import feature.search.SearchCallback;
import feature.search.recorder.ArParent;

/** Highlights a recorder locator's component once its tabs have been revealed. */
class ColumnOwner implements ArParent.RevealListener {
    final RecorderLocator owner;
    final SearchCallback callback;

    ColumnOwner(RecorderLocator owner, SearchCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * Runs on each reveal, handing the revealed panel and the search's callback on to the recorder
     * locator's highlight.
     */
    public void revealed(JComponent panel) {
        RecorderLocator.highlightComponent(owner, panel, callback);
    }
}
