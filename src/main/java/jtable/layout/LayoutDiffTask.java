package jtable.layout;

import java.util.Iterator;

import jcolumn.Layout;
import jcolumn.LayoutDiff;

/**
 * Run after a base layout changed: the tables whose column layout is built on it take the change.
 */
class LayoutDiffTask implements Runnable {
    final ColumnLayoutManager manager;
    final Layout layout;
    final LayoutDiff diff;

    LayoutDiffTask(ColumnLayoutManager manager, Layout layout, LayoutDiff diff) {
        this.manager = manager;
        this.layout = layout;
        this.diff = diff;
    }

    /** Whether the model takes the change; all do here. */
    boolean accepts(EndEventListener model) {
        // Subclasses override this to leave some models out.
        return true;
    }

    @Override
    public void run() {
        // Visits every model built on this base layout. Each one that accepts takes the same diff.
        for (Iterator it = ColumnLayoutManager.modelsFor(manager, layout).iterator(); it.hasNext();) {
            EndEventListener model = (EndEventListener) it.next();
            if (accepts(model)) {
                ColumnLayoutManager.applyBaseDiff(manager, model, layout, diff);
            }
        }
    }
}
