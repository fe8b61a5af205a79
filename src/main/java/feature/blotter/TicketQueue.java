package feature.blotter;

import jclient.OrderStore;

/**
 * The queue of tickets a blotter panel shows: the session's ticket store, the panel's table of
 * ticket rows, and the reset and refresh of that table.
 */
class TicketQueue {
    private final BlotterPanel panel;

    TicketQueue(BlotterPanel panel) {
        this.panel = panel;
    }

    /**
     * Reads the store through the panel class on each call, so it is the session's store at that
     * moment.
     */
    static OrderStore accessStore(TicketQueue queue) {
        return BlotterPanel.client().getOrderStore();
    }

    static BlotterTable getTable(TicketQueue queue) {
        return BlotterPanel.accessTableModel(queue.panel);
    }

    /** Clears the table's rows. */
    static void reset(TicketQueue queue) {
        BlotterPanel.accessResetTable(queue.panel);
    }

    /** True while the ticket still has a row in the panel's table. */
    static boolean canProcess(TicketQueue queue, jclient.Order ticket) {
        // A null ticket, or one whose row is gone from the table, is not processed. The lookup is
        // by the ticket's row key.
        return ticket != null && getTable(queue).findRow(new trader.common.data.table.RowKey(ticket)) != null;
    }

    /**
     * Makes the ticket's order with the named defaults and submits it from the panel; a ticket
     * that fails validation is left as it is.
     */
    static void process(TicketQueue queue, jclient.Order ticket, belvalio.NamedDefaultKey options) {
        // A null creator stands for a ticket that could not be made into an order, and nothing is
        // submitted.
        jclient.OrderCreator creator = queue.panel.createOrderCreator(ticket, options);
        if (creator != null) {
            queue.panel.submitOrder(ticket, creator, false, false, queue.panel.getOrderSource());
        }
    }

    /** Where the queue looks up the contracts of the symbols the user types. */
    jclient.SecDefService getSecDefSource() {
        return BlotterPanel.client().getSecDefService();
    }

    /** The blotter panel the queue belongs to, with its settings. */
    static BlotterPanel getWorkspace(TicketQueue queue) {
        return queue.panel;
    }

    /** The orders panel of the queue's page; null while it has none. */
    BlotterOrdersPanel orders;

    /** A click in the cancel column of the queue's orders panel cancels the orders selected there. */
    void onCancelColumnClicked() {
        // orders must be set before a click arrives. The cancel acts on that panel's own table and
        // model, not on the blotter panel's.
        BlotterPanel.accessTicketManager(panel).getActionHandler().cancel(orders.getTable(), orders);
    }

    /** Tells the table's views that its rows changed. */
    static void update(TicketQueue queue) {
        getTable(queue).fireTableDataChanged();
    }
}
