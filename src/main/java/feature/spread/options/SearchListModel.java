package feature.spread.options;

import javax.swing.AbstractListModel;

import jalrorio.SearchContext;

import elrelin.ColumnIdEnum;
import elrelin.Contract2;

/**
 * The combos a search found, one entry each: either the legs of the combo or a line describing
 * them. It follows the search it is bound to.
 */
public class SearchListModel extends AbstractListModel {
    private final boolean describe;
    private SearchContext search;

    SearchListModel(boolean describe) {
        this.describe = describe;
    }

    /** Shows the combos of the search from now on. */
    public void bind(SearchContext search) {
        this.search = search;
        changed();
    }

    /** The search shown; null before one is bound. */
    public SearchContext getSearch() {
        return search;
    }

    /** Tells the list's listeners that the search found its combos anew. */
    public void changed() {
        // Math.max keeps the end index at 0 for an empty search, so the range is never 0 to -1.
        fireContentsChanged(this, 0, Math.max(0, getSize() - 1));
    }

    public int getSize() {
        // Nothing is shown until bind gives a search.
        return search == null ? 0 : search.size();
    }

    public Object getElementAt(int index) {
        Contract2[] legs = search.getLegs(index);
        // Without describe the entry is the legs array itself, left to a renderer to show.
        if (!describe) {
            return legs;
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < legs.length; i++) {
            if (i > 0) {
                text.append(" / ");
            }
            // Each leg reads as its symbol and expiry, legs joined by " / ", e.g. two legs give
            // "s1 e1 / s2 e2".
            text.append(legs[i].getSymbol()).append(' ').append(ColumnIdEnum.EXPIRY.valueIn(legs[i]));
        }
        return text.toString();
    }
}
