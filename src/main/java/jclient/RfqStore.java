package jclient;

import java.util.HashMap;
import java.util.Map;

/**
 * Returned by {@link AppContext#getRfqStore()}: the session's RFQ contracts, one per conid, so a
 * second request for a conid finds the contract the first one made.
 */
public class RfqStore {
    /**
     * Keyed by conid. Nothing in this class removes an entry, so a conid's RFQ contract stays for
     * the session.
     */
    private final Map<Integer, Contract2> contracts = new HashMap<Integer, Contract2>();

    /**
     * The RFQ contract of the order's contract for the conid: the one made before, else a new
     * one with the order's contract details. Null without a conid.
     */
    public synchronized Contract2 createRfqContract(Contract2 order, int conid, RequestKind kind, boolean crossRequest) {
        // A conid of zero or below gives null and stores nothing.
        if (order == null || conid <= 0) {
            return null;
        }
        Contract2 contract = contracts.get(conid);
        // Only the first request for a conid copies the order's fields. Later requests get the
        // stored contract even when their order differs.
        if (contract == null) {
            contract = new Contract2();
            contract.setConId(conid);
            contract.setSymbol(order.getSymbol());
            contract.setSecurityType(order.getSecType());
            contract.setExchange(order.getExchange());
            contract.setCurrency(order.getCurrency());
            contract.setDescription(order.getDescription());
            contract.setMultiplier(order.getMultiplier());
            contract.setComboLegs(order.getComboLegs());
            contract.setRfqRequired(true);
            contracts.put(conid, contract);
        }
        // Set on every call, so the flag follows the latest request, not the first. For example,
        // kind CROSS sets it even when crossRequest is false.
        contract.setCrossRequest(crossRequest || kind == RequestKind.CROSS);
        return contract;
    }

    public synchronized Contract2 get(int conid) {
        return contracts.get(conid);
    }

    /** Keeps the contract as the RFQ contract of its conid and tells its listeners it changed. */
    public void update(Contract2 contract) {
        // Only the map change is locked. fireUpdate runs after the lock is released, so listeners
        // are not called while the store is locked.
        synchronized (this) {
            // A contract without a positive conid is not stored, but its listeners are still told.
            if (contract.getConid() > 0) {
                contracts.put(contract.getConid(), contract);
            }
        }
        contract.fireUpdate();
    }

    /** The index the session finds its contracts in, by conid. */
    public ContractRegistry getIndex() {
        // This is not a registry of the store's own; it comes from the shared AppContext instance.
        return AppContext.getInstance().getContractRegistry();
    }
}
