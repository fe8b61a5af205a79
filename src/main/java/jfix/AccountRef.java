package jfix;

/**
 * An account named by its code, as executions carry it.
 */
public class AccountRef {
    private final String account;

    public AccountRef(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    @Override
    public String toString() {
        // The bare code, so the ref prints as the account itself.
        return account;
    }
}
