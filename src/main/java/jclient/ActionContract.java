package jclient;

/** A contract handed on by a drag, a copy or an action. */
public class ActionContract {
    private Contract2 contract;

    /**
     * The contract is left null, so getContract gives null.
     */
    public ActionContract() {
    }

    public ActionContract(Contract2 contract) {
        this.contract = contract;
    }

    public Contract2 getContract() {
        return contract;
    }
}
