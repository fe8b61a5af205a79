package trader.common.data;

import jclient.Contract2;

// Stand-in for the contract details service, which no server answers here.
/**
 * Hands out the details of contracts: a session contract carries its own details, so a listener
 * gets them at once; a missing contract is rejected.
 */
public class ContractDetailsService {

    /** Same as subscribe. */
    public void request(Contract2 contract, ContractDetailsListener listener) {
        subscribe(contract, listener);
    }

    public void subscribe(Contract2 contract, ContractDetailsListener listener) {
        // With no listener there is no one to answer, so nothing happens.
        if (listener == null) {
            return;
        }
        if (contract == null) {
            // A null contract is rejected with the reason "No contract".
            listener.detailsRejected("No contract");
            return;
        }
        // The contract itself is handed back as its details, at once on the caller's thread.
        listener.detailsReceived(contract);
    }
}
