package pelbetec;

import java.awt.Component;

import jclient.Contract2;

import lannovio.BookWindow;
import lannovio.IRestrictedWindow;

import pelbetec.selection.Selection;
import pelbetec.selection.SelectionItem;

/**
 * The work of ShowAggBookAction: opens an aggregate book window on the contract of the first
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
        Contract2 contract = items.length == 0 ? null : items[0].getContract();
        if (contract == null) {
            return;
        }
        BookWindow window = IRestrictedWindow.Type.AGG_BOOK_WINDOW.createNewController(contract, null, null, null, null, true);
        if (window.getFrame() != null) {
            window.getFrame().setVisible(true);
        }
    }
}
