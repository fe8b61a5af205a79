package jcolumn;

import java.awt.event.MouseEvent;

import jclient.ColumnRow;

import jtable.basic.ColumnedTableModel;

/**
 * An order column that the order side of every page may show.
 */
public abstract class SharedOrderColumn extends OrderColumn {

    public SharedOrderColumn(int id) {
        super(id, ColumnCategory.ORDER);
    }

    /**
     * Whether the column shows its order field for the row: a row that holds an order, or any row
     * when all rows are asked for.
     */
    protected static boolean acceptsRow(Object row, boolean anyRow) {
        // instanceof is false for null, so a null row is rejected here as well.
        if (!(row instanceof ColumnRow)) {
            return false;
        }
        // anyRow skips the order check; otherwise a row without an order shows no field.
        return anyRow || ((ColumnRow) row).getOrder() != null;
    }

    /** The mouse moved over the row's cell; nothing by default. */
    public void mouseMoved(ColumnedTableModel model, Object row, MouseEvent event) {
    }
}
