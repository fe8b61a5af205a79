package feature.blotter;

import javax.swing.SwingUtilities;

import belvalio.NamedDefaultKey;

import jclient.Order;

/**
 * A ticket action waiting in a blotter's queue: the ticket's order is made with the named
 * defaults (the options) and submitted later, on the event thread, if the ticket is still queued.
 */
class PendingAction {
    final TicketQueue queue;
    final Order ticket;
    final NamedDefaultKey options;

    PendingAction(TicketQueue queue, Order ticket, NamedDefaultKey options) {
        this.queue = queue;
        this.ticket = ticket;
        this.options = options;
    }

    /** Runs the action later on the event thread. */
    void schedule() {
        // Deferred even on the event thread, so the ticket can leave the queue before the action
        // runs.
        SwingUtilities.invokeLater(new BlotterActionTask(this));
    }
}
