package jtable.layout;

import jcolumn.Layout;
import jcolumn.LayoutDiff;

/**
 * Run after one table's edits went to the base layout: the other tables on that base take them;
 * the table they came from already has them.
 */
class ModelLayoutDiffTask extends LayoutDiffTask {
    private final EndEventListener source;

    ModelLayoutDiffTask(ColumnLayoutManager manager, EndEventListener source, Layout layout, LayoutDiff diff) {
        super(manager, layout, diff);
        this.source = source;
    }

    @Override
    boolean accepts(EndEventListener model) {
        // The source table already has its own edits, so it is skipped and does not take them
        // twice.
        return model != source;
    }
}
