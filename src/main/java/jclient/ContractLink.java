package jclient;

public class ContractLink {

    private Contract2 contract;

    public Contract2 getContract() {
        return contract;
    }

    public void setContract(Contract2 contract) {
        this.contract = contract;
    }

    /** Whether the link is to the same contract. */
    public boolean matches(Contract2 other) {
        // Contract2.same decides; the link's contract is null until one is set.
        return Contract2.same(contract, other);
    }
}
