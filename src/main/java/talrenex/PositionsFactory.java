package talrenex;

import jalrotor.def.AccountSpec;

/**
 * Makes the positions of an account, a view over several accounts, or a chameleon account, for
 * the session's position manager.
 */
public final class PositionsFactory {
    /**
     * Only static factories; no instances.
     */
    private PositionsFactory() {
    }

    public static AccountPositions create(AccountSpec spec) {
        // The second constructor argument is always false from this factory.
        return new AccountPositions(spec, false);
    }

    public static AccountPositions create(ChameleonAccount account) {
        // A chameleon account is built from the account itself, not a spec.
        return new AccountPositions(account);
    }
}
