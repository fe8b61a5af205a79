package jutils.pattern;

/**
 * An object with one listener.
 */
public interface Listenable {
    Listener getListener();

    /**
     * One listener at a time, as getListener returns a single one.
     */
    void setListener(Listener listener);
}
