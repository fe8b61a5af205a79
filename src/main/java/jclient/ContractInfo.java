package jclient;

/** A cached contract as it is shown in messages. */
public class ContractInfo {
    private final Contract2 contract;

    public ContractInfo(Contract2 contract) {
        this.contract = contract;
    }

    public Contract2 getContract() {
        return contract;
    }

    /** The contract's description, the full one when asked; its display name when it has none. */
    public String toDisplayString(boolean full) {
        // The contract must not be null; an empty description falls back to the display name, like
        // a null one.
        String text = contract.getDescription(full);
        return text == null || text.isEmpty() ? contract.getDisplayName() : text;
    }
}
