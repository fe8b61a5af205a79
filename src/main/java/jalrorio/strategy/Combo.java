package jalrorio.strategy;

import java.util.Arrays;

import jalrorio.SearchContext;

import elrelin.Contract2;

/**
 * A candidate combo a strategy search found: its cards, one per leg, and the search that holds
 * it. Two combos are equal when they hold the same cards in the same order.
 */
public class Combo {
    private Contract2[] legs = new Contract2[0];
    private String description = "";
    private SearchContext context;

    public Contract2[] getLegs() {
        // Copied both in and out, so a caller's array cannot change the legs or the hash code
        // afterwards.
        return legs.clone();
    }

    public void setLegs(Contract2[] legs) {
        this.legs = legs.clone();
    }

    /** Makes the combo ready to be listed: its description from its legs' symbols. */
    public void prepare() {
        StringBuilder sb = new StringBuilder();
        for (Contract2 leg : legs) {
            // The separator goes before every leg but the first, as in "A / B".
            if (sb.length() > 0) {
                sb.append(" / ");
            }
            // The local name is used when set; the symbol stands in when it is null.
            sb.append(leg.getLocalName() != null ? leg.getLocalName() : leg.getSymbol());
        }
        description = sb.toString();
    }

    public String getDescription() {
        return description;
    }

    public SearchContext getContext() {
        return context;
    }

    public void setContext(SearchContext context) {
        this.context = context;
    }

    @Override
    public boolean equals(Object o) {
        // Description and context play no part; the legs are compared one by one with equals.
        return o instanceof Combo && Arrays.equals(legs, ((Combo) o).legs);
    }

    @Override
    public int hashCode() {
        // Consistent with equals, so combos can be set keys; calling setLegs on a combo held in a
        // hash set breaks its lookup.
        return Arrays.hashCode(legs);
    }

    @Override
    public String toString() {
        // Empty until prepare has run.
        return description;
    }
}
