package jfix;

/**
 * An account the session knows: its id, and the id of the account that manages it (none for an
 * account without a manager).
 */
public class Account {
    private final String accountId;
    private final String managerAccountId;

    /**
     * Ids are kept as given, null included.
     */
    public Account(String accountId, String managerAccountId) {
        this.accountId = accountId;
        this.managerAccountId = managerAccountId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getManagerAccountId() {
        return managerAccountId;
    }
}
