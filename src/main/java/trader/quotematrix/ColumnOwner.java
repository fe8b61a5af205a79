package trader.quotematrix;

import java.util.HashMap;
import java.util.Map;

import jclient.TableRow;
import jtable.basic.IColumn;

/**
 * Owner of a quote matrix grid's rows: it keeps the sort type of each column, re-sorts on request
 * and closes the grid once a close has been asked for.
 */
public class ColumnOwner {

    private final Map<IColumn, QuoteMatrixSorterAlgo.SortType> sortTypes = new HashMap<IColumn, QuoteMatrixSorterAlgo.SortType>();
    private final Runnable resorter;
    private boolean closePending;
    private boolean closed;

    public ColumnOwner(Runnable resorter) {
        this.resorter = resorter;
    }

    public void setSortType(IColumn column, QuoteMatrixSorterAlgo.SortType sortType) {
        // A null sort type removes the column, so getSortType then gives null for it.
        if (sortType == null) {
            sortTypes.remove(column);
        } else {
            sortTypes.put(column, sortType);
        }
    }

    /** The sort type of the column; the same for every row of the grid. */
    public QuoteMatrixSorterAlgo.SortType getSortType(TableRow path, IColumn column) {
        // The row is not used: the sort type depends only on the column.
        return sortTypes.get(column);
    }

    /** Sorts the rows again with the current sort types. */
    public void resort() {
        // There is no re-sort once closed, and none without a resorter.
        if (!closed && resorter != null) {
            resorter.run();
        }
    }

    public void requestClose() {
        // Only marks the request; the grid stays open until close is called.
        closePending = true;
    }

    public boolean isClosePending() {
        return closePending;
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        // Close ends the pending request and forgets all sort types. Nothing here sets closed back
        // to false.
        closePending = false;
        closed = true;
        sortTypes.clear();
    }
}
