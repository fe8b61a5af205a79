package jalrorio.strategy;

import jalrorio.SearchContext;

import elrelin.Contract2;

/**
 * Makes a combo of the cards a strategy picked, for a search that runs a strategy.
 */
public class ComboBuilder {

    /** Combos are built for a search that runs a strategy. */
    public boolean supports(TickFlags strategy) {
        return strategy != null;
    }

    /** Sets the cards as the combo's legs; false when a card is missing or appears twice. */
    public boolean build(Combo combo, SearchContext context, Contract2[] cards) {
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null) {
                return false;
            }
            for (int j = i + 1; j < cards.length; j++) {
                if (cards[i] == cards[j]) {
                    return false;
                }
            }
        }
        combo.setLegs(cards);
        return true;
    }
}
