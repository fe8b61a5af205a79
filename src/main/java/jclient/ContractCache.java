package jclient;

import java.util.HashMap;
import java.util.Map;

import jfix.ConidExchangePair;

/**
 * Returned by {@link AppContext#getContractCache()}: the contracts of the session by contract id
 * and exchange; an unknown one is answered with {@link Contract2#NONE}.
 */
public class ContractCache {

    private final Map<ConidExchangePair, Contract2> byPair = new HashMap<>();
    private final Map<Integer, Contract2> byConid = new HashMap<>();

    public synchronized void put(Contract2 contract) {
        if (Contract2.isUnknown(contract)) {
            return;
        }
        byPair.put(new ConidExchangePair(contract.getConid(), contract.getExchange() == null ? "" : contract.getExchange()), contract);
        byConid.put(Integer.valueOf(contract.getConid()), contract);
    }

    /** The contract of the id on the exchange; failing that, any contract of the id. */
    public synchronized Contract2 getContract(ConidExchangePair pair) {
        if (pair == null) {
            return Contract2.NONE;
        }
        Contract2 contract = byPair.get(pair);
        return contract != null ? contract : getContract(pair.getConid());
    }

    public synchronized Contract2 getContract(int conid) {
        Contract2 contract = byConid.get(Integer.valueOf(conid));
        return contract != null ? contract : Contract2.NONE;
    }
}
