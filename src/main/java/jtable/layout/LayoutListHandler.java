package jtable.layout;

import jcolumn.Layout;
import jcolumn.LayoutListListener;

/**
 * Keeps the layout manager watching every base layout of the settings as layouts come and go.
 */
class LayoutListHandler implements LayoutListListener {
    private final ColumnLayoutManager manager;

    LayoutListHandler(ColumnLayoutManager manager) {
        this.manager = manager;
    }

    public void layoutAdded(Layout layout) {
        // Each added base layout is watched, and each removed one is unwatched.
        ColumnLayoutManager.watch(manager, layout);
    }

    public void layoutRemoved(Layout layout) {
        ColumnLayoutManager.unwatch(manager, layout);
    }
}
