package jalrotor;

/**
 * Limits the rows of a table to the account or group that was picked.
 */
public class AccountFilter {
    private final AccountOrGroup accountOrGroup;

    /**
     * Instances are made only through of().
     */
    private AccountFilter(AccountOrGroup accountOrGroup) {
        this.accountOrGroup = accountOrGroup;
    }

    public static AccountFilter of(AccountOrGroup accountOrGroup) {
        return new AccountFilter(accountOrGroup);
    }

    public AccountOrGroup getAccountOrGroup() {
        return accountOrGroup;
    }

    @Override
    public String toString() {
        // String.valueOf gives "null" for a missing selection instead of throwing.
        return String.valueOf(accountOrGroup);
    }
}
