package veldaren.spinner;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.Contract2;

/**
 * Keeps the last positive quantity typed in a quantity spinner as the contract's default
 * quantity, so the next ticket for the contract opens with it.
 */
public class QuantitySpinnerListener implements ChangeListener {
    private final Contract2 contract;

    public QuantitySpinnerListener(Contract2 contract) {
        this.contract = contract;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // Only a NumberSpinner source can be read. Without a display there is no price model to
        // keep the default.
        if (!(e.getSource() instanceof NumberSpinner) || contract.getDisplay() == null) {
            return;
        }
        int quantity = ((NumberSpinner) e.getSource()).getIntValue();
        // Zero, negative quantities and the empty marker never replace the default.
        if (quantity > 0 && quantity != Integer.MAX_VALUE) {
            contract.getDisplay().getPriceModel().setDefaultQty(quantity);
        }
    }
}
