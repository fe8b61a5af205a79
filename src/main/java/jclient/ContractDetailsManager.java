package jclient;

import java.util.ArrayList;
import java.util.List;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

/**
 * Answers requests for the details of contracts by id and exchange. Stand-in for the contract
 * details service: the server is not asked, so each contract comes from the session's contract
 * cache, or is made from its id and exchange and cached, and the listener hears them at once.
 */
public class ContractDetailsManager {

    /** Hears the contracts of one request. */
    public interface Listener {
        void onDetails(List contracts);

        void onError(String message);
    }

    /**
     * Answers at once on the calling thread; onError is never called here.
     */
    public void requestDetails(ArConidExchangePair pairs, Listener listener) {
        ContractCache cache = AppContext.getInstance().getContractCache();
        List<Contract2> contracts = new ArrayList<Contract2>();
        for (ConidExchangePair pair : pairs) {
            Contract2 contract = cache.getContract(pair);
            // A pair not cached gets a contract of only its id and exchange, cached so a later
            // request returns that same object.
            if (Contract2.isUnknown(contract)) {
                contract = new Contract2();
                contract.setConid(pair.getConid());
                contract.setExchange(pair.getExchange());
                cache.put(contract);
            }
            // One contract per pair, in the pairs' order, duplicates included.
            contracts.add(contract);
        }
        listener.onDetails(contracts);
    }
}
