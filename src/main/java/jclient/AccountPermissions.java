package jclient;

import jalrotor.def.AccountSpec;

/**
 * Returned by {@link AppContext#getAccountPermissions()}: whether the user may place orders for
 * an account.
 */
public class AccountPermissions {

    /**
     * True for one real account (a model inside it included) while the session can trade; the
     * summary rows of several accounts take no orders.
     */
    public boolean canTrade(AccountSpec account) {
        if (account == null || !account.isAccount()) {
            return false;
        }
        // A running session is needed here.
        FeatureSet features = AppContext.getInstance().getFeatureSet();
        // Without a known feature set, trading is allowed. Otherwise the feature set decides.
        return features == null || features.canTrade();
    }
}
