package trader.rebalance;

import jclient.AppContext;

import trader.common.factory.ResolvedValue;

/**
 * The portfolio rebalance tool of the session, kept by the application factory.
 */
public class RebalanceManager implements ResolvedValue {

    private final AppContext context;

    public RebalanceManager(AppContext context) {
        this.context = context;
    }

    public AppContext getContext() {
        return context;
    }

    /**
     * Copy-on-write, so callers iterating getContracts are not disturbed by contracts added
     * meanwhile.
     */
    private final java.util.List<jclient.Contract2> contracts = new java.util.concurrent.CopyOnWriteArrayList<jclient.Contract2>();

    /** Adds contracts to rebalance; one already there is not added twice. */
    public void addContracts(java.util.List<jclient.Contract2> added) {
        for (jclient.Contract2 contract : added) {
            // Contracts are matched by equals; duplicates inside the added list are skipped too,
            // since each is checked against the list as it grows.
            if (!contracts.contains(contract)) {
                contracts.add(contract);
            }
        }
    }

    /** The contracts added to rebalance. */
    public java.util.List<jclient.Contract2> getContracts() {
        // The live list, not a copy: later additions show through it.
        return contracts;
    }
}
