package jclient;

/** What kind of table a ticker table is. */
public class TableInfo {

    /**
     * False until set, so a table is not a watchlist by default.
     */
    private boolean watchlist;

    /** True for a table that shows a watchlist. */
    public boolean isWatchlist() {
        return watchlist;
    }

    public void setWatchlist(boolean watchlist) {
        this.watchlist = watchlist;
    }
}
