package feature.blotter;

import java.util.Observable;

import jclient.Order;
import jclient.OrderListener;

import talrenex.history.HistoryListener;

/**
 * Hands the tickets of the history, and tickets added to or changed in the order store, to a
 * blotter panel, which shows those its filter lets through.
 */
class TicketHistoryListener implements HistoryListener, OrderListener {
    private final BlotterPanel panel;

    TicketHistoryListener(BlotterPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onHistoryTicket(Order ticket) {
        // History rows arrive unsorted; onHistoryEnd sorts them once at the end.
        panel.update((Observable) null, ticket);
    }

    @Override
    public void onHistoryEnd() {
        // Sorting comes before the event, so the table repaints in its final order.
        BlotterPanel.accessTableModel(panel).sortRows();
        BlotterPanel.accessTableModel(panel).fireTableDataChanged();
    }

    @Override
    public void onAdded(Order order, boolean addToModel) {
        panel.update((Observable) null, order);
    }

    @Override
    public void orderChanged(Order order) {
        // Changes are scheduled for later, while additions go through update right away.
        panel.scheduleTicketRefresh(order, false);
    }

    @Override
    public void onRemoved(Order order) {
        // Removed at once, without passing through the filter.
        panel.removeTicket(order);
    }
}
