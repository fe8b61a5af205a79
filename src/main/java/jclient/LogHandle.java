package jclient;

/**
 * Implementers that hold nothing need not override dispose.
 */
public interface LogHandle {

    /** Releases what the handle holds; nothing by default. */
    default void dispose() {
    }
}
