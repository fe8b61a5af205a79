package feature.integratedticket.orderentry;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.Order;

import veldaren.spinner.NumberSpinner;

/**
 * Follows a spinner of the adjusted order: a price spinner steps by the tick of the order's
 * contract, and any change the user makes marks the order modified.
 */
class SpinnerListener implements ChangeListener {
    final Order order;
    final NumberSpinner spinner;
    final boolean quantity;

    SpinnerListener(Order order, NumberSpinner spinner, boolean quantity) {
        this.order = order;
        this.spinner = spinner;
        this.quantity = quantity;
        // Quantity spinners keep their own step; only price spinners take the contract's tick.
        if (!quantity && order != null) {
            spinner.setContract(order.getContract());
        }
    }

    public void stateChanged(ChangeEvent e) {
        // Changes while the spinner is disabled do not mark the order modified, and with no order
        // nothing is marked.
        if (order != null && spinner.isEnabled()) {
            order.setModified(true);
        }
    }
}
