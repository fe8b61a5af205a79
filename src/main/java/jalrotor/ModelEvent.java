package jalrotor;

import jalrotor.def.AccountSpec;

/**
 * A change of the account model, told to its listeners: which account it concerns.
 */
public class ModelEvent {
    private final AccountSpec accountSpec;

    public ModelEvent(AccountSpec accountSpec) {
        this.accountSpec = accountSpec;
    }

    public AccountSpec getAccountSpec() {
        return accountSpec;
    }
}
