package trader.common;

import jclient.Contract2;

/** Named tests on contracts. */
public enum ContractChecks {
    /** The contracts whose amounts get an economic evaluation: the priced ones. */
    EVALUATED(Checker.PRICED);

    private final Checker checker;

    ContractChecks(Checker checker) {
        this.checker = checker;
    }

    public boolean appliesTo(Contract2 contract) {
        // Defers to Checker.PRICED, so RuleKey.validator must be set before the first call.
        return checker.accepts(contract);
    }
}
