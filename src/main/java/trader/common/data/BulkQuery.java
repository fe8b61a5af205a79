package trader.common.data;

import jclient.Contract2;

/**
 * Callback of a contract details request.
 */
public interface BulkQuery {

    /** The contract details arrived. */
    default void onResult(Contract2 contract) {
    }

    /** The request failed. */
    default void onError(String error) {
    }
}
