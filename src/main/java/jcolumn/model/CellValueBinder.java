package jcolumn.model;

import java.math.BigDecimal;

import jclient.ColumnRow;
import jclient.Order;

import jcolumn.Column;

/**
 * The default cell model of a price column: it shows the price the row's order holds, if any,
 * and leaves it to the order's own ticket to change.
 */
public class CellValueBinder implements CellModel {
    private final Column column;

    public CellValueBinder(Column column) {
        this.column = column;
    }

    public Column getColumn() {
        return column;
    }

    @Override
    public Object getValue(ColumnRow row) {
        // A null row and a row without an order both give an empty cell.
        Order order = row == null ? null : row.getOrder();
        return order == null ? null : formatPrice(order.getLimitPrice());
    }

    /** The price as text, without trailing zeros; an unset price (0 or MAX_VALUE) gives null. */
    static String formatPrice(double price) {
        // 0 and Double.MAX_VALUE mark an unset price. NaN and infinities are turned away too,
        // because BigDecimal.valueOf throws NumberFormatException on them.
        if (price == 0 || price == Double.MAX_VALUE || Double.isNaN(price) || Double.isInfinite(price)) {
            return null;
        }
        // valueOf works from the double's shortest decimal text, so 1.10 gives "1.1" and 1.0E7
        // gives "10000000" rather than "1E+7".
        return BigDecimal.valueOf(price).stripTrailingZeros().toPlainString();
    }

    /** Readies the editor for an edit of the order's value: the shown text is selected, so typing replaces it. */
    public static void bind(veldaren.TextEditor editor, Order order) {
        if (editor == null || order == null) {
            return;
        }
        editor.selectAll();
    }

    /** Readies the editor for an edit of a price of the instrument: the shown text is selected. */
    public static void bind(veldaren.TextEditor editor, jclient.Instrument2 instrument) {
        if (editor == null || instrument == null) {
            return;
        }
        editor.selectAll();
    }
}
