package trader.common.data;

/**
 * Listener told when the data it watches has changed and should be read again, or, for a request
 * of a contract, when the contract arrives or the request fails.
 */
public interface DataListener {

    /** Called when the watched data must be reloaded. */
    default void refresh() {
    }

    /** Called with the contract a request asked for. */
    default void onSuccess(jclient.Contract2 contract) {
    }

    /** Called when a request failed, with the reason. */
    default void onError(String message) {
    }
}
