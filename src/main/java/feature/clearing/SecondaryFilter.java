package feature.clearing;

/**
 * Keeps the pending rules the other rule set also has pending.
 */
class SecondaryFilter extends AccountFilter {
    private final ClearingRuleSet set;

    SecondaryFilter(ClearingRuleSet set) {
        this.set = set;
    }

    boolean isFiltering() {
        // Reports true unconditionally for this filter.
        return true;
    }

    ClearingAccount2 apply(ClearingAccount2 rule) {
        // Matches on code, account and type among the other set's pending rules.
        return set.findPendingRule(rule.getCode(), rule.getAccount(), rule.getType()) != null ? rule : null;
    }
}
