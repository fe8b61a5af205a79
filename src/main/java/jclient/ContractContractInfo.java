package jclient;

/**
 * Returned by {@link Contract2#getContractInfo()}.
 */
public class ContractContractInfo {

    private boolean supportsAlerts;

    public boolean supportsAlerts() {
        return supportsAlerts;
    }

    public void setSupportsAlerts(boolean supportsAlerts) {
        this.supportsAlerts = supportsAlerts;
    }
}
