package jclient;

/**
 * Returned by {@link Contract2#getContractKey()}.
 */
public class ContractContractKey {

    /**
     * Null after the no-argument constructor, so all such keys share the value 0.
     */
    private final Contract2 contract;

    public ContractContractKey() {
        this(null);
    }

    public ContractContractKey(Contract2 contract) {
        this.contract = contract;
    }

    /** The conid the key stands for; 0 for a key of no contract. */
    public int value() {
        return contract == null ? 0 : contract.getConid();
    }
}
