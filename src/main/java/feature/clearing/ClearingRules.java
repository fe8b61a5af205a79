package feature.clearing;

import norrivio.attribs.Clearing;

/**
 * The clearing rule sets the session applies.
 */
public final class ClearingRules {

    private ClearingRules() {
    }

    /** The rule set used where no other is chosen. */
    public static ClearingRuleSet getDefault() {
        // Always the same shared DEFAULT set.
        return ClearingRuleSet.DEFAULT;
    }

    /** The trade clears per account: its current clearing is a per-account one. */
    public static boolean isAccountMode(DynamicColorsListener source) {
        ClearingAccount2 current = source.getClearing();
        // False when there is no current rule or the rule has no clearing.
        return current != null && current.getClearing() != null && current.getClearing().isPerAccount();
    }

    /** One of the trade's clearings is a per-account one, so the account is chosen with it. */
    public static boolean isClearingForAccountMode(DynamicColorsListener source) {
        ClearingRuleSet clearings = source.getClearings();
        // Stops at the first per-account clearing. An empty set gives false.
        for (int i = 0; i < clearings.count(); i++) {
            Clearing clearing = clearings.get(i).getClearing();
            if (clearing != null && clearing.isPerAccount()) {
                return true;
            }
        }
        return false;
    }
}
