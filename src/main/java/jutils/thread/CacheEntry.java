package jutils.thread;

/**
 * An entry of a data cache: when it was last updated, and a refresh on demand. It is the entry
 * a TimedMapCompressor keeps, under its sort key, aged by its last update.
 */
public interface CacheEntry extends OrderListener {
    long getLastUpdated();

    void onRefresh();

    /** The key the entry is cached under. */
    Comparable getSortKey();

    /** Told of a fundamentals event for the entry; entries that keep no fundamentals ignore it. */
    default void onEvent(solleza.xml.FundamentalsEvent event) {
    }

    @Override
    default Object getKey() {
        // The cache key is the sort key.
        return getSortKey();
    }

    @Override
    default long getLastAccessTime() {
        // Age is the last update, so EntryAgeComparator orders entries by when they were updated,
        // oldest first.
        return getLastUpdated();
    }

    /** Nothing is held beyond the entry itself, so dropping it frees nothing more. */
    @Override
    default void release() {
    }
}
