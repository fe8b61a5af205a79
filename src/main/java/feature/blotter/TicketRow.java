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
        // the bid and ask columns show the ticket's contract's quotes; each update repaints the table
        if (ticket.getContract() != null && ticket.getContract().getConid() > 0 && jclient.AppContext.hasInstance()) {
            // Only contracts with a positive conid subscribe, and only while an application
            // context exists. Otherwise the quote columns get no updates.
            jclient.AppContext.getInstance().getMarketData().subscribeQuotes(ticket.getContract().getConid(), () -> panel.getTable().repaint());
        }
    }

    BlotterPanel getPanel() {
        return panel;
    }

    BlotterTable getBlotterTable() {
        return table;
    }
}
