package veldaren.wintab.grid;

import veldaren.wintab.Wintab;

/**
 * Gives every child of a grid the view mode.
 */
class HistoryRequest implements OrderManager {
    final WintabGridView view;
    final WintabViewMode mode;

    HistoryRequest(WintabGridView view, WintabViewMode mode) {
        this.view = view;
        this.mode = mode;
    }

    public void apply(Wintab tab) {
        // A tab without tabable content is passed over, so a grid may hold such tabs.
        if (tab.getTabable() != null) {
            tab.getTabable().setViewMode(mode);
        }
    }
}
