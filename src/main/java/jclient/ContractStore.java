package jclient;

import java.util.HashMap;
import java.util.Map;

/**
 * The contracts of the session known by conid.
 */
public class ContractStore {

    private final Map<Integer, Contract2> contracts = new HashMap<Integer, Contract2>();

    public synchronized void add(Contract2 contract) {
        if (contract != null) {
            // A contract with a conid already stored replaces the old one; null is ignored.
            contracts.put(Integer.valueOf(contract.getConid()), contract);
        }
    }

    public synchronized void remove(int conid) {
        contracts.remove(Integer.valueOf(conid));
    }

    /** The contract of the conid; null when the store does not know it. */
    public synchronized Contract2 lookup(int conid) {
        return contracts.get(Integer.valueOf(conid));
    }

    /** The contracts the store knows, as a copy. */
    public synchronized java.util.List<Contract2> getContracts() {
        // A copy taken under the lock, in no set order, which later changes to the store do not
        // affect.
        return new java.util.ArrayList<Contract2>(contracts.values());
    }

    public synchronized int size() {
        return contracts.size();
    }
}
