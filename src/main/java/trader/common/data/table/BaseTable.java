package trader.common.data.table;

import java.awt.Point;

import jcolumn.Column;

/**
 * A table that a popup menu works on: it tells which row and column lie under a point, and the
 * column shown there.
 */
public interface BaseTable {

    /**
     * The view row under the point; the popup menu finds it first and then asks for the column
     * shown there.
     */
    int rowAtPoint(Point point);

    int columnAtPoint(Point point);

    /** The column shown at the view column for the row; null when it is not a layout column. */
    Column getColumn(int viewColumn, int row);
}
