package jclient;

/**
 * Returned by {@link AppContext#getPositionManager()}.
 */
public class PositionManager {

    private boolean sposEnabled;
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

    public boolean isSposEnabled() {
        return sposEnabled;
    }

    public void setSposEnabled(boolean sposEnabled) {
        this.sposEnabled = sposEnabled;
    }
}
