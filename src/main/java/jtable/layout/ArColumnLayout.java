package jtable.layout;

import java.util.Vector;

import jclient.AppContext;

import jcolumn.ArLayout;
import jcolumn.Layout;

/**
 * The column layouts of the user settings: the per-table variations of the base layouts.
 */
public class ArColumnLayout extends Vector<ColumnLayout> {

    /**
     * Binds every column layout to the session and to the live base layout of the same name,
     * looked up among the layouts and then the watch list layouts; a layout whose base is not
     * found keeps the one it has.
     */
    public void init(AppContext context, ArLayout layouts, ArLayout watchListLayouts) {
        for (ColumnLayout layout : this) {
            layout.setContext(context);
            Layout base = layout.getBaseLayout();
            if (base == null) {
                continue;
            }
            Layout live = layouts == null ? null : layouts.find(base.getName());
            if (live == null && watchListLayouts != null) {
                live = watchListLayouts.find(base.getName());
            }
            if (live != null) {
                layout.setBaseLayout(live);
            }
        }
    }

    /** Drops the per-table layouts, so that each table builds its layout again from its base layout. */
    public void reset() {
        clear();
    }
}
