package trader.common.quote;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import jclient.Contract2;

/**
 * The contracts whose quotes a quote table holds, by contract id.
 */
public class QuoteCache {
    /**
     * Keyed by contract id, so adding a contract whose id is already held replaces that entry but
     * keeps its position.
     */
    private final Map<Integer, Contract2> contracts = new LinkedHashMap<>();

    public synchronized void add(Contract2 contract) {
        contracts.put(contract.getConId(), contract);
    }

    public synchronized void remove(int conid) {
        contracts.remove(conid);
    }

    public synchronized boolean containsConid(int conid) {
        return contracts.containsKey(conid);
    }

    public synchronized Contract2 get(int conid) {
        return contracts.get(conid);
    }

    public synchronized Collection<Contract2> getContracts() {
        // Returns a copy, so callers can iterate it while the cache changes.
        return new java.util.ArrayList<>(contracts.values());
    }

    public synchronized void clear() {
        contracts.clear();
    }
}
