package jclient;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

/**
 * The contract details the session holds, by contract id. A request is answered from the
 * contracts the session has registered; a contract found is kept and handed to the listener.
 */
public class ContractDetailsCache {
    private final AppContext session;
    /**
     * A concurrent map, so two racing requests for one id may both look it up and store.
     */
    private final Map<Integer, Contract2> details = new ConcurrentHashMap<Integer, Contract2>();

    public ContractDetailsCache(AppContext session) {
        this.session = session;
    }

    /** The details held for the contract id, or null when none are held yet. */
    public Contract2 get(int conid) {
        return details.get(conid);
    }

    /** Looks the contract id up; the listener hears only of details found. */
    public void request(int conid, Consumer<Contract2> listener) {
        Contract2 found = details.get(conid);
        if (found == null) {
            // The first registered contract of the id is kept; once cached, later registrations
            // are not seen.
            List contracts = session.getContractRegistry().getContracts(conid);
            if (!contracts.isEmpty()) {
                found = (Contract2) contracts.get(0);
                details.put(conid, found);
            }
        }
        // Nothing is called on a miss, so a listener is never told that no details were found.
        if (found != null && listener != null) {
            listener.accept(found);
        }
    }
}
