package trader.common.data;

import jclient.Underlyer;

/**
 * Callback of a request for an underlying.
 */
public interface UnderlyerCallback {

    /**
     * Called with the underlying once it is resolved.
     */
    void onResolved(Underlyer underlyer);

    /**
     * Called with the message when the request fails.
     */
    void onError(String msg);
}
