package jcolumn.portfolio;

import javax.swing.JLabel;

import jclient.ColumnRow;
import jclient.ValueColumn;

import jcolumn.SectionPositionColumn;

import ji18n.Language;

/**
 * Column for the market value of a position row; the row holds the number under this column's
 * key, and rows without a position have none (Double.MAX_VALUE).
 */
public class PositionValueColumn extends SectionPositionColumn implements ValueColumn {
    /** The key the rows keep their position value under. */
    public static final Object VALUE_KEY = PositionValueColumn.class;

    public PositionValueColumn() {
        // Width id 1187 is shared with DLVColumn and TransferPctColumn.
        super(92, 1187);
        m_alignment = JLabel.RIGHT;
        m_header = Language.get("Market_Value");
    }

    /** The position value of the row; Double.MAX_VALUE when the row holds no position. */
    public static double computePositionValue(ColumnRow row) {
        // A null row counts as a row without a position.
        if (row == null || !row.hasPosition()) {
            return Double.MAX_VALUE;
        }
        return row.getValue(VALUE_KEY, false);
    }

    @Override
    protected double computeValue(ColumnRow row) {
        // This delegates to the static method, so code without a column instance reads the same
        // value.
        return computePositionValue(row);
    }
}
