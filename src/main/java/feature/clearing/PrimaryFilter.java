package feature.clearing;

/**
 * Keeps the rules whose code the other rule set holds.
 */
class PrimaryFilter extends AccountFilter {
    private final ClearingRuleSet set;

    PrimaryFilter(ClearingRuleSet set) {
        this.set = set;
    }

    ClearingAccount2 apply(ClearingAccount2 rule) {
        // A null result drops the rule. Only the code decides.
        return set.containsCode(rule.getCode()) ? rule : null;
    }
}
