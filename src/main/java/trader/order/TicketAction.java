package trader.order;

import java.awt.Component;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Order;

import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionItem;

/**
 * An action that ends by opening the order ticket for the selected order, or else for the
 * contract of the first selected item.
 */
public abstract class TicketAction {

    /** Runs the action for the order selected in the active component; null when none is selected. */
    public abstract void perform(Order selectedOrder, Component active);

    /** Opens the order ticket for the order, or else for the contract of the selection's first item. */
    protected void open(Order selectedOrder, Component active, SelectionContext selection) {
        // Only the first selected item's contract is used; with no selection or no items it stays
        // null.
        Instrument2 contract = null;
        SelectionItem[] items = selection == null ? null : selection.getItems();
        if (items != null && items.length > 0) {
            contract = items[0].getContract();
        }
        // The third argument is always null here; the order may be null when nothing is selected.
        AppContext.getInstance().getOrderTicketManager().openTicket(selectedOrder, contract, null);
    }
}
