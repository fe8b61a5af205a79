package feature.blotter;

import javax.swing.SwingUtilities;

import feature.destination.DestinationInfo;

import jclient.Order;

/**
 * Answers the reject dialog of a ticket: later, on the event thread, the blotter's process mode
 * for ticket rejections decides whether the reject is confirmed or cancelled.
 */
class RejectDialogHandler {

    /** The reject dialog of a ticket: OK rejects the ticket, Cancel keeps it. */
    interface RejectDialog {
        void onOK();

        void onCancel();
    }

    final BlotterManager blotterManager;
    final Order ticket;
    final RejectDialog dialog;

    RejectDialogHandler(BlotterManager blotterManager, Order ticket, RejectDialog dialog) {
        this.blotterManager = blotterManager;
        this.ticket = ticket;
        this.dialog = dialog;
    }

    /** Answers the dialog for the ticket's destination. */
    void handle(DestinationInfo destination) {
        // Deferred to the event thread even when called there. Nothing about the dialog is decided
        // before the task runs.
        SwingUtilities.invokeLater(new TicketRejectTask(this, destination));
    }
}
