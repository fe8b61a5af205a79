package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Get_Quote asks for the combo's definition and quote.
 */
class QuoteAction implements ActionListener {
    final RapidOrderPanel owner;

    QuoteAction(RapidOrderPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // Any action asks for a quote; the event itself is not read.
        owner.onGetQuote();
    }
}
