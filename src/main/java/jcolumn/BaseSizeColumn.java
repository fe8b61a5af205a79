package jcolumn;

import jclient.ColumnRow;

/**
 * Base of the market-data columns that show a size (bid size, ask size, borrow size); rows
 * sort by the size.
 */
public abstract class BaseSizeColumn extends TickerColumn {

    public BaseSizeColumn(int id, int helpId, ColumnContext context) {
        super(id, helpId, context);
    }

    /** The size of the row; Double.MAX_VALUE when there is none. */
    protected double getSizeValue(ColumnRow row) {
        return Double.MAX_VALUE;
    }

    @Override
    protected double getSortValue(ColumnRow row) {
        return getSizeValue(row);
    }
}
