package feature.selector;

import jcolumn.Layout;
import jcolumn.LayoutUpdater;

/**
 * Takes the hidden columns out of a layout once it was brought up to date.
 */
class LayoutRefreshListener implements LayoutUpdater.Listener {
    private final ColumnLayoutManager manager;

    LayoutRefreshListener(ColumnLayoutManager manager) {
        this.manager = manager;
    }

    public void layoutUpdated(Layout layout) {
        // Both the primary and the secondary columns go through removeHidden after each layout
        // update.
        manager.removeHidden(layout.getPrimaryColumns());
        manager.removeHidden(layout.getSecondaryColumns());
    }
}
