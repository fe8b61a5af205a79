package jcolumn;

import jclient.ColumnRow;

/**
 * Base of the stock-loan columns (borrow, lend). Their cells are coloured from their values
 * unless the user turned that off.
 */
public abstract class SlbFlipableColumn extends TickerColumn implements DynamicColorColumn {
    private boolean prohibitDynamicColors;

    public SlbFlipableColumn(int id, int helpId, ColumnContext context) {
        super(id, helpId, context);
    }

    /** The stock-loan value the row shows; null when there is none. */
    protected Object getSlbValue(ColumnRow row) {
        return null;
    }

    /** The number the rows sort by; Double.MAX_VALUE when there is none. */
    protected double getSlbNumber(ColumnRow row) {
        return Double.MAX_VALUE;
    }

    @Override
    public Object getValue(ColumnRow row) {
        return getSlbValue(row);
    }

    @Override
    protected double getSortValue(ColumnRow row) {
        return getSlbNumber(row);
    }

    @Override
    public boolean isProhibitDynamicColors() {
        return prohibitDynamicColors;
    }

    @Override
    public void setProhibitDynamicColors(boolean prohibitDynamicColors) {
        this.prohibitDynamicColors = prohibitDynamicColors;
    }
}
