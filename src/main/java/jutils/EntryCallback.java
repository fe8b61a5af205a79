package jutils;

/**
 * Applied to each value registered under a key of a KeyedRegistry.
 */
public interface EntryCallback {
    /**
     * Gets each registered value in turn, as a plain Object.
     */
    void apply(Object value);
}
