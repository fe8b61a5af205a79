package jcolumn.portfolio;

import javax.swing.JLabel;

import jclient.ColumnRow;
import jclient.ValueColumn;

import jcolumn.SectionPositionColumn;

import ji18n.Language;

/**
 * Column for the daily liquidation value of a position row, kept on the row under this column's
 * key; rows without a position have none (Double.MAX_VALUE).
 */
public class DLVColumn extends SectionPositionColumn implements ValueColumn {
    /**
     * The class object itself serves as the key rows store the DLV under.
     */
    public static final Object VALUE_KEY = DLVColumn.class;

    public DLVColumn() {
        super(94, 1187);
        m_alignment = JLabel.RIGHT;
        m_header = Language.get("DLV");
    }

    @Override
    protected double computeValue(ColumnRow row) {
        // The stored value is read only for rows with a position. Others, and null rows, get
        // MAX_VALUE.
        return row != null && row.hasPosition() ? row.getValue(VALUE_KEY, false) : Double.MAX_VALUE;
    }
}
