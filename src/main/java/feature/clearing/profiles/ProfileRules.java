package feature.clearing.profiles;

import feature.clearing.ClearingAccount2;

/**
 * Rules that clearing profiles add to a rule set.
 */
public class ProfileRules {

    /** A primary (IB) rule for the account. */
    public static ClearingAccount2 ruleFor(String account) {
        // Each call makes a new rule, so two calls never share one.
        return new ClearingAccount2(account, false, true);
    }
}
