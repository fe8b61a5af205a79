package trader.workspace.predefined;

/**
 * The source code of a watchlist; windows given the same key show the same watchlist, such as a
 * quote matrix and the thumbnail charts of its symbols.
 */
public final class WatchlistKey {
    /**
     * Not final because the settings reader fills it.
     */
    private String key;

    /** For the settings reader, which fills the fields. */
    private WatchlistKey() {
    }

    public WatchlistKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    @Override
    public boolean equals(Object o) {
        // Equal keys mean the same watchlist. The key must be non-null for equals and hashCode.
        return o instanceof WatchlistKey && key.equals(((WatchlistKey) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return key;
    }
}
