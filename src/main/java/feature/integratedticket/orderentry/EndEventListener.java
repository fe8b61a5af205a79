package feature.integratedticket.orderentry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Puts each change made in the ticket's form on the current order.
 */
class EndEventListener implements ActionListener {
    final TicketPanel panel;

    EndEventListener(TicketPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        // With no current order there is nothing to put the changes on, so the action does
        // nothing.
        if (TicketPanel.getController(panel).getCurrentOrder() != null)
            panel.applyChanges();
    }
}
