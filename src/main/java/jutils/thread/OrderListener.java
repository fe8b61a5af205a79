package jutils.thread;

/**
 * An entry of a TimedMapCompressor: its key, when it was last used, and what to do when it is
 * dropped.
 */
public interface OrderListener {
    /**
     * The key the entry is kept under in the map.
     */
    Object getKey();

    long getLastAccessTime();

    /** Called when the entry is dropped from the map. */
    void release();
}
