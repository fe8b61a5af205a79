package jclient;

/**
 * Holds a contract chosen for a view, in place of the one its settings name.
 */
public class ContractHolder {
    private Instrument2 contract;

    public ContractHolder() {
    }

    public ContractHolder(Instrument2 contract) {
        this.contract = contract;
    }

    public Instrument2 getContract() {
        return contract;
    }

    public void setContract(Instrument2 contract) {
        this.contract = contract;
    }

    /** Whether the held contract is the other one: the same conid on the same exchange. */
    public boolean matches(Instrument2 other) {
        // Both null counts as a match; one null never does.
        if (contract == null || other == null)
            return contract == other;
        if (contract == other)
            return true;
        // Objects.equals makes two null exchanges match; the same conid alone is not enough.
        return contract.getConid() == other.getConid()
                && java.util.Objects.equals(contract.getExchange(), other.getExchange());
    }
}
