package pelbetec;

import java.awt.Component;

import jclient.Contract2;

import pelbetec.selection.Selection;
import pelbetec.selection.SelectionItem;

/**
 * The work of ShowAggBookAction: opens the session's aggregate book on the contract of the first
 * selected item; nothing is opened when no selected item has a contract.
 */
class NetPriceKind implements ComponentOwner {
    private final ShowAggBookAction action;

    NetPriceKind(ShowAggBookAction action) {
        this.action = action;
    }

    @Override
    public void perform(Component source, Selection selection) {
        SelectionItem[] items = selection.getItems();
        // Only the first item is checked: an empty selection, or a first item without a contract,
        // opens nothing.
        Contract2 contract = items.length == 0 ? null : items[0].getContract();
        if (contract == null) {
            return;
        }
        jclient.AppContext.getInstance().getFeatures().getAggBook().open(contract);
    }
}
