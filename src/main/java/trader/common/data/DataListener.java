package trader.common.data;

/**
 * Listener told when the data it watches has changed and should be read again.
 */
public interface DataListener {

    /** Called when the watched data must be reloaded. */
    default void refresh() {
    }
}
