package feature.blotter;

import javax.swing.SwingUtilities;

import jclient.Order;

/**
 * The user's acknowledgement of a ticket shown in a blotter content; the acknowledgement itself
 * runs later on the event thread.
 */
class OrderAckHandler {
    final BlotterHelper helper;
    final Order order;
    final BlotterContent content;

    OrderAckHandler(BlotterHelper helper, Order order, BlotterContent content) {
        this.helper = helper;
        this.order = order;
        this.content = content;
    }

    /** Acknowledges the ticket on the event thread. */
    void acknowledge() {
        // Deferred even when called on the event thread, so the acknowledgement runs only after
        // the current event is done.
        SwingUtilities.invokeLater(new AckOrderTask(this));
    }
}
