package trader.option.combo;

import jclient.Contract2;
import jclient.Order;

/** The owner of a combo order panel: gives the combo contract and hears of the panel's order. */
public interface ComboListener {
    /** The combo contract the panel builds orders for. */
    Contract2 getContract();

    /** The panel's order has been replaced or has changed state. */
    void onOrderChanged(Order order);
}
