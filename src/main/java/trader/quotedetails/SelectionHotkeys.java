package trader.quotedetails;

import jclient.Contract2;

import pelbetec.selection.Context;
import pelbetec.selection.SelectedItem;
import pelbetec.selection.SelectionHandler;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionTarget;

/**
 * The selection of a quote details window: the contract of its quote group. The targets attached
 * (the window group manager) hear of each new contract.
 */
class SelectionHotkeys extends SelectionHandler {

    private final QuoteDetails owner;

    SelectionHotkeys(QuoteDetails owner) {
        // The owner's hotkeys must exist before this handler is made.
        super(owner.getHotkeys(), Context.QUOTE_DETAILS);
        this.owner = owner;
    }

    /** The target hears of each new selection. */
    public void attach(SelectionTarget target) {
        addListener(target);
    }

    public void detach(SelectionTarget target) {
        removeListener(target);
    }

    /** Selects the quote group's contract; no contract, no selection. */
    public void refresh() {
        Contract2 contract = owner.getQuoteGroup().getContract();
        // No contract gives an empty array, not null. The single selection names this handler as
        // its source.
        setSelections(Contract2.isEmpty(contract) ? new SelectionItem[0]
                : new SelectionItem[] { new SelectedItem(contract, null, this) });
    }
}
