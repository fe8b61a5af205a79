package trader.common.data;

import jclient.Contract2;

/**
 * Callback of a contract lookup.
 */
public interface ContractLookupListener {

    void onContract(Contract2 contract);

    /**
     * Called with the error message when the lookup fails.
     */
    void onError(String errMsg);
}
