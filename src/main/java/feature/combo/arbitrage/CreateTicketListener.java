package feature.combo.arbitrage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Follows the create-ticket box of an arbitrage panel: ticket mode goes with it, and an order
 * that goes to a ticket can't be transmitted at once.
 */
class CreateTicketListener implements ActionListener {

    final ArbitrageOrderPanel panel;
    final BulkQuery query;

    CreateTicketListener(ArbitrageOrderPanel panel, BulkQuery query) {
        this.panel = panel;
        this.query = query;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        boolean ticket = panel.shouldCreateTicket();
        query.setTicketMode(ticket);
        // Transmit is off while tickets are made, and is turned back on when the box is cleared.
        panel.setTransmitEnabled(!ticket);
    }
}
