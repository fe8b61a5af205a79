package veldaren.spinner;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.Contract2;

/**
 * Keeps the last price typed in a spinner as the contract's default price, so the next ticket for
 * the contract opens with it; an empty spinner keeps the old default.
 */
public class PriceSpinnerListener implements ChangeListener {
    private final Contract2 contract;
    private final PriceSpinner spinner;

    public PriceSpinnerListener(Contract2 contract, PriceSpinner spinner) {
        this.contract = contract;
        this.spinner = spinner;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        double price = spinner.getDoubleValue();
        // Double.MAX_VALUE marks an empty field and must never become the default. Without a
        // display there is no price model to hold one.
        if (price != Double.MAX_VALUE && contract.getDisplay() != null) {
            contract.getDisplay().getPriceModel().setDefaultPrice(price);
        }
    }
}
