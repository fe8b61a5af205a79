package trader.portfolio;

/**
 * Told to refresh when a value it subscribed to has changed.
 */
public interface Connection extends Runnable {

    void refresh();

    /** Fired listeners refresh. */
    default void run() {
        // The default run lets a listener be posted anywhere a Runnable is taken, such as
        // SwingUtilities.invokeLater.
        refresh();
    }
}
