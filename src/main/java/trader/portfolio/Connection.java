package trader.portfolio;

/**
 * Told to refresh when a value it subscribed to has changed.
 */
public interface Connection {

    void refresh();
}
