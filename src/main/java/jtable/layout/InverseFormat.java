package jtable.layout;

import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.Layout;

/**
 * Puts an edited column into a layout: the layout's column with the same id, shown or hidden, is
 * replaced by it.
 */
class InverseFormat implements TickBase {
    private final Column column;

    InverseFormat(Column column) {
        this.column = column;
    }

    @Override
    public void apply(Layout layout) {
        replace(layout.getPrimaryColumns());
        replace(layout.getSecondaryColumns());
        replace(layout.getHiddenColumns());
    }

    private void replace(Columns columns) {
        int index = columns.indexOf(column.getId());
        // The identity check skips the set when this very column is already in place. A list
        // without the id is left as it is.
        if (index >= 0 && columns.get(index) != column) {
            columns.set(index, column);
        }
    }
}
