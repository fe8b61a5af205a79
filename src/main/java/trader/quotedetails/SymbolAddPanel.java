package trader.quotedetails;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Hands a change of the quote details settings on to the quote group, so the panels read their
 * columns again.
 */
class SymbolAddPanel implements ChangeListener {

    final QuoteDetails owner;

    SymbolAddPanel(QuoteDetails owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // Every settings change, a font change too, reaches the panels as a layout change.
        owner.getQuoteGroup().fireLayoutChanged();
    }
}
