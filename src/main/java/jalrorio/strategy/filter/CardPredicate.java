package jalrorio.strategy.filter;

import elrelin.Contract2;

/**
 * Decides whether a card (an option or stock contract) may be taken into a combo. An
 * implementation gives one of the two methods; each falls back on the other.
 */
public interface CardPredicate {

    /**
     * An implementation must override at least one of the two; with neither, each calls the other
     * until the stack overflows.
     */
    default boolean accept(Contract2 card) {
        return accepts(card);
    }

    default boolean accepts(Contract2 card) {
        return accept(card);
    }
}
