package talrenex;

import jalrotor.def.AccountSpec;

import jutils.UpdateField;

/**
 * The cash balance of one account under an id, as the account updates report it.
 */
public class NewswireOwner extends AccountBalance implements NamedValue {
    /**
     * Unknown until set. It is volatile, so readers on other threads see the latest balance.
     */
    private volatile double balance = Double.MAX_VALUE;
    private volatile UpdateField lastUpdate;

    public NewswireOwner(AccountSpec account, String id) {
        super(account, id);
    }

    @Override
    public double getBalance() {
        return balance;
    }

    /** As a named value: the balance. */
    public double getValue() {
        return getBalance();
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    /** The last update taken; null after a reset. */
    public UpdateField getLastUpdate() {
        return lastUpdate;
    }

    @Override
    public void onUpdate(UpdateField f) {
        lastUpdate = f;
    }

    @Override
    public void onReset(UpdateField f) {
        // A reset clears the last update and returns the balance to unknown, so readers can no
        // longer see the old balance.
        lastUpdate = null;
        balance = Double.MAX_VALUE;
    }
}
