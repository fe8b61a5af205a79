package feature.clearing;

import jalrotor.def.AccountSpec;

import jclient.AppContext;

import norrivio.attribs.Clearing;

import trader.common.ContractScope;

/**
 * Gives an order entry the clearing its rules hold for its account.
 */
public final class ClearingInitializer {

    private ClearingInitializer() {
    }

    /**
     * Finds the owner's rule for the scope's contract, else for its account, and tells the
     * listener the rule's clearing; without a rule the owner's clearing stays.
     *
     * @param useAccountDefaults the session's default account is taken when the owner has none
     */
    public static void apply(ClearingOwner owner, AllocationListener listener, boolean useAccountDefaults, ContractScope scope) {
        ClearingRuleSet rules = owner.getClearingOption();
        String account = owner.getAccountSpec() == null ? null : owner.getAccountSpec().getName();
        // An empty account is replaced only when asked, and a non-empty one is never replaced.
        if (useAccountDefaults && (account == null || account.length() == 0)) {
            account = AppContext.getInstance().getDefaultAccount();
        }
        ClearingAccount2 rule = null;
        // A rule for the contract's symbol is tried before a rule for the account.
        if (rules != null && scope != null && scope.getContract() != null) {
            rule = rules.findRuleFor(scope.getContract().getSymbol(), owner.getClearing());
        }
        // Without a rule set no lookup is made, and the owner's clearing stays.
        if (rules != null && rule == null) {
            rule = rules.findMatchingRule(account, owner.getClearing());
        }
        // A rule without a clearing also leaves the owner's clearing in place.
        Clearing clearing = rule != null && rule.getClearing() != null ? rule.getClearing() : owner.getClearing();
        // The listener is always called, even when the owner's clearing is kept.
        listener.applyClearing(clearing, owner.getClearingCode(), new AccountSpec(account), null, null, false);
    }
}
