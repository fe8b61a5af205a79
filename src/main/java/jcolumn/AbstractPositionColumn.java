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

    /** The value of the row's position the column shows: its number; Double.MAX_VALUE when there is none. */
    protected double getPositionValue(ColumnRow row) {
        // Defaults to the row's numeric value, where Double.MAX_VALUE means none.
        return getNumericValue(row);
    }

    /** The text of a position value, with grouping and two decimals. */
    protected String formatValue(double value) {
        return jutils.StringUtils.formatValue(value);
    }

    /** How the session adds up the portfolios: the broker's alone, or with those held away. */
    protected belvalio.PortfolioAggregation getPortfolioAggregation() {
        return jclient.AppContext.getSettings().getPortfolioAggregation();
    }

    /** The number a position row sorts by; Double.MAX_VALUE when there is none. */
    protected double getPositionSortValue(PositionRow row) {
        // Double.MAX_VALUE marks no value, so position rows sort as empty unless this is
        // overridden.
        return Double.MAX_VALUE;
    }

    @Override
    protected double getSortValue(ColumnRow row) {
        // Only position rows take the position sort value; every other row keeps the sort of
        // SectionPositionColumn.
        Object o = row;
        if (o instanceof PositionRow) {
            return getPositionSortValue((PositionRow) o);
        }
        return super.getSortValue(row);
    }
}
