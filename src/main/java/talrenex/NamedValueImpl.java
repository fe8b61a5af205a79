package talrenex;

import jalrotor.def.AccountSpec;

/**
 * A named value of one account, as it was last set.
 */
class NamedValueImpl implements NamedValue {
    private final AccountSpec account;
    private final String name;
    /**
     * Unknown until first set. It is volatile, so a value set on one thread is seen by readers on
     * other threads.
     */
    private volatile double value = Double.MAX_VALUE;

    NamedValueImpl(AccountSpec account, String name) {
        this.account = account;
        this.name = name;
    }

    public AccountSpec getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }
}
