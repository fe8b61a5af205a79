package jclient;

/**
 * Returned by {@link Contract2#getPermissions()}.
 */
public class ContractPermissions {

    /**
     * Both flags start false: a contract with nothing set has no monitor and no NBBO.
     */
    private boolean participationMonitor;
    private boolean allowsNbbo;

    public boolean hasParticipationMonitor() {
        return participationMonitor;
    }

    public void setParticipationMonitor(boolean participationMonitor) {
        this.participationMonitor = participationMonitor;
    }

    public boolean allowsNbbo() {
        return allowsNbbo;
    }

    public void setAllowsNbbo(boolean allowsNbbo) {
        this.allowsNbbo = allowsNbbo;
    }
}
