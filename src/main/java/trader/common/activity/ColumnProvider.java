package trader.common.activity;

import trader.common.order.OrderPanel;

/**
 * Ties a widget to the order panel whose columns it shows.
 */
public interface ColumnProvider {
    /**
     * The order panel whose columns the widget shows.
     */
    OrderPanel getOrderPanel();
}
