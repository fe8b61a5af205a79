package trader.common.data;

import jclient.Contract2;

/**
 * Callback of a request for the data of a contract.
 */
public interface ContractDataListener {

    void onContractData(Contract2 contract);

    /**
     * Called with the reason when the request is refused.
     */
    void onRequestRejected(String reason);
}
