package feature.clearing;

/**
 * The clearing rule sets the session applies.
 */
public final class ClearingRules {

    private ClearingRules() {
    }

    /** The rule set used where no other is chosen. */
    public static ClearingRuleSet getDefault() {
        return ClearingRuleSet.DEFAULT;
    }
}
