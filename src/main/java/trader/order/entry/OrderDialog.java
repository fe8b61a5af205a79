package trader.order.entry;

import java.awt.Window;

import javax.swing.JDialog;

import jclient.Order;

import syvivio.OrderType;

/**
 * The dialog an order is edited in: the order and the order type chosen for it, which starts as
 * the order's own.
 */
public class OrderDialog extends JDialog {
    private final Order order;
    private OrderType orderType;

    public OrderDialog(Window owner, Order order) {
        super(owner);
        this.order = order;
        // setOrderType changes only the dialog's choice, not the order.
        this.orderType = order.getOrderType();
    }

    /** Whether orders of the type give each combo leg a price of its own: only limit orders do. */
    public static boolean supportsLegValues(OrderType type) {
        // Any other type, market included, gives the legs no prices of their own.
        return type == OrderType.LIMIT;
    }

    public Order getOrder() {
        return order;
    }

    public OrderType getOrderType() {
        return orderType;
    }

    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }
}
