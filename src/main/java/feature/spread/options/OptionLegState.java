package feature.spread.options;

import jalrorio.ComboContext;
import jalrorio.SearchContext;
import jalrorio.strategy.TickFlags;

import jfix.SecurityType;

import elrelin.Contract2;

/**
 * The filter state of an option spread: the chain's fields for the strategy, and the combos the
 * search bound to its legs model found.
 */
class OptionLegState extends FilterState {
    private final ComboContext chain;
    private final SecurityType securityType;

    OptionLegState(TickFlags strategy, ComboContext chain, SecurityType securityType) {
        super(strategy);
        this.chain = chain;
        this.securityType = securityType;
    }

    ComboContext getChain() {
        return chain;
    }

    /** The front leg of the first combo whose front leg passes every front filter. */
    @Override
    public Object findMatch(FilterCombo combo) {
        SearchContext search = getLegsModel().getSearch();
        // A search not yet bound, or one with no combos, gives null.
        for (int i = 0; search != null && i < search.size(); i++) {
            Contract2 front = search.getLegs(i)[0];
            // No security type, or DEFAULT, lets legs of any type through.
            boolean accept = securityType == null || securityType == SecurityType.DEFAULT
                    || front.getSecType() == securityType;
            // Stops at the first failing filter. With no front filters, the type test alone
            // decides.
            for (int j = 0; accept && j < getFrontFilters().size(); j++) {
                accept = getFrontFilters().get(j).matches(front, true);
            }
            if (accept) {
                return front;
            }
        }
        return null;
    }
}
