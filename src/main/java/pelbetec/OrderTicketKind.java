package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.Instrument2;

import pelbetec.selection.Selection;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionList;

/**
 * The work of PreBorrowSharesAction: opens an order ticket for each selected contract (a blank
 * one when nothing is selected), in the window group of the selection.
 */
class OrderTicketKind implements ComponentOwner {
    private final PreBorrowSharesAction action;

    OrderTicketKind(PreBorrowSharesAction action) {
        this.action = action;
    }

    @Override
    public void perform(Component source, Selection selection) {
        SelectionList list = new SelectionList(selection);
        SelectionItem[] items = selection.getItems();
        // An empty selection still opens one ticket, on Instrument2.EMPTY.
        if (items.length == 0) {
            AppContext.getInstance().getOrderTicketManager().openTicket(null, Instrument2.EMPTY, list.getKey());
            return;
        }
        for (SelectionItem item : items) {
            // One ticket per item, all opened with the same selection key.
            AppContext.getInstance().getOrderTicketManager().openTicket(null, item.getContract(), list.getKey());
        }
    }
}
