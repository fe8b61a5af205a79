package jalrorio;

/**
 * Told when a search of a combo context has ended and its fields hold the found values.
 */
public interface ComboContextListener {
    /**
     * Called on the thread that fired the end, with the same context object the listener was
     * registered for.
     */
    void searchEnded(ComboContext context);
}
