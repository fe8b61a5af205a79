package feature.clearing;

import jutils.StringUtils;

/**
 * Keeps the rules of a code that clear to the given account.
 */
class PairFilter extends AccountFilter {
    private final ClearingRuleSet set;
    private final String code;
    private final String account;

    PairFilter(ClearingRuleSet set, String code, String account) {
        this.set = set;
        this.code = code;
        this.account = account;
    }

    ClearingAccount2 apply(ClearingAccount2 rule) {
        // Only code and account are compared; the rule's type plays no part. A null result drops
        // the rule.
        return StringUtils.areEqual(code, rule.getCode()) && StringUtils.areEqual(account, rule.getAccount()) ? rule : null;
    }
}
