package veldaren.wintab.grid;

import veldaren.wintab.WintabModelEvent;
import veldaren.wintab.WintabModelListener;
import veldaren.wintab.grid.WintabGridModelEvent.Type;

/**
 * Redraws the cells of a grid view when the grid's configuration changes.
 */
class ViewListener implements WintabModelListener {
    final WintabGridView view;

    ViewListener(WintabGridView view) {
        this.view = view;
    }

    public void onModelEvent(WintabModelEvent event) {
        // Other events, and grid events of other types, are ignored, as is a configuration change
        // while the view has no tab.
        if (event instanceof WintabGridModelEvent
                && ((WintabGridModelEvent) event).getType() == Type.GRID_CONFIGURATION && view.getTab() != null) {
            view.refreshCells();
        }
    }
}
