package trader.quotedetails;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on the contract panel puts the focus into the symbol field.
 */
class OrderManager extends MouseAdapter {

    final QuoteContractPanel owner;

    OrderManager(QuoteContractPanel owner) {
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // requestFocusInWindow takes the focus only within this window, never from another one.
        owner.getContractBox().getEditor().getEditorComponent().requestFocusInWindow();
    }
}
