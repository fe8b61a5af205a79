package trader.common.data.table;

/**
 * A row of a table that shows a header (a title) instead of data; jclient.HeaderRow is the one the
 * column tables hold.
 */
public interface HeaderRow {
    /**
     * The title shown for the row; a header row gives no data values.
     */
    String getTitle();
}
