package jtable.layout;

import jcolumn.Layout;

/**
 * Refreshes a layout, so the tables showing it draw it again; ColumnLayoutManager.updateAll runs
 * it over every layout of the settings.
 */
class TickFlags implements TickBase {
    private final ColumnLayoutManager manager;

    TickFlags(ColumnLayoutManager manager) {
        this.manager = manager;
    }

    @Override
    public void apply(Layout layout) {
        // Changes no column. It only asks the layout to refresh, so the tables showing it draw it
        // again.
        layout.refresh();
    }
}
