package feature.blotter;

import jclient.Order;

/**
 * Shows a changed ticket again: it is added when the filter now lets it through, else taken out
 * unless it is to be kept.
 */
class TicketRefreshTask implements Runnable {
    private final BlotterPanel panel;
    private final Order ticket;

    TicketRefreshTask(BlotterPanel panel, Order ticket) {
        this.panel = panel;
        this.ticket = ticket;
    }

    @Override
    public void run() {
        if (panel.matchesFilter(ticket)) {
            panel.addTicket(ticket);
        } else {
            panel.removeTicketIfHidden(ticket);
        }
        // Fired on both paths, so the views update whether the ticket was added or taken out.
        BlotterPanel.accessTableModel(panel).fireTableDataChanged();
    }
}
