package jcolumn;

/**
 * Base of the market-scanner columns: market data shown on scanner result pages.
 */
public abstract class MarketScannerColumn extends TickerColumn {

    public MarketScannerColumn(int id, int helpId, ColumnContext context) {
        super(id, helpId, context);
    }

    /**
     * Without a given context the column uses ColumnCategory.DEFAULT.
     */
    public MarketScannerColumn(int id, int helpId) {
        this(id, helpId, ColumnCategory.DEFAULT);
    }
}
