package feature.clearing;

/**
 * Picks rules of a rule set: apply gives the rule to keep (possibly a changed copy) or null. A
 * filtering filter works on the pending rules, the others on the rules in force.
 */
abstract class AccountFilter {

    /** Rules that are active. */
    static final AccountFilter ACTIVE = new StateFilter(false, null, true);
    /** Rules of the IB or PTA state, which clear at IB. */
    static final AccountFilter ELIGIBLE = new StateFilter(false, "IB", false) {
        // Replaces the state check, so the "IB" passed above is not tested: any primary rule is
        // kept.
        ClearingAccount2 apply(ClearingAccount2 rule) {
            return rule.isPrimary() ? rule : null;
        }
    };
    /** Pending rules that are not active. */
    static final AccountFilter BLOCKED = new StateFilter(true, null, false) {
        // Replaces the state check; works on the pending rules and keeps those that are not
        // active.
        ClearingAccount2 apply(ClearingAccount2 rule) {
            return rule.isActive() ? null : rule;
        }
    };
    /** Rules of the Away state. */
    static final AccountFilter PASSED = new StateFilter(false, "Away", false);
    /** Rules of the PTA state. */
    static final AccountFilter HELD = new StateFilter(false, "PTA", false);
    /** Rules of the IB state. */
    static final AccountFilter TERTIARY = new StateFilter(false, "IB", false);
    /** Pending rules of the IB state. */
    static final AccountFilter TERTIARY_OVERRIDE = new StateFilter(true, "IB", false);
    /** Pending rules of the Away state. */
    static final AccountFilter PASSED_OVERRIDE = new StateFilter(true, "Away", false);

    /**
     * By default a filter works on the rules in force.
     */
    boolean isFiltering() {
        return false;
    }

    abstract ClearingAccount2 apply(ClearingAccount2 rule);

    /** Keeps rules of one state label (any when null), optionally only active ones. */
    private static class StateFilter extends AccountFilter {
        private final boolean filtering;
        private final String state;
        private final boolean activeOnly;

        /**
         * A null state takes rules of any state.
         */
        StateFilter(boolean filtering, String state, boolean activeOnly) {
            this.filtering = filtering;
            this.state = state;
            this.activeOnly = activeOnly;
        }

        boolean isFiltering() {
            return filtering;
        }

        ClearingAccount2 apply(ClearingAccount2 rule) {
            // equals is called on the filter's state, so a rule with a null label just fails the
            // match.
            if (state != null && !state.equals(rule.getStateLabel())) {
                return null;
            }
            // Without activeOnly a rule is kept whether active or not.
            return !activeOnly || rule.isActive() ? rule : null;
        }
    }
}
