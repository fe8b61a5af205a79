package jtable.layout;

import jcolumn.Layout;
import jcolumn.LayoutDiff;

/**
 * Run after a table's attribute edits went to its base layout: the other tables on that base
 * take them too.
 */
class AttribsDiffTask extends LayoutDiffTask {

    AttribsDiffTask(ColumnLayoutManager manager, Layout layout, LayoutDiff diff) {
        // All the work is in LayoutDiffTask; this type marks attribute edits.
        super(manager, layout, diff);
    }
}
