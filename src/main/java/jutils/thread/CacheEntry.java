package jutils.thread;

/**
 * An entry of a data cache: when it was last updated, and a refresh on demand.
 */
public interface CacheEntry {
    long getLastUpdated();

    void onRefresh();

    /** Told of a fundamentals event for the entry; entries that keep no fundamentals ignore it. */
    default void onEvent(solleza.xml.FundamentalsEvent event) {
    }
}
