package jclient;

/**
 * Returned by {@link AppContext#getPositionManager()}.
 */
public class PositionManager {

    private boolean sposEnabled;
    /**
     * A concurrent set, so checks and updates from different threads need no lock.
     */
    private final java.util.Set<Integer> coreConids = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** True when the position in the contract is held in the core model. */
    public boolean isCorePosition(int conid) {
        return coreConids.contains(Integer.valueOf(conid));
    }

    public void setCorePosition(int conid, boolean core) {
        if (core) {
            coreConids.add(Integer.valueOf(conid));
        } else {
            coreConids.remove(Integer.valueOf(conid));
        }
    }

    private final java.util.concurrent.ConcurrentMap<Object, talrenex.AccountPositions> positions = new java.util.concurrent.ConcurrentHashMap<>();

    /** The positions of the account or view; made when asked to create and there are none yet, else null. */
    public talrenex.AccountPositions getAccountPositions(jalrotor.def.AccountSpec spec, boolean create) {
        // Keyed by name, so two specs with the same name share one AccountPositions. The name must
        // not be null, since ConcurrentHashMap rejects null keys.
        String key = spec.getName();
        talrenex.AccountPositions ap = positions.get(key);
        if (ap == null && create) {
            // Racing callers may each create positions, but putIfAbsent keeps only the first. The
            // get then returns that stored one to all of them.
            positions.putIfAbsent(key, talrenex.PositionsFactory.create(spec));
            ap = positions.get(key);
        }
        return ap;
    }

    /** The positions of the chameleon account, made on first use. */
    public talrenex.AccountPositions getAccountPositions(talrenex.ChameleonAccount account) {
        // Keyed by the account object itself, so its equals and hashCode decide which entry is
        // shared.
        talrenex.AccountPositions ap = positions.get(account);
        if (ap == null) {
            positions.putIfAbsent(account, talrenex.PositionsFactory.create(account));
            ap = positions.get(account);
        }
        return ap;
    }

    public boolean isSposEnabled() {
        return sposEnabled;
    }

    public void setSposEnabled(boolean sposEnabled) {
        this.sposEnabled = sposEnabled;
    }
}
