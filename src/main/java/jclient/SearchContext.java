package jclient;

/**
 * Where the contract found by a search goes: the table and the row it is put at, -1 for the end
 * of the table; a context without a table leaves the placing to whoever asked.
 */
public class SearchContext {
    private final QuoteTable table;
    /**
     * -1 means the end of the table. Other values are not checked against the table's size here.
     */
    private final int row;

    public SearchContext() {
        this(null, -1);
    }

    public SearchContext(QuoteTable table, int row) {
        this.table = table;
        this.row = row;
    }

    public QuoteTable getTable() {
        return table;
    }

    public int getRow() {
        return row;
    }
}
