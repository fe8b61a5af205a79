package trader.option.gui;

import jclient.Contract2;

import trader.common.quote.QuoteModel;
import trader.common.quote.QuoteView;
import trader.common.tag.ActionTag;

/**
 * The second quote panel of an option trader page: the underlyings' rows beside the quote view,
 * one row for each, in the same order.
 */
public abstract class SecondaryView extends QuoteView {
    private static final long serialVersionUID = 1L;

    protected SecondaryView(ActionTag tag, String key) {
        super(tag, key, new QuoteModel());
    }

    public void setContracts(Contract2[] contracts) {
        getModel().setContracts(contracts);
    }

    /** Selects the contract's row, if the view has one. */
    public void select(Contract2 contract) {
        // A contract with no row gives a negative index, and the selection is then left as it is.
        int index = getModel().indexOf(getModel().findRow(contract));
        if (index < 0) {
            return;
        }
        // Sorting can reorder the view, so the model index is converted; a row filtered out
        // converts to -1.
        int row = getTable().convertRowIndexToView(index);
        if (row >= 0) {
            getTable().getSelectionModel().setSelectionInterval(row, row);
        }
    }
}
