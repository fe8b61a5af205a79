package jalrotor;

import jalrotor.def.AccountSpec;

/**
 * Which account a page shows: one account, or all of them.
 */
public class AccountState {
    private final AccountSpec account;

    public AccountState(AccountSpec account) {
        this.account = account;
    }

    /** The account shown; null or AccountSpec.ALL when all are. */
    public AccountSpec getAccount() {
        return account;
    }

    public boolean isAll() {
        // Both null and AccountSpec.ALL count as all accounts.
        return account == null || AccountSpec.ALL.equals(account);
    }
}
