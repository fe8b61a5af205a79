package jalrotor.marketvalue;

/**
 * A column of the market value table, showing one account value by its key; account and
 * currency columns are always shown.
 */
public abstract class MarketValueColumn implements Cloneable {
    /** Guard flag read by the market value classes; false by default. */
    public static boolean flag;

    private final String columnId;
    /**
     * New columns start shown, and required ones are forced back to shown after loading.
     */
    private boolean visible = true;

    protected MarketValueColumn(String columnId) {
        this.columnId = columnId;
    }

    /** The column ids the pages name the columns by (the optional asset columns are 14 to 21). */
    private static final java.util.List<String> IDS = java.util.Arrays.asList("Account", "Currency",
            "TotalCashBalance", "SettledCash", "FxCashBalance", "AccruedCash", "StockValue", "SecuritiesOptionValue",
            "FuturesPnl", "FuturesOptionValue", "NetLiquidationValue", "UnrealizedPnL", "RealizedPnL", "ExchangeRate",
            "FundsValue", "NetDividend", "MFundMarketValue", "MMarketFundValue", "CorpBondValue", "TBondValue",
            "TBillValue", "WarrantValue");

    public static int getId(MarketValueColumn column) {
        // Returns -1 for a key not in the list. Ids follow the list's order, so reordering the
        // list renumbers the default columns.
        return IDS.indexOf(column.columnId);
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

    /** A column of the same kind and state, to be edited apart from this one. */
    public MarketValueColumn copy() {
        try {
            // This is a shallow copy: it shares the key string and carries its own visible flag,
            // so edits to one leave the other alone.
            return (MarketValueColumn) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
