package jutils.pattern;

/**
 * Told when the object it listens to changes.
 */
public interface Listener {
    /** Starts listening to the source. */
    void attach(Object source);

    /**
     * Gets the changed object, so one listener can serve several sources.
     */
    void update(Object source);
}
