package jalrotor.marketvalue;

/**
 * A column of the market value table, showing one account value by its key; account and
 * currency columns are always shown.
 */
public abstract class MarketValueColumn {
    /** Guard flag read by the market value classes; false by default. */
    public static boolean flag;

    private final String columnId;
    private boolean visible = true;

    protected MarketValueColumn(String columnId) {
        this.columnId = columnId;
    }

    /** The key of the account value the column shows. */
    public static String getColumnId(MarketValueColumn column) {
        return column.columnId;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** Columns that cannot be hidden. */
    public boolean isRequired() {
        return false;
    }
}
