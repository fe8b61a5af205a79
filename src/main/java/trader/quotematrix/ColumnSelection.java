package trader.quotematrix;

/**
 * The column choice of a new watchlist. The DEFAULT choice adds no tickers of its own: the
 * watchlist is ready at once with the columns it has.
 */
public class ColumnSelection implements LegSelector {

    public static final ColumnSelection DEFAULT = new ColumnSelection();

    private ColumnDef[] columns;

    /** True when the chosen columns can be applied. */
    public boolean isApplicable() {
        return true;
    }

    public void applyColumns(ColumnDef[] columns) {
        this.columns = columns;
    }

    public ColumnDef[] getColumns() {
        return columns;
    }

    @Override
    public void populate(PrepopulateCallback callback) {
        callback.onPrepopulateReady();
    }
}
