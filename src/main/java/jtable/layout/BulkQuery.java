package jtable.layout;

import java.util.Observable;
import java.util.Observer;

import jcolumn.Layout;

/**
 * Watches one layout for the layout manager: when it changes, the layouts built on it, or the base
 * layout it is built on, are refreshed.
 */
class BulkQuery implements Observer {
    private final ColumnLayoutManager manager;
    private final Layout layout;

    BulkQuery(ColumnLayoutManager manager, Layout layout) {
        this.manager = manager;
        this.layout = layout;
    }

    Layout getLayout() {
        return layout;
    }

    public void update(Observable o, Object arg) {
        // Every notification refreshes the watched layout, whatever the observable or the
        // argument.
        ColumnLayoutManager.layoutChanged(manager, layout);
    }
}
