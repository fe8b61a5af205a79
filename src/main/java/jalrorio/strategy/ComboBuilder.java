package jalrorio.strategy;

import jalrorio.SearchContext;

import elrelin.Contract2;

/**
 * Makes a combo of the cards a strategy picked, for a search that runs a strategy.
 */
public class ComboBuilder {

    /** Combos are built for a search that runs a strategy. */
    public boolean supports(TickFlags strategy) {
        // Any non-null strategy is supported.
        return strategy != null;
    }

    /**
     * Adds a leg to the legs for each contract: its quantity gives the ratio, a negative one a sell
     * leg. Contracts the session does not hold as its own contracts are left out.
     */
    public static void addLegs(Contract2[] contracts, double[] quantities, jalrorio.ComboLegs legs, boolean smart) {
        // Pairs run to the shorter of the two arrays; the rest is ignored.
        for (int i = 0; i < contracts.length && i < quantities.length; i++) {
            if (!(contracts[i] instanceof jclient.Contract2)) {
                continue;
            }
            // A quantity of 2.6 gives ratio 3; 0 or -0.4 still gives 1, the smallest ratio.
            int ratio = (int) Math.max(1, Math.round(Math.abs(quantities[i])));
            // A negative quantity is a sell ('2'); zero or positive is a buy ('1').
            char side = quantities[i] < 0 ? '2' : '1';
            // The leg number is the position in contracts plus one, so skipped contracts leave
            // gaps in the numbering.
            legs.addLeg(new jalrorio.ComboLeg((jclient.Contract2) contracts[i], i + 1, ratio, side, smart ? 'S' : ' '));
        }
    }

    /** Sets the cards as the combo's legs; false when a card is missing or appears twice. */
    public boolean build(Combo combo, SearchContext context, Contract2[] cards) {
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null) {
                return false;
            }
            for (int j = i + 1; j < cards.length; j++) {
                // Duplicates are found by identity, not by equals.
                if (cards[i] == cards[j]) {
                    return false;
                }
            }
        }
        combo.setLegs(cards);
        return true;
    }
}
