package jclient;

/**
 * Returned by {@link Contract2#getContractInfo()}.
 */
public class ContractContractInfo {

    /**
     * May be null, and getConid then answers 0.
     */
    private final Contract2 contract;

    public ContractContractInfo() {
        this(null);
    }

    public ContractContractInfo(Contract2 contract) {
        this.contract = contract;
    }

    /** The conid of the contract the info is about; 0 for info of no contract. */
    public int getConid() {
        return contract == null ? 0 : contract.getConid();
    }

    /**
     * False until set; nothing here derives it from the contract.
     */
    private boolean supportsAlerts;

    public boolean supportsAlerts() {
        return supportsAlerts;
    }

    public void setSupportsAlerts(boolean supportsAlerts) {
        this.supportsAlerts = supportsAlerts;
    }
}
