package feature.blotter.entry;

import java.awt.Component;

import javax.swing.JOptionPane;

import feature.blotter.BlotterPanel;

import jclient.Instrument2;
import jclient.Order;

import ji18n.Language;

/**
 * Asks for the size of an order made from a combo ticket of an outside source, and places it
 * through the blotter once the user gives one.
 */
public class TicketEntryDialog {
    private final BlotterPanel panel;
    private final Order ticket;

    public TicketEntryDialog(BlotterPanel panel, Order ticket) {
        this.panel = panel;
        this.ticket = ticket;
    }

    /** Shows the dialog for the instrument; an order is placed only when a size is given. */
    public void show(Instrument2 instrument) {
        Object answer = JOptionPane.showInputDialog((Component) panel, Language.get("Quantity"),
                String.valueOf(ticket.getQuantity()));
        if (answer == null) {
            return;
        }
        int quantity;
        try {
            quantity = Integer.parseInt(answer.toString().trim());
        } catch (NumberFormatException e) {
            return;
        }
        if (quantity <= 0) {
            return;
        }
        jclient.OrderCreator creator = panel.createOrderCreator(ticket, null);
        if (creator == null) {
            return;
        }
        // The size given replaces the ticket's size on the creator only.
        creator.setQuantity(quantity);
        panel.submitOrder(ticket, creator, true, false, panel.getOrderSource());
    }
}
