package trader.common.data;

import jclient.Contract2;

/**
 * Callback of a request for contract details.
 */
public interface ContractDetailsListener {

    void detailsReceived(Contract2 contractDetails);

    /**
     * Called with the reason when the details are refused.
     */
    void detailsRejected(String reason);
}
