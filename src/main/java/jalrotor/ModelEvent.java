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

    /** The model the event is about; null when the account has none. */
    public String getModelName() {
        // Without an account spec the model name is null.
        return accountSpec == null ? null : accountSpec.getModelName();
    }
}
