package jcolumn;

/**
 * The ticker columns the configuration offers for the market data rows of a layout.
 */
public final class TickerLayoutKind {

    /**
     * Description, the change in amount and in percent, volume, close, change since open, prior
     * close, VWAP, price range, bid exchange, company name, note, data source, moving average and
     * time value.
     */
    public static final int[] TICKER_COLUMNS = { 99, 8, 16, 22, 24, 55, 574, 391, 466, 11, 63, 56, 100, 393, 905 };

    /**
     * Holds only the column id list, so it is never instantiated.
     */
    private TickerLayoutKind() {
    }
}
