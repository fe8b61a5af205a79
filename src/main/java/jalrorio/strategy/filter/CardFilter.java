package jalrorio.strategy.filter;

import jalrorio.ComboColumn;
import jalrorio.ComboView;
import jalrorio.strategy.TickFlags;

import elrelin.Contract2;
import elrelin.ContractList;

/**
 * Picks the cards a strategy may use for one leg: those that pass the columns of the search's
 * view as that leg (the first leg as the front leg, any later one as a back leg) and the given
 * predicate.
 */
public class CardFilter {
    /** Which leg the cards are picked for: 0 for the first leg, more for later ones, -1 for any. */
    private final int leg;

    /**
     * 0 matches the view's columns as the front leg, a positive leg as a back leg, a negative one
     * as either.
     */
    public CardFilter(int leg) {
        this.leg = leg;
    }

    /** The cards that pass the view's columns for this leg; a null view lets every card pass. */
    public ContractList select(ContractList cards, ComboView view, TickFlags strategy) {
        return select(cards, view, strategy, null);
    }

    /** The cards that pass the view's columns for this leg and the predicate, in their order. */
    public ContractList select(ContractList cards, ComboView view, TickFlags strategy, CardPredicate predicate) {
        ContractList selected = new ContractList();
        for (int i = 0; i < cards.size(); i++) {
            // Every card must be a Contract2; any other type throws ClassCastException.
            Contract2 card = (Contract2) cards.get(i);
            // The view is checked first; the predicate only sees cards that passed it.
            if (passesView(card, view) && (predicate == null || predicate.accepts(card))) {
                selected.add(card);
            }
        }
        return selected;
    }

    /** Same as select with a predicate: the cards the predicate matches. */
    public ContractList selectMatching(ContractList cards, ComboView view, TickFlags strategy, CardPredicate predicate) {
        return select(cards, view, strategy, predicate);
    }

    private boolean passesView(Contract2 card, ComboView view) {
        if (view == null) {
            return true;
        }
        // Every ComboColumn must pass; other objects among the columns are skipped, so a view
        // without ComboColumns lets every card pass.
        for (Object o : view.getContext().getColumns()) {
            if (!(o instanceof ComboColumn)) {
                continue;
            }
            ComboColumn column = (ComboColumn) o;
            // For leg -1 each column is checked on its own, so a card may fit one column as front
            // leg and another as back leg.
            boolean passes = leg < 0 ? column.matches(card, true) || column.matches(card, false)
                    : column.matches(card, leg == 0);
            if (!passes) {
                return false;
            }
        }
        return true;
    }
}
