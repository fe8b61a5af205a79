package trader.common.data;

import jclient.Contract2;

/**
 * Callback of a request that resolves a contract.
 */
public interface ResolveListener {

    void onResolved(Contract2 resolved);

    /**
     * Called with the reason when the contract cannot be resolved.
     */
    void onRejected(String reason);
}
