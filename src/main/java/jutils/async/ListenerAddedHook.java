package jutils.async;

/**
 * Told when the first listener of a key is added, e.g. to start the request.
 */
public interface ListenerAddedHook {
    /**
     * Gets no arguments; it is told nothing about the listener or the key.
     */
    void onFirstListener();
}
