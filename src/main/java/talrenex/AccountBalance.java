package talrenex;

import jalrotor.def.AccountSpec;

import jutils.UpdateField;

/**
 * A cash balance of an account, or of a group of accounts, under an id such as its currency;
 * Double.MAX_VALUE while it is not known.
 */
public abstract class AccountBalance {
    private final AccountSpec account;
    private final String id;

    /**
     * The account and id are fixed here; CashBalances keeps one balance per such pair.
     */
    protected AccountBalance(AccountSpec account, String id) {
        this.account = account;
        this.id = id;
    }

    public AccountSpec getAccount() {
        return account;
    }

    public String getId() {
        return id;
    }

    public abstract double getBalance();

    /** Takes an update of the account's values. */
    public abstract void onUpdate(UpdateField f);

    /** Forgets what the account's values said, as when the account is reloaded. */
    public abstract void onReset(UpdateField f);
}
