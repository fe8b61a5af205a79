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

    /** Tells the table's views that its rows changed. */
    static void update(TicketQueue queue) {
        getTable(queue).fireTableDataChanged();
    }
}
