package trader.common.data;

import jclient.Contract2;

/**
 * Callback of a contract request.
 */
public interface ContractRequestCallback extends ContractListener {

    void onSuccess(Contract2 contract);

    /**
     * Called with the reason when the request fails.
     */
    void onFailure(String reason);
}
