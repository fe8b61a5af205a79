package feature.clearing;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import jfix.AcctUtils;

/**
 * When the session's accounts are known, adds a rule for each account the rule set lacks.
 */
class ContractsCallback implements AcctUtils.AccountsListener {
    private final ClearingRuleSet set;
    private final HashSet codes;
    private final TickFlags validator;

    ContractsCallback(ClearingRuleSet set, HashSet codes, TickFlags validator) {
        this.set = set;
        this.codes = codes;
        this.validator = validator;
    }

    public void accountsReceived(List accounts) {
        for (Iterator it = accounts.iterator(); it.hasNext();) {
            ClearingRuleSet.addIfMissingFrom(set, codes, validator, (String) it.next());
        }
    }
}
