package jtable.layout;

import jcolumn.LayoutDiff;

/**
 * Run after a table's own column layout changed: the change goes on to the base layout it was
 * built on.
 */
class ColumnLayoutDiffTask implements Runnable {
    private final ColumnLayoutManager manager;
    private final EndEventListener model;
    private final ColumnLayout layout;
    private final LayoutDiff diff;

    ColumnLayoutDiffTask(ColumnLayoutManager manager, EndEventListener model, ColumnLayout layout, LayoutDiff diff) {
        this.manager = manager;
        this.model = model;
        this.layout = layout;
        this.diff = diff;
    }

    @Override
    public void run() {
        // The task only carries its arguments to a later run; the manager does the work.
        ColumnLayoutManager.applyToBase(manager, model, layout, diff);
    }
}
