package trader.quotedetails;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JOptionPane;

import elrelin.ComponentRequest;
import elrelin.SecDefListener;

import jclient.AppContext;
import jclient.Contract2;
import jclient.TradeRecord;

import trader.common.SwingUiUtils;

/**
 * Told the outcome of a contract lookup made from a quote details window: the first contract of
 * an answer is shown in the window, a failed lookup is reported to the user.
 */
class SpreadListener implements SecDefListener {

    final QuoteDetailsActions owner;

    SpreadListener(QuoteDetailsActions owner) {
        this.owner = owner;
    }

    /** The lookup text comes from the contract box, not from this listener. */
    @Override
    public String getSymbol() {
        // Null: the symbol is not taken from this listener.
        return null;
    }

    @Override
    public void reportError(AppContext context, String error) {
        // With a null parent the modal dialog is centered on the screen and blocks until it is
        // closed.
        JOptionPane.showMessageDialog(null, error, "Quote Details", JOptionPane.WARNING_MESSAGE);
    }

    @Override
    public void process(ComponentRequest request, AppContext appContext, TradeRecord tradeRecord) {
        // An empty answer or no record shows nothing.
        if (request == null || request.getContracts() == null || request.getContracts().isEmpty()
                || tradeRecord == null) {
            return;
        }
        // The record's content pane must be a Container, or this cast throws.
        Component tab = SwingUiUtils.findComponent((Container) tradeRecord.getContentPane(), QuoteDetailsTab.class);
        QuoteDetails details = tab != null ? ((QuoteDetailsTab) tab).getOwner() : null;
        // Only the first contract is used; any others are ignored.
        Object first = request.getContracts().get(0);
        // A first entry that is not a Contract2 changes nothing.
        Contract2 contract = first instanceof Contract2 ? (Contract2) first : null;
        if (details != null && contract != null) {
            details.setContract(contract);
        }
    }
}
