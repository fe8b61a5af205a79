package trader.common;

import jclient.Contract2;

/** Named contract filters; a null contract passes none of them. */
public enum ContractFilters {
    /** The combo legs whose amounts may be summed: the priced ones. */
    COMBO_LEG_FILTER(Checker.PRICED),
    /** The contracts whose amounts are given in price units: the priced ones. */
    PRICE_UNIT(Checker.PRICED),
    /** The contracts traded by an algo. */
    ALGO(Contract2::isAutoTrading);

    private final Checker checker;

    ContractFilters(Checker checker) {
        this.checker = checker;
    }

    public boolean accepts(Contract2 contract) {
        // The null test comes first, so no checker, PRICED or isAutoTrading included, ever sees
        // null.
        return contract != null && checker.accepts(contract);
    }

    public boolean matches(Contract2 contract) {
        // Same result as accepts, null included.
        return accepts(contract);
    }
}
