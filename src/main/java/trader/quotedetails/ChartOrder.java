package trader.quotedetails;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

/**
 * Selects the whole text of the symbol field when it gets the focus, so a typed symbol replaces it.
 */
class ChartOrder extends FocusAdapter {

    final QuoteContractPanel owner;
    final JTextField field;

    ChartOrder(QuoteContractPanel owner, JTextField field) {
        this.owner = owner;
        this.field = field;
    }

    @Override
    public void focusGained(FocusEvent e) {
        // A symbol typed after focusing replaces the old one.
        field.selectAll();
    }
}
