package jutils.thread;

/**
 * An entry of a data cache: when it was last updated, and a refresh on demand.
 */
public interface CacheEntry {
    long getLastUpdated();

    void onRefresh();
}
