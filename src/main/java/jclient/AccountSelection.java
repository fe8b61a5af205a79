package jclient;

/**
 * Returned by {@link Order#getAccountSelection()}.
 */
public class AccountSelection {

    private jalrotor.def.AccountSpec account;

    public jalrotor.def.AccountSpec getAccount() {
        return account;
    }

    public void setAccount(jalrotor.def.AccountSpec account) {
        this.account = account;
    }

    /** Forgets the selected account. */
    public void clear() {
        // After this, getAccount gives null, as it did before any account was set.
        this.account = null;
    }
}
