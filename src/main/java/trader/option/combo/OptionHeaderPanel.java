package trader.option.combo;

import jclient.Order;

/**
 * A price cell of the combo table: the value on the left and the order's debit or credit marker.
 */
interface OptionHeaderPanel {
    /**
     * The order may be null, as it is for header cells.
     */
    void updateLabels(Object value, Order order);
}
