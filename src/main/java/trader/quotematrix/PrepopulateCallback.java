package trader.quotematrix;

/**
 * The watchlist being filled: its columns, and the call that says the tickers are in.
 */
public interface PrepopulateCallback {

    ColumnDef[] getColumns();

    /**
     * Called once the tickers are in the columns, and also when filling fails.
     */
    void onPrepopulateReady();
}
