package pelbetec;

import java.awt.Component;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Contract2;
import jclient.Order;

import pelbetec.selection.Selection;
import pelbetec.selection.SelectionItem;

import trader.permticket.PermanentTicketManager;

/**
 * Opens the persistent order ticket in the window group of a selection: with the selected order,
 * else with the selected contract, else empty. Subclasses name the windows they work for.
 */
abstract class PersistentTicketKind implements ComponentOwner {

    /** True when the source sits in a window of the given class (or is one). */
    static boolean isInside(Component source, Class<?> type) {
        if (source == null) {
            return false;
        }
        // getAncestorOfClass searches the whole parent chain, so a deeply nested component counts
        // too.
        return type.isInstance(source) || SwingUtilities.getAncestorOfClass(type, source) != null;
    }

    @Override
    public void perform(Component source, Selection selection) {
        PermanentTicketManager tickets = AppContext.getInstance().getFeatures().getPermanentTickets();
        // Without the permanent ticket feature, nothing opens.
        if (tickets == null) {
            return;
        }
        // A null selection is treated as empty.
        SelectionItem[] items = selection != null ? selection.getItems() : new SelectionItem[0];
        Order order = items.length > 0 ? items[0].getOrder() : null;
        Contract2 contract = items.length > 0 ? items[0].getContract() : null;
        // Order first, then contract, then an empty ticket; each step falls through when the
        // manager cannot open it.
        if (order != null && tickets.canOpenOrder(order)) {
            // selection is non-null here: a non-null order requires a non-empty item list.
            tickets.openOrder(order, selection.getGroup());
        } else if (!Contract2.isEmpty(contract) && tickets.canOpenContract(contract)) {
            tickets.openContract(contract, selection.getGroup(), null);
        } else {
            // With a null selection, the empty ticket opens with no group.
            tickets.openOrder(Order.EMPTY, selection != null ? selection.getGroup() : null);
        }
    }
}
