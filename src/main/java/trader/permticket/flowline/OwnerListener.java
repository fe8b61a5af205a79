package trader.permticket.flowline;

import javax.swing.SwingUtilities;

/**
 * Hands the events of the connection to the ticket table, on the event thread.
 */
class OwnerListener implements FieldValue {

    final OrderTicketTablePanel owner;

    OwnerListener(OrderTicketTablePanel owner) {
        this.owner = owner;
    }

    @Override
    public void onTicketEvent(final TicketEvent event) {
        // On the event thread the event is handled at once; from another thread it is posted, so
        // the table is only touched on the event thread.
        if (SwingUtilities.isEventDispatchThread()) {
            OrderTicketTablePanel.dispatchEvent(owner, event);
        } else {
            // Posted events run in the order they were posted.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    OrderTicketTablePanel.dispatchEvent(owner, event);
                }
            });
        }
    }
}
