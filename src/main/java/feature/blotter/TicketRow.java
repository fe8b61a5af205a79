package feature.blotter;

import jclient.Order;

/**
 * The row of one ticket in a blotter panel's table.
 */
class TicketRow extends BlotterRow {
    private final BlotterPanel panel;
    private final BlotterTable table;

    TicketRow(BlotterPanel panel, BlotterTable table, Order ticket) {
        super(ticket);
        this.panel = panel;
        this.table = table;
    }

    BlotterPanel getPanel() {
        return panel;
    }

    BlotterTable getBlotterTable() {
        return table;
    }
}
