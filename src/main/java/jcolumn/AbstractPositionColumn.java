package jcolumn;

import jclient.ColumnRow;
import jclient.PositionRow;

/**
 * Base of the portfolio columns computed from a position; position rows sort by
 * getPositionSortValue.
 */
public abstract class AbstractPositionColumn extends SectionPositionColumn {

    public AbstractPositionColumn(int id, int helpId) {
        super(id, helpId);
    }

    /** True for the rows that sum up a group of positions. */
    protected boolean isAggregateRow(ColumnRow row) {
        return row.isGroupRow();
    }

    /** The number a position row sorts by; Double.MAX_VALUE when there is none. */
    protected double getPositionSortValue(PositionRow row) {
        return Double.MAX_VALUE;
    }

    @Override
    protected double getSortValue(ColumnRow row) {
        Object o = row;
        if (o instanceof PositionRow) {
            return getPositionSortValue((PositionRow) o);
        }
        return super.getSortValue(row);
    }
}
