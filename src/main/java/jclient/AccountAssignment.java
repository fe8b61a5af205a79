package jclient;

/**
 * An account assigned to a contract in a session; the active one is used for the contract's orders.
 */
public class AccountAssignment {
    /**
     * The account and contract are fixed for the life of the assignment.
     */
    private final jalrotor.def.AccountSpec account;
    private final Contract2 contract;
    private boolean active;

    /**
     * The constructor is package-private, so only jclient makes assignments. A new assignment is
     * inactive until setActive(true).
     */
    AccountAssignment(jalrotor.def.AccountSpec account, Contract2 contract) {
        this.account = account;
        this.contract = contract;
    }

    public jalrotor.def.AccountSpec getAccount() {
        return account;
    }

    public Contract2 getContract() {
        return contract;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
