package feature.blotter;

import jclient.Order;

/**
 * Adds a ticket that passed the filter to a blotter panel, on the panel's thread.
 */
class TicketUpdateTask implements Runnable {
    private final BlotterPanel panel;
    private final Order ticket;

    TicketUpdateTask(BlotterPanel panel, Order ticket) {
        this.panel = panel;
        this.ticket = ticket;
    }

    @Override
    public void run() {
        // No filter check and no table event here, unlike TicketRefreshTask.
        panel.addTicket(ticket);
    }
}
