package feature.clearing;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import jfix.AcctUtils;

/**
 * When the session's accounts are known, adds a rule for each account the rule set lacks; a
 * clearing load hands its results to onResult.
 */
public class ContractsCallback implements AcctUtils.AccountsListener {
    private final ClearingRuleSet set;
    private final HashSet codes;
    private final TickFlags validator;

    /** A callback that only takes results (see onResult); it adds no accounts. */
    ContractsCallback() {
        this(null, null, null);
    }

    ContractsCallback(ClearingRuleSet set, HashSet codes, TickFlags validator) {
        this.set = set;
        this.codes = codes;
        this.validator = validator;
    }

    /** The clearing rules a load found; a callback that waits for none ignores them. */
    public void onResult(ContractsResult result) {
    }

    public void accountsReceived(List accounts) {
        // A result-only callback has no rule set, so account lists are ignored.
        if (set == null) {
            return;
        }
        for (Iterator it = accounts.iterator(); it.hasNext();) {
            // Every received account goes through the same codes set and validator.
            // ClearingRuleSet decides whether it is missing.
            ClearingRuleSet.addIfMissingFrom(set, codes, validator, (String) it.next());
        }
    }
}
