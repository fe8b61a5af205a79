package feature.integratedticket.header;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A symbol chosen or typed in the symbol box goes to the ticket.
 */
class InverseFormat implements ActionListener {
    final TicketHeaderPanel owner;

    InverseFormat(TicketHeaderPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // This fires both when a quote is picked from the list and when Enter is pressed in the
        // box.
        owner.applySelectedQuote();
    }
}
